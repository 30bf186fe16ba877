/*
 * Kodein module for the VIN details selection screen. Each request for the update helper builds a
 * new one from the AAIA and legacy repositories. The view model is held once per Activity scope,
 * and its initial details are parsed from the launching intent with the bound Moshi.
 */
package com.jalrirel.android.vehicleui.vindetailsselect

import android.app.Activity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.extensions.SimpleBlockViewModelProvider
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.vindetailsapi.AAIARepository
import com.jalrirel.android.vindetailsapi.LegacyRepository
import com.squareup.moshi.Moshi
import org.kodein.di.*

val VinDetailsSelectModule = DI.Module("VinDetailsSelectModule") {
    bind<VinDetailsSelectViewModel.VinDetailsUpdateUtil>() with provider {
        VinDetailsSelectViewModel.VinDetailsUpdateUtil.Impl(instance<AAIARepository>(), instance<LegacyRepository>())
    }
    // The scoped Activity must be an AppCompatActivity, or the cast below throws
    // ClassCastException.
    bind<VinDetailsSelectViewModel>() with scoped<Activity>(AndroidScope).singleton {
        // Obtained through the activity's ViewModelStore, so the same view model is kept for the activity.
        (context as AppCompatActivity).viewModels<VinDetailsSelectViewModel.Impl> {
            SimpleBlockViewModelProvider {
                // The factory runs only when the activity's ViewModelStore has no instance yet, so
                // the intent is parsed once for that store.
                VinDetailsSelectViewModel.Impl(
                    viewModelDispatcher = defaultViewModelDispatcher(),
                    inputVinDetails = VinDetailsActivityIO.Input.getInputVinDetailsFromIntent(context.intent, instance<Moshi>()),
                    vinDetailsUpdateUtil = instance()
                )
            }
        }.value
    }
}
