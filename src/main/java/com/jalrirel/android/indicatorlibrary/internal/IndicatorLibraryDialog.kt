/*
 * Shows one indicator library item in an AlertDialog. show inflates a custom layout and fills its
 * title, details text and image from the item. It then places that view in a cancellable dialog
 * with a single OK button.
 */
package com.jalrirel.android.indicatorlibrary.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.indicatorlibrary.R

internal class IndicatorLibraryDialog(private val item: IndicatorLibraryItem) {

    fun show(context: Context) {
        // The fields are filled before the view is handed to the builder. Each helper below
        // expects its id to exist in dialog_indicator_library.
        val view = inflateView(context, R.layout.dialog_indicator_library).apply {
            getLibraryTitleText(this).setText(item.titleRes)
            getDetailsText(this).setText(item.description)
            getLibraryImage(this).setImageResource(item.icon)
        }
        AlertDialog.Builder(context).apply {
            setView(view)
            // With a null listener, the OK button only dismisses the dialog.
            setPositiveButton(R.string.ok, null)
            setCancelable(true)
        }.create().show()
    }

    private fun inflateView(context: Context, layoutRes: Int): View {
        // The view is inflated with no parent and is not attached, because the dialog takes it
        // later through setView.
        return LayoutInflater.from(context).inflate(layoutRes, null, false)
    }

    private fun getLibraryTitleText(view: View): TextView {
        return view.findViewById(R.id.dialog_indicator_library_text)
    }

    private fun getDetailsText(view: View): TextView {
        return view.findViewById(R.id.dialog_indicator_library_details_text)
    }

    private fun getLibraryImage(view: View): ImageView {
        return view.findViewById(R.id.dialog_indicator_library_image)
    }
}
