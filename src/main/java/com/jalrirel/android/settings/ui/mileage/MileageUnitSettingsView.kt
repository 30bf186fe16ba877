/*
 * Shows a mileage unit row whose subtext mirrors the selected unit in the state stream of a view
 * model resolved through Kodein. A click opens a list dialog of every MileageFormatter.Unit value,
 * and picking one passes that unit to mileageSelected. The row changes only when a new state
 * arrives on the stream. The state subscription exists only between attach and detach.
 */
package com.jalrirel.android.settings.ui.mileage

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.settings.ui.BaseSettingView
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.two.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class MileageUnitSettingsView constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : BaseSettingView(context, attrs, defStyleAttr) {

    override val titleTextRes: Int
        get() = R.string.settings_mileage_unit_title

    private val diAware = object: DIAware {
        override val di: DI by this@MileageUnitSettingsView.closestDI()
    }

    private val viewModel: MileageUnitSettingViewModel by diAware.instance<Map<String, Any>, MileageUnitSettingViewModel> {
        emptyPrimitiveArgs()
    }

    private val disposeBag = CompositeDisposable()

    private fun showMileageUnitOptionsDialog() {
        // The labels are built from this same array, so a clicked index maps straight back to its
        // unit; selection 1 picks the second declared value.
        val mileageUnits = MileageFormatter.Unit.values()
        val mileageUnitOptions = mileageUnits.map { it.toSubtext() }.toTypedArray()

        AlertDialog.Builder(context).run {
            setItems(mileageUnitOptions) { _, selection ->
                viewModel.mileageSelected(mileageUnits[selection])
            }
            // Back press or an outside touch closes the dialog without calling the view model, so
            // the current unit stays.
            setCancelable(true)
            create().show()
        }
    }

    private fun MileageFormatter.Unit.toSubtext(): String {
        // The when has no else branch, so a new unit fails to compile until it gets a label.
        return when (this) {
            MileageFormatter.Unit.MILES -> resources.getString(R.string.mileage_unit_imperial)
            MileageFormatter.Unit.KILOMETERS -> resources.getString(R.string.mileage_unit_metric)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        viewModel.getStateStream().subscribe(::onState).addTo(disposeBag)

        setOnClicked { showMileageUnitOptionsDialog() }
    }

    override fun onDetachedFromWindow() {
        // clear, unlike dispose, leaves the bag open for the next attach.
        disposeBag.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Only the subtext follows the state; the title stays fixed by titleTextRes.
     */
    private fun onState(state: MileageUnitSettingViewModel.State) {
        subtext = state.selectedUnit.toSubtext()
    }
}
