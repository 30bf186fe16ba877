package com.jalrirel.android.scanpdf.internal

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/** A chooser that shares [file] as a PDF through the app's file provider. */
internal fun getShareChooserIntent(file: File, context: Context): Intent {
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    val send = Intent(Intent.ACTION_SEND)
        .setType("application/pdf")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    return Intent.createChooser(send, null)
}
