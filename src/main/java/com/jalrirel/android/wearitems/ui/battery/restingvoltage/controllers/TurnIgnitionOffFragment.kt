/*
 * Fragment that shows an ignition prompt layout with a continue button. Pressing the button tells
 * whichever host implements TurnOffIgnitionFragmentParent, checking the attached context first and
 * then the parent fragment.
 */
package com.jalrirel.android.wearitems.ui.battery.restingvoltage.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.jalrirel.two.R

class TurnIgnitionOffFragment: Fragment() {
    companion object{

    }

    interface TurnOffIgnitionFragmentParent{
        fun ignitionTurnedOff()
    }

    /**
     * Resolved again on each access and never cached. If neither host implements the interface,
     * the exception surfaces when the button is pressed, not when the fragment attaches.
     */
    private val listener: TurnOffIgnitionFragmentParent get(){
        val parentContext = context
        if (parentContext is TurnOffIgnitionFragmentParent) return parentContext

        val parentFrag = parentFragment
        if (parentFrag is TurnOffIgnitionFragmentParent) return parentFrag

        throw IllegalStateException("Parent does not implement TurnOffIgnitionFragmentParent!!")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_turn_ignition_off, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because requireView throws until onCreateView has returned a view; each
        // start replaces the previous listener.
        continueButton.setOnClickListener {
            listener.ignitionTurnedOff()
        }
    }

    private val continueButton: Button get() = requireView().findViewById(R.id.turn_off_ignition_continue_button)
}
