package com.jalrirel.android.vehicleui.vinentry

import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import org.kodein.di.DI
import org.kodein.di.instance

internal val VinEntryModule = DI.Module("VinEntryModule") {
    // The three instance() arguments are resolved by type from the enclosing DI container.
    androidxViewModel { VinEntryViewModel(defaultViewModelDispatcher(), instance(), instance(), instance()) }
}
