/*
 * Registers a Kodein module that binds VehicleFingerprintIdentifier to
 * VehicleFingerprintIdentifierImpl, built from the container's PersistenceService and Mixpanel
 * bindings.
 */
package com.jalrirel.android.vehiclefingerprintidentifier

import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.vehiclefingerprintidentifier.internal.VehicleFingerprintIdentifierImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val VehicleFingerprintIdentifierModule = DI.Module("VehicleFingerprintIdentifierModule") {
    // As a singleton, the impl is built once, on first retrieval, and then reused;
    // PersistenceService and Mixpanel must also be bound in the same container, or retrieval
    // fails.
    bind<VehicleFingerprintIdentifier>() with singleton {
        VehicleFingerprintIdentifierImpl(
            instance<PersistenceService>(),
            instance<Mixpanel>()
        )
    }
}
