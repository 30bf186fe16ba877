/*
 * Shows a disclaimer dialog until the user opts out, and keeps that choice through
 * PersistenceService. The shouldShowDisclaimer property reads and writes a BooleanWrapper under
 * one fixed key. showDisclaimerIfNecessary checks that property first, and the dialog writes it
 * back from its checkbox when it closes.
 */
package com.jalrirel.android.issueforecast.internal.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.jalrirel.android.issueforecast.R
import com.jalrirel.android.serialization.persistance.PersistenceService
import com.squareup.moshi.JsonClass

class DisclaimerDialogHelper internal constructor(
    private val persistenceService: PersistenceService
) {

    companion object {
        private const val IF_DISCLAIMER_DIALOG_PERSISTENCE_KEY = "disclaimer_persistence_key"
    }

    /**
     * Reads true when nothing is stored yet (getSingle gives null), so the dialog appears on first
     * use; the setter overwrites the single entry under the key.
     */
    var shouldShowDisclaimer: Boolean
        get() = persistenceService
            .getSingle(IF_DISCLAIMER_DIALOG_PERSISTENCE_KEY, BooleanWrapper::class.java)?.yayOrNay
            ?: true
        set(value) {
            persistenceService.setSingle(
                IF_DISCLAIMER_DIALOG_PERSISTENCE_KEY, BooleanWrapper(value), BooleanWrapper::class.java
            )
        }

    fun showDisclaimerIfNecessary(context: Context) {
        if (!shouldShowDisclaimer) {
            return
        }

        showDialog(context)
    }

    private fun showDialog(context: Context) {
        val dialogView = LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_partial_dont_remind_me, null, false)

        val textView = dialogView.findViewById<TextView>(R.id.dialog_message_text)
        textView.text = context.getString(R.string.issue_forecast_disclaimer)

        val dontRemindMeCheckbox = dialogView.findViewById<CheckBox>(R.id.dialog_dont_remind_me)

        // Both the OK button and the dismiss listener store the inverse of the checkbox, so a
        // checked box stops later dialogs. The dismiss listener also covers cancelling by back
        // press or an outside tap, which setCancelable(true) allows.
        AlertDialog.Builder(context)
            .setView(dialogView)
            .setPositiveButton(R.string.ok) { _, _ -> shouldShowDisclaimer = !dontRemindMeCheckbox.isChecked }
            .setTitle(R.string.disclaimer)
            .setCancelable(true)
            .setOnDismissListener { shouldShowDisclaimer = !dontRemindMeCheckbox.isChecked }
            .show()
    }

    @JsonClass(generateAdapter = true)
    data class BooleanWrapper(val yayOrNay: Boolean)
}
