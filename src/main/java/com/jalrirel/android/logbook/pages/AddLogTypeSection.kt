/*
 * Renders the custom log type field as a card below a gap of standard padding height, stacked in a
 * Column. Because it is an extension on AnimatedVisibilityScope, callers must invoke it from
 * within such a scope.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard

@Composable
internal fun AnimatedVisibilityScope.AddLogTypeSection(
    otherType: MutableState<String?>,
    localFocusManager: FocusManager,
) {
    Column {
        // The spacer is inside the same Column as the card, so it enters and leaves together with
        // the card.
        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
        GenericCard {
            AddLogTypeFieldCard(otherType, localFocusManager)
        }
    }
}
