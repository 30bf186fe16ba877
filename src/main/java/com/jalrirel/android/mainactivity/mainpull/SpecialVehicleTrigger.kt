package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.ralretor.BaseTrigger
import com.jalrirel.android.ralretor.TriggerOwner
import com.jalrirel.android.vehicle.Vehicle

/** Creates a vehicle trigger and registers it with the owner's composite disposable. */
class SpecialVehicleTrigger(
    private val owner: TriggerOwner
) : Function0<BaseTrigger.Trigger1<Vehicle>> {

    override fun invoke(): BaseTrigger.Trigger1<Vehicle> {
        val trigger = BaseTrigger.Trigger1<Vehicle>()
        // Each call adds a separate Trigger1 to the owner, and registration happens before the
        // caller receives it.
        with(owner) { owner.compositeDisposable.addTrigger(trigger) }
        return trigger
    }
}
