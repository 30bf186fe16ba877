/*
 * Hosts the scheduling flow for one repair shop: it swaps the child fragment to match the view
 * model's state and turns its one-off events into dialogs. Both streams are subscribed in onStart
 * and disposed on stop, so every restart subscribes again. The NetworkErrorFragment child reaches
 * back through networkErrorRetryClicked to ask the view model to load again. Dismissing the
 * success dialog hands control to the hosting FindMechanicActivity.
 */
package com.jalrirel.android.findmechanic.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.jalrirel.android.controllers.LoadingFragment
import com.jalrirel.android.controllers.NetworkErrorFragment
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.findmechanic.FindMechanicActivity
import com.jalrirel.android.findmechanic.R
import com.jalrirel.android.framework.ChildFragmentSwitcher
import org.kodein.di.instance

internal class ScheduleParentFragment :
    Fragment(),
    NetworkErrorFragment.NetworkErrorFragmentParent {

    /**
     * Backs the viewModel delegate below, so it must be declared before it.
     */
    private val diAware = bindDiAware()

    // The view model is resolved with this fragment's primitive arguments.
    private val viewModel: ScheduleViewModel by diAware.instance<Map<String, Any>, ScheduleViewModel> {
        getPrimitiveArgs()
    }

    /**
     * Lazy, so childFragmentManager is first touched at the first state emission in onStart, when
     * the fragment is attached; each emitted state gets a new child fragment.
     */
    private val switcher: ChildFragmentSwitcher<ScheduleViewModel.State>
        by lazy {

            ChildFragmentSwitcher(
                childFragmentManager,
                R.id.fragment_container,
                ChildFragmentSwitcher.Animator.Default,
                {
                    // The Scheduling state's contents are not read here, and the shop id comes
                    // from the fragment arguments instead.
                    when (it) {
                        ScheduleViewModel.State.Loading -> {
                            LoadingFragment()
                        }

                        is ScheduleViewModel.State.Scheduling -> {
                            ScheduleFragment.newInstance(repairShopId)
                        }

                        ScheduleViewModel.State.NetworkError -> {
                            NetworkErrorFragment.newInstance()
                        }
                    }
                }
            )
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_repair_pal_schedule_parent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar getter calls requireView, so it only works from here on, once the view
        // exists.
        toolbar.setupWithNavController(findNavController())
    }

    override fun onStart() {
        super.onStart()

        // Because this subscribes on every start and disposes on stop, the child only changes
        // while the fragment is started, and a restart re-applies whatever state the stream emits.
        viewModel
            .stateStream
            .subscribe {
                switcher.setChildState(it)
            }
            .disposeOnStop(this)

        // Events arriving while the fragment is stopped are not seen by this subscriber.
        viewModel
            .eventStream
            .subscribe {
                this.onEvent(it)
            }
            .disposeOnStop(this)
    }

    /**
     * Written as an expression, so a new event type must get a branch here.
     */
    private fun onEvent(event: ScheduleViewModel.Event) = when (event) {
        ScheduleViewModel.Event.NetworkErrorWhileScheduling -> {
            val message = resources.getString(R.string.network_error_message)
            showErrorDialog(message)
        }
        is ScheduleViewModel.Event.RepairPalErrorWhileScheduling -> {
            val message = resources.getString(R.string.schedule_repairpal_error_dialog_message)
            showErrorDialog(message)
        }
        ScheduleViewModel.Event.SuccessfullyScheduled -> {
            showSuccessfulScheduleDialog()
        }
    }

    /**
     * The OK button has no listener, so it only closes the dialog and nothing else happens.
     */
    private fun showErrorDialog(message: String) {
        AlertDialog.Builder(requireContext()).apply {
            setPositiveButton(R.string.ok, null)
            setMessage(message)
            setTitle(R.string.error_title)
            show()
        }
    }

    private fun showSuccessfulScheduleDialog() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.repair_pal_schedule_successful_schedule_title)
            setMessage(R.string.repair_pal_schedule_successful_schedule_message)
            // OK dismisses the dialog, and the dismiss listener reports the schedule. Back or a touch
            // outside also ends in onUserScheduled.
            setPositiveButton(R.string.ok, null)
            setCancelable(true)
            setOnDismissListener { requireFindMechanicActivity().onUserScheduled() }
            show()
        }
    }

    private fun requireFindMechanicActivity(): FindMechanicActivity {
        // The cast throws if this fragment is hosted by any activity other than
        // FindMechanicActivity.
        return requireActivity() as FindMechanicActivity
    }

    /**
     * Called by the NetworkErrorFragment child when the user taps retry.
     */
    override fun networkErrorRetryClicked() {
        viewModel.retryLoad()
    }

    /**
     * Read again on each access; a missing key or a non-Int value makes the cast throw.
     */
    private val repairShopId: Int get() = getPrimitiveArgs()["REPAIR_SHOP_ID_KEY"] as Int

    /**
     * Looked up on each access rather than cached, so it follows the current view.
     */
    private val toolbar: Toolbar
        get() = requireView().findViewById(R.id.toolbar)

}
