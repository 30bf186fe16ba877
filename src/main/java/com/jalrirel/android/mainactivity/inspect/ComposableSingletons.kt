/*
 * Holds ready-made composable blocks as properties of one object: a notification bell, two
 * numbered circular badges, a thank-you title and message, and a host that shows the inspect page
 * with an empty back action. The icon and badges take their colors from the nearest MaterialTheme,
 * while the badge labels stay white.
 */
package com.jalrirel.android.mainactivity.inspect

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {
    /**
     * A null content description means accessibility services treat the bell as decoration.
     */
    internal var `lambda-1`: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Notifications,
            null,
            Modifier.size(50.dp),
            MaterialTheme.colorScheme.onSurface
        )
    }
    internal var `lambda-2`: @Composable () -> Unit = {
        // Layout node wrapping the label text
        val modifier = Modifier.background(MaterialTheme.colorScheme.primary, CircleShape).size(25.dp)
        Box(modifier, contentAlignment = Alignment.Center) {
            // Alignment.Center on the Box places the text in the middle of the 25dp circle.
            Text("1", color = Color.White, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        }
    }
    /**
     * Matches lambda-2 step for step except for the label "2", so layout edits have to be made in
     * both.
     */
    internal var `lambda-3`: @Composable () -> Unit = {
        // Layout node wrapping the label text
        val modifier = Modifier.background(MaterialTheme.colorScheme.primary, CircleShape).size(25.dp)
        Box(modifier, contentAlignment = Alignment.Center) {
            Text("2", color = Color.White, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        }
    }
    /**
     * The title and the message are separate blocks, so a caller can lay them out apart.
     */
    internal var `lambda-4`: @Composable () -> Unit = {
        Text("Thanks For Your Interest!")
    }
    internal var `lambda-5`: @Composable () -> Unit = {
        Text("You'll be notified when Inspect launches.")
    }
    /**
     * The remembered lambda stays the same across recompositions, so the page always gets one
     * callback, and back does nothing here.
     */
    internal var `lambda-6`: @Composable () -> Unit = {
        // Remembered no-op callback
        val onBack: () -> Unit = remember { {} }
        FixdInspectPage(onBack)
    }
}
