/*
 * Puts a VIN on the clipboard and then shows a dialog that mentions it. Only tapping OK opens the
 * fixed recalls web page through BrowserLauncher. The copy happens before the dialog appears, so
 * the VIN is already available to paste by the time the page opens.
 */
package com.jalrirel.android.recalls.internal.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.recalls.R
import com.jalrirel.android.utils.BrowserLauncher

/** Copies the VIN to the clipboard, then offers to open the NHTSA recalls page */
class NhtsaLink(
    private val browserLauncher: BrowserLauncher
) {

    private fun putInClipboard(text: String, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The same text serves as both the clip's label and its content.
        val clip = ClipData.newPlainText(text, text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Cancelling or dismissing the dialog just closes it and never opens the browser.
     */
    private fun showCopiedDialog(context: Context, vin: String) {
        AlertDialog.Builder(context)
            .setTitle(R.string.right_menu_recalls_copy_dialog_title)
            .setMessage(context.getString(R.string.right_menu_recalls_copy_dialog_message, vin))
            .setCancelable(true)
            .setPositiveButton(R.string.ok) { _, _ ->
                browserLauncher.launch(context, recallUri)
            }.create().show()
    }

    fun launch(context: Context, vin: String) {
        putInClipboard(vin, context)
        showCopiedDialog(context, vin)
    }

    companion object {
        /**
         * Parsed once in the companion and shared by every instance.
         */
        private val recallUri = Uri.parse("https://www.nhtsa.gov/recalls")
    }
}
