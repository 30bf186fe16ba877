package com.jalrirel.android.diagnosticreport

import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.internal.CreatePullEventRequest
import com.jalrirel.android.pulleventapi.internal.PullEventRepoResponse
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The report of an uploaded scan lists its codes; tapping one shows its details. An unknown scan offers a retry. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiagnosticReportTest {

    @Test
    fun reportListsTheScansCodesAndOpensAnIssuesDetails() {
        val app = SignedInApp()
        val uploaded = runBlocking {
            app.di.direct.instance<PullEventRepository>().createPullEvent(CreatePullEventRequest(Instant.now(), true,
                "1HGCM82633A004352", app.user.id, "device", null, null, false, false, null,
                listOf(CreatePullEventRequest.DtcCode("P0301")), listOf(CreatePullEventRequest.DtcCode("P0171")),
                emptyList(), emptyList(), null, null, null, null, null))
        } as PullEventRepoResponse.Successful
        val context = RuntimeEnvironment.getApplication()
        fun report(id: Int) = DiagnosticReportActivity.getLaunchIntentWithClearCodes(context, 1, id,
            PullEventRepository.PullEvent.Generation.LEGACY)

        // the severity card animates without end: frames run only as the clock moves on
        ShadowChoreographer.setPaused(true)
        val screen = AppDriver().launch(report(uploaded.payload.id)).waitFor("Stored codes")
        val texts = screen.texts()
        assertTrue(texts.toString(), listOf("P0301", "P0171").all { code -> texts.any { it.startsWith(code) } })
        screen.tap("P0301").waitFor("Code details").waitFor("Basic code information")

        AppDriver().launch(report(uploaded.payload.id + 1)).waitFor("Retry")
    }
}
