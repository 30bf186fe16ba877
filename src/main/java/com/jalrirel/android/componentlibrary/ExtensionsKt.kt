@file:JvmName("ExtensionsKt")

package com.jalrirel.android.componentlibrary

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Whether the composables are rendered in preview mode; false unless provided otherwise.
 */
val PreviewMode: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }

/**
 * Returns true if the device's SDK version is lower than 31.
 */
fun isPre31(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.S

/**
 * A composable function that observes and remembers the lifecycle event of the specified [LifecycleOwner].
 *
 * Automatically updates the state every time the lifecycle event of the associated owner changes.
 * Manages the lifecycle observer lifecycle internally to ensure proper cleanup when the composable is disposed.
 *
 * @param owner The [LifecycleOwner] whose lifecycle is being observed. Defaults to the current local lifecycle owner.
 * @return The current [Lifecycle.Event] of the provided [LifecycleOwner].
 */
@Composable
fun rememberLifecycleEvent(owner: LifecycleOwner = LocalLifecycleOwner.current): Lifecycle.Event {
    var state by remember {
        // The first composition returns ON_ANY, because the observer is only added after
        // composition.
        mutableStateOf(Lifecycle.Event.ON_ANY)
    }
    // Keyed on owner: a new owner removes the old observer and registers a fresh one.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event -> state = event }
        owner.lifecycle.addObserver(observer)
        onDispose {
            // Without removal, the observer would keep writing into state after this composable
            // leaves.
            owner.lifecycle.removeObserver(observer)
        }
    }
    return state
}
