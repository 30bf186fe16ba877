/*
 * Contract for wiring a CommonFooterView's buttons for an activity. It is suspending, so
 * implementations may await launcher results while binding.
 */
package com.jalrirel.android.commonfooter

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.jalrirel.android.activityresult.CoroutineContractLauncher

interface FooterBindingUtil {
  suspend fun setBindings(
    activity: Activity,
    launcher: CoroutineContractLauncher<Intent, ActivityResult>,
    commonFooterView: CommonFooterView,
  )
}
