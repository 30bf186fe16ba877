/*
 * Shows an info dialog that explains one emissions test item, or nothing when no item is selected.
 * The caller owns the selection: passing null hides the dialog, and onDismiss is how the dialog
 * asks the caller to clear it. The title, icon and message all come from resource ids on the
 * binding, so the dialog holds no text of its own.
 */
package com.jalrirel.android.emissionsprecheck.internal.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.dialogs.InfoDialog
import com.jalrirel.android.emissionsprecheck.internal.EmissionsTestListBinding

@Composable
internal fun EmissionsPrecheckResultExplanationDialog(
    selectedItem: EmissionsTestListBinding?,
    onDismiss: () -> Unit
) {
    // This null check is the only visibility switch, so the dialog stays open until the caller
    // passes null, typically from onDismiss.
    if (selectedItem != null) {
        InfoDialog(
            onDismiss = onDismiss,
            title = stringResource(id = selectedItem.titleId),
            content = {
                Column(
                    modifier = Modifier
                        .padding(Dimensions.LARGE_PADDING)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null contentDescription marks the icon as decorative; the title and
                    // message carry the meaning for accessibility.
                    Image(
                        painter = painterResource(id = selectedItem.iconId),
                        contentDescription = null,
                        modifier = Modifier.size(80.dp),
                        contentScale = ContentScale.Fit
                    )
                    // The gap between icon and text reuses the large padding value, so it matches
                    // the column's outer padding.
                    Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                    Text(
                        text = stringResource(id = selectedItem.dialogMessageId),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.button
                    )
                }
            }
        )
    }
}
