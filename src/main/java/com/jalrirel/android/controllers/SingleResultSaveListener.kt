/*
 * On Save, resumes the waiting coroutine with the first item in the selection, or cancels it when
 * the selection is empty, then dismisses the dialog.
 */
package com.jalrirel.android.controllers

import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class SingleResultSaveListener<T : Any>(
    private val adapter: ChecklistDialog<T>.ChecklistDialogAdapter,
    private val cont: CancellableContinuation<T>,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (adapter.selectedItems.isNotEmpty()) {
            // In single mode the set holds at most one item.
            cont.resume(adapter.selectedItems.elementAt(0))
        } else {
            cont.cancel()
        }
        dialog.dismiss()
    }
}
