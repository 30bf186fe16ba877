/*
 * Shows the repair-shop scheduling screen and swaps its child fragment to match the view model's
 * current state: the scheduling form, a loading view or a network-error view. Only two keys from
 * the fragment arguments are passed to the view model. On every start it subscribes to the view
 * model's state and event streams, and hands those subscriptions to disposeOnStop. States drive
 * the child switcher. Events open dialogs, and a successful schedule closes the host activity.
 */
package com.jalrirel.android.findmechanic.ui.schedule

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.jalrirel.android.controllers.LoadingFragment
import com.jalrirel.android.controllers.NetworkErrorFragment
import com.jalrirel.android.controllers.NetworkErrorFragment.NetworkErrorFragmentParent
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.framework.controller.ChildFragmentSwitcher
import com.jalrirel.android.framework.controller.getAllArguments
import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.two.R

class ScheduleParentFragment : BaseFragment(), NetworkErrorFragmentParent {

    override val layoutId = R.layout.fragment_repair_pal_schedule_parent

    val toolbar: Toolbar
        get() = requireView().findViewById(R.id.repairpal_schedule_toolbar)

    /**
     * The slice passes on only the vehicle and repair shop keys, so any other argument never
     * reaches the view model.
     */
    val viewModel by bindViewModelWithArgs<ScheduleViewModel> {
        getAllArguments().slice("VEHICLE_ID_KEY", "REPAIR_SHOP_ID_KEY")
    }

    /**
     * It is lazy, so childFragmentManager is first read on the first state emission in onStart.
     * The Scheduling branch reads repairShopId each time it builds a child.
     */
    val switcher: ChildFragmentSwitcher<ScheduleViewModel.State> by lazy {
        ChildFragmentSwitcher(
            childFragmentManager,
            R.id.repairpal_schedule_container_layout,
            ChildFragmentSwitcher.Animator.Default
        ) { state: ScheduleViewModel.State ->
            when (state) {
                is ScheduleViewModel.State.Scheduling -> ScheduleFragment.newInstance(repairShopId)
                ScheduleViewModel.State.Loading -> LoadingFragment()
                ScheduleViewModel.State.NetworkError -> NetworkErrorFragment.newInstance()
            }
        }
    }

    // region Arguments
    val repairShopId: Int
        get() {
            // A fragment with no arguments bundle throws IllegalStateException. A bundle whose key
            // is missing or is not an Int makes the as? Int yield null, which throws
            // IllegalArgumentException.
            val arguments = arguments?.toArguments()
                ?: throw IllegalStateException("No repair shop id given!!")
            return arguments.raw["REPAIR_SHOP_ID_KEY"] as? Int
                ?: throw IllegalArgumentException(
                    "Expected key REPAIR_SHOP_ID_KEY of type ${Int::class.javaObjectType} in arguments $arguments"
                )
        }
    // endregion

    // region Lifecycle
    override fun onStart() {
        super.onStart()
        // These subscriptions are created again on every onStart, so state and events flow only
        // while the fragment is started.
        viewModel.stateStream
            .subscribe { switcher.setChildState(it) }
            .disposeOnStop()
        viewModel.eventStream
            .subscribe(::onEvent)
            .disposeOnStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar: Toolbar = this.toolbar
        // This needs the fragment to sit inside a NavHostFragment's graph, or the lookup throws.
        // After that, the toolbar shows the destination title and the up button.
        val controller = NavHostFragment.findNavController(this)
        NavigationUI.setupWithNavController(toolbar, controller)
    }

    // endregion

    // region Events
    fun onEvent(event: ScheduleViewModel.Event) = when (event) {
        ScheduleViewModel.Event.SuccessfullyScheduled -> showSuccessfulScheduleDialog()

        ScheduleViewModel.Event.NetworkErrorWhileScheduling -> {
            val message = resources.getString(R.string.schedule_network_error_dialog_message)
            showErrorDialog(message)
        }

        is ScheduleViewModel.Event.RepairPalErrorWhileScheduling -> {
            val message = resources.getString(R.string.schedule_repairpal_error_dialog_message)
            showErrorDialog(message)
        }
    }
    // endregion

    // region Network Error Fragment
    override fun retryClicked() = viewModel.retryLoad()
    // endregion

    // region UI
    fun showSuccessfulScheduleDialog() {
        // Tapping OK and cancelling by back or an outside tap both finish the activity, so the
        // flow ends however the dialog closes.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.repair_pal_schedule_successful_schedule_title)
            .setMessage(R.string.repair_pal_schedule_successful_schedule_message)
            .setPositiveButton(R.string.ok) { _, _ -> requireActivity().finish() }
            .setCancelable(true)
            .setOnCancelListener { requireActivity().finish() }
            .create()
            .show()
    }

    fun showErrorDialog(message: String) {
        // The null listener means OK only dismisses the dialog, and the user stays on the schedule
        // screen.
        AlertDialog.Builder(requireContext())
            .setPositiveButton(R.string.ok, null)
            .setMessage(message)
            .setTitle(R.string.error_title)
            .create()
            .show()
    }
    // endregion
}
