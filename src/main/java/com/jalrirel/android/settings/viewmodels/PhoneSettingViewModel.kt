/*
 * Shows the signed-in user's phone number and submits a new one to the server.
 * phoneNumberSubmitted reads the cached session and builds an UpdateUserMutation. It runs the
 * mutation on the injected dispatcher and folds GraphQL errors, empty data and ApolloExceptions
 * into a Response. On failure it emits NetworkError; on success it reports the updated user to the
 * session client, then publishes new state and Success. State and one-shot events travel through
 * separate LiveData, and nothing sets state until init or a successful update.
 */
package com.jalrirel.android.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.device.updateDeviceInput
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.UpdateUserMutation
import com.jalrirel.android.graphqlapi.internal.type.UpdateUserInput
import com.jalrirel.android.graphqlapi.internal.type.UserUpdateParamsInput
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.toLocalUser
import com.jalrirel.android.session.toUsoState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

internal class PhoneSettingViewModel(
  private val sessionClient: SessionClient,
  private val graphql: GraphQlClient,
  private val dispatcher: CoroutineDispatcher,
  private val mixpanel: Mixpanel,
  private val device: Device
) : ViewModel() {

  /**
   * One-shot outcomes of a submission: Loading is set before the request, and each completed
   * request ends in Success or NetworkError.
   */
  sealed class Event {
    data object Loading : Event()
    data object Success : Event()
    data object NetworkError : Event()
    data object InvalidPhoneError : Event()
  }

  data class State(val currentPhoneNumber: String?)

  private val mutableStateLD = MutableLiveData<State>()
  private val mutableEventLD = MutableLiveData<Event?>()

  private fun setEvent(event: Event?) {
    mutableEventLD.value = event
  }

  private fun setState(state: State) {
    mutableStateLD.value = state
  }

  /**
   * LiveData replays its latest value to new observers, so resetting to null keeps an already
   * handled event from firing again.
   */
  fun clearEvent() {
    mutableEventLD.value = null
  }

  /** Emits general "fire and forget" events. */
  val eventLD: LiveData<Event?>
    get() = mutableEventLD

  /** Emits the current state. */
  val stateLD: LiveData<State>
    get() = mutableStateLD

  fun init() {
    // With no cached session nothing is published and stateLD stays without a value.
    val session = sessionClient.cachedSession ?: return
    setState(State(currentPhoneNumber = session.user.phoneNumber))
  }

  /** Call this when the user enters a new phone number. */
  fun phoneNumberSubmitted(phoneNumber: String) {
    // With no cached session the submission is dropped silently, without a Loading or error event.
    val session = sessionClient.cachedSession ?: return
    viewModelScope.launch(dispatcher) {
      setEvent(Event.Loading)

      val userUpdateParams = UserUpdateParamsInput(
        phoneNumber = Optional.Present(phoneNumber)
      )
      // The user is identified by the session's universal UUID and email, only phoneNumber is set
      // in the params, and the device's update input is sent alongside.
      val updateUserMutation = UpdateUserMutation(
        input = UpdateUserInput(
          uuid = session.user.universalUuid,
          email = session.user.email,
          params = userUpdateParams
        ),
        updateDeviceInput2 = device.updateDeviceInput
      )

      // Runs the mutation and maps the Apollo result onto a Response.
      val response: Response<UpdateUserMutation.Data> = try {
        graphql.tagged.d("GraphQl mutation: " + updateUserMutation.name())
        val apolloResponse = graphql.createApolloClient(15).mutation(updateUserMutation).execute()
        // Any GraphQL error wins even if partial data came back, and only the first error's
        // message is kept.
        val firstError = apolloResponse.errors?.firstOrNull()
        if (firstError != null) {
          val message = firstError.message
          graphql.tagged.e("GraphQl error: " + apolloResponse.operation.name() + ": " + message)
          Response.Error(Exception(message))
        } else {
          val data = apolloResponse.data
          if (data != null) {
            graphql.tagged.d(
              "GraphQl success: " + apolloResponse.operation.name() + " with data: " + data.toString().take(100)
            )
            Response.Success(data)
          } else {
            // Neither errors nor data still counts as a failure, carrying an Exception with no
            // message.
            graphql.tagged.e("GraphQl error: " + apolloResponse.operation.name() + ": No data and no errors")
            Response.Error(Exception())
          }
        }
      } catch (e: ApolloException) {
        graphql.tagged.e("Apollo error: " + updateUserMutation.name() + ": " + e.message)
        Response.Error(e)
      }

      when (response) {
        is Response.Error -> {
          setEvent(Event.NetworkError)
        }
        is Response.Success -> {
          // Tracked as soon as data arrives, even when updateUser turns out to be null below.
          mixpanel.trackEvent("updated phone number") {}

          val updateUserResult = response.value.updateUser
          // A null updateUser is treated the same as a failed request.
          if (updateUserResult == null) {
            setEvent(Event.NetworkError)
          } else {
            // The session's existing auth token is carried over into the rebuilt local user.
            val localUser = updateUserResult.user.userFragment.toLocalUser(
              authToken = session.user.authenticationToken,
              usoState = updateUserResult.uso.toUsoState()
            )
            // The session is updated before state and Success, so an observer reacting to Success
            // sees the new number everywhere.
            sessionClient.reportUser(localUser)
            setState(State(localUser.phoneNumber))
            setEvent(Event.Success)
          }
        }
      }
    }
  }
}
