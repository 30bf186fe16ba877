/*
 * Registers the vehicle value feature with Kodein DI. One cache is shared by every repository, and
 * a new repository is built around that cache and the GraphQL client on each lookup. One view
 * model is built from a repository and the selected-vehicle store.
 */
package com.jalrirel.android.vehiclevalue

import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.vehiclevalue.internal.VehicleValueViewModel
import com.jalrirel.android.vehiclevalue.internal.api.VehicleValueCache
import com.jalrirel.android.vehiclevalue.internal.api.VehicleValueRepository
import com.jalrirel.android.vehiclevalue.internal.api.VehicleValueRepositoryImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import org.kodein.di.provider

val vehicleValueModule =
    DI.Module(name = "VehicleValueModule", allowSilentOverride = false) {
        bindSingleton { VehicleValueCache() }

        // A provider builds a new repository on every retrieval, but each one gets the same
        // singleton cache.
        bind<VehicleValueRepository>() with provider {
            VehicleValueRepositoryImpl(instance<VehicleValueCache>(), instance<GraphQlClient>())
        }

        bindSingleton<VehicleValueViewModel> {
            VehicleValueViewModel(instance<VehicleValueRepository>(), instance<SelectedVehicleStore>())
        }
    }
