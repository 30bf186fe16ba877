/*
 * A footer button binding that, when clicked, asks ClearCodesHelper to clear codes for the
 * activity and the stored pullEventId, and always shows the same fixed title string.
 */
package com.jalrirel.android.commonfooter

import android.content.Intent
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.clearcodes.ClearCodesHelper
import com.jalrirel.two.R

/**
 * Binding for clear codes button
 */
class ClearCodesBinding(
    private val clearCodesHelper: ClearCodesHelper,
    private val pullEventId: Int
) : FooterButtonBinding {
    /**
     * The launcher is unused, and pullEventId is passed through unchanged on every click.
     */
    override suspend fun onClicked(
        activity: AppCompatActivity,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>
    ) {
        clearCodesHelper.clearCodes(activity, pullEventId)
    }

    override fun bindTitle(button: Button) {
        button.setText(R.string.action_clear_engine_light)
    }
}
