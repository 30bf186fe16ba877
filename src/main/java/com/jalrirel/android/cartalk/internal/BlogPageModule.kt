/*
 * Registers how three blog list items are built, each from the selected vehicle store and vehicle
 * repository resolved from the container. RepairCostItem and ManualDiagnosticsItem are shared
 * within a retained activity scope. LiveDataItem also needs the scan client and Moshi, and a new
 * one is made on every lookup.
 */
package com.jalrirel.android.cartalk.internal

import com.jalrirel.android.cartalk.internal.bloglistitems.LiveDataItem
import com.jalrirel.android.cartalk.internal.bloglistitems.ManualDiagnosticsItem
import com.jalrirel.android.cartalk.internal.bloglistitems.RepairCostItem
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.sensor.VehicleScanClient
import com.jalrirel.android.vehicle.VehicleRepository
import com.squareup.moshi.Moshi
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton
import org.kodein.di.android.ActivityRetainedScope

val CarTalkModule = DI.Module(name = "BlogPageModule") {
    // One RepairCostItem is kept per context of the ActivityRetainedScope scope and reused for every lookup within
    // that context.
    bind<RepairCostItem>() with scoped(ActivityRetainedScope).singleton {
        val repository = instance<VehicleRepository>()
        val selectedVehicleStore = instance<SelectedVehicleStore>()
        RepairCostItem(selectedVehicleStore, repository)
    }
    // As with RepairCostItem, one instance exists per ActivityRetainedScope context.
    bind<ManualDiagnosticsItem>() with scoped(ActivityRetainedScope).singleton {
        val repository = instance<VehicleRepository>()
        val selectedVehicleStore = instance<SelectedVehicleStore>()
        ManualDiagnosticsItem(selectedVehicleStore, repository)
    }
    // A provider runs this block on every lookup, so callers never share a LiveDataItem or its
    // state.
    bind<LiveDataItem>() with provider {
        val repository = instance<VehicleRepository>()
        val selectedVehicleStore = instance<SelectedVehicleStore>()
        val vehicleScanClient = instance<VehicleScanClient>()
        val moshi = instance<Moshi>()
        LiveDataItem(selectedVehicleStore, repository, vehicleScanClient, moshi)
    }
}
