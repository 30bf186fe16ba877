package com.jalrirel.android.mainactivity.postscan

import android.app.Activity
import com.jalrirel.android.mainactivity.postscan.nodtchub.NoDtcHubActivity
import com.jalrirel.android.pulleventapi.internal.CreatePullEventRequest
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.internal.PullEventRepoResponse
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Instant

/**
 * The hub after a scan that found no trouble codes: its result, the distance since the codes were
 * last cleared and the cards of what to do next; its bottom button sends the user to maintenance.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoDtcHubTest {
    private val app = SignedInApp()

    @After
    fun tearDown() = app.backend.shutdown()

    @Test
    fun aScanWithoutCodesShowsTheHubThatLeadsToMaintenance() {
        val di = app.di
        val vehicle = app.selectNewVehicle()
        val pulls = di.direct.instance<PullEventRepository>()
        val scan = runBlocking {
            val id = (pulls.createPullEvent(CreatePullEventRequest(Instant.now(), false, vehicle.vin, app.user.id, "device",
                null, null, false, false, null, emptyList(), emptyList(), emptyList(), emptyList(), null, null, null, 120, null))
                as PullEventRepoResponse.Successful).payload.id
            (pulls.getPullEvent(id) as PullEventRepoResponse.Successful).payload
        }

        val context = RuntimeEnvironment.getApplication()
        val hub = AppDriver().launch(NoDtcHubActivity.getLaunchIntent(context, vehicle.vehicleId, scan, di.direct.instance<Moshi>()))
            .waitFor("No issues detected").waitFor("Codes last reset")
        val texts = hub.texts().joinToString(" | ")
        assertTrue(texts, listOf("Codes last reset 75 miles ago", "Inspect your car", "Issues likely ahead", "Wear items").all { it in texts })

        val screen = hub.activity
        hub.tap("Go to maintenance")
        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(NoDtcHubActivity.NoDtcHubResult.GO_TO_MAINTENANCE,
            NoDtcHubActivity.parseResultData(androidx.activity.result.ActivityResult(result.resultCode, result.resultIntent)))
    }
}
