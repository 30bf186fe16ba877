/*
 * Creates a fresh trigger that accepts a nullable Vehicle on each call, and registers it with the
 * owner's compositeDisposable before returning it.
 */
package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.ralretor.BaseTrigger
import com.jalrirel.android.ralretor.TriggerOwner
import com.jalrirel.android.vehicle.Vehicle

internal class VehicleTriggerFactory(private val owner: TriggerOwner) : () -> BaseTrigger.Trigger1<Vehicle?> {
  override fun invoke(): BaseTrigger.Trigger1<Vehicle?> =
    BaseTrigger.Trigger1<Vehicle?>().also { with(owner) { owner.compositeDisposable.addTrigger(it) } }
}
