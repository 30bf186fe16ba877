/*
 * Lets the user pick a day or night colour mode for the trip screen and reports each choice to the
 * hosting activity. onAttach requires the host to implement the nested callback interface and
 * keeps it until onDetach. onStart wires both buttons and replays the stored mode to the host.
 * Each click notifies the host, saves the choice in the arguments bundle and dims the other
 * button. Because the bundle holds the current choice, it must be supplied through newInstance
 * before the fragment starts.
 */
package com.jalrirel.android.livegauges.ui.tripmode

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.two.R

class TripModeConfigureFragment : BaseFragment(), View.OnClickListener {

    override val layoutId = R.layout.fragment_trip_mode_configure

    private var listener: TripModeConfigureFragmentActivity? = null

    /**
     * Fails fast when the host lacks the interface, so every later listener call reaches a real
     * host until detach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when {
            context is TripModeConfigureFragmentActivity -> {
                context as TripModeConfigureFragmentActivity
            }
            else -> throw IllegalStateException("$context must implement TripModeConfigureFragmentActivity")
        }
    }

    /**
     * After this, the listener?. calls become no-ops, so a late click or start never reaches a
     * detached activity.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // Listeners are set again on every start because the button getters look the views up
        // afresh each time.
        dayModeButton.setOnClickListener(this)
        nightModeButton.setOnClickListener(this)
        // On every start this reapplies the mode from the arguments, which onClick keeps at the
        // last chosen one, and tells the host, so the buttons and the host agree. Null arguments
        // throw. A missing key reads as false under Bundle.getBoolean, which means night mode.
        when (arguments?.getBoolean(TripModeConfigureFragment.IS_DAY_MODE_INITIALLY_KEY)) {
            true -> {
                emphasizeDayModeButton()
                listener?.onDayModeClicked()
            }
            false -> {
                emphasizeNightModeButton()
                listener?.onNightModeClicked()
            }
            else -> throw IllegalStateException("TripModeConfigureFragment needs arguments!!")
        }
    }

    /**
     * The chosen mode's button is fully opaque and the other is dimmed to 0.4.
     */
    private fun emphasizeDayModeButton() {
        dayModeButton.alpha = 1f
        nightModeButton.alpha = 0.4f
    }

    private fun emphasizeNightModeButton() {
        dayModeButton.alpha = 0.4f
        nightModeButton.alpha = 1f
    }

    /**
     * Views are matched against the looked-up buttons, so a click from any other view does
     * nothing. The host is told first, then the bundle and the button look are updated to the same
     * value.
     */
    override fun onClick(v: View) {
        if (v == dayModeButton) {
            listener?.onDayModeClicked()
            arguments?.putBoolean(IS_DAY_MODE_INITIALLY_KEY, true)
            emphasizeDayModeButton()
        } else if (v == nightModeButton) {
            listener?.onNightModeClicked()
            arguments?.putBoolean(IS_DAY_MODE_INITIALLY_KEY, false)
            emphasizeNightModeButton()
        }
    }

    /**
     * requireView throws when called before the view exists or after it is destroyed, so this
     * getter and the next are only usable between those points.
     */
    private val dayModeButton: Button
        get() = requireView().findViewById(R.id.day_mode_button)

    private val nightModeButton: Button
        get() = requireView().findViewById(R.id.night_mode_button)

    /**
     * Callbacks the host activity must implement; onAttach enforces this.
     */
    interface TripModeConfigureFragmentActivity {
        fun onDayModeClicked()

        fun onNightModeClicked()
    }

    companion object {

        private const val IS_DAY_MODE_INITIALLY_KEY = "IS_DAY_MODE_INITIALLY_KEY"

        /**
         * Stores the starting mode in the arguments, which onStart needs; without them onStart
         * throws.
         */
        fun newInstance(isDayModeInitially: Boolean): TripModeConfigureFragment {
            return TripModeConfigureFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_DAY_MODE_INITIALLY_KEY, isDayModeInitially)
                }
            }
        }
    }
}
