/*
 * Declares a Kodein module for the vehicle-creation UI: three bindings are singletons within the
 * activity-retained scope, while the retry dialog is built anew on every lookup.
 */
package com.jalrirel.android.preferredvehicle

import com.jalrirel.android.preferredvehicle.internal.CreateVehicleFromVinEntryUI
import com.jalrirel.android.preferredvehicle.internal.CreateVehicleWithOptionsDialogUI
import com.jalrirel.android.preferredvehicle.internal.NetworkRetryDialog
import com.jalrirel.android.preferredvehicle.internal.VehicleCreateWithNetworkRetry
import com.jalrirel.android.preferredvehicle.internal.bindDecoratedVehicleManagementUI
import com.jalrirel.android.session.requireSession
import org.kodein.di.DI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton

val VehicleManagementUIModule = DI.Module(name = "VehicleManagementUIModule") {
    // One instance per activity
    bind<VehicleCreateWithNetworkRetry>() with scoped(ActivityRetainedScope).singleton {
        // Both arguments are resolved from the container by their expected parameter types.
        VehicleCreateWithNetworkRetry.Impl(instance(), instance())
    }
    // A provider rather than a singleton, so each retrieval returns a fresh dialog object.
    bind<NetworkRetryDialog>() with provider {
        NetworkRetryDialog.Impl()
    }

    bind<CreateVehicleWithOptionsDialogUI>() with scoped(ActivityRetainedScope).singleton {
        CreateVehicleWithOptionsDialogUI.Impl(instance(), instance(), instance())
    }
    bind<CreateVehicleFromVinEntryUI>() with scoped(ActivityRetainedScope).singleton {
        // The first argument comes from requireSession() instead of the container; the remaining
        // three are resolved by type.
        CreateVehicleFromVinEntryUI.Impl(requireSession(), instance(), instance(), instance())
    }

    // Adds further bindings to this module.
    bindDecoratedVehicleManagementUI()
}
