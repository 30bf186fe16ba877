package com.jalrirel.android.vehicleui

import android.os.Looper
import androidx.activity.ComponentActivity
import com.jalrirel.android.vehicle.SignedInApp
import com.jalrirel.android.vehicle.displayName
import com.jalrirel.android.vehicleui.vinentry.VinEntryViewModel
import com.jalrirel.android.vehicleui.vinentry.VinEntryViewModel.State
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The VIN entry page's view model, as its activity gets it from appModule, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VinEntryViewModelTest {
    private val app = SignedInApp()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val viewModel = app.di.on(activity).direct.instance<VinEntryViewModel>()

    @After
    fun tearDown() = app.backend.shutdown()

    private fun settledState(): State {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.stateLiveData.value
            if (state != null && !state.isLoading) return state
            Thread.sleep(20)
        }
        error("the page kept loading")
    }

    @Test
    fun anEnteredVinIsDecodedAndTheModelLeftOpenIsChosenFromTheCatalogue() {
        viewModel.vinEntered("1HGCV1F33LA000001")
        val decoded = settledState() as State.Loaded
        assertEquals("Honda", decoded.vehicle.makeName)
        assertEquals(listOf("Civic", "Accord"), decoded.models!!.map { it.name })

        val model = decoded.models!!.first { it.name == "Accord" }
        viewModel.submitUpdatedVehicle(decoded.vehicle.copy(modelId = model.id))
        for (i in 0 until 200) { if (viewModel.eventLD.value is VinEntryViewModel.Event.VinDetailsLoadSuccess) break; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val updated = (viewModel.eventLD.value as VinEntryViewModel.Event.VinDetailsLoadSuccess).vehicle
        assertEquals("2020 Honda Accord", updated.displayName())
    }
}
