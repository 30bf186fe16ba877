/*
 * Shows a full-width card whose header toggles an animated body below it. In Automatic mode the
 * card owns the expanded flag. In Manual mode the caller owns the flag, and a tap only reports the
 * requested value through the callback.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@Composable
fun ExpandableCard(
    state: ExpandableState = ExpandableState.Automatic,
    header: @Composable() (isExpanded: Boolean) -> Unit,
    expanded: @Composable() () -> Unit
) {
    val manualExpanded = (state as? ExpandableState.Manual)?.isExpanded
    // The manual value is the key, so a new isExpanded from the caller resets the local flag.
    // Automatic mode has a null key and starts collapsed.
    var isExpanded by remember(manualExpanded) { mutableStateOf(manualExpanded == true) }
    GenericCard(Modifier.fillMaxWidth()) {
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        when (state) {
                            is ExpandableState.Automatic -> {
                                isExpanded = !isExpanded
                            }

                            is ExpandableState.Manual -> {
                                // This does not change isExpanded. Unless the caller responds by
                                // passing Manual with the flipped value, the tap has no visible
                                // effect.
                                state.callback.invoke(!isExpanded)
                            }
                        }
                    },
            ) {
                // The header gets the current flag, so it can render its own expanded or collapsed
                // look.
                header(isExpanded)
            }
            AnimatedVisibility(visible = isExpanded) {
                Column {
                    expanded()
                }
            }
        }
    }
}
