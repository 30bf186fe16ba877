/*
 * Describes one entry on the premium home page: its title and image, the PremiumFeature it
 * represents, and a suspending navigation action from MainActivity.
 */
package com.jalrirel.android.premiumhome.internal

import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.AndroidString
import com.jalrirel.android.premiumsell2.PremiumFeature

internal interface PremiumHomeItem {

    val title: AndroidString

    val androidImage: AndroidImage

    suspend fun goToFeature(activity: MainActivity)

    val premiumFeature: PremiumFeature

}
