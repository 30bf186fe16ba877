/*
 * Lets the user pick how many gauges the live-data screen shows (one, two or four) and which gauge
 * fills each slot. On start it loads the stored config for the input's VIN, shows the matching
 * slots and count buttons, and wires their click listeners. Tapping a slot starts a coroutine on
 * the ProcessTracker that runs GaugeSelectionDialogs (PID, then display type, then unit) and binds
 * the result to that slot. getCurrentGaugesConfig reads the visible slots back into a GaugesConfig
 * sized by the current count. setSupportedPids must run before any slot is tapped, and the tracker
 * is stopped in onDestroy.
 */
package com.jalrirel.android.livegauges.ui.livedata

import android.content.Context
import android.view.View
import android.widget.Button
import com.jalrirel.android.controllers.ChecklistDialog
import com.jalrirel.android.framework.ProcessTracker
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.livegauges.ui.BaseGaugesActivity
import com.jalrirel.android.livegauges.ui.livedata.gaugesconfig.GaugesConfig
import com.jalrirel.android.livegauges.ui.livedata.gaugesconfig.GaugesConfigStore
import com.jalrirel.android.livegauges.ui.livedata.scanning.ModeOnePid
import com.jalrirel.android.obdii.models.Pid
import com.jalrirel.android.utils.MeasurementUnit
import com.jalrirel.two.R
import java.util.concurrent.CancellationException

class LiveDataConfigureFragment : BaseFragment() {
    companion object {
        fun newInstance() = LiveDataConfigureFragment()
    }

    /**
     * Layout modes; the current value decides which slots are visible and which GaugesConfig
     * subtype getCurrentGaugesConfig builds.
     */
    enum class GaugeCount {
        ONE,
        TWO,
        FOUR
    }

    /**
     * Set only through setSupportedPids; a slot tap before that reads an uninitialized lateinit
     * and throws UninitializedPropertyAccessException.
     */
    private lateinit var supportedPids: List<Pid>
    override val layoutId: Int = R.layout.fragment_live_data_configure
    private val processTracker = ProcessTracker()
    private val input: LiveDataInput by bindPresenter()
    private val gaugesConfigStore: GaugesConfigStore by bindPresenter()
    /**
     * Each slot and count button is looked up again on every access through requireView(), so
     * touching one while the fragment has no view throws IllegalStateException.
     */
    private val contentBottomLeft
    get() = requireView().findViewById<GaugeSelectButton>(R.id.gauge_content_bottom_left)

    private val contentBottomRight
        get() = requireView().findViewById<GaugeSelectButton>(R.id.gauge_content_bottom_right)

    private val contentTopLeft
        get() = requireView().findViewById<GaugeSelectButton>(R.id.gauge_content_top_left)

    private val contentTopRight
        get() = requireView().findViewById<GaugeSelectButton>(R.id.gauge_content_top_right)

    private val countButton1
        get() = requireView().findViewById<Button>(R.id.gauges_count_button1)

    private val countButton2
        get() = requireView().findViewById<Button>(R.id.gauges_count_button2)

    private val countButton4
        get() = requireView().findViewById<Button>(R.id.gauges_count_button4)

    /**
     * Read again on each access, keyed by the input's VIN; setInitialConfig also accepts null
     * here.
     */
    private val configFromStore
        get() = gaugesConfigStore.getCurrentConfig(input.vin)

    /**
     * Changed only through setCurrentGaugeCount; it starts as ONE even before a stored config is
     * applied.
     */
    private var currentGaugeCount = GaugeCount.ONE

    /**
     * 0.4 marks an unselected count button; the chosen one is raised back to 1.
     */
    private fun dullAllCountButtons() {
        countButton1.alpha = 0.4f
        countButton2.alpha = 0.4f
        countButton4.alpha = 0.4f
    }

    private fun setAllContentButtonsGone() {
        contentTopLeft.visibility = View.GONE
        contentTopRight.visibility = View.GONE
        contentBottomLeft.visibility = View.GONE
        contentBottomRight.visibility = View.GONE
    }

    /**
     * Only visibility changes here; hidden slots keep their bound gauge, so going from FOUR to ONE
     * and back to FOUR shows the earlier bottom choices again.
     */
    private fun setCurrentGaugeCount(newCount: GaugeCount) {
        currentGaugeCount = newCount
        when(newCount) {
            GaugeCount.ONE -> setOneGauge()
            GaugeCount.TWO -> setTwoGauges()
            GaugeCount.FOUR -> setFourGauges()
        }
    }

    /**
     * Every setX method first dims all count buttons and hides all slots, then enables only its
     * own, so one count button stays highlighted whatever order they run in.
     */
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
     * A null config matches no branch, so nothing is called: the count stays at its current value
     * and the views keep their layout state. Count is set before binding so the slots being bound
     * are already visible.
     */
    private fun setInitialConfig(config: GaugesConfig?) {
        when (config) {
            is GaugesConfig.One -> {
                setCurrentGaugeCount(GaugeCount.ONE)
                contentTopLeft.bindGauge(config.gauge)
            }
            is GaugesConfig.Two -> {
                setCurrentGaugeCount(GaugeCount.TWO)
                contentTopLeft.bindGauge(config.left)
                contentTopRight.bindGauge(config.right)
            }
            is GaugesConfig.Four -> {
                setCurrentGaugeCount(GaugeCount.FOUR)
                contentTopLeft.bindGauge(config.topLeft)
                contentTopRight.bindGauge(config.topRight)
                contentBottomLeft.bindGauge(config.bottomLeft)
                contentBottomRight.bindGauge(config.bottomRight)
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
     * Only slots that belong to the current count are read; with TWO, top-left becomes left and
     * top-right becomes right, and the bottom slots are ignored even if bound.
     */
    fun getCurrentGaugesConfig(): GaugesConfig {
        return when(currentGaugeCount) {
            GaugeCount.ONE -> GaugesConfig.One(
                gauge = contentTopLeft.selectedGauge
            )
            GaugeCount.TWO -> GaugesConfig.Two(
                left = contentTopLeft.selectedGauge,
                right = contentTopRight.selectedGauge
            )
            GaugeCount.FOUR -> GaugesConfig.Four(
                topLeft = contentTopLeft.selectedGauge,
                topRight = contentTopRight.selectedGauge,
                bottomLeft = contentBottomLeft.selectedGauge,
                bottomRight = contentBottomRight.selectedGauge
            )
        }
    }

    /**
     * Stopping the tracker first ends any open dialog coroutines before the fragment is torn down.
     */
    override fun onDestroy() {
        processTracker.stop()
        super.onDestroy()
    }

    /**
     * Chains three choice dialogs into one gauge. Every dialog exit restores immersive fullscreen,
     * which needs the context to be a BaseGaugesActivity or the cast throws ClassCastException.
     */
    class GaugeSelectionDialogs(private val pids: List<Pid>) {
        private fun setToImmersiveFullscreen(context: Context) {
            (context as BaseGaugesActivity).setToImmersiveFullscreen()
        }

        /**
         * Fullscreen is restored on both a result and a cancellation; the CancellationException is
         * rethrown so the caller's coroutine still ends.
         */
        private suspend fun showDisplayTypeDialog(context: Context): GaugesConfig.Gauge.DisplayType? {
            return try {
                DisplayTypeSelectionDialog(context).showForSingleResultAsync().also {
                    setToImmersiveFullscreen(context)
                }
            } catch (e: CancellationException) {
                setToImmersiveFullscreen(context)
                throw e
            }
        }

        /**
         * A null result is treated by show as a cancel of the whole chain.
         */
        private suspend fun showGaugesDialog(context: Context, pids: List<Pid>): ModeOnePid? {
            return try {
                GaugeSelectionDialog(context, pids).showForSingleResultAsync().also {
                    setToImmersiveFullscreen(context)
                }
            } catch (e: CancellationException) {
                setToImmersiveFullscreen(context)
                throw e
            }
        }

        /**
         * When the PID's unit lists no conversions, its own unit is returned and no dialog
         * appears; otherwise only the units in canTranslateTo are offered.
         */
        private suspend fun showUnitDialog(context: Context, pid: ModeOnePid): MeasurementUnit? {
            return if (pid.unitReturned.canTranslateTo.isEmpty()) {
                // no option exists
                pid.unitReturned
            } else {
                try {
                    MeasurementUnitDialog(context, pid.unitReturned.canTranslateTo).showForSingleResultAsync().also {
                        setToImmersiveFullscreen(context)
                    }
                } catch (e: CancellationException) {
                    setToImmersiveFullscreen(context)
                    throw e
                }
            }
        }

        /**
         * Order matters: the unit dialog needs the chosen PID. A null from any step returns
         * Cancelled at once, so later dialogs are never shown.
         */
        suspend fun show(context: Context): Response {
            val pid = showGaugesDialog(context, pids) ?: return Response.Cancelled
            val type = showDisplayTypeDialog(context) ?: return Response.Cancelled
            val unit = showUnitDialog(context, pid) ?: return Response.Cancelled

            return Response.Selected(
                GaugesConfig.Gauge(pid, type, unit)
            )
        }

        sealed class Response {
            object Cancelled: Response()
            data class Selected(val gauge: GaugesConfig.Gauge): Response()

            /**
             * Gives the gauge for Selected and null for Cancelled, which lets callers skip binding
             * with a safe call.
             */
            fun gaugeIfAvailable(): GaugesConfig.Gauge? = (this as? Selected)?.gauge
        }

        class MeasurementUnitDialog(
            context: Context,
            private val units: List<MeasurementUnit>
        ): ChecklistDialog<MeasurementUnit>(context.getString(R.string.live_data_select_unit_dialog), context) {
            override fun getObjects(): List<MeasurementUnit> {
                return units
            }

            override fun getStringFromObject(item: MeasurementUnit): String {
                return item.displayName
            }
        }

        class DisplayTypeSelectionDialog(
            context: Context
        ) : ChecklistDialog<GaugesConfig.Gauge.DisplayType>(context.getString(R.string.live_data_select_display_type_dialog), context) {
            override fun getObjects(): List<GaugesConfig.Gauge.DisplayType> {
                // Offers every DisplayType constant in declaration order, labelled by its enum
                // name.
                return GaugesConfig.Gauge.DisplayType.values().toList()
            }

            override fun getStringFromObject(item: GaugesConfig.Gauge.DisplayType): String {
                return item.name
            }
        }

        class GaugeSelectionDialog(
            context: Context,
            private val pids: List<Pid>
        ) : ChecklistDialog<ModeOnePid>(context.resources.getString(R.string.live_data_select_gauge_dialog), context) {
            override fun getObjects(): List<ModeOnePid> {
                // PIDs for which ModeOnePid.forPid returns null are dropped, so the list can be
                // shorter than the supported PIDs, or empty.
                return pids.mapNotNull { ModeOnePid.forPid(it) }
            }

            override fun getStringFromObject(item: ModeOnePid): String {
                return item.pidName
            }
        }
    }

    /**
     * Runs on every start: slots covered by the stored config are rebound from the store,
     * replacing choices made since, and each listener replaces the one set on the previous start.
     */
    override fun onStart() {
        super.onStart()

        setInitialConfig(configFromStore)

        countButton1.setOnClickListener {
            setCurrentGaugeCount(GaugeCount.ONE)
        }

        countButton2.setOnClickListener {
            setCurrentGaugeCount(GaugeCount.TWO)
        }

        countButton4.setOnClickListener {
            setCurrentGaugeCount(GaugeCount.FOUR)
        }

        contentTopLeft.setOnClickListener {
            // The dialog chain can outlive the view; takeIf on view != null skips binding then,
            // because the slot getter calls requireView().
            processTracker.launch {
                GaugeSelectionDialogs(supportedPids).show(requireContext()).gaugeIfAvailable()
                    ?.takeIf { view != null }?.let {
                        contentTopLeft.bindGauge(it)
                    }
            }
        }

        contentTopRight.setOnClickListener {
            // Same flow as the top-left slot, binding into the top-right slot.
            processTracker.launch {
                GaugeSelectionDialogs(supportedPids).show(requireContext()).gaugeIfAvailable()
                    ?.takeIf { view != null }?.let {
                        contentTopRight.bindGauge(it)
                    }
            }
        }

        contentBottomLeft.setOnClickListener {
            // Same flow as the top-left slot, binding into the bottom-left slot.
            processTracker.launch {
                GaugeSelectionDialogs(supportedPids).show(requireContext()).gaugeIfAvailable()
                    ?.takeIf { view != null }?.let {
                        contentBottomLeft.bindGauge(it)
                    }
            }
        }

        contentBottomRight.setOnClickListener {
            // Same flow as the top-left slot, binding into the bottom-right slot.
            processTracker.launch {
                GaugeSelectionDialogs(supportedPids).show(requireContext()).gaugeIfAvailable()
                    ?.takeIf { view != null }?.let {
                        contentBottomRight.bindGauge(it)
                    }
            }
        }
    }

    /**
     * Each tap builds its dialogs from whatever list is set here at that moment, so a later call
     * changes the choices offered from then on.
     */
    fun setSupportedPids(pids: List<Pid>) {
        supportedPids = pids
    }
}
