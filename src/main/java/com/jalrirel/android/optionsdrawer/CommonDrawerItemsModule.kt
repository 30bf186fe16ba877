/*
 * Registers the drawer items shared across screens and imports OptionsDrawerModule so their
 * dependencies can be resolved. Each item is built from one injected instance. Three items are
 * created fresh on every request, while ActiveRecallsDrawerItem is cached per activity.
 */
package com.jalrirel.android.optionsdrawer

import android.app.Activity
import com.jalrirel.android.buyparts.BuyPartsDrawerItem
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton

val CommonDrawerItemsModule = DI.Module("CommonDrawerItemsModule") {
    import(OptionsDrawerModule)

    // With provider, every retrieval constructs a new SupportDrawerItem, so callers never share
    // one.
    bind<SupportDrawerItem>() with provider {
        SupportDrawerItem(instance())
    }

    // One instance per activity
    bind<ActiveRecallsDrawerItem>() with scoped<Activity>(ActivityRetainedScope).singleton {
        // ActivityRetainedScope keeps this single instance across configuration changes of the
        // same activity.
        ActiveRecallsDrawerItem(instance())
    }

    bind<BuyPartsDrawerItem>() with provider {
        BuyPartsDrawerItem(instance())
    }

    bind<SensorManagementDrawerItem>() with provider {
        SensorManagementDrawerItem(instance())
    }
}
