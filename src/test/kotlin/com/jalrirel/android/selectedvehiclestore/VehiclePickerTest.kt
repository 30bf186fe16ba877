package com.jalrirel.android.selectedvehiclestore

import android.os.Looper
import com.jalrirel.android.vehicle.SignedInApp
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Choosing and deleting vehicles through appModule's picker view model and selected-vehicle store. */
@RunWith(RobolectricTestRunner::class)
class VehiclePickerTest {
    private val app = SignedInApp()
    private val picker = app.di.direct.instance<VehiclePickerViewModel>()
    private val store = app.di.direct.instance<SelectedVehicleStore>()

    @After
    fun tearDown() = app.backend.shutdown()

    private fun loadedVehicles(): List<com.jalrirel.android.vehicle.Vehicle> {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); picker.state.value.hasVehicles()?.let { return it }; Thread.sleep(20) }
        error("the list never loaded")
    }

    @Test
    fun theChosenVehicleIsKeptAndDeletingItSelectsTheOneLeft() {
        val repository = app.di.direct.instance<VehicleRepository>()
        runBlocking {
            repository.createVehicle("1G1JC5240T7418958")
            repository.createVehicle("1HGCV1F33LA000001")
        }
        picker.reloadVehicles()
        val (first, second) = loadedVehicles()

        picker.reportSelectedVehicle(second)
        assertEquals(second.vehicleId, store.selectedVehicleId)
        assertEquals(second, picker.selectedVehicleState.value)

        picker.vehicleDeleteRequested(second.vehicleId)
        assertEquals(first.vehicleId, store.selectedVehicleId)
        for (i in 0 until 200) { shadowOf(Looper.getMainLooper()).idle(); if (app.backend.state.vehicles.size == 1) break; Thread.sleep(20) }
        assertEquals(listOf(first.vin), app.backend.state.vehicles.map { it.vin })
    }
}
