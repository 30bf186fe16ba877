/*
 * Opens a share chooser for PDFs. A File is shared as it is. A View is first rendered to a PDF
 * under the given filename, and the file is then looked up by that same name.
 */
package com.jalrirel.android.scanpdf

import android.content.Context
import android.view.View
import com.jalrirel.android.scanpdf.internal.getShareChooserIntent
import com.jalrirel.android.utils.PdfUtils
import java.io.File

fun File.sharePdf(context: Context) {
    val shareChooserIntent = getShareChooserIntent(
        file = this,
        context = context
    )
    context.startActivity(shareChooserIntent)
}

fun View.sharePdfFromView(context: Context, filename: String) {
    PdfUtils.generatePdfFromView(
        context = context,
        view = this,
        filenameWithoutExtension = filename
    )
    // If the lookup returns null, nothing is shared and no error is raised.
    PdfUtils.getPdfFile(context, filename)?.sharePdf(context)
}
