/*
 * Declares the contract for a screen model that exposes pull state and emits events, with
 * startPullClicked as its only input.
 */
package com.jalrirel.android.main.condition.diagnostic

import com.jalrirel.android.framework.viewmodel.Eventful
import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.scanning.scanprocess.PullState

interface PullStateViewModel : Stateful<PullStateViewModel.State>, Eventful<PullStateViewModel.Event> {

	sealed class State {
		object NoData : State()
		data class RecentPullEvent(val pullEvent: PullEvent) : State()
		data class LivePullState(val pullState: PullState) : State() {
			val pull: PullEvent? get() = (pullState as? PullState.Complete)?.pullEvent
		}

		/**
		 * Gives a pull for a recent event, or for a live state only once it has reached Complete;
		 * in-progress live states and NoData give null.
		 */
		val pullIfAvailable: PullEvent?
			get() = when (this) {
				is LivePullState -> pull
				is RecentPullEvent -> pullEvent
				is NoData -> null
			}
	}

	sealed class Event {
		object StartHardwarePull : Event()
		object NoDataYet : Event()
	}

	fun startPullClicked()

}
