/*
 * A FooterBindingUtil that configures nothing: setBindings returns Unit at once, so the given
 * footer view gets no buttons and the launcher is never used.
 */
package com.jalrirel.android.commonfooter

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.jalrirel.android.activityresult.CoroutineContractLauncher

object DisabledFooterBindingUtil : FooterBindingUtil {
    override suspend fun setBindings(
        activity: Activity,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>,
        commonFooterView: CommonFooterView
    ) = Unit
}
