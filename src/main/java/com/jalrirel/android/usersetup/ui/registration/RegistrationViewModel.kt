/*
 * Drives a registration screen through a single LiveData of State, which starts at
 * AwaitingUserAction and switches to Loading as soon as a request arrives. The request then runs
 * in a coroutine on the injected dispatcher and calls the user client. A successful registration
 * publishes Registered, then reports the user to the session client and refreshes the device on
 * the server, in that order. If the account already exists, the code tries logging in with the
 * same email and password. Any other error, or a failed login, publishes ErrorRegistering.
 */
package com.jalrirel.android.usersetup.ui.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.device.DeviceClient
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.user.RegisterRequest
import com.jalrirel.android.user.User
import com.jalrirel.android.user.UserClient
import com.squareup.moshi.JsonClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

interface RegistrationViewModel {
  val stateLiveData: LiveData<State>

  fun registerRequested(registerRequest: RegisterRequest)

  /**
   * Registered and ErrorRegistering carry payloads and Moshi adapter annotations, while the two
   * object states have no fields.
   */
  sealed class State {
    object AwaitingUserAction : State()
    object Loading : State()
    @JsonClass(generateAdapter = true)
    data class Registered(val user: User) : State()
    @JsonClass(generateAdapter = true)
    data class ErrorRegistering(val errorType: UserClient.RegisterResponse.RegistrationError) :
        State()
  }

  class Impl constructor(
    private val dispatcher: CoroutineDispatcher,
    private val userClient: UserClient,
    private val sessionClient: SessionClient,
    private val deviceClient: DeviceClient
  ) : RegistrationViewModel, ViewModel() {
    private val liveData = MutableLiveData<State>()

    init {
      setState(State.AwaitingUserAction)
    }

    override val stateLiveData: LiveData<State>
      get() = liveData

    override fun registerRequested(registerRequest: RegisterRequest) {
      setState(State.Loading)

      // The coroutine lives in viewModelScope, so it is cancelled when the view model is cleared;
      // each call launches a separate coroutine, with nothing stopping two from overlapping.
      viewModelScope.launch(dispatcher) {
        register(registerRequest)
      }
    }

    private suspend fun register(request: RegisterRequest) {
      when (val response = userClient.register(request)) {
        is UserClient.RegisterResponse.Registered ->
          onUserAuthenticated(response.user)
        is UserClient.RegisterResponse.RegistrationError ->
          onRegistrationError(response, request)
      }
    }

    private suspend fun onRegistrationError(
      e: UserClient.RegisterResponse.RegistrationError,
      request: RegisterRequest
    ) {
      // An existing account is not shown as an error straight away: the entered credentials may
      // belong to it, so a login is tried first.
      if (e == UserClient.RegisterResponse.RegistrationError.AccountAlreadyExists) {
        tryToLogin(request)
      } else {
        setState(State.ErrorRegistering(e))
      }
    }

    private suspend fun onUserAuthenticated(user: User) {
      // The state is published before the session and device calls, so observers already see
      // Registered if either of those later calls suspends or throws.
      setState(State.Registered(user))
      sessionClient.reportUser(user)
      deviceClient.refreshDeviceOnServer()
    }

    private fun setState(state: State) {
      liveData.value = state
    }

    private suspend fun tryToLogin(request: RegisterRequest) {
      val r = userClient.login(request.email, request.password)
      if (r !is UserClient.LoginResponse.LoggedIn) {
        // Any login response other than LoggedIn is reported as AccountAlreadyExists, so the
        // screen shows the original registration error instead of the login failure.
        setState(
            State.ErrorRegistering(UserClient.RegisterResponse.RegistrationError.AccountAlreadyExists))
        return
      }
      onUserAuthenticated(r.user)
    }
  }
}
