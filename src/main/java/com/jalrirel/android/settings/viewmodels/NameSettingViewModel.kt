/*
 * Backs a name-settings screen with two LiveData streams: a State holding the current user name
 * and one-shot Events for a submit. init copies the cached session's user name into State, mapping
 * null or empty to null. onNameSubmitted launches a coroutine on the injected dispatcher that
 * sends an UpdateUserMutation built from the cached user's uuid and email plus the device update
 * input. On success it reports the rebuilt user to SessionClient, then publishes the new name and
 * Success. The view calls clearEvent once it has handled an event.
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
import com.jalrirel.android.device.getUpdateDeviceInput
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.UpdateUserMutation
import com.jalrirel.android.graphqlapi.internal.type.UpdateUserInput
import com.jalrirel.android.graphqlapi.internal.type.UserUpdateParamsInput
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.toLocalUser
import com.jalrirel.android.session.toUsoState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class NameSettingViewModel(
    private val sessionClient: SessionClient,
    private val graphql: GraphQlClient,
    private val dispatcher: CoroutineDispatcher,
    private val device: Device
) : ViewModel() {

    /**
     * Written only through setState and setEvent and exposed read-only as stateLD and eventLD; a
     * null event means none is pending.
     */
    private val mutableStateLD = MutableLiveData<State?>()
    private val mutableEventLD = MutableLiveData<Event?>()

    sealed class Event {
        data object Loading : Event()
        data object NetworkError : Event()
        data object Success : Event()
    }

    /**
     * Null stands for both a missing and an empty name, as init maps them.
     */
    data class State(val currentName: String?)

    private fun setEvent(event: Event) { mutableEventLD.value = event }
    private fun setState(state: State) { mutableStateLD.value = state }
    fun clearEvent() { mutableEventLD.value = null }

    val eventLD: LiveData<Event?> = mutableEventLD
    val stateLD: LiveData<State?> = mutableStateLD

    fun init() {
        // Without a cached session no state is set, so stateLD keeps its previous value, which
        // starts as null.
        val session = sessionClient.cachedSession ?: return
        val name = session.user.name
        if(name.isNullOrEmpty()){
            setState(State(null))
        }else{
            setState(State(name))
        }
    }

    fun onNameSubmitted(name: String) {
        // Without a cached session the submit is dropped silently, with no Loading or error event.
        val cachedSession = sessionClient.cachedSession ?: return
        viewModelScope.launch(dispatcher) {
            setEvent(Event.Loading)
            // Only the name is wrapped in Optional.Present.
            val params = UserUpdateParamsInput(name = Optional.Present(name))
            val query = UpdateUserMutation(
                UpdateUserInput(
                    uuid = cachedSession.user.universalUuid,
                    email = cachedSession.user.email,
                    params = params
                ),
                device.getUpdateDeviceInput()
            )
            // Runs the mutation and maps GraphQL errors, missing data and Apollo failures to Response.Error
            val response: Response<UpdateUserMutation.Data> = try {
                graphql.tagged.d("GraphQl mutation: " + query.name())
                val apolloResponse = graphql.createApolloClient(15).mutation(query).execute()
                val errors = apolloResponse.errors
                val operation = apolloResponse.operation
                // Only the first error's message is kept, and any error yields Response.Error even
                // if data came back too.
                val error = errors?.firstOrNull()
                if (error != null) {
                    val message = error.message
                    graphql.tagged.e("GraphQl error: " + operation.name() + ": " + message)
                    Response.Error(Exception(message))
                } else {
                    val data = apolloResponse.data
                    if (data != null) {
                        // The logged data string is cut to its first 100 characters.
                        graphql.tagged.d("GraphQl success: " + operation.name() + " with data: " + data.toString().take(100))
                        Response.Success(data)
                    } else {
                        graphql.tagged.e("GraphQl error: " + operation.name() + ": No data and no errors")
                        Response.Error(Exception())
                    }
                }
            } catch (e: ApolloException) {
                graphql.tagged.e("Apollo error: " + query.name() + ": " + e.message)
                Response.Error(e)
            }
            when (response) {
                is Response.Error -> setEvent(Event.NetworkError)
                is Response.Success -> {
                    val updateUser = response.value.updateUser
                    // A successful response whose updateUser is null still reaches the view as
                    // NetworkError.
                    if (updateUser == null) {
                        setEvent(Event.NetworkError)
                    } else {
                        val user = updateUser.user.userFragment
                        // The rebuilt user keeps the cached session's authentication token and
                        // takes its uso state from the response.
                        val session = user.toLocalUser(
                            cachedSession.user.authenticationToken,
                            updateUser.uso.toUsoState()
                        )
                        sessionClient.reportUser(session)
                        // State is set before Success, so an observer reacting to Success already
                        // finds the new name in stateLD.
                        setState(State(session.name))
                        setEvent(Event.Success)
                    }
                }
            }
        }
    }
}
