/*
 * Registers one Retrofit service each for the battery, oil, tire and wiper APIs, all built from
 * the Retrofit instance tagged "ApiRetrofit", which must be bound elsewhere in the same container.
 */
package com.jalrirel.android.wearitems.internal.api

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import retrofit2.Retrofit

internal val wearItemsApiModule = DI.Module(name = "WearItemsApiModule") {
    // Each singleton builds its service on the first lookup, so the tagged Retrofit is resolved
    // only then.
    bind<BatteryApi>() with singleton { instance<Retrofit>(tag = "ApiRetrofit").create(BatteryApi::class.java) }
    bind<OilApi>() with singleton { instance<Retrofit>(tag = "ApiRetrofit").create(OilApi::class.java) }
    bind<TireApi>() with singleton { instance<Retrofit>(tag = "ApiRetrofit").create(TireApi::class.java) }
    bind<WiperApi>() with singleton { instance<Retrofit>(tag = "ApiRetrofit").create(WiperApi::class.java) }
}
