/*
 * Sends the user to the NHTSA recall search with the VIN ready to paste: launch copies the VIN to
 * the clipboard, then shows a dialog naming it, and only that dialog's OK button opens the
 * browser.
 */
package com.jalrirel.android.recalls.internal

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

object NhtsaLink {

    @JvmField
    val RECALL_URI = Uri.parse("https://www.nhtsa.gov/recalls")

    /**
     * The clipboard is filled before the dialog opens, so the VIN can be pasted once the browser
     * opens, and it stays copied even if the dialog is cancelled.
     */
    fun launch(context: Context, vin: String) {
        putInClipboard(vin, context)
        showCopiedDialog(context, vin)
    }

    fun putInClipboard(vin: String, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(vin, vin)
        clipboard.setPrimaryClip(clip)
    }

    fun showCopiedDialog(context: Context, vin: String) {
        AlertDialog
            .Builder(context)
            .setTitle(R.string.right_menu_recalls_copy_dialog_title)
            .setMessage(context.getString(R.string.right_menu_recalls_copy_dialog_message, vin))
            .setCancelable(true)
            .setPositiveButton(R.string.ok) { _, _ ->
                BrowserLauncher.launch(context, RECALL_URI)
            }
            .create()
            .show()
    }
}
