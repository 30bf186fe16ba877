/*
 * Shows the booking screen for one repair shop, whose id is passed in through newInstance and
 * reaches the view model from DI as a fragment argument. While the fragment is started, each
 * Scheduling state refills the shop details and form and resets the date buttons. The user picks a
 * time slot from a checklist dialog, and the choice is kept in scheduledDateTime. On submit, the
 * form is checked first and then the slot. Only when both pass are the form data, slot and the
 * host activity's codes and vehicleId handed to viewModel.submit.
 */
package com.jalrirel.android.findmechanic.internal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.arguments.toBundle
import com.jalrirel.android.controllers.ChecklistDialog
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.findmechanic.FindMechanicActivity
import com.jalrirel.android.findmechanic.R
import com.jalrirel.android.findmechanic.internal.ScheduleViewModel.State
import org.kodein.di.instance
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ScheduleFragment : Fragment() {
    companion object {
        /**
         * Fragment arguments survive recreation, so the shop id is kept in the bundle rather than
         * in a field.
         */
        fun newInstance(repairShopId: Int): ScheduleFragment = ScheduleFragment().apply {
            arguments = buildPrimitiveArgs {
                put("REPAIR_SHOP_ID_KEY", repairShopId)
            }.toBundle()
        }
    }

    private val diAware = bindDiAware()
    /**
     * The view model is resolved through the DI binding, with this fragment's arguments as its
     * factory argument.
     */
    private val viewModel: ScheduleViewModel by diAware.instance(fArg = { getPrimitiveArgs() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_repair_pal_schedule, container, false)

    /**
     * Runs on every Scheduling emission. It overwrites anything typed into the form with the
     * state's values and shows the select button again, while scheduledDateTime keeps any earlier
     * pick.
     */
    private fun onState(state: State.Scheduling) {
        shopInfoView.bindRepairPalShop(state.shop)
        formView.setFirstName(state.firstName)
        formView.setLastName(state.lastName)
        formView.setPhoneNumber(state.phoneNumber)
        configureDateSelect(state)
        submitButton.setOnClickListener { attemptSubmitForm() }
    }

    /**
     * Nothing is submitted unless both checks pass. The codes and vehicleId are read from the
     * host, so this fragment must be attached to a FindMechanicActivity.
     */
    private fun attemptSubmitForm() {
        if(isEnteredDataReady()) {
            formView.getFormInfo().apply {
                viewModel.submit(
                    firstName,
                    lastName,
                    phoneNumber,
                    requireScheduledDateTime(),
                    (requireActivity() as FindMechanicActivity).codes,
                    (requireActivity() as FindMechanicActivity).vehicleId
                )
            }
        }
    }

    /**
     * The no-date dialog appears only after all three form fields have passed.
     */
    private fun isEnteredDataReady(): Boolean =
        formView.validate() && validateEnteredTimeSlot()

    /**
     * This is only reached after validateEnteredTimeSlot has returned true, so the throw fires
     * only when that call order is broken.
     */
    private fun requireScheduledDateTime(): ZonedDateTime = scheduledDateTime ?: throw IllegalStateException("No scheduled date time available")

    private fun validateEnteredTimeSlot(): Boolean =
        if(scheduledDateTime == null) {
            showNoDateSelectedDialog()

            false
        } else { true }

    /**
     * Puts the buttons into the nothing-picked state and makes a tap open the slot dialog.
     */
    private fun configureDateSelect(scheduling: State.Scheduling) {
        dateSelectButton.apply {
            visibility = View.VISIBLE
        }
        dateCompleteButton.apply {
            visibility = View.GONE
        }
        dateSelectButton.setOnClickListener {
            showDateSelectDialog(scheduling)
        }
    }

    /**
     * The picked slot is shown on the completed button with the same formatter the dialog rows
     * use, so the button text matches the chosen row. Tapping that button reopens the dialog with
     * the same slots, and a new pick replaces scheduledDateTime.
     */
    private fun showDateSelectDialog(scheduling: State.Scheduling) {
        TimeSlotChecklistDialog(resources.getString(R.string.repair_pal_schedule_select_date), requireContext(), scheduling.slots).showForSingleResult {
            dateSelectButton.visibility = View.GONE
            dateCompleteButton.apply {
                visibility = View.VISIBLE
                text = prettyFormatter.format(it)
                setOnClickListener {
                    showDateSelectDialog(scheduling)
                }
            }
            scheduledDateTime = it
        }
    }

    /**
     * Nothing is shown when the fragment has no context. OK has no listener, so it only closes the
     * dialog.
     */
    private fun showNoDateSelectedDialog() {
        AlertDialog.Builder(context ?: return).apply {
            setTitle(R.string.repair_pal_schedule_error_date)
            setPositiveButton(R.string.ok, null)
            setCancelable(true)
        }.create().show()
    }

    /**
     * Subscribes on each start and disposes on stop, so states arrive only while the fragment is
     * started, and states other than Scheduling are filtered out.
     */
    override fun onStart() {
        super.onStart()
        viewModel.stateStream.ofType(State.Scheduling::class.java).subscribe {
            onState(it)
        }.disposeOnStop(this)
    }

    /**
     * An inner class, so it can use the fragment's prettyFormatter for the row labels.
     */
    inner class TimeSlotChecklistDialog(
        title: String,
        context: Context,
        private val availableTimes: List<ZonedDateTime>
    ) : ChecklistDialog<ZonedDateTime>(title, context) {
        override fun getObjects(): List<ZonedDateTime> = availableTimes

        override fun getStringFromObject(item: ZonedDateTime): String = item.format(prettyFormatter)
    }

    // View state
    private var scheduledDateTime: ZonedDateTime? = null
    /**
     * "hh" is a 12-hour clock and "a" adds the AM/PM marker, so a 14:30 slot displays as "02:30 PM".
     */
    private val prettyFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a")

    // Views
    private val shopInfoView: ShopInfoView get() = requireView().findViewById(R.id.shop_info_view)
    /**
     * Each getter looks its view up again through requireView, which throws before onCreateView
     * has returned a view or after that view is destroyed.
     */
    private val formView: ScheduleFormView get() = requireView().findViewById(R.id.form_view)
    private val submitButton: Button get() = requireView().findViewById(R.id.submit_schedule_form_button)
    private val dateSelectButton: Button get() = requireView().findViewById(R.id.date_select_button)
    private val dateCompleteButton: Button get() = requireView().findViewById(R.id.date_complete_button)
}
