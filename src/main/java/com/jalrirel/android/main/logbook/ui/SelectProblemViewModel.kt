/*
 * Declares the problem selection screen's state: the list of Problems to offer.
 */
package com.jalrirel.android.main.logbook.ui

import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.pullevent.models.Problem

interface SelectProblemViewModel : Stateful<SelectProblemViewModel.State> {
    data class State(val problems: List<Problem>)
}
