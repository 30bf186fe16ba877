/*
 * Runs a reset-password screen as a small state machine published through LiveData. Construction
 * picks the starting state from whether a token exists. Submitting a password sets Loading, then a
 * coroutine calls the user client and maps the response either to an entry state carrying an error
 * or to success. On success the returned user is also handed to the session client. Acknowledging
 * an error dialog clears the error but stays in the entry state.
 */
package com.jalrirel.android.usersetup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.user.UserClient
import com.jalrirel.android.user.UserClient.ResetPasswordResponse
import com.jalrirel.android.usersetup.ResetPasswordViewModelFoo.State.AwaitingPasswordEntry.ResetPasswordError.NETWORK_ERROR
import com.jalrirel.android.usersetup.ResetPasswordViewModelFoo.State.AwaitingPasswordEntry.ResetPasswordError.TOKEN_EXPIRED
import com.jalrirel.android.usersetup.ResetPasswordViewModelFoo.State.AwaitingPasswordEntry.ResetPasswordError.WEAK_OR_INVALID_PASSWORD
import com.squareup.moshi.JsonClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

interface ResetPasswordViewModelFoo {
    val stateLiveData: LiveData<State>

    fun passwordSubmitted(password: String)
    fun userAcknowledgedErrorDialog()
    sealed class State {
        object NoPasswordTokenAvailable : State()

        // The annotation pairs this state with the generated Moshi adapter, so it can be written
        // to and read from JSON with its error field.
        @JsonClass(generateAdapter = true)
        data class AwaitingPasswordEntry(val error: ResetPasswordError?) : State() {
            enum class ResetPasswordError {
                NETWORK_ERROR, WEAK_OR_INVALID_PASSWORD, TOKEN_EXPIRED
            }
        }

        object Loading : State()

        object PasswordSuccessfullyChanged : State()
    }

    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val token: String?,
        private val userClient: UserClient,
        private val sessionClient: SessionClient
    ) : ViewModel(), ResetPasswordViewModelFoo {
        private val mutableStateLD = MutableLiveData<State>()
        override val stateLiveData: LiveData<State> = mutableStateLD

        init {
            setState(
                if (token == null) {
                    State.NoPasswordTokenAvailable
                } else {
                    State.AwaitingPasswordEntry(null)
                }
            )
        }

        /**
         * Loading is published before the launch so the UI updates at once. Submitting while in
         * NoPasswordTokenAvailable makes requireToken throw inside the launched coroutine.
         */
        override fun passwordSubmitted(password: String) {
            setState(State.Loading)
            viewModelScope.launch(dispatcher) {
                val response = userClient.resetPassword(password, requireToken())
                // reportUser is called before the success state is set, so the session is told
                // about the user before observers see PasswordSuccessfullyChanged.
                if (response is ResetPasswordResponse.Changed) {
                    sessionClient.reportUser(response.user)
                }
                setState(toNextState(response))
            }
        }

        /**
         * Acts only in AwaitingPasswordEntry; in any other state the call does nothing. Example:
         * AwaitingPasswordEntry(TOKEN_EXPIRED) becomes AwaitingPasswordEntry(null).
         */
        override fun userAcknowledgedErrorDialog() {
            (stateLiveData.value as? State.AwaitingPasswordEntry)?.let {
                setState(it.copy(error = null))
            }
        }

        private fun requireToken() = token
            ?: throw IllegalStateException("No reset password token available!!")

        private fun setState(state: State) {
            // Assigning LiveData.value is allowed only on the main thread, so calls from the
            // coroutine rely on the dispatcher running there.
            mutableStateLD.value = state
        }

        /**
         * Exhaustive over the response type: each of the three failures maps to
         * AwaitingPasswordEntry with its matching error so the user can retry, and Changed maps to
         * success.
         */
        private fun toNextState(response: ResetPasswordResponse): State {
            return when (response) {
                ResetPasswordResponse.NetworkIssue -> State.AwaitingPasswordEntry(
                    NETWORK_ERROR
                )
                ResetPasswordResponse.PasswordWeakOrInvalid -> State.AwaitingPasswordEntry(
                    WEAK_OR_INVALID_PASSWORD
                )
                ResetPasswordResponse.TokenExpired -> State.AwaitingPasswordEntry(
                    TOKEN_EXPIRED
                )
                is ResetPasswordResponse.Changed -> State.PasswordSuccessfullyChanged
            }
        }
    }
}
