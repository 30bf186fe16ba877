/*
 * Shows a simple alert for a failed repository lookup. showErrorForRepoResponse maps the
 * Unsuccessful case to a string resource, then builds and shows a cancelable dialog whose OK
 * button only dismisses it.
 */
package com.jalrirel.android.renlanex.internal

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.renlanex.R

internal interface ErrorDialog {
    fun showErrorForRepoResponse(context: Context, response: RepoResponse.Unsuccessful)

    class Impl: ErrorDialog {

        private fun showDialogForMessage(context: Context, @StringRes message: Int) =
            AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(true)
                .create()
                .show()

        @StringRes
        private fun RepoResponse.Unsuccessful.toErrorMessageRes() = when (this) {
            RepoResponse.Unsuccessful.NetworkError -> R.string.network_error_message
            RepoResponse.Unsuccessful.NotFound -> R.string.incident_history_not_found
        }

        override fun showErrorForRepoResponse(context: Context, response: RepoResponse.Unsuccessful) =
            showDialogForMessage(context, response.toErrorMessageRes())

    }
}
