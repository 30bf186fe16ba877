/*
 * Places PostClearCelPageColumnContent inside the component library's GenericCard, passing it as
 * the card's content slot.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.GenericCard

internal val PostClearCelGenericCardContent: @Composable () -> Unit = { GenericCard(content = PostClearCelPageColumnContent) }
