/*
 * Builds the mechanic hotline home entry, whose title embeds the user's PIN from the current
 * session. Navigation is handed to MechanicHotlineLauncher with the home page item entry point.
 */
package com.jalrirel.android.premiumhome.internal.homeitems

import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.AndroidString
import com.jalrirel.android.premiumhome.internal.PremiumHomeItem
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.getUserId
import com.jalrirel.two.R
import javax.inject.Inject

internal class HotlineHomeItem @Inject constructor(
    private val hotlineLauncher: MechanicHotlineLauncher,
    private val sessionClient: SessionClient,
) : PremiumHomeItem {

    /**
     * This is a getter rather than a stored value, so each read fetches the PIN from the session
     * again and reflects the session active at that moment.
     */
    override val title: AndroidString
        get() {
            val pin = getPremiumPin()
            return AndroidString.resourceIdWithArgs(
                R.string.mechanic_hotline_with_pin,
                pin.toString()
            )
        }

    override val androidImage: AndroidImage
        get() = AndroidImage.fromImageId(R.drawable.footer_icon_mechanic_hotline)

    /**
     * Returns whatever launchCallMechanic returns, and passes HOME_PAGE_ITEM so the launcher knows
     * the call came from this premium home item.
     */
    override suspend fun goToFeature(activity: MainActivity) =
        hotlineLauncher.launchCallMechanic(
            sourceActivity = activity,
            entryPoint = PremiumSellEntryPoint.HOME_PAGE_ITEM
        )

    override val premiumFeature: PremiumFeature
        get() = PremiumFeature.HOTLINE

    // The hotline PIN shown to the user is their user id.
    private fun getPremiumPin(): Int =
        sessionClient.requireSession().getUserId()

}
