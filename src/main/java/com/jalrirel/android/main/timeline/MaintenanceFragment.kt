/*
 * Hosts the maintenance timeline screen and keeps a single child fragment in its container that
 * matches the timeline view model's current state. From onStart it subscribes to the state stream
 * and passes each emission to a lazily built ChildFragmentSwitcher, whose mapping picks the child
 * fragment. The subscription is disposed on stop, so updates arrive only between onStart and
 * onStop. A state with no timeline also sends an analytics event carrying the vehicle id.
 */
package com.jalrirel.android.main.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalrirel.android.RequestCode
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.controllers.LoadingFragment
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.framework.ChildFragmentSwitcher
import com.jalrirel.android.main.NetworkIssueFragment
import com.jalrirel.android.main.timeline.internal.NoTimelineFragment
import com.jalrirel.android.main.timeline.internal.TimelineListFragment
import com.jalrirel.android.main.timeline.internal.TimelineViewModel
import com.jalrirel.android.main.timeline.internal.TimelineViewModel.State
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.vehicle.NotConnectedFragment
import com.jalrirel.two.R
import org.json.JSONObject
import org.kodein.di.instance

class MaintenanceFragment : Fragment() {

    private val diAware = bindDiAware()

    private val viewModel: TimelineViewModel by diAware.instance<Map<String, Any>, TimelineViewModel> {
        emptyPrimitiveArgs()
    }
    private val mixpanel: Mixpanel by diAware.instance()

    /**
     * Called only from the mapping, so one event is tracked for each NoTimeline child fragment the
     * mapping builds.
     */
    private fun State.NoTimeline.track() {
        val event = JSONObject()
            .put("vehicle id", vehicle.id.toInt())
        mixpanel.trackEvent("missing timeline", event.toPrimitiveArgs())
    }

    /**
     * Builds a new child fragment for each state, and the when must cover every State.
     * ShowingTimeline also registers the new list fragment under TIMELINE_VISIBLE_REQUEST_CODE.
     */
    private val mapping: (State) -> Fragment = { state ->
        when (state) {
            State.NoSelectedVehicle -> NotConnectedFragment()
            State.Loading -> LoadingFragment()
            is State.NetworkIssue -> NetworkIssueFragment()
            is State.NoTimeline -> {
                state.track()
                NoTimelineFragment()
            }
            is State.ShowingTimeline -> TimelineListFragment().also { fragment ->
                // This fragment targets the visible timeline list
                setTargetFragment(fragment, TIMELINE_VISIBLE_REQUEST_CODE)
            }
        }
    }

    /**
     * This is lazy so that childFragmentManager is first read from onStateChanged, after onStart,
     * when the fragment is attached.
     */
    private val switcher by lazy {
        ChildFragmentSwitcher(
            childFragmentManager,
            R.id.timeline_child_container,
            animator = ChildFragmentSwitcher.Animator.Default,
            mapping = mapping
        )
    }

    override fun onStart() {
        super.onStart()

        viewModel.stateStream.subscribe {
            onStateChanged(it)
        }.disposeOnStop(this)
    }

    private fun onStateChanged(state: State) {
        switcher.setChildState(state)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_maintenance, container, false)
    }

    companion object {
        /**
         * This is assigned once when the companion initializes, so every instance shares the same
         * request code.
         */
        val TIMELINE_VISIBLE_REQUEST_CODE = RequestCode.next()

        fun newInstance() = MaintenanceFragment()
    }
}
