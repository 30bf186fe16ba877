/*
 * A fragment showing flip, exit and configure-gear controls, which forwards their clicks to a host
 * activity that must implement TapMenuFragmentActivity. The host is captured in onAttach and
 * dropped in onDetach. Click listeners are set in onStart because the views are looked up from the
 * inflated view.
 */
package com.jalrirel.android.gaugesbase

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

class TapMenuFragment : Fragment(), View.OnClickListener {

    private var listener: TapMenuFragmentActivity? = null
    interface TapMenuFragmentActivity {
        fun onFlipScreenClicked()
        fun onConfigureGearClicked()
        fun onExitClicked()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TapMenuFragmentActivity) {
            listener = context
        } else {
            // Attaching to a host without the callback interface fails at once, so clicks are
            // never silently ignored.
            throw IllegalStateException("$context must implement TapMenuFragmentActivity")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Once cleared, the null-safe calls in onClick make clicks after detach do nothing.
        listener = null
    }

    override fun onStart() {
        super.onStart()
        flipLayoutButton.setOnClickListener(this)
        exitGaugeButton.setOnClickListener(this)
        configureGear.setOnClickListener(this)
    }

    private var isConfigureMenuActive = true
    /**
     * Call this only while the fragment has a view, because configureGear goes through
     * requireView. GONE hides the gear so it takes no layout space.
     */
    fun setConfigureMenuActive(value: Boolean) {
        configureGear.visibility = if (value) View.VISIBLE else View.GONE
        isConfigureMenuActive = value
    }

    /**
     * Each access looks the view up again, and requireView throws before onCreateView or after the
     * view is destroyed.
     */
    private val configureGear: AppCompatImageView get() = requireView().requireViewById<AppCompatImageView>(R.id.configure_gear)
    private val exitGaugeButton: Button get() = requireView().requireViewById<Button>(R.id.exit_gauge_button)

    private val flipLayoutButton: Button get() = requireView().requireViewById<Button>(R.id.flip_layout_button)

    override fun onClick(v: View) {
        when (v) {
            flipLayoutButton -> listener?.onFlipScreenClicked()
            exitGaugeButton -> listener?.onExitClicked()
            configureGear -> listener?.onConfigureGearClicked()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tap_menu, container, false)
    }

    companion object {
        fun newInstance() = TapMenuFragment()
    }
}
