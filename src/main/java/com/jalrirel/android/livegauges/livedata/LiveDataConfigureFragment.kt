/*
 * Lets the user choose how many live-data gauges to show (one, two or four) and what each gauge
 * slot displays, then reports that choice as a GaugesConfig. On each start the stored config for
 * the current VIN is applied to the count buttons and slot buttons, and click handlers are
 * attached. Picking a gauge for a slot runs three dialogs in a fixed order (value, display type,
 * unit) and binds the result to that slot. The host must call setSupportedPids before any slot is
 * tapped and reads the result through getCurrentGaugesConfig.
 */
package com.jalrirel.android.livegauges.livedata

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment

import com.jalrirel.android.controllers.ChecklistDialog
import com.jalrirel.android.extensions.addTo
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.gaugesbase.BaseGaugesActivity
import com.jalrirel.android.obdii.models.Pid
import com.jalrirel.android.utils.MeasurementUnit
import com.jalrirel.two.R

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.kodein.di.instance

class LiveDataConfigureFragment: Fragment() {

    /**
     * Holds the coroutine jobs started by the slot pickers; it is disposed in onDestroy.
     */
    private val disposeBag = CompositeDisposable()
    private val diAware = bindDiAware()

    private val input: LiveDataInput by diAware.instance()
    private val gaugesConfigStore: GaugesConfigStore by diAware.instance()

    /**
     * Tracks which count button is active; getCurrentGaugesConfig uses it to decide how many slots
     * to read.
     */
    private var currentGaugeCount = GaugeCount.ONE
    /**
     * Re-read from the store on every access, keyed by the VIN the injected input holds.
     */
    private val configFromStore: GaugesConfig
        get() = gaugesConfigStore.getCurrentConfig(input.vin)

    /**
     * These view getters look the view up again on each access through requireView, so they throw
     * if used before onCreateView or after the view is destroyed.
     */
    private val countButton1: Button
        get() = requireView().findViewById(R.id.gauges_count_button1)
    private val countButton2: Button
        get() = requireView().findViewById(R.id.gauges_count_button2)
    private val countButton4: Button
        get() = requireView().findViewById(R.id.gauges_count_button4)
    internal val contentTopLeft: GaugeSelectButton
        get() = requireView().findViewById(R.id.gauge_content_top_left)
    internal val contentTopRight: GaugeSelectButton
        get() = requireView().findViewById(R.id.gauge_content_top_right)
    internal val contentBottomLeft: GaugeSelectButton
        get() = requireView().findViewById(R.id.gauge_content_bottom_left)
    internal val contentBottomRight: GaugeSelectButton
        get() = requireView().findViewById(R.id.gauge_content_bottom_right)

    /**
     * Must be set through setSupportedPids before any slot is tapped; otherwise the pick handlers
     * throw UninitializedPropertyAccessException when they build the dialogs.
     */
    private lateinit var supportedPids: List<Pid>

    fun setSupportedPids(pids: List<Pid>) {
        supportedPids = pids
    }

    companion object {
        fun newInstance() = LiveDataConfigureFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_live_data_configure, container, false)
    }

    override fun onDestroy() {
        disposeBag.dispose()
        super.onDestroy()
    }

    /**
     * Every start reapplies the stored config, so slot choices that were made but never saved are
     * replaced by the stored ones when the fragment restarts.
     */
    override fun onStart() {
        super.onStart()
        setInitialConfig(configFromStore)
        countButton1.setOnClickListener(this::selectOneGauge)
        countButton2.setOnClickListener(this::selectTwoGauges)
        countButton4.setOnClickListener(this::selectFourGauges)
        contentTopLeft.setOnClickListener(this::pickTopLeftGauge)
        contentTopRight.setOnClickListener(this::pickTopRightGauge)
        contentBottomLeft.setOnClickListener(this::pickBottomLeftGauge)
        contentBottomRight.setOnClickListener(this::pickBottomRightGauge)
    }

    /**
     * Each count button is set to 0.4 alpha here, and the set* methods then raise the chosen one
     * back to 1, so exactly one button looks active.
     */
    private fun dullAllCountButtons() {
        countButton1.alpha = 0.4f
        countButton2.alpha = 0.4f
        countButton4.alpha = 0.4f
    }

    private fun selectOneGauge(view: View) {
        setCurrentGaugeCount(GaugeCount.ONE)
    }

    private fun selectTwoGauges(view: View) {
        setCurrentGaugeCount(GaugeCount.TWO)
    }

    private fun selectFourGauges(view: View) {
        setCurrentGaugeCount(GaugeCount.FOUR)
    }

    /**
     * Runs the dialog chain on the main thread. If the user cancels, the CancellationException
     * ends the coroutine and nothing is bound.
     */
    private fun pickTopLeftGauge(view: View) {
        CoroutineScope(Dispatchers.Main).launch {
            GaugeSelectionDialogs(supportedPids).show(requireContext()).gaugeIfAvailable()
                ?.takeIf { this@LiveDataConfigureFragment.view != null }?.let {
                    contentTopLeft.bindGauge(it)
                }
        }.addTo(disposeBag)
    }

    private fun pickTopRightGauge(view: View) {
        CoroutineScope(Dispatchers.Main).launch {
            GaugeSelectionDialogs(supportedPids).show(requireContext()).gaugeIfAvailable()
                ?.takeIf { this@LiveDataConfigureFragment.view != null }?.let {
                    contentTopRight.bindGauge(it)
                }
        }.addTo(disposeBag)
    }

    private fun pickBottomLeftGauge(view: View) {
        CoroutineScope(Dispatchers.Main).launch {
            GaugeSelectionDialogs(supportedPids).show(requireContext()).gaugeIfAvailable()
                ?.takeIf { this@LiveDataConfigureFragment.view != null }?.let {
                    contentBottomLeft.bindGauge(it)
                }
        }.addTo(disposeBag)
    }

    private fun pickBottomRightGauge(view: View) {
        CoroutineScope(Dispatchers.Main).launch {
            GaugeSelectionDialogs(supportedPids).show(requireContext()).gaugeIfAvailable()
                ?.takeIf { this@LiveDataConfigureFragment.view != null }?.let {
                    contentBottomRight.bindGauge(it)
                }
        }.addTo(disposeBag)
    }

    private fun setAllContentButtonsGone() {
        contentTopLeft.visibility = View.GONE
        contentTopRight.visibility = View.GONE
        contentBottomLeft.visibility = View.GONE
        contentBottomRight.visibility = View.GONE
    }

    /**
     * The layout for each count first hides every slot and then shows only the slots it needs.
     * Slots that are hidden keep their bound gauge, so moving from four to one and back to four
     * brings back the earlier bottom choices.
     */
    private fun setCurrentGaugeCount(gaugeCount: GaugeCount) {
        currentGaugeCount = gaugeCount
        when (gaugeCount) {
            GaugeCount.ONE -> setOneGauge()
            GaugeCount.TWO -> setTwoGauges()
            GaugeCount.FOUR -> setFourGauges()
        }
    }

    private fun setFourGauges() {
        dullAllCountButtons()
        setAllContentButtonsGone()
        countButton4.alpha = 1f
        contentTopLeft.visibility = View.VISIBLE
        contentTopRight.visibility = View.VISIBLE
        contentBottomLeft.visibility = View.VISIBLE
        contentBottomRight.visibility = View.VISIBLE
    }

    /**
     * The count is set before the gauges are bound so the slot visibility matches the stored
     * shape. A Two config, for example, shows and fills only the top-left and top-right slots.
     */
    private fun setInitialConfig(initialConfig: GaugesConfig) {
        when (initialConfig) {
            is GaugesConfig.One -> {
                setCurrentGaugeCount(GaugeCount.ONE)
                contentTopLeft.bindGauge(initialConfig.gauge)
            }
            is GaugesConfig.Two -> {
                setCurrentGaugeCount(GaugeCount.TWO)
                contentTopLeft.bindGauge(initialConfig.left)
                contentTopRight.bindGauge(initialConfig.right)
            }
            is GaugesConfig.Four -> {
                setCurrentGaugeCount(GaugeCount.FOUR)
                contentTopLeft.bindGauge(initialConfig.topLeft)
                contentTopRight.bindGauge(initialConfig.topRight)
                contentBottomLeft.bindGauge(initialConfig.bottomLeft)
                contentBottomRight.bindGauge(initialConfig.bottomRight)
            }
        }
    }

    private fun setOneGauge() {
        dullAllCountButtons()
        setAllContentButtonsGone()
        countButton1.alpha = 1f
        contentTopLeft.visibility = View.VISIBLE
    }

    private fun setTwoGauges() {
        dullAllCountButtons()
        setAllContentButtonsGone()
        countButton2.alpha = 1f
        contentTopLeft.visibility = View.VISIBLE
        contentTopRight.visibility = View.VISIBLE
    }

    /**
     * Reads only the slots that the current count shows. After switching from FOUR to ONE, for
     * example, the result is One(topLeft) and the hidden slots are ignored, even though they still
     * hold gauges.
     */
    fun getCurrentGaugesConfig(): GaugesConfig {
        return when (currentGaugeCount) {
            GaugeCount.ONE -> GaugesConfig.One(contentTopLeft.selectedGauge)
            GaugeCount.TWO -> GaugesConfig.Two(
                contentTopLeft.selectedGauge,
                contentTopRight.selectedGauge
            )
            GaugeCount.FOUR -> GaugesConfig.Four(
                contentTopLeft.selectedGauge,
                contentTopRight.selectedGauge,
                contentBottomLeft.selectedGauge,
                contentBottomRight.selectedGauge
            )
        }
    }

    enum class GaugeCount {
        ONE,
        TWO,
        FOUR
    }

    /**
     * Chains three dialogs over the given PIDs to build a single Gauge. Each step restores
     * immersive fullscreen on the host activity when it ends, whether it succeeds or is cancelled.
     */
    class GaugeSelectionDialogs(private val pids: List<Pid>) {
        sealed class Response {
            data class Selected(val gauge: GaugesConfig.Gauge): Response()

            /**
             * Gives back the gauge for a Selected response and null for any other Response.
             */
            fun gaugeIfAvailable(): GaugesConfig.Gauge? {
                return (this as? Selected)?.gauge
            }
        }

        /**
         * The cancellation is rethrown after fullscreen is restored, so show stops and the later
         * dialogs never open.
         */
        private suspend fun showGaugesDialog(context: Context, pids: List<Pid>): ModeOnePid {
            try {
                val pid = GaugeSelectionDialog(context, pids).showForSingleResultAsync(null)
                setToImmersiveFullscreen(context)
                return pid
            } catch (e: CancellationException) {
                setToImmersiveFullscreen(context)
                throw e
            }
        }

        private suspend fun showDisplayTypeDialog(context: Context): GaugesConfig.Gauge.DisplayType {
            try {
                val displayType = DisplayTypeSelectionDialog(context).showForSingleResultAsync(null)
                setToImmersiveFullscreen(context)
                return displayType
            } catch (e: CancellationException) {
                setToImmersiveFullscreen(context)
                throw e
            }
        }

        private suspend fun showUnitDialog(context: Context, pid: ModeOnePid): MeasurementUnit {
            // When the PID's unit cannot be translated to any other unit, it is returned as is and
            // no unit dialog is shown.
            if (pid.unitReturned.canTranslateTo.isEmpty()) return pid.unitReturned

            return try {
                val unit = MeasurementUnitDialog(context, pid.unitReturned.canTranslateTo)
                    .showForSingleResultAsync(null)
                setToImmersiveFullscreen(context)
                unit
            } catch (e: CancellationException) {
                setToImmersiveFullscreen(context)
                throw e
            }
        }

        /**
         * The dialogs are awaited one after another, because the unit dialog needs the PID from
         * the first step. Cancelling any step propagates out of show rather than returning a
         * Response.
         */
        suspend fun show(context: Context): Response {
            val pid = showGaugesDialog(context, pids)
            val displayType = showDisplayTypeDialog(context)
            val unit = showUnitDialog(context, pid)

            val result = GaugesConfig.Gauge(pid, displayType, unit)
            return Response.Selected(result)
        }

        /**
         * The context must be a BaseGaugesActivity; otherwise the cast throws ClassCastException.
         */
        private fun setToImmersiveFullscreen(context: Context) {
            (context as BaseGaugesActivity).setToImmersiveFullscreen()
        }

        class GaugeSelectionDialog(context: Context, private val pids: List<Pid>):
            ChecklistDialog<ModeOnePid>(
                context.resources.getString(R.string.live_data_select_gauge_dialog), context
            )
        {
            override fun getObjects(): List<ModeOnePid> {
                // PIDs for which ModeOnePid.forPid returns null are left out, so the list can be
                // shorter than the supported PIDs.
                return pids.mapNotNull { ModeOnePid.forPid(it) }
            }

            override fun getStringFromObject(item: ModeOnePid): String {
                return item.pidName
            }
        }

        class DisplayTypeSelectionDialog(context: Context):
            ChecklistDialog<GaugesConfig.Gauge.DisplayType>(
                context.getString(R.string.live_data_select_display_type_dialog), context)
        {
            override fun getStringFromObject(item: GaugesConfig.Gauge.DisplayType): String {
                return item.name
            }

            /**
             * Offers every DisplayType constant in declaration order and labels each by its enum
             * name.
             */
            override fun getObjects() = GaugesConfig.Gauge.DisplayType.values().toList()
        }

        class MeasurementUnitDialog(context: Context, private val units: List<MeasurementUnit>):
            ChecklistDialog<MeasurementUnit>(
                context.getString(R.string.live_data_select_unit_dialog), context)
        {
            override fun getStringFromObject(item: MeasurementUnit): String {
                return item.displayName
            }

            /**
             * Lists only the units the PID's returned unit can be translated to. The list is never
             * empty here, because showUnitDialog returns early when it is empty.
             */
            override fun getObjects(): List<MeasurementUnit> {
                return units
            }
        }
    }
}
