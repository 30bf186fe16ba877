/*
 * Shows a dialog that asks for a vehicle's current mileage and sends the entered number to
 * MileageUpdateViewModel. It renders each view model state by choosing which one of four child
 * views is visible. newInstance packs the request into the arguments bundle, and the same
 * arguments reach the view model through DI as a map. While the dialog is started it listens to
 * the view model's state and event streams. A successful save sets a flag, tells the listener and
 * dismisses the dialog; a dismissal without that flag is reported as a cancellation.
 */
package com.jalrirel.android.mileage.mileageupdate

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.arguments.toBundle
import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.mileage.R
import com.jalrirel.android.mileage.databinding.DialogFragmentUpdateMileageBinding
import com.jalrirel.android.mileage.engagement.MileageEngagementService
import com.jalrirel.android.mileage.engagement.MileageEngagementService.MileageUpdatePromptType.FIRST_TIME_NO_INDICATORS
import com.jalrirel.android.mileage.engagement.MileageEngagementService.MileageUpdatePromptType.PERIODIC_UPDATES
import com.jalrirel.android.mileage.engagement.MileageEngagementService.MileageUpdatePromptType.RECALIBRATE
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateViewModel.Event.SuccessfullySavedMileage
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateViewModel.ReasonForConfirm
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateViewModel.State
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateViewModel.State.Confirm
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateViewModel.State.Error
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateViewModel.State.Error.MileageTooHigh
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateViewModel.State.Error.NetworkError
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateViewModel.State.FirstInput
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.serialization.serializeList
import com.jalrirel.android.utils.MileageFormatter
import com.squareup.moshi.Moshi

import kotlin.math.roundToInt

import org.kodein.di.Instance
import org.kodein.di.instance
import org.kodein.type.generic

class MileageUpdateDialogFragment : DialogFragment() {

    companion object {
        /**
         * The last measured value and the gauges are written only when non-null, and the vehicle
         * name goes through optionallyPut, so readers must treat those keys as possibly absent.
         * Gauges are stored as a Moshi-serialized list.
         */
        fun newInstance(request: MileageUpdateRequest, moshi: Moshi) = MileageUpdateDialogFragment().apply {
            arguments = buildPrimitiveArgs {
                request.lastMeasuredValue?.also { put(LAST_MEASURED_VALUE_KEY, it) }
                put(VIN_KEY, request.vin)
                request.gauges?.also { put(GAUGES_KEY, moshi.serializeList(it, Gauge::class.java)) }
                put(PROMPT_TYPE_KEY, request.promptType)
                optionallyPut(VEHICLE_NAME_KEY, request.vehicleName)
            }.toBundle()
        }

        private const val LAST_MEASURED_VALUE_KEY = "MILEAGE_DIALOG_LAST_MEASURED_VALUE_KEY"
        private const val VIN_KEY = "MILEAGE_DIALOG_VIN_KEY"
        private const val GAUGES_KEY = "MILEAGE_DIALOG_GAUGES_KEY"
        private const val PROMPT_TYPE_KEY = "MILEAGE_DIALOG_PROMPT_TYPE_KEY"
        private const val VEHICLE_NAME_KEY = "MILEAGE_DIALOG_VEHICLE_NAME_KEY"
    }

    data class MileageUpdateRequest(
        val vin: String,
        val promptType: MileageEngagementService.MileageUpdatePromptType,
        val lastMeasuredValue: Int? = null,
        val gauges: List<Gauge>? = null,
        val vehicleName: String? = null)

    interface UpdateListener {
        fun mileageUpdated(updatedMileage: Mileage)
        fun mileageUpdateCancelled()
    }

    private val diAware = bindDiAware()

    /**
     * The fragment's arguments, converted to a primitive map, are the factory argument for the
     * view model, so it sees the keys written by newInstance.
     */
    private val viewModel: MileageUpdateViewModel by diAware.Instance(
        generic<Map<String, Any>>(),
        generic<MileageUpdateViewModel>()
    ) { getPrimitiveArgs() }
    private val mileageFormatter: MileageFormatter by diAware.instance()

    private lateinit var binding: DialogFragmentUpdateMileageBinding

    /**
     * Set only when a save succeeds; onDismiss reads it to choose between a cancel callback and no
     * callback.
     */
    private var hasBeenUpdated = false

    private var manuallySetListener: UpdateListener? = null

    /**
     * Resolved on every access rather than cached. A listener passed to setListener wins, then the
     * host context, then the parent fragment. A host that implements none of these fails only when
     * a callback is actually delivered.
     */
    private val listener: UpdateListener
        get() = manuallySetListener
                ?: this@MileageUpdateDialogFragment.context as? UpdateListener
                ?: this@MileageUpdateDialogFragment.parentFragment as? UpdateListener
                ?: throw IllegalStateException("Parent does not implement MileageUpdateDialogFragmentParent!!")


    private val vehicleName: String?
        get() = requireArguments().toPrimitiveArgs()[VEHICLE_NAME_KEY] as? String

    /**
     * Read straight from the Bundle and cast with no null check, so a fragment whose arguments
     * lack this key fails here.
     */
    private val promptType: MileageEngagementService.MileageUpdatePromptType
        get() = requireArguments()[PROMPT_TYPE_KEY] as MileageEngagementService.MileageUpdatePromptType

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentUpdateMileageBinding.inflate(inflater)

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Skipped after a successful save because onEvent has already reported mileageUpdated, so
        // the listener never gets both callbacks.
        if (!hasBeenUpdated) listener.mileageUpdateCancelled()
        viewModel.dismissed()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()

        // Both subscriptions are disposed in onStop and made again on each start, so updates are
        // rendered only while the dialog is started.
        viewModel.stateStream
            .subscribe(::onState)
            .disposeOnStop(this)

        viewModel.eventStream
            .subscribe(::onEvent)
            .disposeOnStop(this)

        binding.titleText.text = vehicleName
        binding.subtext.text = promptType.toTitle()
    }

    private fun onEvent(event: MileageUpdateViewModel.Event) = when (event) {
        is SuccessfullySavedMileage -> {
            // This must be set before dismiss(), because dismissing leads to onDismiss, which
            // would otherwise also send mileageUpdateCancelled.
            hasBeenUpdated = true
            Toast.makeText(context?.applicationContext, R.string.mileage_update_success, Toast.LENGTH_LONG).show()
            listener.mileageUpdated(event.newMileage)
            dismiss()
        }
    }

    private fun onState(state: MileageUpdateViewModel.State) = when (state) {
        is FirstInput -> setFirstInput()
        State.Loading -> setLoading()
        is Error -> setError(state)
        is Confirm -> setConfirming(state.reasonForConfirm)
    }

    /**
     * Every state setter assigns the visibility of all four views, so exactly one panel shows
     * whatever the previous state was.
     */
    private fun setConfirming(reasonForConfirm: ReasonForConfirm) {
        binding.confirmingView.visibility = View.VISIBLE
        binding.errorView.visibility = View.GONE
        binding.getStartedButton.visibility = View.GONE
        binding.loadingView.visibility = View.GONE

        binding.confirmingView.setReason(reasonForConfirm)
        // Confirming resubmits the current text of the edit field through the same path as the
        // first submission.
        binding.confirmingView.setOnImSureClicked { submitMileage() }
    }

    private fun setError(state: Error) {
        binding.confirmingView.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.getStartedButton.visibility = View.GONE
        binding.loadingView.visibility = View.GONE

        binding.errorView.setMessageText(state.toErrorMessage())
        // Retry re-reads the edit field, so a value changed after the error is the one that gets
        // sent.
        binding.errorView.onRetryClicked { submitMileage() }
    }

    private fun setFirstInput() {
        // The hint names the formatter's current unit, which is the unit the typed number is
        // converted from in submitMileage.
        binding.editText.setHint(when (mileageFormatter.currentMileageUnit) {
            MileageFormatter.Unit.MILES -> R.string.mileage_unit_imperial
            MileageFormatter.Unit.KILOMETERS -> R.string.mileage_unit_metric
        })
        binding.editText.requestFocus()

        binding.confirmingView.visibility = View.GONE
        binding.errorView.visibility = View.GONE
        binding.getStartedButton.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE

        binding.getStartedButton.setOnClickListener { submitMileage() }
    }

    private fun setLoading() {
        binding.confirmingView.visibility = View.GONE
        binding.errorView.visibility = View.GONE
        binding.getStartedButton.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
    }

    /**
     * Blank input is ignored without any message. Commas are stripped first, so "12,345" parses as
     * 12345. Other non-numeric text, decimals such as "12.5" or values beyond Int range throw
     * NumberFormatException and show a warning toast instead of reaching the view model.
     */
    private fun submitMileage() {
        try {
            val mileage = binding.editText.text.toString()
            if (mileage.isNullOrBlank()) return

            val mileageNumeric = mileage.replace(",", "").toInt()
            // The view model expects the value in miles, whatever unit the user typed it in
            val mileageInMiles = mileageFormatter.convert(mileageNumeric, MileageFormatter.Unit.MILES).roundToInt()

            viewModel.onMileageEntered(mileageInMiles)
        } catch (e: NumberFormatException) {
            Toast.makeText(context?.applicationContext, R.string.mileage_update_invalid_number_warning, Toast.LENGTH_LONG).show()
        }
    }

    private fun MileageUpdateViewModel.State.Error.toErrorMessage() = when (this) {
        NetworkError -> R.string.network_error_message
        MileageTooHigh -> R.string.mileage_update_mileage_too_large
    }

    /**
     * Prompt types other than the three listed get the generic please-enter text.
     */
    private fun MileageEngagementService.MileageUpdatePromptType.toTitleRes() = when (this) {
        FIRST_TIME_NO_INDICATORS -> R.string.mileage_note_first_with_gauges
        PERIODIC_UPDATES -> R.string.mileage_note_update
        RECALIBRATE -> R.string.mileage_note_recalibrate
        else -> R.string.mileage_update_dialog_please_enter
    }

    /**
     * Needs an attached context because of requireContext; it is called from onStart.
     */
    private fun MileageEngagementService.MileageUpdatePromptType.toTitle() = requireContext().getString(toTitleRes())

    /**
     * Takes priority over the context and the parent fragment in the listener lookup. It is a
     * plain field rather than an argument, so a fragment recreated by the system does not keep it.
     */
    fun setListener(listener: UpdateListener) {
        manuallySetListener = listener
    }
}
