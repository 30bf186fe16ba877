/*
 * Renders the string resource your_device_may_not_support_obd_system_standards as a Text with
 * default styling and no parameters.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.R

@Composable
fun PullErrorDialogText3() {
    Text(text = stringResource(R.string.your_device_may_not_support_obd_system_standards))
}
