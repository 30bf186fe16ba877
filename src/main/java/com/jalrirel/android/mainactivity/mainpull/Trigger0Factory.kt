/*
 * Supplies a new Trigger0 on each call and registers it with the owner's compositeDisposable
 * through addTrigger before returning it.
 */
package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.ralretor.BaseTrigger
import com.jalrirel.android.ralretor.TriggerOwner

internal class Trigger0Factory(private val owner: TriggerOwner) : () -> BaseTrigger.Trigger0 {
  override fun invoke(): BaseTrigger.Trigger0 =
    BaseTrigger.Trigger0().also { with(owner) { owner.compositeDisposable.addTrigger(it) } }
}
