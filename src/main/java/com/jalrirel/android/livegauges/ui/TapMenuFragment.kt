/*
 * Shows the gauge screen's tap menu with a flip button, an exit button and a configure gear, and
 * forwards each click to the host activity through TapMenuFragmentActivity. The host must
 * implement that interface or attaching throws, and the reference is dropped on detach. Views are
 * looked up on demand through requireView, so both the click wiring in onStart and
 * setConfigureMenuActive need the view to exist.
 */
package com.jalrirel.android.livegauges.ui

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.two.R
import io.embrace.android.embracesdk.ViewSwazzledHooks

class TapMenuFragment : BaseFragment(), View.OnClickListener {
    interface TapMenuFragmentActivity {
        fun onExitClicked()
        fun onFlipScreenClicked()
        fun onConfigureGearClicked()
    }

    override val layoutId: Int = R.layout.fragment_tap_menu
    /**
     * Set only between onAttach and onDetach. The safe calls in onClick drop any click that
     * arrives outside that window.
     */
    private var listener: TapMenuFragmentActivity? = null
    /**
     * Each access calls requireView, which throws IllegalStateException if the fragment's view is
     * not created or has been destroyed.
     */
    private val configureGear: AppCompatImageView
        get() = requireView().findViewById(R.id.configure_gear)
    private var isConfigureMenuActive = true
    private val exitGaugeButton: Button
        get() = requireView().findViewById(R.id.exit_gauge_button)
    private val flipLayoutButton: Button
        get() = requireView().findViewById(R.id.flip_layout_button)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TapMenuFragmentActivity) {
            listener = context
        } else {
            throw IllegalStateException("$context must implement TapMenuFragmentActivity")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Listeners are set again on every start, and each replaces the previous one on the same
     * button.
     */
    override fun onStart() {
        super.onStart()
        flipLayoutButton.setOnClickListener(this)
        exitGaugeButton.setOnClickListener(this)
        configureGear.setOnClickListener(this)

    }

    override fun onClick(v: View) {
        // The Embrace click hook runs only when the class id has not been replaced
        if (`$_getClassId`() == `$_classId`) {
            ViewSwazzledHooks.OnClickListener._preOnClick(this, v)
        }
        // Clicks from views other than the three buttons match no branch and are ignored.
        when (v) {
            flipLayoutButton -> {
                listener?.onFlipScreenClicked()
            }
            exitGaugeButton -> {
                listener?.onExitClicked()
            }
            configureGear -> {
                listener?.onConfigureGearClicked()
            }
        }
    }

    fun `$_getClassId`(): Long = `$_classId`

    fun setConfigureMenuActive(isConfigureMenuActive: Boolean) {
        // GONE also removes the gear's space from the layout, unlike INVISIBLE.
        configureGear.visibility = if (isConfigureMenuActive) View.VISIBLE else View.GONE
        this.isConfigureMenuActive = isConfigureMenuActive
    }

    companion object {
        @JvmField
        var `$_classId`: Long = 3104070221L

        /**
         * Makes a new TapMenuFragment.
         *
         * @return The TapMenuFragment.
         */
        fun newInstance(): TapMenuFragment {
            return TapMenuFragment()
        }
    }
}
