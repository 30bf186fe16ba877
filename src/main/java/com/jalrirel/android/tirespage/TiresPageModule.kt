/*
 * Declares the Kodein module that binds the tires page view model, building it from the view model
 * dispatcher, current session, device and three dependencies looked up in the container.
 */
package com.jalrirel.android.tirespage

import com.jalrirel.android.device.device
import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.session.requireSession
import com.jalrirel.android.tirespage.internal.TiresViewModel
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val TiresPageModule = DI.Module("TiresPageModule") {
    // Activity-scoped view model for the tires page
    bind<TiresViewModel>() with androidxViewModel {
        // Arguments are positional, so their order must match TiresViewModel's constructor; each
        // instance<> lookup fails unless that type is bound elsewhere in the container.
        TiresViewModel(
            defaultViewModelDispatcher(),
            requireSession(),
            device,
            instance<WearItemsEngagement>(),
            instance<WearItemsRepo>(),
            instance<MileageRepository>()
        )
    }
}
