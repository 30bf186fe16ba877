package com.jalrirel.android.scanpdf

import android.content.Intent
import android.net.Uri
import com.jalrirel.android.graphqlapi.internal.type.ScanGeneration
import com.jalrirel.android.stubs.sensor.Vehicle
import com.jalrirel.android.vehicle.SignedInApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/** Sharing a scan's report from its top bar: the PDF of the user's scan is fetched, kept, and shared. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanPdfTest {

    @Test
    fun reportOfOwnScanIsFetchedOnceAndSharedAsPdf() {
        val app = SignedInApp()
        val context = RuntimeEnvironment.getApplication()
        ShadowChoreographer.setPaused(true) // the report's severity card animates without end
        val driver = app.scan(Vehicle(app.selectNewVehicle("1HGCM82633A004352").vin, storedCodes = listOf("P0301")))
            .type("Your mileage", "42000").tap("Submit").waitFor("Stored codes").tapIcon(-1)
        repeat(30) { if (driver.unhandled.isEmpty()) driver.settle() } // the PDF is fetched first, then the share sheet opens

        val send = driver.unhandled.single().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", send.type)
        assertEquals("content://com.jalrirel.two.fileprovider/cache/scan_report_1.pdf", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
        val text = File(context.cacheDir, "scan_report_1.pdf").readText(Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF") && "P0301" in text)

        val repo = app.di.direct.instance<ScanPdfRepo>()
        runBlocking {
            assertEquals(ScanPdfRepo.RepoResponse.Failure.FailureReason.UNKNOWN, // not the user's scan
                (repo.getScanPdf(2, null, false, ScanGeneration.omni) as ScanPdfRepo.RepoResponse.Failure).reason)
            app.backend.state.unreachable = true // the report fetched once is kept
            assertTrue(repo.getScanPdf(1, null, false, ScanGeneration.omni) is ScanPdfRepo.RepoResponse.Success)
        }
    }
}
