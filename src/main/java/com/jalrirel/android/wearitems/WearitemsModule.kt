/*
 * Builds the Kodein module for wear items by importing the API and repository modules and adding a
 * WearItemsEngagement binding, which is built fresh on each lookup from the container's Mixpanel
 * instance.
 */
package com.jalrirel.android.wearitems

import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.wearitems.internal.api.wearItemsApiModule
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.internal.repository.wearItemsRepositoryModule
import org.kodein.di.instance
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider

val wearItemsModule: DI.Module = DI.Module("WearItemsModule") {
    import(wearItemsApiModule)
    import(wearItemsRepositoryModule)
    // Registers WearItemsEngagement as a provider binding that resolves Mixpanel on each call
    bind<WearItemsEngagement>() with provider {
        // Resolution fails if no Mixpanel binding can be reached from the container.
        val mixpanel = instance<Mixpanel>()
        WearItemsEngagement(mixpanel)
    }
}
