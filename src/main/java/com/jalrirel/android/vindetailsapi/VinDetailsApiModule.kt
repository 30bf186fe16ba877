package com.jalrirel.android.vindetailsapi

import com.jalrirel.android.vindetailsapi.internal.AAIARepositoryImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

/**
 * The year/make/model/sub-model/engine lookups (GraphQL). A singleton, so its cached lists are
 * shared by every screen that asks.
 */
val vinDetailsApiModule = DI.Module("VinDetailsApiModule") {
    bind<AAIARepository>() with singleton { AAIARepositoryImpl(instance()) }
}
