/*
 * Binds each navigator type in a Kodein DI module, with the store and the vehicle and mileage
 * dependencies resolved from the same container.
 */
package com.jalrirel.android.accountprogress.internal.navigator

import org.kodein.di.DI
import org.kodein.di.android.activityScopedSingleton
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val AccountProgressNavigatorModule = DI.Module("AccountProgressNavigatorModule") {
  bind<AddWearItemsNavigator>() with provider { AddWearItemsNavigator() }
  // Unlike the provider bindings, which build a new object on each lookup, lookups within one
  // activity share this single instance.
  bind<EnterMileageNavigator>() with activityScopedSingleton {
    EnterMileageNavigator(mileageUpdateUI = instance(), vehicleRepo = instance())
  }
  bind<LiveDataNavigator>() with provider { LiveDataNavigator(store = instance()) }
  bind<CarTalkNavigator>() with provider { CarTalkNavigator(store = instance()) }
  bind<ScanVehicleNavigator>() with provider { ScanVehicleNavigator() }
}
