package com.jalrirel.android.scanpdf

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.jalrirel.android.graphqlapi.internal.type.ScanGeneration
import com.jalrirel.android.vehicle.SignedInApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendState

/** Sharing a scan's report: App's ScanPdfRepo fetches the PDF for the user's scan, keeps it, and shares it. */
@RunWith(RobolectricTestRunner::class)
class ScanPdfTest {

    @Test
    fun reportOfOwnScanIsFetchedOnceAndSharedAsPdf() = runBlocking {
        val app = SignedInApp()
        val user = app.user
        app.backend.state.pullEvents += BackendState.PullEvent(user.id, "1HGCM82633A004352", mapOf(
            "issues" to listOf(mapOf("code" to "P0301", "dtc_type" to "stored")),
        ))
        val repo = app.di.direct.instance<ScanPdfRepo>()

        val first = repo.getScanPdf(1, "94107", true, ScanGeneration.omni) as ScanPdfRepo.RepoResponse.Success
        val text = first.pdfFile.readText(Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF") && "P0301" in text && "94107" in text)
        assertSame(first, repo.getScanPdf(1, "94107", true, ScanGeneration.omni))
        assertEquals(ScanPdfRepo.RepoResponse.Failure.FailureReason.UNKNOWN,
            (repo.getScanPdf(2, "94107", true, ScanGeneration.omni) as ScanPdfRepo.RepoResponse.Failure).reason)

        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        first.pdfFile.sharePdf(activity)
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", send.type)
        assertEquals("content://com.jalrirel.two.fileprovider/cache/scan_report_1.pdf",
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
    }
}
