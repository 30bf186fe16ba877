/*
 * Exposes connectivity as Compose state that starts with the context's current value, then updates
 * from the connectivity flow while in composition. Collection is cancelled when the composable
 * leaves composition and restarted if the context changes.
 */
package com.jalrirel.android.mainactivity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import com.jalrirel.android.utils.ConnectionState
import com.jalrirel.android.utils.currentConnectivityState
import com.jalrirel.android.utils.observeConnectivityAsFlow

@Composable
fun connectivityState(): State<ConnectionState> {
    val context = LocalContext.current

    return produceState(initialValue = context.currentConnectivityState, context) {
        context.observeConnectivityAsFlow().collect { value = it }
    }
}
