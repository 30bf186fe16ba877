/*
 * Launches the picker on NEUTRAL through its own launch intent, picks "Do it for me" and submits,
 * then reads the result the activity set from its Robolectric shadow.
 */
package com.jalrirel.android.diylevel

import android.app.Activity
import com.jalrirel.android.diylevel.controllers.DiySelectActivity
import com.jalrirel.android.diylevel.models.DiyLevel
import com.jalrirel.android.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The DIY level picker opens on the user's level and returns the one picked. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiySelectTest {
    @Test
    fun thePickedLevelIsReturned() {
        val driver = AppDriver().launch(DiySelectActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), DiyLevel.NEUTRAL))
        val picker = shadowOf(driver.activity)

        driver.tap("Do it for me").tap("Submit")

        assertEquals(Activity.RESULT_OK, picker.resultCode)
        // The result is decoded with the activity's own parseResultIntent, so the extra written on
        // submit and this parser must agree.
        assertEquals(DiyLevel.FULL_DIFM, DiySelectActivity.parseResultIntent(picker.resultIntent))
    }
}
