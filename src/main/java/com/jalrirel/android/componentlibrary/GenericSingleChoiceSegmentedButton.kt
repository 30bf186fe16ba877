/*
 * Renders a full-width row of segmented buttons, one per option; the option whose value equals
 * selected is drawn as active, and a tap reports that option's value through onClick. Each segment
 * gets its outline shape from its position and its colors from the option's own color or the
 * caller's fallbacks. It then shows either a text label with a leading icon, or the icon alone
 * through SegmentedButtonIcon.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
fun <T> GenericSingleChoiceSegmentedButton(
    options: List<SegmentedButtonData<T>>,
    selected: T,
    onClick: (T) -> Unit,
    showCheckmark: Boolean,
    backgroundColor: Color? = null,
    borderColor: Color? = null,
) {
    // Max intrinsic height plus fillMaxHeight on each segment makes every segment as tall as the
    // tallest one, and weight(1f) splits the width evenly.
    SingleChoiceSegmentedButtonRow(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max), space = 0.dp
    ) {
        val size = options.size
        // Selection is by equality with selected, so two options holding equal values both appear
        // active, and if none matches, none does.
        options.forEachIndexed { index, buttonData ->
            val selectedOption = selected == buttonData.value
            // Only the outer corners of the first and last segments are rounded
            val shape = when {
                // RoundedCornerShape(10) rounds by 10 percent of the shorter side, and a lone
                // option keeps all four corners rounded.
                size == 1 -> RoundedCornerShape(10)
                index == 0 -> RoundedCornerShape(10)
                    .copy(topEnd = CornerSize(0.dp), bottomEnd = CornerSize(0.dp))

                // With two options, index 1 lands here, so only the middle segments of three or
                // more get square corners.
                index == size - 1 -> RoundedCornerShape(10)
                    .copy(topStart = CornerSize(0.dp), bottomStart = CornerSize(0.dp))

                else -> RectangleShape
            }
            // The caller's background and border colors only affect inactive segments; an option's
            // color, when set, tints its text and active border, and a copy at 0.2 alpha fills its
            // active container.
            val containerNotSelected = backgroundColor ?: Color(0xFFE9EFF1)
            val contentSelected = buttonData.color ?: Color.White
            val borderSelected = buttonData.color ?: Color(0xFF3C444F)
            val containerSelected = buttonData.color?.copy(alpha = 0.2f) ?: Color(0xFF25AE4E)
            val contentNotSelected = buttonData.color ?: Color(0xFF3C444F)
            val borderNotSelected = borderColor ?: Color(0xFF3C444F)

            val colors = SegmentedButtonDefaults.colors(
                activeContainerColor = containerSelected,
                activeContentColor = contentSelected,
                activeBorderColor = borderSelected,
                inactiveContainerColor = containerNotSelected,
                inactiveContentColor = contentNotSelected,
                inactiveBorderColor = borderNotSelected,
            )

            // Keyed on onClick and buttonData, so the same lambda instance is reused across
            // recompositions until either one changes.
            val onCheckChanged = remember(onClick, buttonData) { { onClick(buttonData.value) } }

            SegmentedButton(
                selected = selectedOption,
                onClick = onCheckChanged,
                shape = shape,
                modifier = Modifier.weight(1f).fillMaxHeight(),
                enabled = true,
                colors = colors,
                icon = {
                    if (buttonData.title == null) return@SegmentedButton
                    SegmentedButtonIcon(buttonData.icon, selectedOption, showCheckmark)
                },
                label = {
                    buttonData.title?.let { title ->
                        Text(text = title)
                    } ?: run {
                        // With no title, the icon moves into the label slot, and the icon slot
                        // above returns early and stays empty, so the icon is drawn once.
                        SegmentedButtonIcon(buttonData.icon, selectedOption, showCheckmark)
                    }
                }
            )
        }
    }
}

/**
 * Shows a checkmark instead of the icon only when showCheckmark is true and the option is active;
 * otherwise it shows the given icon, or nothing when icon is null.
 */
@Composable
private fun SegmentedButtonIcon(icon: ImageVector?, selectedOption: Boolean, showCheckmark: Boolean) {
    icon?.let {
        SegmentedButtonDefaults.Icon(
            showCheckmark && selectedOption,
            inactiveContent = {
                Icon(
                    imageVector = it,
                    contentDescription = null,
                    modifier = Modifier.size(SegmentedButtonDefaults.IconSize)
                )
            })
    } ?: SegmentedButtonDefaults.Icon(showCheckmark && selectedOption)
}
