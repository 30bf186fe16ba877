package com.jalrirel.android.vehicleui.vinentry

import com.jalrirel.android.extensions.androidxViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import kotlinx.coroutines.Dispatchers

internal val vinEntryModule = DI.Module("VinEntryModule") {
    // The three instance() arguments are resolved by type from the enclosing DI container. The view
    // model writes its LiveData from the coroutines it starts on this dispatcher, which LiveData
    // allows on the main thread only; its repository calls suspend rather than block.
    bind<VinEntryViewModel>() with androidxViewModel { VinEntryViewModel(Dispatchers.Main, instance(), instance(), instance()) }
}
