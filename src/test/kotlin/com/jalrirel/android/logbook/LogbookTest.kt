/*
 * Drives the app in Robolectric from the main screen into the logbook with AppDriver chains of
 * tap, type and waitFor, then checks what the backend state of SignedInApp recorded in customLogs.
 * JUnit makes a new instance for each test, so every test gets its own signed-in app and selects a
 * fresh vehicle by VIN. The form is filled in the order the pages ask for it: log type picker,
 * Submit, date picker, Save, then the optional fields and the save button. Tests whose screens
 * keep asking for frames pause the Choreographer before they open those screens.
 */
package com.jalrirel.android.logbook

import com.jalrirel.android.diagnosticreport.DiagnosticReportActivity
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.internal.CreatePullEventRequest
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.store.CountryStore
import com.jalrirel.android.vehicle.SignedInApp
import kotlinx.coroutines.runBlocking
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import org.junit.After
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
import java.time.Instant
import java.util.Base64

/**
 * The logbook screen (from the main screen) lists the selected vehicle's past scans; a log is written, edited and
 * deleted through its pages (the backend stand-in keeps what they send), and a past scan opens its report.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LogbookTest {
    /**
     * Built once per test method, so no log, scan or vehicle carries over between tests.
     */
    private val app = SignedInApp()

    /**
     * Runs after every test, failed ones included, so each test's backend is shut down.
     */
    @After
    fun tearDown() = app.backend.shutdown()

    @Test
    fun listsThePastScanWritesEditsAndDeletesALogAndOpensTheScansReport() {
        // The returned vehicle's VIN ties the pull event below to the selected vehicle.
        val vehicle = app.selectNewVehicle("1HGCM82633A004352")
        // Finishes creating the past scan before the app launches, so the logbook has one scan
        // with code P0301 to list.
        runBlocking {
            app.di.direct.instance<PullEventRepository>().createPullEvent(CreatePullEventRequest(Instant.now(), true, vehicle.vin,
                app.user.id, "device", null, null, false, false, null, listOf(CreatePullEventRequest.DtcCode("P0301")),
                emptyList(), emptyList(), emptyList(), null, null, null, null, null))
        }

        // the main screen's Scan tab opens the logbook from its past-scans card
        val screen = AppDriver().launch().tap("View past scans").waitFor("1 problem detected").waitFor("P0301")
        // The tap on the past-scans card must have moved to the logbook screen, not just shown
        // matching texts.
        assertTrue(screen.activity is LogbookActivity)

        // waitFor("Cost: ") holds until the saved log's row shows its cost in the list.
        screen.tap("Logbook add new log").waitFor("Log entry").tap("Tap to select").tap("Gas").tap("Submit")
            .tap("Log entry select date").tap("Save")
            .type("Log entry tap to enter cost", "40").type("Log entry tap to enter notes", "Filled up")
            .tap("Log entry save log").waitFor("Cost: ")
        // single() fails on zero or several logs, so this also checks that one save made exactly
        // one log.
        assertEquals("Filled up", app.backend.state.customLogs.single().fields["notes"])
        // The typed "40" comes back formatted as "$40.00". The message lists every text on screen
        // when the check fails.
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Gas Cost: \$40.00") })

        // Tapping the row opens the edit page. The notes field is found here by the text it
        // already holds.
        screen.tap("Gas").waitFor("Log entry activity title edit").type("Filled up", "Full tank")
            .tap("Log entry save log").waitFor("Scan history")
        // single() again shows that editing replaced the log rather than adding a second one.
        assertEquals("Full tank", app.backend.state.customLogs.single().fields["notes"])

        // the top bar's delete icon (after the page's two and the back arrow)
        screen.tap("Gas").waitFor("Log entry activity title edit").tapIcon(3).tap("Delete").waitFor("Scan history")
        // Both the backend and the list must drop the log; no visible text may still start with
        // "Gas".
        assertTrue(app.backend.state.customLogs.isEmpty() && screen.texts().none { it.startsWith("Gas") })

        // the report's severity card animates without end: frames run only as the clock moves on
        ShadowChoreographer.setPaused(true)
        // Without the pause above, the report's endless animation would keep the wait from
        // settling.
        screen.tap("P0301").waitFor("Stored codes")
        assertTrue(screen.activity is DiagnosticReportActivity)
    }

    @Test
    fun aNewLogOfTypeOtherIsSavedUnderTheTypedName() {
        // No cost or notes are typed, so the log carries only its type and date.
        app.selectNewVehicle("1HGCM82633A004352")
        AppDriver().launch().tap("View past scans")
            .tap("Logbook add new log").tap("Tap to select").scroll().scroll().tap("Other").tap("Submit")
            .type("Log entry log type", "Snow tires").tap("Log entry select date").tap("Save")
            .tap("Log entry save log").waitFor("Scan history")
        // Picking "Other" (reached after two scrolls of the picker) makes the typed name the
        // stored kind.
        assertEquals("Snow tires", app.backend.state.customLogs.single().fields["kind"])
    }

    @Test
    fun anEditedLogKeepsTheCurrencyOfItsCost() {
        app.selectNewVehicle("1HGCM82633A004352")
        val screen = AppDriver().launch().tap("View past scans")
            .tap("Logbook add new log").tap("Tap to select").tap("Gas").tap("Submit").tap("Log entry select date").tap("Save")
            .type("Log entry tap to enter cost", "40").tap("Log entry save log").waitFor("Cost: ")
        // The country changes only after the log was saved with a cost in dollars.
        app.di.direct.instance<CountryStore>().countryCode = "DE"
        screen.tap("Gas").waitFor("Log entry activity title edit").tap("Log entry save log").waitFor("Scan history")
        // Saving the edit unchanged keeps the stored currency "USD" rather than taking the new
        // country's.
        assertEquals("USD", (app.backend.state.customLogs.single().fields["cost"] as Map<*, *>)["currency"])
    }

    @Test
    fun aPickedReceiptPhotoIsShownAndSentWithTheLog() {
        app.selectNewVehicle("1HGCM82633A004352")
        // A 40×60 PNG in the cache dir. Its size is compared after the upload to show the image
        // went unchanged.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "receipt.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // the photo menu is a popup, which asks for a frame at each frame: frames run only as the clock moves on
        ShadowChoreographer.setPaused(true)
        // Set before launch, so the app's photo picker returns this file.
        val screen = AppDriver().apply { picked = Uri.fromFile(photo) }.launch().tap("View past scans")
            .tap("Logbook add new log").tap("Tap to select").tap("Gas").tap("Submit").tap("Log entry select date").tap("Save")
            .tap("Tap to select").tap("Upload photo").tap("Image ready to upload")
        // The photo opens on a page of its own: none of the form's "Log entry" labels are on
        // screen.
        assertTrue(screen.texts().toString(), screen.texts().none { "Log entry" in it })

        // back() returns to the form so the log with its photo can be saved.
        screen.back().tap("Log entry save log").waitFor("Scan history")
        val sent = app.backend.state.customLogs.single().fields
        assertEquals("image_png", sent["mimeType"])
        // Decodes the Base64 image that was sent and expects the same 40 by 60 pixels as the file
        // written above.
        assertEquals(40 to 60, Base64.getDecoder().decode(sent["image"] as String).let { BitmapFactory.decodeByteArray(it, 0, it.size) }.run { width to height })
    }
}
