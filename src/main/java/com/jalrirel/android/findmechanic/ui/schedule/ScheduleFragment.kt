/*
 * A fragment for booking a time at a repair shop: it shows the shop, pre-fills the contact form
 * and lets the user choose one offered time slot. newInstance stores the shop id, and the view
 * model is bound with the shop id and vehicle id entries taken from the arguments. Each Scheduling
 * state from the view model binds the screen, and the chosen slot is kept in scheduledDateTime. On
 * submit the form is checked first and then the slot, and only then are the values passed to
 * viewModel.submit.
 */
package com.jalrirel.android.findmechanic.ui.schedule

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.controllers.ChecklistDialog
import com.jalrirel.android.findmechanic.ui.schedule.ScheduleViewModel.State
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.framework.controller.allArguments
import com.jalrirel.two.R
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class ScheduleFragment : BaseFragment() {
    companion object {
        fun newInstance(repairShopId: Int): ScheduleFragment {
            return ScheduleFragment().apply {
                arguments = ArgumentsBuilder().apply {
                    put("REPAIR_SHOP_ID_KEY", repairShopId)
                }.build().toBundle()
            }
        }
    }

    /**
     * These getters look up the view each time through requireView, so they may only be read while
     * the fragment's view exists.
     */
    val shopInfoView: ShopInfoView get() = requireView().findViewById(R.id.schedule_shop_info_view)

    val formView: ScheduleFormView get() = requireView().findViewById(R.id.schedule_form_view)

    val dateSelectButton: Button get() = requireView().findViewById(R.id.schedule_select_date_button)

    val dateCompleteButton: Button get() = requireView().findViewById(R.id.schedule_completed_time_button)

    val submitButton: Button get() = requireView().findViewById(R.id.schedule_submit_button)

    val viewModel: ScheduleViewModel by bindViewModelWithArgs {
        allArguments.slice("REPAIR_SHOP_ID_KEY", "VEHICLE_ID_KEY")
    }

    /**
     * This stays null until the user picks a slot in the dialog, and only that dialog's callback
     * sets it.
     */
    private var scheduledDateTime: ZonedDateTime? = null
    /**
     * "hh" is a 12-hour clock, so the "a" AM/PM marker keeps 14:30 and 02:30 apart.
     */
    private val prettyFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a")

    override fun onStart() {
        super.onStart()

        // Other state types are filtered out. The subscription is handed to disposeOnStop, and a
        // new one is made on every onStart.
        viewModel.stateStream.ofType(State.Scheduling::class.java)
                .subscribe(::onState)
                .let(::disposeOnStop)
    }

    /**
     * Each state emitted writes over the form fields, which replaces whatever the user had typed.
     */
    fun onState(scheduling: State.Scheduling) {
        shopInfoView.bindRepairPalShop(scheduling.shop)
        formView.setFirstName(scheduling.firstName)
        formView.setLastName(scheduling.lastName)
        formView.setPhoneNumber(scheduling.phoneNumber)
        configureDateSelect(scheduling)
        submitButton.setOnClickListener { attemptSubmitForm() }
    }

    /**
     * This shows the select button again and hides the button with the chosen time.
     */
    fun configureDateSelect(scheduling: State.Scheduling) {
        dateSelectButton.visibility = View.VISIBLE
        dateCompleteButton.visibility = View.GONE
        dateSelectButton.setOnClickListener {
            showDateSelectDialog(scheduling)
        }
    }

    fun showNoDateSelectedDialog() {
        context?.let { context ->
            AlertDialog.Builder(context).apply {
                setMessage(R.string.repair_pal_schedule_error_date)
                setPositiveButton(R.string.ok, null)
                setCancelable(true)
            }.show()
        }
    }

    fun attemptSubmitForm() {
        // If validation fails, the form's error or the no-date dialog has already been shown, so
        // the method just returns.
        if (!isEnteredDataReady()) {
            return
        }
        // The names come back trimmed and the phone number holds digits only.
        val (firstName, lastName, phoneNumber) = formView.formInfo
        // This cannot throw here, because isEnteredDataReady has just confirmed that a slot is
        // set.
        viewModel.submit(firstName, lastName, phoneNumber, requireScheduledDateTime())
    }

    fun isEnteredDataReady(): Boolean {
        // The date check runs only when the form passes, so there is at most one complaint per
        // tap.
        return formView.validate() && validateEnteredTimeSlot()
    }

    fun validateEnteredTimeSlot(): Boolean {
        if (scheduledDateTime == null) {
            showNoDateSelectedDialog()
            return false
        }

        return true
    }

    fun requireScheduledDateTime(): ZonedDateTime {
        return scheduledDateTime ?: throw IllegalStateException("No scheduled date time available")
    }

    /**
     * The choices are the slots of the state that wired up the button. The picked ZonedDateTime
     * comes back as it.
     */
    fun showDateSelectDialog(scheduling: State.Scheduling) {
        TimeSlotChecklistDialog(resources.getString(R.string.repair_pal_schedule_select_date), requireContext(), scheduling.slots)
                .showForSingleResult {
                    dateSelectButton.visibility = View.GONE
                    dateCompleteButton.visibility = View.VISIBLE
                    dateCompleteButton.text = it.format(prettyFormatter)
                    // Tapping the chosen time opens the same dialog again, and a new pick replaces
                    // the stored time.
                    dateCompleteButton.setOnClickListener {
                        showDateSelectDialog(scheduling)
                    }
                    scheduledDateTime = it
                }
    }

    /**
     * This is an inner class so that it can use prettyFormatter, and the list labels then match
     * the text on the chosen-time button.
     */
    inner class TimeSlotChecklistDialog(
        title: String,
        context: Context,
        private val availableTimes: List<ZonedDateTime>
    ) : ChecklistDialog<ZonedDateTime>(title, context) {

        override fun getObjects(): List<ZonedDateTime> {
            return availableTimes
        }

        override fun getStringFromObject(item: ZonedDateTime): String {
            return item.format(prettyFormatter)
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_repair_pal_schedule

}
