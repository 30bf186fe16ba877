/*
 * A footer button binding whose click opens a fixed blog URI through the injected BrowserLauncher,
 * and whose title comes from the given string resource.
 */
package com.jalrirel.android.commonfooter

import android.content.Intent
import android.net.Uri
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.utils.BrowserLauncher

/**
 * Binding that navigates to a blog URI in the browser
 */
class BlogFooterButtonBinding(
    @StringRes private val titleRes: Int,
    private val blogUri: Uri,
    private val browserLauncher: BrowserLauncher
) : FooterButtonBinding {
    /**
     * The result launcher is ignored here, because the browser is opened directly from the
     * activity and no result comes back.
     */
    override suspend fun onClicked(
        activity: AppCompatActivity,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>
    ) {
        browserLauncher.launch(activity, blogUri)
    }

    override fun bindTitle(button: Button) {
        button.setText(titleRes)
    }
}
