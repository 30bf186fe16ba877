/*
 * Runs an odometer fraud check for a vehicle and an entered mileage through a GraphQL query, and
 * exposes the outcome to observers as a State flow. checkFraud sets Loading at once. It then calls
 * getState on the injected dispatcher, which executes the query, maps failures to State.Error and
 * successes to FraudDetected or FraudNotDetected, and publishes that result. All writes go through
 * setState into one MutableStateFlow, and resetState returns it to Initial.
 */
package com.jalrirel.android.odometerfraud

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.GetFraudDetectionQuery
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OdometerFraudViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val graphQlClient: GraphQlClient
) : ViewModel() {
    /**
     * Starts at Initial, and only setState writes to it; the public state is a read-only view of
     * this flow.
     */
    private val _state = MutableStateFlow<State>(State.Initial)
    val state: StateFlow<State> = _state

    /**
     * Does not touch the state flow itself; the caller decides whether to publish the returned
     * State.
     */
    suspend fun getState(vehicleId: Int, userInput: Int): State {
        val query = GetFraudDetectionQuery(vehicleId, userInput)
        // Runs the query and maps GraphQL errors, missing data and Apollo failures to Response.Error
        val result: Response<GetFraudDetectionQuery.Data> = try {
            graphQlClient.tagged.d("GraphQl query: ${query.name()}")
            val apolloResponse = graphQlClient.createApolloClient(15).query(query).execute()
            val operation = apolloResponse.operation
            // Only the first GraphQL error is reported, even if the response carries several.
            val error = apolloResponse.errors?.firstOrNull()
            if (error != null) {
                graphQlClient.tagged.e("GraphQl error: ${operation.name()}: ${error.message}")
                Response.Error(Exception(error.message))
            } else {
                val data = apolloResponse.data
                if (data != null) {
                    graphQlClient.tagged.d("GraphQl success: ${operation.name()} with data: ${data.toString().take(100)}")
                    Response.Success(data)
                } else {
                    graphQlClient.tagged.e("GraphQl error: ${operation.name()}: No data and no errors")
                    // This exception has no message, so the resulting State.Error carries a null
                    // message.
                    Response.Error(Exception())
                }
            }
        } catch (e: ApolloException) {
            // Only ApolloException is caught here; any other exception thrown by the query escapes
            // getState.
            graphQlClient.tagged.e("Apollo error: ${query.name()}: ${e.message}")
            Response.Error(e)
        }
        return when (val response = result) {
            is Response.Error -> State.Error(response.exception.message)
            is Response.Success -> {
                val fraudDetection = response.value.getFraudDetection
                // The fraud flag picks the state, and the returned reason is kept only when fraud
                // is flagged; the mileage may be null in either case.
                if (fraudDetection.fraud) State.FraudDetected(
                    vehicleId = vehicleId,
                    userInput = userInput,
                    returnedMileage = fraudDetection.mileage,
                    reason = fraudDetection.reason
                ) else State.FraudNotDetected(
                    vehicleId = vehicleId,
                    userInput = userInput,
                    returnedMileage = fraudDetection.mileage
                )
            }
        }
    }

    fun setState(newState: State) {
        _state.update { newState }
    }

    fun checkFraud(vehicleId: Int, odometerInMiles: Int) {
        // Loading is set synchronously before the coroutine starts, so observers see it at once.
        // Each call launches its own coroutine, so results are published in the order they
        // complete.
        setState(State.Loading)
        viewModelScope.launch(dispatcher) {
            setState(getState(vehicleId, odometerInMiles))
        }
    }

    fun resetState() {
        setState(State.Initial)
    }

    sealed class State {
        data object Initial : State() {
            override fun toString(): String {
                return "Initial"
            }
        }
        data object Loading : State() {
            override fun toString(): String {
                return "Loading"
            }
        }

        data class Error(val message: String?) : State()

        data class FraudDetected(
            val vehicleId: Int,
            val userInput: Int,
            val returnedMileage: Int?,
            val reason: String?
        ) : State()

        data class FraudNotDetected(
            val vehicleId: Int,
            val userInput: Int,
            val returnedMileage: Int?
        ) : State()
    }
}
