package com.jalrirel.android.utils

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.view.View
import java.io.File

/** PDFs drawn from views, kept in the app's cache folder by name. */
object PdfUtils {

    private fun Context.pdfFile(filenameWithoutExtension: String) = File(cacheDir, "$filenameWithoutExtension.pdf")

    /** Draws [view], at its laid-out size, as a one-page PDF named [filenameWithoutExtension]. */
    fun generatePdfFromView(context: Context, view: View, filenameWithoutExtension: String) {
        val document = PdfDocument()
        try {
            val page = document.startPage(
                PdfDocument.PageInfo.Builder(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), 1).create()
            )
            view.draw(page.canvas)
            document.finishPage(page)
            context.pdfFile(filenameWithoutExtension).outputStream().use { document.writeTo(it) }
        } finally {
            document.close()
        }
    }

    /** The PDF written under that name, or null when there is none. */
    fun getPdfFile(context: Context, filenameWithoutExtension: String): File? =
        context.pdfFile(filenameWithoutExtension).takeIf { it.exists() }
}
