/*
 * Holds a toolbox state that is set once, in init, from the two button lists passed to the
 * constructor. Reads of that state go through the delegated StatefulViewModel.
 */
package com.jalrirel.android.main.toolbox

import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.main.toolbox.buttons.ToolboxButton

class DefaultToolboxLegacyViewModel(diagnosticButtons: List<ToolboxButton>, performanceButtons: List<ToolboxButton>) :
    LegacyViewModel(),
    ToolboxViewModel,
    StatefulViewModel<ToolboxViewModel.State> by StatefulViewModel() {

    init {
        setState(ToolboxViewModel.State(diagnosticButtons, performanceButtons))
    }
}
