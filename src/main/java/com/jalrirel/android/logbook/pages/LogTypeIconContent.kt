package com.jalrirel.android.logbook.pages

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.foundation.layout.size
import com.jalrirel.android.logbookapi.models.LogbookItem
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LogTypeIconContent(
    logTypeDelegate: MutableState<LogbookItem.Log.Type?>
) {
    val logType = logTypeDelegate.value
    val modifier = Modifier

    // With no type chosen, the icon is the list icon and the tint the colour scheme's onSurface. Any
    // chosen type shows the same check icon with one fixed color, whatever the type.
    if (logType == null) {
        Icon(Icons.AutoMirrored.Filled.List, null, modifier.size(30.dp), MaterialTheme.colorScheme.onSurface)
        return
    }
    Icon(Icons.Filled.CheckCircle, null, modifier.size(30.dp), Color(0xFF25AE4E))
}
