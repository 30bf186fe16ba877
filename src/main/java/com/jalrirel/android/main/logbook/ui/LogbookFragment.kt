/*
 * Shows one child screen for each logbook state. While started, it subscribes to the view model's
 * state stream and maps each state to a Page. The switcher then puts the matching child fragment
 * into fragment_container.
 */
package com.jalrirel.android.main.logbook.ui

import androidx.annotation.LayoutRes
import com.jalrirel.android.controllers.LoadingFragment
import com.jalrirel.android.controllers.NotConnectedFragment
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.framework.controller.ChildFragmentSwitcher
import com.jalrirel.android.main.NetworkIssueFragment
import com.jalrirel.two.R

class LogbookFragment : BaseFragment() {
    enum class Page {
        NO_VEHICLE,
        LOADING,
        NETWORK_ERROR,
        NO_LOGS,
        SHOWING
    }

    private val viewModel by bindViewModel<Arguments, LogbookViewModel>()

    /**
     * Built lazily on the first state change. The lambda maps each Page to the fragment to show;
     * for example, LOADING gives a LoadingFragment with the logbook_loading message.
     */
    private val switcher by lazy {
        ChildFragmentSwitcher<Page>(childFragmentManager, R.id.fragment_container, ChildFragmentSwitcher.Animator.Default) {
            when (it) {
                Page.NO_VEHICLE -> NotConnectedFragment()
                Page.LOADING -> LoadingFragment.withMessage(resources.getString(R.string.logbook_loading))
                Page.NETWORK_ERROR -> NetworkIssueFragment()
                Page.NO_LOGS -> NoLogsFragment()
                Page.SHOWING -> LogbookListFragment()
            }
        }
    }

    @get:LayoutRes
    override val layoutId: Int
        get() = R.layout.fragment_logbook

    override fun onStart() {
        super.onStart()

        // The subscription is disposed on stop, so state changes are handled only between onStart
        // and onStop, and each restart subscribes again.
        disposeOnStop(viewModel.stateStream.subscribe { onStateChanged(it) })
    }

    private fun onStateChanged(state: LogbookViewModel.State) {
        // The when covers every State, so it needs no else branch. WithLogs is matched with is, so
        // any instance maps to SHOWING, while the other states are compared by equality.
        switcher.setChildState(when (state) {
            LogbookViewModel.State.NoVehicle -> Page.NO_VEHICLE
            LogbookViewModel.State.Loading -> Page.LOADING
            LogbookViewModel.State.NetworkError -> Page.NETWORK_ERROR
            LogbookViewModel.State.NoLogs -> Page.NO_LOGS
            is LogbookViewModel.State.WithLogs -> Page.SHOWING
        })
    }

    companion object
}
