/*
 * Describes one footer button. bindTitle labels it synchronously, while the suspending onClicked
 * may launch an activity and await its ActivityResult.
 */
package com.jalrirel.android.commonfooter

import android.content.Intent
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.activityresult.CoroutineContractLauncher

interface FooterButtonBinding {
  fun bindTitle(button: Button)

  suspend fun onClicked(
    activity: AppCompatActivity,
    launcher: CoroutineContractLauncher<Intent, ActivityResult>,
  )
}
