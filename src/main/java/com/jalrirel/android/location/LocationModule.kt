/*
 * Wires the location stack into a Kodein container, needing a Context binding there. Every binding
 * uses provider, so each lookup builds a fresh object and no instance is shared between consumers.
 */
package com.jalrirel.android.location

import android.content.Context
import com.jalrirel.android.location.internal.AppLocationClientImpl
import com.jalrirel.android.location.internal.LocationsReadiness
import com.jalrirel.android.location.internal.LooperWrapper
import encoding.EncodingFormats
import encoding.EncodingPolicy
import locationapi.EncoderField
import locationapi.LocationMonitor
import locationimpl.LocationMonitorImpl
import locationimpl.LocationSourceImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

public val LocationModule: DI.Module = DI.Module("LocationModule") {
    bind<EncoderField>() with provider {
        LocationSourceImpl(
            instance<Context>(),
            LocationSourceImpl.KEY,
            EncodingFormats.DEFAULT,
            EncodingPolicy.DEFAULT,
        )
    }
    bind<LooperWrapper>() with provider { LooperWrapper.Impl() }
    // Built with the same Context, LocationSourceImpl.KEY, format and policy as the EncoderField
    // binding, so monitor and source agree on key and encoding.
    bind<LocationMonitor>() with provider {
        LocationMonitorImpl(
            instance<Context>(),
            LocationSourceImpl.KEY,
            EncodingFormats.DEFAULT,
            EncodingPolicy.DEFAULT,
        )
    }
    // Each untyped instance() is resolved from the type of the matching constructor parameter, so
    // reordering those parameters changes which binding fills them.
    bind<LocationsReadiness>() with provider {
        LocationsReadiness.Impl(
            instance(),
            instance(),
            instance(),
        )
    }
    bind<AppLocationClient>() with provider {
        AppLocationClientImpl(
            instance(),
            instance(),
            instance(),
        )
    }
}
