/*
 * Hosts the logbook screen and shows one child fragment that matches the view model's current
 * state. While the fragment is started, it subscribes to the state stream. Each emitted state is
 * mapped to a Page, and the switcher places the fragment built for that page in the container of
 * the inflated layout. The subscription is disposed when the fragment stops.
 */
package com.jalrirel.android.logbook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalrirel.android.R
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.controllers.LoadingFragment
import com.jalrirel.android.controllers.NetworkErrorFragment
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.framework.ChildFragmentSwitcher
import org.kodein.di.Instance
import org.kodein.type.generic

class LogbookFragment : Fragment() {

    private val diAware = bindDiAware()
    /**
     * Resolved through the DI binding, with empty primitive arguments supplied as the Map
     * parameter.
     */
    private val viewModel: LogbookViewModel by diAware.Instance(
        generic<Map<String, Any>>(),
        generic<LogbookViewModel>()
    ) { emptyPrimitiveArgs() }

    enum class Page {
        NO_VEHICLE,
        LOADING,
        NETWORK_ERROR,
        NO_LOGS,
        SHOWING
    }

    /**
     * Created on first use, which happens when the first state arrives after onStart. The factory
     * builds a new child fragment for each requested page.
     */
    private val switcher by lazy {
        ChildFragmentSwitcher(
            childFragmentManager,
            R.id.logbook_child_container,
            ChildFragmentSwitcher.Animator.Default
        ) { page: Page ->
            when (page) {
                Page.NO_VEHICLE -> NotConnectedFragment()
                Page.LOADING -> LoadingFragment.withMessage(resources.getString(R.string.logbook_loading))
                Page.NETWORK_ERROR -> NetworkErrorFragment()
                Page.NO_LOGS -> NoLogsFragment()
                Page.SHOWING -> LogbookListFragment()
            }
        }
    }

    /**
     * Each view-model state maps to one Page; for example, Loading shows a LoadingFragment
     * carrying the logbook loading message.
     */
    private fun onStateChanged(state: LogbookViewModel.State) {
        switcher.setChildState(
            when (state) {
                is LogbookViewModel.State.NoVehicle -> Page.NO_VEHICLE
                is LogbookViewModel.State.Loading -> Page.LOADING
                is LogbookViewModel.State.NetworkError -> Page.NETWORK_ERROR
                is LogbookViewModel.State.NoLogs -> Page.NO_LOGS
                is LogbookViewModel.State.WithLogs -> Page.SHOWING
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // Subscribes again on every start, and disposeOnStop ends the subscription on stop, so
        // onStateChanged runs only while the fragment is started.
        viewModel.stateStream.subscribe { onStateChanged(it) }.disposeOnStop(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_logbook, container, false)

    companion object {
        fun newInstance(): LogbookFragment = LogbookFragment()
    }
}
