/*
 * Shows one indicator library item as a cancelable alert. It inflates the dialog layout, fills the
 * title, description and icon from the item, then wraps that view in an AlertDialog with an OK
 * button. The private finders look up views by id inside the inflated layout, so they only work
 * after inflation.
 */
package com.jalrirel.android.indicatorlibrarydefault

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.indicatorlibrary.R
import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryItem

class IndicatorLibraryDialog(private val item: IndicatorLibraryItem) {

    fun show(context: Context) {

        val view = inflateView(context, R.layout.dialog_indicator_library)

        getLibraryTitleText(view).setText(item.titleRes)
        getDetailsText(view).setText(item.description)
        getLibraryImage(view).setImageResource(item.icon)

        AlertDialog.Builder(context).apply {
            setView(view)
            // A null listener means OK only dismisses the dialog.
            setPositiveButton(R.string.ok, null)
            setCancelable(true)
        }.create().show()
    }

    private fun getDetailsText(view: View): TextView {
        return view.findViewById(R.id.dialog_indicator_library_details_text)
    }

    private fun getLibraryImage(view: View): ImageView {
        return view.findViewById(R.id.dialog_indicator_library_image)
    }

    private fun getLibraryTitleText(view: View): TextView {
        return view.findViewById(R.id.dialog_indicator_library_text)
    }

    @SuppressLint("InflateParams")
    private fun inflateView(context: Context, @LayoutRes res: Int): View {
        // The view is inflated with no parent because AlertDialog attaches it, so the returned
        // View is the layout root.
        return LayoutInflater.from(context).inflate(res, null, false)
    }
}
