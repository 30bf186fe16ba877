package com.jalrirel.android.componentlibrary

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * Defines the immutable state and action callbacks for an individual tile.
 */

data class GenericListCardTileInfo(
    val title: String,
    val titleColor: Color? = null,
    val titleFontSize: TextUnit? = null,
    val subtitle: String? = null,
    val subtitleMaxLines: Int? = null,
    val leading: @Composable () -> Unit = { Spacer(modifier = Modifier.width(0.dp)) },
    val trailing: @Composable () -> Unit = { Spacer(modifier = Modifier.width(0.dp)) },
    /** Drawn under the title and subtitle, for a description that is more than text. */
    val cardDescription: (@Composable () -> Unit)? = null,
    // last, so that a caller's trailing lambda is the tap
    val onClick: (() -> Unit)? = null,
)
