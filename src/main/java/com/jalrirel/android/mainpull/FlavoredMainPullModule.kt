/*
 * Registers the no-sensor pull handler with Kodein, building FixdMainPullNoSensor from the scope
 * context, an injected AddSensorUtil, the URI tagged BuySensorUri and an injected BrowserLauncher.
 */
package com.jalrirel.android.mainpull

import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

val FlavoredMainPullModule = DI.Module("FlavoredMainPullModule") {
    // One FixdMainPullNoSensor per ActivityRetainedScope scope, reused for every lookup within it.
    bind<MainPullNoSensor>() with scoped(ActivityRetainedScope).singleton {
        FixdMainPullNoSensor(
                context,
                instance(),
                instance("BuySensorUri"),
                instance())
    }
}
