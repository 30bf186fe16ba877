package com.jalrirel.android.mainpull

import gg.a_2
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

val FlavoredMainPullModule = DI.Module("FlavoredMainPullModule") {
    // One FixdMainPullNoSensor per a_2.c scope, reused for every lookup within it.
    bind<MainPullNoSensor>() with scoped(a_2.c).singleton {
        FixdMainPullNoSensor(
                context,
                instance(),
                instance("BuySensorUri"),
                instance())
    }
}
