/*
 * Shows the user's id in a dialog and lets the user phone an injected number. newInstance packs
 * the user id and premium flow into the fragment arguments, and userId and flow read them back on
 * each access. onViewCreated logs that the dialog was shown, fills in the message, wires the three
 * buttons and starts in the cancel/call-now state. Tapping call now switches to the single dismiss
 * button before logging and starting the call, so on return only dismiss remains.
 */
package com.jalrirel.android.mechanichotline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.jalrirel.android.basepremium.PremiumEngagement
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.BaseDialogFragment
import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.utils.PhoneCallHelper
import com.jalrirel.two.R

/**
 * This [DialogFragment] displays a message to the user about getting assistance from a mechanic.
 * The message includes the user ID and a call now button.
 */
class MechanicHotlineDialogFragment : BaseDialogFragment() {

    val phoneCallHelper by bindPresenter<PhoneCallHelper>()
    val engagement by bindEventTracking<MechanicHotlineEngagementService>()
    /**
     * Resolved as the String registered under the name MechanicHotlinePhoneNumber.
     */
    val phoneNumber by instance<String>("MechanicHotlinePhoneNumber")

    /**
     * These view getters call requireView, so they throw IllegalStateException if used before
     * onCreateView or after the view is destroyed.
     */
    val premiumPinMessageText: TextView
        get() = requireView().findViewById<TextView>(R.id.premium_pin_message)

    val callNowButton: Button
        get() = requireView().findViewById<Button>(R.id.call_now_button)

    val cancelButton: Button
        get() = requireView().findViewById<Button>(R.id.cancel_button)

    val dismissButton: Button
        get() = requireView().findViewById<Button>(R.id.dismiss_button)

    val userId: Int
        get() {
            val arguments = toArguments(requireArguments())
            // A missing key and a value of another type both end in an IllegalArgumentException
            // that names the key and lists the arguments; flow below follows the same rule.
            return arguments.raw["CFM_USER_ID_DIALOG_KEY"] as? Int
                ?: throw IllegalArgumentException(
                    "Expected key CFM_USER_ID_DIALOG_KEY of type ${Int::class.javaObjectType} in arguments $arguments"
                )
        }

    val flow: PremiumEngagement.PremiumFlow
        get() {
            val arguments = toArguments(requireArguments())
            return arguments.raw["CFM_FLOW_KEY"] as? PremiumEngagement.PremiumFlow
                ?: throw IllegalArgumentException(
                    "Expected key CFM_FLOW_KEY of type ${PremiumEngagement.PremiumFlow::class.java} in arguments $arguments"
                )
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_fragment_user_id, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged on every view creation, so a recreated view logs the event again.
        engagement.shownCallMechanicDialog(flow)
        premiumPinMessageText.text =
            resources.getString(R.string.call_mechanic_dialog_message2, userId.toString())

        callNowButton.setOnClickListener {
            // Hiding call now before the call starts stops a second tap from starting another
            // call.
            showDismiss()
            engagement.calledAMechanic(flow)
            phoneCallHelper.startPhoneCall(requireContext(), phoneNumber)
        }

        cancelButton.setOnClickListener {
            dismissInternal(false, false)
        }

        dismissButton.setOnClickListener {
            dismissInternal(false, false)
        }

        // Initial state: cancel and call now are visible and dismiss is gone, the reverse of
        // showDismiss.
        showCancelOrCallNow()
    }

    private fun showCancelOrCallNow() {
        cancelButton.visibility = View.VISIBLE
        callNowButton.visibility = View.VISIBLE
        dismissButton.visibility = View.GONE
    }

    private fun showDismiss() {
        cancelButton.visibility = View.GONE
        callNowButton.visibility = View.GONE
        dismissButton.visibility = View.VISIBLE
    }

    companion object {
        fun newInstance(
            userId: Int,
            flow: PremiumEngagement.PremiumFlow
        ): MechanicHotlineDialogFragment {
            val arguments = ArgumentsBuilder().apply {
                // These keys must match the strings read back by userId and flow, or those getters
                // throw.
                put("CFM_USER_ID_DIALOG_KEY", userId)
                put("CFM_FLOW_KEY", flow)
            }.build()

            return MechanicHotlineDialogFragment().apply {
                this.arguments = arguments.toBundle()
            }
        }
    }
}
