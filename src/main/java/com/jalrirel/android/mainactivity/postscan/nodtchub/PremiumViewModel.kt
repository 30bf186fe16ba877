/*
 * Reports through premiumStateLD whether billing subscriptions are supported and, if so, the
 * user's premium status. init and userSubscribedToPremium run the same load in a coroutine on the
 * injected dispatcher and publish its result, so calling the latter after a purchase republishes
 * the current status.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.internal.AppBilling
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class PremiumViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val billing: AppBilling
) : ViewModel() {

    sealed class State {
        class PremiumIsSupported(val status: UserPremiumStatus?) : State()

        object PremiumIsNotSupported : State()

        /**
         * True only for PremiumIsSupported with a non-null status whose hasPremiumAccess is true.
         * The initial null status and PremiumIsNotSupported both give false.
         */
        fun hasPremium() = when {
            this is PremiumIsSupported -> {
                status?.hasPremiumAccess ?: false
            }
            else -> false
        }
    }

    /**
     * Until a load finishes, observers see PremiumIsSupported(null), which hasPremium treats as no
     * premium.
     */
    private val mutablePremiumStateLD = MutableLiveData<State>(State.PremiumIsSupported(null))

    private suspend fun loadPremiumState(billing: AppBilling): State {
        // The premium status is queried only when subscriptions are supported.
        return if (!billing.areSubscriptionsSupported()) {
            State.PremiumIsNotSupported
        } else {
            State.PremiumIsSupported(billing.getUserPremiumStatus())
        }
    }

    private fun setPremiumState(premiumState: State) {
        mutablePremiumStateLD.value = premiumState
    }

    val premiumStateLD: LiveData<State> = mutablePremiumStateLD

    fun init() {
        viewModelScope.launch(dispatcher) {
            setPremiumState(loadPremiumState(billing))
        }
    }

    fun userSubscribedToPremium() {
        viewModelScope.launch(dispatcher) {
            setPremiumState(loadPremiumState(billing))
        }
    }
}
