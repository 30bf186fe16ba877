/*
 * On Save, resumes the waiting coroutine with every selected item as a list, or cancels it when
 * nothing is selected, then closes the dialog.
 */
package com.jalrirel.android.controllers

import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class MultipleResultsSaveListener<T : Any>(
    private val adapter: ChecklistDialog<T>.ChecklistDialogAdapter,
    private val cont: CancellableContinuation<List<T>>,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (adapter.selectedItems.isNotEmpty()) {
            // The list follows the set's iteration order.
            cont.resume(adapter.selectedItems.toList())
        } else {
            cont.cancel()
        }
        dialog.dismiss()
    }
}
