/*
 * Cancels the waiting coroutine and closes the dialog when Cancel is pressed; the star-typed
 * continuation lets it serve any result type.
 */
package com.jalrirel.android.controllers

import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CancellableContinuation

internal class MultipleResultsCancelListener(
    private val cont: CancellableContinuation<*>,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        cont.cancel()
        dialog.dismiss()
    }
}
