/*
 * Hosts a content panel whose child fragment follows the timeline view model's state. Each onStart
 * subscribes to stateStream, and the subscription is disposed on stop. Every emitted state goes to
 * the switcher, which maps it to a child fragment.
 */
package com.jalrirel.android.main.timeline.controllers

import com.jalrirel.android.RequestCode
import com.jalrirel.android.controllers.LoadingFragment
import com.jalrirel.android.controllers.NotConnectedFragment
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.framework.controller.ChildFragmentSwitcher
import com.jalrirel.android.main.NetworkIssueFragment
import com.jalrirel.android.main.timeline.viewmodels.TimelineViewModel
import com.jalrirel.two.R

class MaintenanceFragment: BaseFragment() {

    companion object {

        /**
         * Taken once from RequestCode.next() when the companion is initialised, so it stays fixed
         * for the process.
         */
        val TIMELINE_VISIBLE_REQUEST_CODE: Int = RequestCode.next()

        fun newInstance(): MaintenanceFragment {
            return MaintenanceFragment()
        }
    }

    val viewModel: TimelineViewModel by bindViewModel()

    override val layoutId: Int = R.layout.fragment_maintenance

    /**
     * Lazy, so childFragmentManager is first touched when a state arrives after onStart. Singleton
     * states are matched by equality and the rest by type; any other state throws.
     */
    val switcher: ChildFragmentSwitcher<TimelineViewModel.State> by lazy { ChildFragmentSwitcher<TimelineViewModel.State>(
        childFragmentManager,
        R.id.content_panel_container,
        ChildFragmentSwitcher.Animator.Default
    ) { state ->
        if (state == TimelineViewModel.State.NoSelectedVehicle) {
            NotConnectedFragment()

        } else if (state == TimelineViewModel.State.Loading) {
            LoadingFragment()

        } else if (state is TimelineViewModel.State.NetworkIssue) {
            NetworkIssueFragment()

        } else if (state is TimelineViewModel.State.NoTimeline) {
            NoTimelineFragment()

        } else if (state is TimelineViewModel.State.ShowingTimeline) {
            // Sets this fragment's own target to the new list fragment, tagged with
            // TIMELINE_VISIBLE_REQUEST_CODE.
            TimelineListFragment().apply { this@MaintenanceFragment.setTargetFragment(this, TIMELINE_VISIBLE_REQUEST_CODE) }

        } else {
            throw NoWhenBranchMatchedException()
        }
    }}

    override fun onStart() {
        super.onStart()

        disposeOnStop(viewModel.stateStream.subscribe({ state ->
            onStateChanged(state)
        }))
    }

    fun onStateChanged(state: TimelineViewModel.State) {
        switcher.setChildState(state)
    }
}
