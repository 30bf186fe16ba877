/*
 * Hosts the sensor selection UI and serves as its parent callback. Every outcome the child
 * reports, whether a resolved sensor, a help request, a permission-settings request or an
 * acknowledged Bluetooth outage, ends in dismiss(), and onDismiss is the single place the result
 * is handed on.
 */
package com.jalrirel.android.resolvesensorui.internal

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.showPermissionsSettingsPage
import com.jalrirel.android.resolvesensorui.SelectSensorForScanResponse
import com.jalrirel.android.resolvesensorui.SelectSensorInRangeFragment
import com.jalrirel.android.resolvesensorui.databinding.DialogFragmentResolveSensorBinding
import com.jalrirel.android.utils.BrowserLauncher

import org.kodein.di.instance

/**
 * Dialog that hosts the sensor selection UI and, once dismissed, reports the
 * resolved response (or null if none was resolved) to its [DialogParentCallback].
 */
internal class ResolveSensorDialogFragmentShim : DialogFragment(),
    SelectSensorInRangeFragment.ParentCallback {

    private val diAware = bindDiAware()
    private val browserLauncher: BrowserLauncher by diAware.instance()

    /**
     * Set only by newInstance and held in a plain field, so a system-recreated instance starts
     * with it null and onDismiss reports to no one.
     */
    private var callback: DialogParentCallback? = null
    private var currentResponse: SelectSensorForScanResponse? = null

    /**
     * currentResponse must be stored before dismiss() runs, since this reads it; the callback
     * fires before the superclass dismissal handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        callback?.onDialogComplete(currentResponse)
        super.onDismiss(dialog)
    }

    override fun onSensorInRangeResolved(response: SelectSensorForScanResponse) {
        this.currentResponse = response
        dismiss()
    }

    override fun onUserAskedForHelp() {
        // If the fragment has no context, no page opens but the dialog still closes.
        context?.let { browserLauncher.showSensorHelp(it) }
        dismiss()
    }

    override fun onUserAskedToGoToBluetoothPermissionPage() {
        (activity as? AppCompatActivity)?.showPermissionsSettingsPage()
        dismiss()
    }

    override fun onBluetoothUnavailableAcknowledged() {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DialogFragmentResolveSensorBinding.inflate(inflater)
            .root
    }

    interface DialogParentCallback {
        fun onDialogComplete(response: SelectSensorForScanResponse?)
    }

    companion object {
        /**
         * The way callers create the dialog. The public no-argument constructor is there for the
         * system to recreate the fragment.
         */
        fun newInstance(
            parentCallback: DialogParentCallback
        ): ResolveSensorDialogFragmentShim {
            return ResolveSensorDialogFragmentShim().apply {
                callback = parentCallback
            }
        }
    }
}
