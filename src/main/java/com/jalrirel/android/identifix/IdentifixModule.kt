/*
 * Builds the Identifix repository chain in Kodein: an untagged IdentifixRepository lookup returns
 * a TrackingRepo wrapping the "Composite" CompositeRepo, which is built on the "Network"
 * NetworkRepo. Only IdentifixResponseCache is a singleton; every other binding creates a new
 * object on each lookup.
 */
package com.jalrirel.android.identifix

import com.jalrirel.android.identifix.internal.CompositeRepo
import com.jalrirel.android.identifix.internal.IdentifixApi
import com.jalrirel.android.identifix.internal.IdentifixResponseCache
import com.jalrirel.android.identifix.internal.NetworkRepo
import com.jalrirel.android.identifix.internal.TrackingRepo

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * Silent override is off, so binding the same type and tag twice here fails.
 */
val IdentifixModule = DI.Module("IdentifixModule", allowSilentOverride = false) {
    bind<IdentifixApi>() with provider {
        IdentifixApi.Impl(instance(tag = "ApiRetrofit"))
    }

    bind<IdentifixResponseCache>() with singleton { IdentifixResponseCache() }
    bind<NetworkRepo>("Network") with provider { NetworkRepo(instance()) }
    bind<IdentifixRepository>("Composite") with provider { CompositeRepo(instance("Network"), instance()) }
    bind<IdentifixRepository>() with provider { TrackingRepo(instance(), instance("Composite")) }
}
