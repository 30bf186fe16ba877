/*
 * Shows a headed card, spaced from the content above, holding a two-line text field bound both
 * ways to the shared services state. Each edit writes the new text back into services. Pressing
 * done clears focus through the supplied FocusManager. The composable is an extension on
 * AnimatedVisibilityScope, so it can only be called inside such a scope, although the scope's
 * members are not used here.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericCardHeader
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.logbook.R

// Card with a text field for entering the service type of a log entry.
internal class AddLogPageServiceSection(
    private val services: MutableState<String?>,
    private val localFocusManager: FocusManager,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column {
            Spacer(Modifier.height(Dimensions.MEDIUM_PADDING))
            GenericCardHeader(stringResource(R.string.log_entry_service_type))
            GenericCard {
                // orEmpty shows a null service as empty text, so the hint appears. Once the user
                // types, services holds a string. For example, typing "Oil" and then deleting it
                // leaves "" rather than null.
                GenericTextField(
                    text = services.value.orEmpty(),
                    color = MaterialTheme.colorScheme.surfaceContainer,
                    modifier = Modifier.padding(Dimensions.SMALL_PADDING),
                    hint = stringResource(R.string.log_entry_tap_to_enter_service_type),
                    onValueChange = remember(services) { { services.value = it } },
                    onDone = remember(localFocusManager) {
                        {
                            localFocusManager.clearFocus()
                        }
                    },
                    maxLines = 2
                )
            }
        }

    }
}
