/*
 * Wires the VIN details selection screen into Kodein DI. Retrofit builds the two API interfaces,
 * which feed singleton repositories. The view model gets a dispatcher, input read from the
 * launching intent and an update helper. Both APIs need a Retrofit bound elsewhere under the
 * "ApiRetrofit" tag.
 */
package com.jalrirel.android.vindetailsselect

import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.vindetailsselect.internal.api.AAIAApi
import com.jalrirel.android.vindetailsselect.internal.api.AAIARepository
import com.jalrirel.android.vindetailsselect.internal.api.LegacyApi
import com.jalrirel.android.vindetailsselect.internal.api.LegacyRepository
import com.jalrirel.android.vindetailsselect.internal.api.VehicleAttribute
import com.jalrirel.android.vindetailsselect.internal.ui.ActivityIO.Input
import com.jalrirel.android.vindetailsselect.internal.ui.VinDetailsSelectViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import retrofit2.create

public val VinDetailsSelectModule: DI.Module = DI.Module("VinDetailsSelectModule") {
    // A provider builds a new Retrofit proxy on each lookup, but the singleton repository below
    // resolves it only once.
    bind<AAIAApi>() with provider {
        instance<Retrofit>(tag = "ApiRetrofit").create<AAIAApi>()
    }
    bind<AAIARepository>() with singleton {
        AAIARepository.Impl(instance())
    }
    bind<LegacyApi>() with provider { instance<Retrofit>(tag = "ApiRetrofit").create<LegacyApi>() }
    bind<LegacyRepository>() with singleton {
        LegacyRepository.Impl(instance())
    }

    bind<VinDetailsSelectViewModel.VinDetailsUpdateUtil>() with provider {
        VinDetailsSelectViewModel.VinDetailsUpdateUtil.Impl(instance(), instance())
    }
    bind<VinDetailsSelectViewModel>() with androidxViewModel {
        // The input comes from the activity's intent, so this binding only resolves within an
        // activity context.
        val intent = context.intent
        VinDetailsSelectViewModel.Impl(
            defaultViewModelDispatcher(),
            Input.getInputVinDetailsFromIntent(intent, instance()),
            instance()
        )
    }

    // One UI instance is shared within each activity.
    bind<VinDetailsSelectUI>() with activityScopedSingleton { VinDetailsSelectUI.Impl(instance()) }

    // Adding to the tagged set lets other modules contribute adapters alongside this one.
    bind<Any>(tag = "Adapters").inSet() with provider {
        VehicleAttribute.Adapter
    }
}
