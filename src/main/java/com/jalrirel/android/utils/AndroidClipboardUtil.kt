/*
 * Copies a string as plain text to the system clipboard and replaces the current primary clip. The
 * clip's label is always the fixed text "label".
 */
package com.jalrirel.android.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object AndroidClipboardUtil {
    /**
     * Copies a string to clipboard
     */
    fun copyStringToClipboard(context: Context, str: String) =
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(str.toClipData())

    private fun String.toClipData(): ClipData = ClipData.newPlainText(/* label = */ "label", /* text = */ this)
}
