/*
 * Holds the toolbox's diagnostic and performance button lists as its state, with state handling
 * delegated to a new StatefulViewModel.
 */
package com.jalrirel.android.main.toolbox

import com.jalrirel.android.main.toolbox.buttons.ToolboxButton
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.ralretor.ViewModel

class DefaultToolboxViewModel (
    diagnosticButtons: List<ToolboxButton>,
    performanceButtons: List<ToolboxButton>
) : ViewModel(), ToolboxViewModel,
    StatefulViewModel<ToolboxViewModel.State> by StatefulViewModel() {

    init {
        // Set once, at construction.
        setState(ToolboxViewModel.State(diagnosticButtons, performanceButtons))
    }
}
