/*
 * Dialog offering a call to the mechanic hotline, with the user id shown in the premium pin
 * message. Arguments set by newInstance supply the user id and entry flow. onCreateView inflates
 * the layout, then onViewCreated logs the shown event, fills the message and wires the buttons.
 * Tapping call now swaps to a lone dismiss button, logs the call and starts the phone call, while
 * cancel and dismiss close the dialog.
 */
package com.jalrirel.android.mechanichotline.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.arguments.toBundle
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.mechanichotline.R
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.utils.PhoneCallHelper
import org.kodein.di.instance

/**
 * Callers should go through newInstance, so the user id and flow arguments are always present.
 * The public no-argument constructor lets the system recreate the fragment.
 */
internal class MechanicHotlineDialogFragment : DialogFragment() {
    private val diAware = bindDiAware()
    private val phoneCallHelper: PhoneCallHelper by diAware.instance()
    private val engagement: MechanicHotlineEngagementService by diAware.instance()
    /**
     * Named binding, so the number comes from the DI container rather than from the arguments.
     */
    private val phoneNumber: String by diAware.instance("MechanicHotlinePhoneNumber")

    /**
     * Both argument getters read the bundle on each access and throw if the fragment was built
     * without newInstance.
     */
    private val userId: Int
        get() = primitiveArgs["CFM_USER_ID_DIALOG_KEY"] as Int

    private val flow: PremiumSellEntryPoint
        get() = primitiveArgs["CFM_FLOW_KEY"] as PremiumSellEntryPoint

    /**
     * View lookups go through requireView, so they work only between onCreateView and view
     * destruction.
     */
    private val callNowButton: Button
        get() = requireView().findViewById(R.id.call_now_button)

    private val cancelButton: Button
        get() = requireView().findViewById(R.id.cancel_button)

    private val dismissButton: Button
        get() = requireView().findViewById(R.id.dismiss_button)

    private val premiumPinMessageText: TextView
        get() = requireView().findViewById(R.id.premium_pin_message)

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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, so a recreated dialog logs the shown event again.
        engagement.shownCallMechanicDialog(flow)
        premiumPinMessageText.text = resources.getString(R.string.call_mechanic_dialog_message2, userId.toString())
        // Switching to the dismiss state first means the dialog offers only dismiss when the user
        // returns from the call.
        callNowButton.setOnClickListener {
            showDismiss()
            engagement.calledAMechanic(flow)
            phoneCallHelper.startPhoneCall(requireContext(), phoneNumber)
        }
        cancelButton.setOnClickListener { dismiss() }
        dismissButton.setOnClickListener { dismiss() }
        // Initial state: cancel and call now visible, dismiss hidden.
        showCancelOrCallNow()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.dialog_fragment_user_id, container, false)
    }

    companion object {
        fun newInstance(userId: Int, flow: PremiumSellEntryPoint): MechanicHotlineDialogFragment {
            val args = buildPrimitiveArgs {
                put("CFM_USER_ID_DIALOG_KEY", userId)
                put("CFM_FLOW_KEY", flow)
            }.toBundle()
            return MechanicHotlineDialogFragment().apply {
                arguments = args
            }
        }
    }
}
