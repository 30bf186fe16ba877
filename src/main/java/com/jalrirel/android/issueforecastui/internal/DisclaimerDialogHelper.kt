/*
 * Shows a disclaimer dialog with a "don't remind me" checkbox and remembers the user's choice
 * through PersistenceService under one fixed key. showDisclaimerIfNecessary reads the stored flag
 * and opens the dialog only when the flag is true. Closing the dialog by OK or by cancel writes
 * the inverse of the checkbox back, and later calls read that value.
 */
package com.jalrirel.android.issueforecastui.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.jalrirel.android.issueforecastui.R
import com.jalrirel.android.persistence.PersistenceService

import com.squareup.moshi.JsonClass

internal class DisclaimerDialogHelper(
    private val persistenceService: PersistenceService
) {
    /**
     * Falls back to true when nothing has been stored yet, so the dialog appears the first time.
     */
    private var shouldShowDisclaimer: Boolean
        get() {
            return persistenceService.getSingle(
                persistenceKey = PERSISTENCE_KEY,
                clazz = BooleanWrapper::class.java
            )?.yayOrNay ?: true
        }
        set(value) {
            persistenceService.setSingle(
                persistenceKey = PERSISTENCE_KEY,
                entity = BooleanWrapper(value),
                clazz = BooleanWrapper::class.java
            )
        }

    /**
     * The annotation makes Moshi generate an adapter for this wrapper, so the flag can be stored
     * as a JSON object instead of a bare boolean.
     */
    @JsonClass(generateAdapter = true)
    data class BooleanWrapper(val yayOrNay: Boolean)

    private fun showDialog(context: Context) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_partial_dont_remind_me, null, false)

        view.findViewById<TextView>(R.id.dialog_message_text).apply {
            text = context.getString(R.string.issue_forecast_disclaimer)
        }

        val dontRemindMe = view.findViewById<CheckBox>(R.id.dialog_dont_remind_me)

        val dialog = AlertDialog.Builder(context).apply {
            setView(view)

            // A ticked box stores false, so later calls skip the dialog. An unticked box stores
            // true, so the dialog comes back next time.
            setPositiveButton(R.string.ok) { _, _ ->
                shouldShowDisclaimer = !dontRemindMe.isChecked
            }

            setTitle(R.string.disclaimer)
            setCancelable(true)
            // Cancelling stores the same value as OK, so either way of closing the dialog saves
            // the checkbox state.
            setOnCancelListener {
                shouldShowDisclaimer = !dontRemindMe.isChecked
            }
        }.create()

        dialog.show()
    }

    fun showDisclaimerIfNecessary(context: Context) {
        if (shouldShowDisclaimer) {
            showDialog(context)
        }
    }

    companion object {
        private const val PERSISTENCE_KEY = "disclaimer_persistence_key"
    }
}
