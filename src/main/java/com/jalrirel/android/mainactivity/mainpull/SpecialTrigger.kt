package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.ralretor.BaseTrigger
import com.jalrirel.android.ralretor.TriggerOwner

/** Creates a trigger and registers it with the owner's composite disposable. */
class SpecialTrigger(
    private val owner: TriggerOwner
) : Function0<BaseTrigger.Trigger0> {

    override fun invoke(): BaseTrigger.Trigger0 {
        val trigger = BaseTrigger.Trigger0()
        // Registered before return, so no caller holds an unregistered trigger; each call creates
        // and adds another.
        with(owner) { owner.compositeDisposable.addTrigger(trigger) }
        return trigger
    }
}
