/*
 * A settings row that offers to join the beta. Once it is attached to a window, a click opens a
 * confirmation dialog. Only that dialog's positive button opens the Play testing page through the
 * injected browser launcher. Cancelling or dismissing the dialog does nothing.
 */
package com.jalrirel.android.settings.ui.joinbeta

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.settings.ui.BaseSettingView
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R
import org.kodein.di.instance

internal class JoinBetaSettingView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
):  BaseSettingView(context, attrs, defStyleAttr) {

    /**
     * This is resolved through the Kodein delegate from the base view's dependency provider, not
     * passed in the constructor.
     */
    private val browserLauncher: BrowserLauncher by dependencyProvider.instance()

    override val titleTextRes: Int
        get() = R.string.settings_join_beta

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The click handler is installed on attach, so it is set again each time the view is
        // attached.
        setOnClicked { showBetaDialog() }
    }

    private fun showBetaDialog() {
        AlertDialog.Builder(context)
                .setTitle(R.string.settings_join_beta_dialog_title)
                .setMessage(R.string.settings_join_beta_dialog_message)
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(true)
                .setPositiveButton(R.string.settings_join_beta, this::onJoinBetaConfirmed)
                .create()
                .show()
    }

    /**
     * The signature matches DialogInterface.OnClickListener, so the method reference can serve as
     * the positive button's listener. Neither argument is needed.
     */
    private fun onJoinBetaConfirmed(
            @Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
            @Suppress("UNUSED_PARAMETER") which: Int)
    {
        // The Play testing page for the com.jalrirel.two package.
        val uri = Uri.parse("https://play.google.com/apps/testing/com.jalrirel.two")
        browserLauncher.launch(context, uri)
    }
}
