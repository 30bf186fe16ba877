/*
 * Tracks whether premium applies on the mechanic hotline screen and exposes the session's user id.
 * The state starts as supported with an unknown status, so hasPremium is false until
 * userSubscribedToPremium runs a billing check on the given dispatcher. That check then publishes
 * either not-supported or supported with the loaded status.
 */
package com.jalrirel.android.repairtools.mechanichotline.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.appbilling.userPremiumStatus
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.userId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

interface MechanicHotlineViewModel {

    val premiumStateLD: LiveData<PremiumState>
    val userId: Int
    fun userSubscribedToPremium()

    sealed class PremiumState {
        // Returns false both for not-supported and for a supported state whose status is still
        // null, so only a loaded status with premium access yields true.
        fun hasPremium(): Boolean =
            when (this) {
                is PremiumIsSupported -> status?.hasPremiumAccess ?: false
                else -> false
            }

        object PremiumIsNotSupported : PremiumState()
        class PremiumIsSupported(val status: UserPremiumStatus?) : PremiumState()
    }

    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val billing: AppBilling,
        private val session: Session
    ) : ViewModel(), MechanicHotlineViewModel {

        private val mutablePremiumStateLD = MutableLiveData<PremiumState>(
            PremiumState.PremiumIsSupported(status = null)
        )

        override val premiumStateLD: LiveData<PremiumState>
            get() = mutablePremiumStateLD

        override val userId: Int
            get() = session.userId

        override fun userSubscribedToPremium() {
            viewModelScope.launch(dispatcher) {
                setPremiumState(billing.loadPremiumState())
            }
        }

        private fun setPremiumState(premiumState: PremiumState) {
            // LiveData only allows setting value on the main thread, so the dispatcher passed to
            // Impl has to run coroutines there.
            mutablePremiumStateLD.value = premiumState
        }

        /**
         * Subscription support is checked first, and userPremiumStatus is read only when
         * subscriptions are supported.
         */
        private suspend fun AppBilling.loadPremiumState() =
            if (areSubscriptionsSupported())
                PremiumState.PremiumIsSupported(status = userPremiumStatus)
            else PremiumState.PremiumIsNotSupported
    }
}
