package com.jalrirel.android.indicatorlibrary

import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The dash-light library, from the Scan tab's repair tools: the lights in a grid; one without a blog post opens its details in a dialog. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IndicatorLibraryTest {

    @Test
    fun lightWithoutBlogPostOpensItsDescription() {
        SignedInApp()
        val driver = AppDriver().launch().tap("Dash light library")
        assertTrue(driver.texts().containsAll(listOf("Anti locking brake system", "Engine oil level")))
        assertFalse("Engine oil level description" in driver.texts())

        // the dialog's window comes up on a later frame than the tap
        driver.tap("Engine oil level").waitFor("Engine oil level description")
    }
}
