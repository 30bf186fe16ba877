package com.jalrirel.android.mileage

import com.jalrirel.android.mileage.api.DefaultMileageRepository
import com.jalrirel.android.mileage.api.MileageApi
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mileage.engagement.MileageEngagementService
import com.jalrirel.android.mileage.handlegauges.DefaultGaugesSolutionTypeProvider
import com.jalrirel.android.mileage.handlegauges.GaugesSolutionTypeProvider
import com.jalrirel.android.mileage.stores.LastMileageUpdateStore
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import retrofit2.Retrofit

/**
 * The mileage part: the REST repository (a singleton, so its cached readings are shared), the
 * odometer-gauge rules, the last update kept on the device and the engagement events.
 */
val mileageModule = DI.Module("MileageModule") {
    bind<MileageRepository>() with singleton {
        DefaultMileageRepository(instance<Retrofit>(tag = "ApiRetrofit").create(MileageApi::class.java))
    }
    bind<GaugesSolutionTypeProvider>() with singleton { DefaultGaugesSolutionTypeProvider }
    bind<LastMileageUpdateStore>() with singleton { LastMileageUpdateStore(instance(), instance(), instance()) }
    bind<MileageEngagementService>() with singleton { MileageEngagementService(instance()) }
}
