package com.jalrirel.android.mainactivity.postscan

import androidx.activity.result.ActivityResult
import com.jalrirel.android.mainactivity.postscan.clearedcodes.PostClearCelActivity
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** After codes are cleared the page asks whether the light went off; asking for a rescan hands "scan again" back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostClearCelTest {

    @Test
    fun lightOffThenRescanAsksTheCallerToScanAgain() {
        SignedInApp()
        val driver = AppDriver().launch(PostClearCelActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), 1, false))
        val page = driver.waitFor("Did the warning light turn off?").activity
        driver.tap("Yes").waitFor("Great, the light is off").tap("Rescan")

        val result = shadowOf(page).let { ActivityResult(it.resultCode, it.resultIntent) }
        assertTrue(page.isFinishing && PostClearCelActivity.parseResultData(result).shouldScanAgain)
    }
}
