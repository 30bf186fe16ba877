/*
 * A dialog that shows one of two panels, chosen by the view model's state, and reports the chosen
 * create method when it closes. On every start it tells the view model it is shown and observes
 * the state. Button clicks go back to the view model. A MethodSelectComplete state stores the
 * method and dismisses the dialog, and onDismiss then hands the stored method, or null, to the
 * listener.
 */
package com.jalrirel.android.vehicleui.selectvehiclecreatemethod

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.vehicleui.VehicleCreateMethod
import com.jalrirel.android.vehicleui.databinding.DialogFragmentVehicleCreateMethodSelectBinding
import org.kodein.di.DIAware
import org.kodein.di.instance

class MethodSelectDialogFragment : DialogFragment() {

    private val diAware: DIAware = bindDiAware()
    /**
     * Kodein resolves the view model lazily, on its first use in onStart or in a click handler.
     */
    private val viewModel: MethodSelectDialogViewModel by diAware.instance()

    interface ResultListener {
        fun onDialogComplete(selectedCreateMethod: VehicleCreateMethod?)
    }

    private lateinit var binding: DialogFragmentVehicleCreateMethodSelectBinding
    private var resultListener: ResultListener? = null
    /**
     * This stays null unless a MethodSelectComplete state arrives before dismissal, which is how
     * onDismiss reports null on a cancel.
     */
    private var selectedCreateMethod: VehicleCreateMethod? = null

    fun setListener(listener: ResultListener) {
        this.resultListener = listener
    }

    private fun onMethodSelectComplete(createMethod: VehicleCreateMethod) {
        // The method is stored before dismiss because dismiss leads to onDismiss, which reads this
        // field.
        selectedCreateMethod = createMethod
        dismiss()
    }

    private fun onState(state: MethodSelectDialogViewModel.State) {
        when(state) {
            // Loading leaves the panels as the layout inflated them.
            MethodSelectDialogViewModel.State.Loading -> return
            is MethodSelectDialogViewModel.State.ShowingCreationOptions -> {
                showMethodSelectLayout()
            }
            MethodSelectDialogViewModel.State.AskingShouldScan -> {
                showShouldScanLayout()
            }
            is MethodSelectDialogViewModel.State.MethodSelectComplete -> {
                onMethodSelectComplete(state.method)
            }
        }
    }

    private fun showMethodSelectLayout() {
        val b = binding
        // Each show method registers its panel's click handlers again and hides the other panel,
        // so only one panel is visible at a time.
        b.initialCreateMethodLayout.visibility = View.VISIBLE
        b.usingASensorButton.setOnClickListener { viewModel.addFromSensorSelected() }
        b.manuallyWithVinButton.setOnClickListener { viewModel.manuallyWithVinSelected() }
        b.shouldScanLayout.visibility = View.GONE
    }

    private fun showShouldScanLayout() {
        val b = binding
        b.shouldScanLayout.visibility = View.VISIBLE
        b.shouldScanOkButton.setOnClickListener { viewModel.answeredDontScan() }
        b.shouldScanScanNowButton.setOnClickListener { viewModel.answeredShouldScan() }
        b.initialCreateMethodLayout.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DialogFragmentVehicleCreateMethodSelectBinding.inflate(inflater)
        binding = b
        return b.root
    }

    // Reports the chosen method, or null when the dialog closes without a choice.
    override fun onDismiss(dialog: DialogInterface) {
        resultListener?.onDialogComplete(selectedCreateMethod)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()

        viewModel.onDialogShown()
        // Observers tied to this owner are only removed automatically when it is destroyed, so the
        // old one is removed here to stop repeated starts from stacking handlers. The new observer
        // then receives the latest state right away.
        viewModel.stateLiveData.removeObservers(this)
        viewModel.stateLiveData.observe(this) { onState(it) }
    }
}
