package com.jalrirel.android.diagnosticreport

import android.os.Looper
import com.jalrirel.android.diagnosticreport.internal.viewmodels.DiagnosticReportViewModel
import com.jalrirel.android.diagnosticreport.internal.viewmodels.DiagnosticReportViewModel.PullState
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.internal.CreatePullEventRequest
import com.jalrirel.android.pulleventapi.internal.PullEventRepoResponse
import com.jalrirel.android.vehicle.SignedInApp
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The report's view model loads the user's uploaded scan by id (its codes) through App's PullEventRepository; an unknown id fails. */
@RunWith(RobolectricTestRunner::class)
class DiagnosticReportLoadTest {

    @Test
    fun uploadedScanLoadsWithItsCodesAndUnknownScanFails() {
        val app = SignedInApp()
        val repository = app.di.direct.instance<PullEventRepository>()
        val user = app.user
        val uploaded = runBlocking {
            repository.createPullEvent(CreatePullEventRequest(Instant.now(), true, "1HGCM82633A004352", user.id, "device",
                null, null, false, false, null, listOf(CreatePullEventRequest.DtcCode("P0301")),
                listOf(CreatePullEventRequest.DtcCode("P0171")), emptyList(), emptyList(), null, null, null, null, null))
        } as PullEventRepoResponse.Successful

        val viewModel = DiagnosticReportViewModel(Dispatchers.Main, repository)
        viewModel.loadPullEvent(uploaded.payload.id, PullEventRepository.PullEvent.Generation.LEGACY)
        settle()
        val loaded = viewModel.state.value as PullState.Loaded
        assertEquals(listOf("P0301", "P0171"), loaded.pullEvent.issues.map { it.title })

        viewModel.loadPullEvent(uploaded.payload.id + 1, PullEventRepository.PullEvent.Generation.LEGACY)
        settle()
        assertEquals(PullState.LoadFailed, viewModel.state.value)
    }

    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(25)
    }
}
