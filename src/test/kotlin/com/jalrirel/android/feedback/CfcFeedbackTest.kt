/*
 * Hosts the feedback page in a bare activity and drives it against a repair cost estimate seeded
 * through the confirmed fix view model. CfcFeedbackHost passes the cacheId extra to the page and
 * records the page's close callback in a companion flag that the test reads. The flag is static,
 * so it is reset before the page is driven.
 */
package com.jalrirel.android.feedback

import android.content.Intent
import android.os.Looper
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel
import com.jalrirel.android.diagnosticreport.uploadScan
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Hosts the feedback page as the main screen's cfc-feedback route does. */
class CfcFeedbackHost : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives cache id 0.
        setContent { CfcFeedbackPage(intent.getIntExtra("cacheId", 0), { closed = true }) }
    }

    companion object { var closed = false }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CfcFeedbackTest {

    @Test
    fun feedbackOnARepairCostEstimateIsSentAndThePageCloses() {
        val app = SignedInApp()
        // the report priced the fixes of a scan for the user's zip code: the server keeps that estimate as cache 1
        app.di.direct.instance<ConfirmedFixViewModel>().setZip("10001", app.uploadScan("P0301"), 1)
        // Polls up to 100 times, idling the looper and sleeping 20 ms only while the stub has no
        // cache. The test goes on as soon as the estimate is stored, or after about two seconds.
        repeat(100) { if (app.backend.state.cfcCaches.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        val driver = AppDriver().launch(Intent(RuntimeEnvironment.getApplication(), CfcFeedbackHost::class.java).putExtra("cacheId", 1))

        CfcFeedbackHost.closed = false
        driver.tap("Yes").waitFor("Repair the cause of P0301").tap("Fair").tapIcon(3).tap("Submit")
        repeat(20) { if (!CfcFeedbackHost.closed) driver.settle() }

        val rated = app.backend.state.cfcCaches.single()
        assertEquals(4 to 3, rated.fixAccuracy to rated.costAccuracy)
        assertEquals(true, CfcFeedbackHost.closed)
    }
}
