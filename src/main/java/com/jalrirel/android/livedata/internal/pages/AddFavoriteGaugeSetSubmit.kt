/*
 * Packages the dialog's submit action as a plain no-argument function. It holds the existing
 * names, the gauges, the callbacks and the shared name and error states so that a button can
 * trigger it later.
 */
package com.jalrirel.android.livedata.internal.pages

import androidx.compose.runtime.MutableState
import com.jalrirel.android.livedata.internal.FavoriteGaugesSet
import com.jalrirel.android.livedata.internal.Gauge

internal class AddFavoriteGaugeSetSubmit(
    private val existingNames: List<String>,
    private val addSet: (FavoriteGaugesSet) -> (Unit),
    private val gaugesToAdd: List<Gauge>,
    private val onDismiss: () -> (Unit),
    private val dashboardName: MutableState<String>,
    private val nameError: MutableState<String>
) : () -> (Unit) {

    /**
     * Passes every held value to onSubmit unchanged. The states it reads are the same instances
     * the dialog content writes.
     */
    override fun invoke() {
        onSubmit(
            existingNames = existingNames,
            addSet = addSet,
            gaugesToAdd = gaugesToAdd,
            onDismiss = onDismiss,
            dashboardName = dashboardName,
            nameError = nameError
        )
    }

}
