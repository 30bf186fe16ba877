package com.jalrirel.android.tripmode

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment

import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.arguments.toPrimitiveArgs

/**
 * Fragment that shows what trip mode is currently set and mode switch buttons.
 * In case one of the mode buttons is clicked the corresponding method is called on the activity
 */
class TripModeConfigureFragment : Fragment(), View.OnClickListener {

    private var listener: TripModeConfigureFragmentActivity? = null

    companion object {
        /**
         * Creates a configuration fragment with the provided current trip mode setting.
         * To access the result implement the TripModeConfigureFragmentActivity
         */
        fun newInstance(isDayModeInitially: Boolean): TripModeConfigureFragment {
            return TripModeConfigureFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_DAY_MODE_INITIALLY_KEY, isDayModeInitially)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TripModeConfigureFragmentActivity) {
            listener = context
        } else {
            // Fails at attach so that listener is set for the whole attached period.
            throw IllegalStateException("$context must implement TripModeConfigureFragmentActivity")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the activity reference, so the ?. calls do nothing while detached.
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trip_mode_configure, container, false)
    }

    override fun onStart() {
        super.onStart()
        dayModeButton.setOnClickListener(this)
        nightModeButton.setOnClickListener(this)

        // Runs on every start, so the emphasis and the activity callback are re-applied from the
        // argument each time, which onClick keeps at the last chosen mode. The cast fails if newInstance did not supply the flag.
        val isDayModeInitially: Boolean = (arguments?.toPrimitiveArgs()
                ?: emptyPrimitiveArgs())[IS_DAY_MODE_INITIALLY_KEY] as Boolean
        if (isDayModeInitially) {
            emphasizeDayModeButton()
            listener?.onDayModeClicked()
        } else {
            emphasizeNightModeButton()
            listener?.onNightModeClicked()
        }
    }

    override fun onClick(v: View) {
        // Views other than the two buttons fall through with no effect.
        when (v) {
            dayModeButton -> {
                this.listener?.onDayModeClicked()
                arguments?.putBoolean(IS_DAY_MODE_INITIALLY_KEY, true)
                emphasizeDayModeButton()
            }
            nightModeButton -> {
                this.listener?.onNightModeClicked()
                arguments?.putBoolean(IS_DAY_MODE_INITIALLY_KEY, false)
                emphasizeNightModeButton()
            }
        }
    }

    /**
     * Full opacity marks the selected mode, and the other button is dimmed to 0.4.
     */
    private fun emphasizeDayModeButton() {
        dayModeButton.alpha = 1.0f
        nightModeButton.alpha = 0.4f
    }

    private fun emphasizeNightModeButton() {
        dayModeButton.alpha = 0.4f
        nightModeButton.alpha = 1.0f
    }

    /**
     * Looked up on each access. requireView throws outside the span between onCreateView and
     * onDestroyView.
     */
    private val nightModeButton: Button
        get() = requireView().requireViewById(R.id.night_mode_button)

    private val dayModeButton: Button
        get() = requireView().requireViewById(R.id.day_mode_button)

    interface TripModeConfigureFragmentActivity {

        fun onDayModeClicked()

        fun onNightModeClicked()
    }
}

private const val IS_DAY_MODE_INITIALLY_KEY = "IS_DAY_MODE_INITIALLY_KEY"
