/*
 * Deletes the signed-in user's account with a GraphQL mutation and reports progress to the screen
 * as one-shot events. deleteUser launches a coroutine on the injected dispatcher. It emits
 * Loading, runs the mutation and turns the Apollo reply into a Response. It then either emits
 * NetworkError or logs out through the session client and emits Logout. The screen calls
 * clearEvent after handling an event so that the event is not replayed to later observers.
 */
package com.jalrirel.android.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.DeleteUserMutation
import com.jalrirel.android.graphqlapi.internal.type.DeleteUserInput
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.userId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class DeleteAccountViewModel(
    private val graphql: GraphQlClient,
    private val sessionClient: SessionClient,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val mutableEventLD = MutableLiveData<Event?>()
    val eventLD: LiveData<Event?>
        get() = mutableEventLD

    fun clearEvent() {
        mutableEventLD.value = null
    }

    fun deleteUser() {
        // Without a cached session there is no user id to delete, so the call returns silently and
        // emits no event, not even Loading.
        val _session = sessionClient.cachedSession ?: return

        viewModelScope.launch(dispatcher) {
            setEvent(Event.Loading)

            val mutation = DeleteUserMutation(
                DeleteUserInput(
                    id = _session.userId
                )
            )

            // Errors reported by the server take precedence over returned data
            val response: Response<DeleteUserMutation.Data> = try {
                graphql.tagged.d("GraphQl mutation: " + mutation.name())
                // execute suspends until the server replies; an ApolloException thrown here is
                // caught below and becomes an error response.
                val apolloResponse = graphql.createApolloClient(15).mutation(mutation).execute()
                val firstError = apolloResponse.errors?.firstOrNull()
                val data = apolloResponse.data
                if (firstError != null) {
                    val message = firstError.message
                    graphql.tagged.e("GraphQl error: " + apolloResponse.operation.name() + ": " + message)
                    Response.Error(Exception(message))
                } else if (data != null) {
                    graphql.tagged.d(
                        "GraphQl success: " + apolloResponse.operation.name() +
                            " with data: " + data.toString().take(100)
                    )
                    Response.Success(data)
                } else {
                    graphql.tagged.e("GraphQl error: " + apolloResponse.operation.name() + ": No data and no errors")
                    // A reply with neither errors nor data still counts as a failure, so the
                    // screen gets NetworkError rather than a logout.
                    Response.Error(Exception())
                }
            } catch (e: ApolloException) {
                graphql.tagged.e("Apollo error: " + mutation.name() + ": " + e.message)
                Response.Error(e)
            }

            when (response) {
                is Response.Error -> {
                    setEvent(Event.NetworkError)
                }
                is Response.Success -> {
                    unauthenticateAndLogout()
                }
            }
        }
    }

    private fun setEvent(event: Event) {
        // Unlike postValue, setting value must happen on the main thread, so events emitted inside
        // the coroutine rely on the injected dispatcher running there.
        mutableEventLD.value = event
    }

    private fun unauthenticateAndLogout() {
        // The session is cleared before Logout is emitted, so the screen already finds the user
        // signed out when it reacts to Logout.
        sessionClient.onLogout()
        setEvent(Event.Logout)
    }

    sealed class Event {
        data object Loading : Event()
        data object NetworkError : Event()
        data object Logout : Event()
    }
}
