/*
 * Declares the toolbox view model as a Stateful source of a State that holds the diagnostic and
 * performance button lists.
 */
package com.jalrirel.android.main.toolbox

import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.main.toolbox.buttons.ToolboxButton

interface ToolboxViewModel : Stateful<ToolboxViewModel.State> {

    data class State(val diagnosticButtons: List<ToolboxButton>, val performanceButtons: List<ToolboxButton>)
}
