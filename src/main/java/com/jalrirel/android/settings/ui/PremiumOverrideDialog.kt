/*
 * Shows a single-choice picker dialog for choosing a premium override from five fixed options. In
 * preview mode it marks Disabled as current and ignores selections. Otherwise it reads the current
 * value from a Kodein-injected DebugModeConfigStore and writes the chosen value back through
 * setPremiumOverride. Every click then calls onBackPressed.
 */
package com.jalrirel.android.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalrirel.android.componentlibrary.dialogs.GenericListPickerDialog
import com.jalrirel.android.componentlibrary.dialogs.PickerMode
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.debugmode.debug.DebugModeConfigStore
import com.jalrirel.android.debugmode.debug.PremiumOverride
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun PremiumOverrideDialog(
    onBackPressed: () -> Unit
) {
    val preview = previewMode.current

    val currentOverride: PremiumOverride
    val onOverrideChange: (PremiumOverride) -> Unit

    if (preview) {
        currentOverride = PremiumOverride.Disabled
        // The no-op lambda is remembered so its identity stays stable across recompositions.
        onOverrideChange = remember { { _: PremiumOverride -> } }
    } else {
        val di = localDI()
        val debugModeConfigStore: DebugModeConfigStore by di.instance()
        currentOverride = debugModeConfigStore.currentConfig.premiumOverride
        val store = debugModeConfigStore
        // Keyed on the store, so the method reference is rebuilt only when the injected instance
        // changes.
        onOverrideChange = remember(store) { store::setPremiumOverride }
    }

    // A null selection skips the store update but still closes the dialog.
    val onClick: (PremiumOverride?) -> Unit = remember(onOverrideChange, onBackPressed) {
        { override ->
            override?.let(onOverrideChange)
            onBackPressed()
        }
    }

    val options = listOf(
        PremiumOverride.Disabled,
        PremiumOverride.Subscribed,
        PremiumOverride.Unsubscribed,
        PremiumOverride.Arr,
        PremiumOverride.Expired
    )

    GenericListPickerDialog(
        onBackPressed,
        "Set Premium Override State",
        PickerMode.SingleMode(
            onClick,
            currentOverride
        ),
        options
    )
}
