package com.jalrirel.android.onboarding

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.onboarding.resolveuser.premiumactivate.ActivatePremiumActivity
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Activating premium with a code on the activation screen: the licence check refuses it, the screen says so. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivatePremiumTest {
    @Test
    fun aRefusedCodeIsShownAndPremiumStaysOff() = runBlocking {
        val app = SignedInApp()
        val screen = AppDriver().launch(ActivatePremiumActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), "LINK-CODE"))

        // the code it was opened with is tried first; refused, the form comes back holding it
        screen.waitFor("[Activation code: LINK-CODE]")
        screen.type("", "FREE-PREMIUM").tap("Get started").waitFor("This activation code is not valid.")

        assertEquals(UserPremiumStatus.NoSubscriptions, app.di.direct.instance<AppBilling>().getUserPremiumStatus())
    }
}
