/*
 * Supplies the support-topic subject for the nearby-devices scan permission by picking a string
 * resource based on whether the device runs below API 31.
 */
package com.jalrirel.android.sensor

import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import com.jalrirel.android.appsupport.SupportTopic

object ScanPermissionSupportTopic : SupportTopic {
  /**
   * Computed once when the object is first initialized; the SDK level cannot change while the app
   * runs.
   */
  private val isPre31 = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
  
  @StringRes
  private val pre31Subject = R.string.enable_nearby_devices_permission_support_topic
  
  @StringRes
  private val post30Subject = R.string.enable_nearby_devices_permission_support_topic
  
  override fun getSubject(context: Context): String {
    val subjectRes = if (isPre31) pre31Subject else post30Subject
    return context.getString(subjectRes)
  }
}
