/*
 * Defines the state the problem-selection screen renders, a list of problems, exposed as a stream
 * through Stateful.
 */
package com.jalrirel.android.logbook

import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.logbookapi.models.Problem

interface SelectProblemViewModel : Stateful<SelectProblemViewModel.State> {
    data class State(
        val problems: List<Problem>
    )
}
