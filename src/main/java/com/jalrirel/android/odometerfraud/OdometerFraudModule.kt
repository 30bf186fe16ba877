/*
 * Registers one view model as a singleton, so every injection shares the same state until it is
 * reset.
 */
package com.jalrirel.android.odometerfraud

import com.jalrirel.android.extensions.defaultViewModelDispatcher
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.instance

val odometerFraudModule =
  DI.Module("OdometerFraudModule") {
    bindSingleton { OdometerFraudViewModel(defaultViewModelDispatcher(), instance()) }
  }
