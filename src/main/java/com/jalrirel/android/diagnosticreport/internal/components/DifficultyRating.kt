/*
 * Draws a scale of five numbered segments, 1 to 5, in one row. The segment that matches the given
 * difficulty is fully opaque, taller and rounded on all corners, while the others are faded. Each
 * segment takes an equal share of the row width and a fixed color from colorForIndex, so the scale
 * runs from green to red.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.conditional

@Composable
internal fun DifficultyRating(difficulty: Int) {
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(5.dp)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // `it` is the zero-based segment index, so a difficulty outside 1..5 matches no segment
        // and all five stay faded.
        repeat(5) {
            val isCurrentDifficulty = difficulty == it + 1
            // Unselected segments keep their color at 30% opacity; for example, difficulty 3
            // leaves segments 1, 2, 4 and 5 faded.
            val alpha = if (isCurrentDifficulty) 1f else 0.3f

            Surface(
                modifier =
                    Modifier.weight(1f)
                        .conditional(isCurrentDifficulty) { clip(RoundedCornerShape(6.dp)) }
                        // Unselected items only round the outer corners of the first and last entry.
                        .conditional(!isCurrentDifficulty) {
                            // Middle unselected segments stay square, so neighbouring faded
                            // segments meet edge to edge.
                            conditional(it == 0) {
                                clip(RoundedCornerShape(topStart = 6.dp, bottomStart = 6.dp))
                            }
                                .conditional(it == 4) {
                                    clip(RoundedCornerShape(topEnd = 6.dp, bottomEnd = 6.dp))
                                }
                        },
                color = colorForIndex(it).copy(alpha = alpha)
            ) {
                Text(
                    text = (it + 1).toString(),
                    modifier =
                        Modifier.conditional(isCurrentDifficulty) {
                            // The selected segment gets larger vertical padding than the faded
                            // ones, which use small padding, so it stands taller.
                            padding(vertical = Dimensions.STANDARD_PADDING)
                        }
                            .conditional(!isCurrentDifficulty) {
                                padding(vertical = Dimensions.SMALL_PADDING)
                            },
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

// Green for the easiest rating through red for the hardest.
internal fun colorForIndex(index: Int): Color =
    when (index) {
        // Indices 0 to 4 map to the five segments, and any other index falls back to the same red
        // as index 4.
        0 -> Color(0xFF32D74B)
        1 -> Color(0xFF25AE4E)
        2 -> Color(0xFFFFD60A)
        3 -> Color(0xFFFF9F0A)
        4 -> Color(0xFFFF453A)
        else -> Color(0xFFFF453A)
    }
