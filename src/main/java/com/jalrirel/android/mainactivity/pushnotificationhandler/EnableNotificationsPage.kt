/*
 * Composes a full-screen page that centres a prompt to turn on push notifications above one
 * confirm button. The page holds no state and makes no request itself. Its only action is the
 * onConfirm callback, and it offers no decline or dismiss button of its own.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericScaffold

/** Asks the user to turn push notifications on; [onConfirm] makes the system's request. */
@Composable
fun EnableNotificationsPage(onConfirm: () -> Unit) {
    GenericScaffold {
        Column(
            Modifier.fillMaxSize().padding(Dimensions.LARGE_PADDING),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.enable_push_notifications))
            // Each tap calls onConfirm directly, and nothing here stops repeated taps from calling
            // it again.
            GenericButton(text = stringResource(R.string.ok), onClick = onConfirm, style = ButtonStyle.Confirmation)
        }
    }
}
