/*
 * Declares a DI module whose only content is the imported base gauges module.
 */
package com.jalrirel.android.tripmode

import com.jalrirel.android.gaugesbase.baseGaugesModule
import org.kodein.di.DI

val TripModeModule = DI.Module("TripModeModule") {
  import(baseGaugesModule)
}
