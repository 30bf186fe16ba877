/*
 * Ties a service object to an activity's lifecycle through a headless fragment that keeps its
 * instance when the activity is recreated. The constructor adds that fragment to the activity's
 * fragment manager. The fragment then forwards attach, start, resume, pause and stop to the
 * service, and it clears the service's fragment reference on detach. Callers suspend in
 * awaitContext or awaitActivity until a context is available, which is supplied by a one-value
 * trigger fired from onAttach. close stops the process tracker and drops the fragment reference.
 */
package com.jalrirel.android.framework.service

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jalrirel.android.framework.ProcessTracker
import com.jalrirel.android.framework.viewmodel.BaseTrigger
import com.jalrirel.android.framework.viewmodel.TriggerOwner
import org.kodein.di.bindings.ScopeCloseable

abstract class ActivityScopedService(activity: Activity): TriggerOwner, ScopeCloseable {

    var fragment: ActivityScopedServiceRetainedFragment? = null

    final override val processTracker = ProcessTracker()

    init {
        val serviceFragment = ActivityScopedServiceRetainedFragment()
        serviceFragment.service = this
        (activity as FragmentActivity).supportFragmentManager.beginTransaction().add(0,
            serviceFragment, javaClass.name).commit()
        fragment = serviceFragment
    }

    /**
     * Created on first use and registered with the tracker through a callback that closes this
     * trigger.
     */
    private val onAttach by lazy {
        val trigger = BaseTrigger.Trigger1<Context>()
        processTracker.addTrigger(trigger)
        trigger
    }
    private val attachedFragmentHashes: MutableSet<Int> = mutableSetOf()

    suspend fun awaitContext(): Context {
        val activity = fragment?.activity
        // Returns the attached fragment's activity at once, otherwise suspends until onAttach
        // fires the trigger; the channel is unbuffered, so a value sent while nobody awaits is
        // dropped.
        return activity ?: onAttach.await()
    }

    suspend fun awaitActivity(): Activity {
        val activity = fragment?.activity
        return activity ?: onAttach.await() as Activity
    }

    override fun close() {
        processTracker.stop()
        fragment = null
    }

    open fun onAttach(context: Context) {
        attachedFragmentHashes.add(fragment?.hashCode() ?: 0)
        onAttach.trigger(context)
    }

    open fun onStart() {
        // Open for inheritance
    }

    open fun onResume() {
        // Open for inheritance
    }

    open fun onPause() {
        // Open for inheritance
    }

    open fun onStop() {
        // Open for inheritance
    }

    class ActivityScopedServiceRetainedFragment : Fragment() {

        init {
            // Retained, so this fragment and its service reference survive activity recreation and
            // reattach to the new activity.
            retainInstance = true
        }

        lateinit var service: ActivityScopedService

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // A fragment recreated without a service assigned does nothing.
            if (!::service.isInitialized) return
            service.fragment = this
            service.onAttach(context)
        }

        override fun onStart() {
            super.onStart()
            if (::service.isInitialized) service.onStart()
        }

        override fun onResume() {
            super.onResume()
            if (::service.isInitialized) service.onResume()
        }

        override fun onPause() {
            super.onPause()
            if (::service.isInitialized) service.onPause()
        }

        override fun onStop() {
            if (::service.isInitialized) service.onStop()
            super.onStop()
        }

        override fun onDetach() {
            if (::service.isInitialized) service.fragment = null
            super.onDetach()
        }

    }

}
