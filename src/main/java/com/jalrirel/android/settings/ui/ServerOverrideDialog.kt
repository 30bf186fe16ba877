/*
 * Shows a dialog for choosing which backend server the app talks to: the preset Dev, ApDev or Prod
 * servers, a typed custom URL, or no override at all. Each button sends its choice to one
 * selection handler. Outside preview mode, choosing a server other than the stored one saves it to
 * ServerOverrideStore, asks LogoutSettingViewModel to log out, calls onBackPressed twice, and then
 * ends every activity and the process. Choosing the server already stored only closes the dialog.
 * In preview mode choices are ignored and no dependencies are looked up.
 */
package com.jalrirel.android.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.settings.R
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.PreviewMode
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.componentlibrary.surfaceOnDialogColor
import com.jalrirel.android.extensions.activityOrNull
import com.jalrirel.android.settings.viewmodels.LogoutSettingViewModel
import com.jalrirel.android.store.ServerOverrideStore
import com.jalrirel.android.store.name
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance
import kotlin.system.exitProcess

@Composable
fun ServerOverrideDialog(onBackPressed: () -> Unit) {
    // The typed URL survives configuration changes because rememberSaveable holds it; it starts
    // empty.
    val customServerUrl: MutableState<String> = rememberSaveable { mutableStateOf("") }

    // The branch is picked while composing, so previews never resolve ServerOverrideStore or the
    // view model from Kodein.
    val onServerSelected: (ServerOverrideStore.Server) -> Unit = if (PreviewMode.current) {
        val ignoreServer = { _: ServerOverrideStore.Server -> }
        ignoreServer
    } else {
        val context = LocalContext.current
        val di = localDI()
        val serverOverrideStore: ServerOverrideStore by di.instance()
        val logoutSettingViewModel: LogoutSettingViewModel by di.instance()

        // With Unit as the key this runs once when the dialog enters composition. It fills the
        // field only when the stored server is Custom; any other stored server leaves the field as
        // it is.
        LaunchedEffect(key1 = Unit) {
            (serverOverrideStore.server as? ServerOverrideStore.Server.Custom)?.url?.let {
                customServerUrl.value = it
            }
        }

        val selectServer: (ServerOverrideStore.Server) -> Unit = { server ->
            if (serverOverrideStore.server == server) {
                onBackPressed()
            } else {
                // The new server is stored before logout and shutdown start.
                serverOverrideStore.server = server
                logoutSettingViewModel.logoutClicked()
                onBackPressed()
                onBackPressed()

                // Shut the app down so the new server is used on the next launch.
                GlobalScope.launch {
                    // The delay and exit run only when the context resolves to an activity;
                    // otherwise the coroutine does nothing and the app keeps running with the new
                    // value stored.
                    context.activityOrNull?.let {
                        delay(500)
                        it.finishAffinity()
                        // finishAffinity closes this task's activities, and exitProcess(0) then
                        // stops the process, so the next launch starts fresh.
                        exitProcess(0)
                    }
                }
            }
        }
        selectServer
    }

    return GenericDialog(
        title = {},
        text = {
            Column {
                Text(text = "Temporarily change which server the app connects to. Play Store & App Tester builds default to Prod.\n\nChanging this will shut down the app. Just open it again.\n\nFor a custom server enter a URL below, then hit `Set Custom` to apply it.\n\nex: `my-rev-env.dev.server.example`")
                Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                // On the keyboard's Done action, the focus manager clears focus from the field.
                val focusManager =  LocalFocusManager.current
                GenericTextField(
                    text = customServerUrl.value,
                    hint = "Custom URL",
                    onValueChange = { customServerUrl.value = it },
                    onDone = {focusManager.clearFocus() },
                    focusRequester = remember { FocusRequester() },
                )
            }
        },
        onDismissRequest = onBackPressed,
        dismissButton = { Column {
            DialogButton(
                text = "Disable Override",
                onClick = { onServerSelected(ServerOverrideStore.Server.Disabled) },
                style = ButtonStyle.Destructive
            )
            DialogButton(
                text = stringResource(id = R.string.cancel),
                onClick = onBackPressed,
                style = ButtonStyle.Neutral,
            )
        } },
        confirmButton = { Column {
            DialogButton(
                text = ServerOverrideStore.Server.Dev.name,
                onClick = { onServerSelected(ServerOverrideStore.Server.Dev) }
            )
            DialogButton(
                text = ServerOverrideStore.Server.ApDev.name,
                onClick = { onServerSelected(ServerOverrideStore.Server.ApDev) }
            )
            DialogButton(
                text = ServerOverrideStore.Server.Prod.name,
                onClick = { onServerSelected(ServerOverrideStore.Server.Prod) }
            )
            DialogButton(
                text = "Set Custom",
                onClick = {
                    if (customServerUrl.value.isNotBlank()) {
                        onServerSelected(ServerOverrideStore.Server.Custom(customServerUrl.value.trim()))
                    }
                }
            )
        } }
    )
}
