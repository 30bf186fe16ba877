/*
 * Shows a one-field edit dialog and passes the entered text to the caller only if it passes the
 * supplied check. The layout is inflated without a parent, and an optional default fills the
 * field. The Update button runs the validation, then calls either onSelected or shows a short
 * error toast. Cancel and back only close the dialog.
 */
package com.jalrirel.android.settings.data.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import com.jalrirel.two.R

object UserFieldDialogHelper {
    @SuppressLint("InflateParams")
    fun showEditFieldDialog(
        context: Context,
        @StringRes titleRes: Int,
        @StringRes errorMessageRes: Int,
        defaultValue: String?,
        textValidation: (text: String) -> Boolean,
        onSelected: (text: String) -> Unit
    ) {
        // Inflated with a null parent because AlertDialog provides the window; the view is
        // attached through setView below.
        val dialogContentView =
            LayoutInflater.from(context).inflate(R.layout.dialog_settings_input_text, null)
        val editTextView = dialogContentView.findViewById<EditText>(R.id.settings_dialog_text)
        // With a null default the field keeps whatever text the layout defines.
        if (defaultValue != null) {
            editTextView.text = SpannableStringBuilder.valueOf(defaultValue)
        }

        val dialog = AlertDialog.Builder(context).apply {
            setTitle(titleRes)
            setView(dialogContentView)
            setCancelable(true)
            setNegativeButton(R.string.cancel, null)
            setPositiveButton(R.string.settings_update_dialog_button_update) { _, _ ->
                val text = editTextView.text.toString()
                if (textValidation(text)) {
                    onSelected(text)
                } else {
                    // The application context is used for the toast, and the dialog still closes
                    // after an invalid entry.
                    Toast.makeText(
                        context.applicationContext,
                        errorMessageRes,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }.create()
        // Focus is requested once the dialog is on screen, so the text field is ready for typing.
        dialog.setOnShowListener { editTextView.requestFocus() }
        dialog.show()
    }
}
