/*
 * Shows a screen explaining that a permission is missing, in one of two modes chosen by a boolean
 * argument that newInstance stores. When the view is created, onViewCreated reads that flag once
 * and sets the explanation text and which buttons are visible. In the hard-denied mode, the screen
 * offers the app's system settings page and a support topic. In the soft-denied mode, it offers
 * only a retry button, which hands control to the Listener. Views are looked up through
 * requireView on every access, so these members work only while the fragment has a view.
 */
package com.jalrirel.android.sensor.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import com.jalrirel.android.appsupport.AppSupportLauncher
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.framework.controller.getAllArguments
import com.jalrirel.android.sensor.LocationPermissionSupportTopic
import com.jalrirel.two.R
import org.kodein.di.instance

class NoPermissionFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_no_permission

    private val appSupportLauncher: AppSupportLauncher by dependencyProvider.instance()

    private val explanationText: TextView
        get() = requireView().findViewById(R.id.explanation)

    /**
     * Lazy, so the arguments are read and checked once per fragment instance. Creating the
     * fragment without newInstance leaves the key missing, and the first access then throws
     * IllegalArgumentException; a value that is not a Boolean throws the same way.
     */
    private val isHardDenied: Boolean by lazy {
        val allArguments = getAllArguments()
        allArguments.raw[EXTRA_HARD_DENIED] as? Boolean
            ?: throw IllegalArgumentException(
                "Expected key $EXTRA_HARD_DENIED of type ${Boolean::class.javaObjectType} in arguments $allArguments"
            )
    }

    private val grantPermissionsButton: Button
        get() = requireView().findViewById(R.id.grant_permissions)

    private val openSettingsButton: Button
        get() = requireView().findViewById(R.id.open_settings)

    private val contactSupportButton: Button
        get() = requireView().findViewById(R.id.contact_support)

    private fun contactSupport(context: Context) {
        appSupportLauncher.launch(context, LocationPermissionSupportTopic)
    }

    // The hosting activity or, failing that, the parent fragment must implement Listener
    private val listener: Listener
        get() =
            (requireActivity() as? Listener ?: parentFragment as? Listener)
                ?: throw IllegalStateException()

    /**
     * Both modes start from all buttons hidden and then reveal only their own, so any default
     * visibility set in the layout does not carry over.
     */
    private fun hideAllButtons() {
        grantPermissionsButton.isVisible = false
        openSettingsButton.isVisible = false
        contactSupportButton.isVisible = false
    }

    private fun goToSettingsMenu() {
        val content = requireContext()
        // Builds a package-scheme URI for this app. The details screen it opens is where the
        // permission can be switched on by hand.
        val uri = Uri.fromParts("package", content.packageName, null)
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
    }

    private fun onHardDenied() {
        explanationText.setText(R.string.sensor_no_permission_body_no_prompt)
        hideAllButtons()
        openSettingsButton.run {
            isVisible = true
            setOnClickListener { goToSettingsMenu() }
        }
        contactSupportButton.run {
            isVisible = true
            setOnClickListener { contactSupport(context) }
        }
    }

    private fun onSoftDenied() {
        explanationText.setText(R.string.sensor_no_permission_body_can_prompt)
        hideAllButtons()
        grantPermissionsButton.run {
            isVisible = true
            // The listener is resolved at click time, not at setup, so a host that does not
            // implement Listener fails only when the button is pressed.
            setOnClickListener { listener.onRetryRequestPermission() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (isHardDenied) {
            true -> onHardDenied()
            false -> onSoftDenied()
        }
    }

    companion object {
        private const val EXTRA_HARD_DENIED = "EXTRA_HARD_DENIED"

        /**
         * The only shown way to supply the required flag, which is packed into the fragment's
         * arguments bundle.
         */
        fun newInstance(isHardDenied: Boolean) = NoPermissionFragment().apply {
            arguments = ArgumentsBuilder().apply {
                put(EXTRA_HARD_DENIED, isHardDenied)
            }.build().toBundle()
        }
    }

    interface Listener {
        fun onRetryRequestPermission()
    }
}
