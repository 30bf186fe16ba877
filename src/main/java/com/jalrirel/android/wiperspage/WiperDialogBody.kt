/*
 * A composable that shows the wiper dialog's body text from a string resource.
 */
package com.jalrirel.android.wiperspage

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun WiperDialogBody()
{
    Text(stringResource(R.string.wiper_dialog_body))
}
