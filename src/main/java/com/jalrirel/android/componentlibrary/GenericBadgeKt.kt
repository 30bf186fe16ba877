/*
 * Shows content inside a Material 3 BadgedBox whose badge animates between text values.
 */
@file:JvmName("GenericBadgeKt")

package com.jalrirel.android.componentlibrary

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun GenericBadge(
    badgeText: String? = null,
    content: @Composable BoxScope.() -> Unit
) {
    BadgedBox(
        badge = {
            AnimatedContent(targetState = badgeText, label = "") { text ->
                Badge {
                    // A null badgeText still draws the badge, only with empty text, and the change
                    // to or from null is animated too.
                    Text(text = text ?: "")
                }
            }
        },
        content = content
    )
}
