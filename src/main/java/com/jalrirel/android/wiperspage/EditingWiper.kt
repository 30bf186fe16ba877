/*
 * Holds the wiper position being edited, whether it is a new entry, and which dialog step is
 * shown.
 */
package com.jalrirel.android.wiperspage

import com.jalrirel.android.wearitems.models.WiperReplacement

data class EditingWiper(
    val wiperPosition: WiperReplacement.Position,
    val isNewWiper: Boolean,
    val state: WiperDialogState
)
{
    enum class WiperDialogState
    {
        EditOrDelete,
        Update
    }
}
