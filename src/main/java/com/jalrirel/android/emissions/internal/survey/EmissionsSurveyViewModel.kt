/*
 * Holds the screen state of the emissions survey: the interface exposes a `State` through
 * `Stateful`, and `Impl` gets its state storage by delegating to `StatefulViewModel`.
 */
package com.jalrirel.android.emissions.internal.survey

import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.mixpanel.Mixpanel

internal interface EmissionsSurveyViewModel : Stateful<EmissionsSurveyViewModel.State> {

  enum class State {

    FACES_SELECT,
    FEEDBACK_NEUTRAL,
    FEEDBACK_BAD,
    THANKS,
    COMPLETE
  }

  class Impl(private val mixpanel: Mixpanel) : LegacyViewModel(), EmissionsSurveyViewModel, StatefulViewModel<State> by StatefulViewModel() {

    companion object {}

    init {

      // The survey always starts at the face picker, so observers see `FACES_SELECT` before any
      // other state is set.
      setState(State.FACES_SELECT)
    }
  }
}
