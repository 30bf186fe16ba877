package com.jalrirel.android

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.jalrirel.android.messagebus.MessageBus

/**
 * Posts a [ForegroundTransition] on the message bus when the app comes to the foreground (its
 * first activity starts) and when it goes to the background (its last activity stops), as the
 * process lifecycle reports them. Made on the main thread.
 */
class ForegroundSupervisor(private val messageBus: MessageBus) : DefaultLifecycleObserver {

    sealed class ForegroundTransition : MessageBus.Message {
        object TransitionToForeground : ForegroundTransition()
        object TransitionToBackground : ForegroundTransition()
    }

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) = messageBus.post(ForegroundTransition.TransitionToForeground)

    override fun onStop(owner: LifecycleOwner) = messageBus.post(ForegroundTransition.TransitionToBackground)
}
