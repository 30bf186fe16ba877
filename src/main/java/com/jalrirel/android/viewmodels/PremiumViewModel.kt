/*
 * Publishes whether subscriptions are supported and, if so, the user's premium status. The state
 * holds a default until reloadPremiumState queries billing on the injected dispatcher and replaces
 * it.
 */
package com.jalrirel.android.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.userPremiumStatus
import com.jalrirel.android.appbilling.internal.AppBilling
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

public class PremiumViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val billing: AppBilling
) : ViewModel() {
    /**
     * Both helpers treat PremiumIsNotSupported as no premium, returning false and null.
     */
    public sealed class State {
        public class PremiumIsSupported(val status: UserPremiumStatus): State()
        public object PremiumIsNotSupported: State()

        public fun hasPremium(): Boolean =
            this is PremiumIsSupported && status.hasPremiumAccess

        public fun statusIfAvailable(): UserPremiumStatus? =
            when(this) {
                is PremiumIsSupported -> status
                else -> null
            }
    }

    /**
     * Until the first reload finishes, observers see no subscriptions rather than an unsupported
     * state.
     */
    private val _state = MutableStateFlow<State>(
        State.PremiumIsSupported(
            UserPremiumStatus.NoSubscriptions
        )
    )
    public val state: StateFlow<State> = _state

    private suspend fun loadPremiumState(billing: AppBilling): State {
        // Support is checked first, so the status is only read where subscriptions exist.
        if (!billing.areSubscriptionsSupported()) {
            return State.PremiumIsNotSupported
        }
        return State.PremiumIsSupported(
            status = billing.userPremiumStatus
        )
    }

    private fun setPremiumState(premiumState: State) {
        _state.value = premiumState
    }

    public fun reloadPremiumState() {
        // Each call starts its own coroutine, so with overlapping reloads the last one to finish
        // wins.
        viewModelScope.launch(dispatcher) {
            setPremiumState(loadPremiumState(billing))
        }
    }
}
