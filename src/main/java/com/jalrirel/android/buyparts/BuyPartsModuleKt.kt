/*
 * Declares a Kodein module for the buy-parts feature. A Retrofit-created API feeds a network
 * repository, the shared repository wraps that, and both view models draw that repository plus
 * values from their screen arguments. Retrofit must be bound under the tag "ApiRetrofit", and a
 * logger and an endpoint must be resolvable in the same container, or resolution fails when these
 * bindings are first used.
 */
package com.jalrirel.android.buyparts

import com.jalrirel.android.buyparts.internal.api.BuyPartsApi
import com.jalrirel.android.buyparts.internal.api.BuyPartsRepoImpl
import com.jalrirel.android.buyparts.internal.api.BuyPartsRepository
import com.jalrirel.android.buyparts.internal.api.NetworkBuyPartsRepository
import com.jalrirel.android.buyparts.internal.engagement.BuyPartsEngagementService
import com.jalrirel.android.buyparts.internal.helpers.CurrentSelectionsHelper
import com.jalrirel.android.buyparts.internal.helpers.DefaultCurrentSelectionsHelper
import com.jalrirel.android.buyparts.internal.ui.viewmodels.BuyPartsViewModel
import com.jalrirel.android.buyparts.internal.ui.viewmodels.DefaultBuyPartsViewModel
import com.jalrirel.android.buyparts.internal.ui.viewmodels.DefaultProductListViewModel
import com.jalrirel.android.buyparts.internal.ui.viewmodels.ProductListViewModel
import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.extensions.viewModel
import com.jalrirel.android.session.requireSession
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit

val BuyPartsModule = DI.Module("BuyPartsModule") {
  // Singleton, so the Retrofit proxy is created once per container and reused by every network
  // repository.
  bind<BuyPartsApi>() with singleton {
    instance<Retrofit>("ApiRetrofit").create(BuyPartsApi::class.java)
  }
  // Provider yields a new instance per lookup, but the singleton repository below resolves it only
  // once and keeps that one.
  bind<NetworkBuyPartsRepository>() with provider {
    NetworkBuyPartsRepository(buyPartsApi = instance(), logger = instance())
  }
  bind<BuyPartsRepository>() with singleton {
    BuyPartsRepoImpl(networkRepository = instance())
  }
  bind<BuyPartsEngagementService>() with provider {
    BuyPartsEngagementService(endpoint = instance())
  }
  // Unlike the other bindings, this helper is created with activityScopedSingleton rather than a
  // container-wide singleton.
  bind<CurrentSelectionsHelper>() with activityScopedSingleton {
    DefaultCurrentSelectionsHelper(logger = instance())
  }
  bind<BuyPartsViewModel>() with viewModel {
    val session = requireSession()
    // Required arguments fail with an IllegalArgumentException; optional ones fall back to null.
    val vin = arguments.raw["BuyPartsVinKey"] as? String
      ?: throw IllegalArgumentException(
        "Expected key BuyPartsVinKey of type ${String::class.java} in arguments $arguments"
      )
    val flow = arguments.raw["BuyPartsFlowKey"] as? PartsBuyingFlow
      ?: throw IllegalArgumentException(
        "Expected key BuyPartsFlowKey of type ${PartsBuyingFlow::class.java} in arguments $arguments"
      )
    DefaultBuyPartsViewModel(
      session = session,
      vin = vin,
      flow = flow,
      desiredMaintenance = arguments.raw["BuyPartsIntervalMilesKey"] as? Int,
      maintenanceCauseId = arguments.raw["BuyPartsCauseIDKey"] as? Int,
      repo = instance(),
      currentSelectionsHelper = instance()
    )
  }
  bind<ProductListViewModel>() with viewModel {
    // The error message names java.lang.Integer via javaObjectType, since a value stored in the
    // raw map would be boxed.
    val id: Int = arguments.raw["ProductsListSearchIdKey"] as? Int
      ?: throw IllegalArgumentException(
        "Expected key ProductsListSearchIdKey of type ${Int::class.javaObjectType} in arguments $arguments"
      )
    DefaultProductListViewModel(searchId = id, repo = instance())
  }
}
