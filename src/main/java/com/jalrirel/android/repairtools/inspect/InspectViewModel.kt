/*
 * Sends a photo, passed as a string, to one of two GraphQL inspection mutations and exposes the
 * outcome as a single observable state. uploadImage is the only entry point: it records an
 * analytics event, switches the state to Loading, then runs either the body damage or the
 * dashboard path on the injected dispatcher. Both paths read the selected vehicle, build a
 * mutation, turn the Apollo response or exception into a Response, and map that Response to a
 * State. Every result state keeps the uploaded image so the screen can still show it on success or
 * failure.
 */
package com.jalrirel.android.repairtools.inspect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.InspectBodyDamageMutation
import com.jalrirel.android.graphqlapi.internal.InspectDashboardMutation
import com.jalrirel.android.graphqlapi.internal.type.BodyDamageDocumentInput
import com.jalrirel.android.graphqlapi.internal.type.BodyDamageInput
import com.jalrirel.android.graphqlapi.internal.type.DashboardInput
import com.jalrirel.android.graphqlapi.internal.type.DashboardLightImageInput
import com.jalrirel.android.graphqlapi.internal.type.InspectMime
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.repairtools.aimechanic.ui.pages.FixdInspectMode
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getSelectedVehicleId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InspectViewModel(
  private val graphQlClient: GraphQlClient,
  private val dispatcher: CoroutineDispatcher,
  private val mixpanel: Mixpanel,
  private val selectedVehicleStore: SelectedVehicleStore,
) : ViewModel() {

  /**
   * Loading carries no data, while every other state holds the image string that produced it, so
   * results from either mode can be shown next to their photo.
   */
  sealed class State {
    object Loading : State()
    data class SuccessWithBodyDamage(
      val image: String,
      val bodyDamage: InspectBodyDamageMutation.InspectBodyDamage,
    ) : State()

    data class SuccessWithDashboard(
      val image: String,
      val dashboard: InspectDashboardMutation.InspectDashboard,
    ) : State()

    data class Error(val image: String, val exception: Exception) : State()
  }

  /**
   * The state starts as Loading, so observers see a loading state even before the first upload.
   */
  private val _state = MutableStateFlow<State>(State.Loading)
  val state: StateFlow<State>
    get() = _state

  fun uploadImage(image: String, fixdInspectMode: FixdInspectMode) {
    mixpanel.trackEvent("FIXD Inspect sent image", emptyPrimitiveArgs())

    // Loading is set on the calling thread before the coroutine starts, so a previous result is
    // replaced at once rather than after the network call returns.
    setState(State.Loading)

    // Each call starts a new coroutine in viewModelScope, and the state that is set last is the
    // one shown.
    viewModelScope.launch(dispatcher) {
      val state = when (fixdInspectMode) {
        FixdInspectMode.BodyDamage -> loadBodyDamageState(image = image)
        FixdInspectMode.DashLight -> loadDashboardState(image = image)
      }

      setState(newState = state)
    }
  }

  private suspend fun loadBodyDamageState(image: String): State {
    // A null id means no vehicle is selected, and the mutation is then sent without one.
    val vehicleId = selectedVehicleStore.getSelectedVehicleId()

    val mutation = InspectBodyDamageMutation(
      input = BodyDamageInput(
        // The vehicle id is only sent when a vehicle is selected
        vehicleId = if (vehicleId == null) Optional.Absent else Optional.Present(vehicleId),
        documents = listOf(
          BodyDamageDocumentInput(
            data = image,
            mimeType = InspectMime.image_jpeg,
          ),
        ),
      ),
    )

    // GraphQL errors win over data: a response with both errors and data becomes an Error built
    // from the first error's message only.
    val response: Response<InspectBodyDamageMutation.Data> = try {
      graphQlClient.tagged.d("GraphQl mutation: ${mutation.name()}")
      val apolloResponse = graphQlClient.createApolloClient(15).mutation(mutation).execute()
      val error = apolloResponse.errors?.firstOrNull()
      val data = apolloResponse.data
      when {
        error != null -> {
          graphQlClient.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: ${error.message}")
          Response.Error(Exception(error.message))
        }
        data != null -> {
          graphQlClient.tagged.d(
            "GraphQl success: ${apolloResponse.operation.name()} with data: ${data.toString().take(100)}"
          )
          Response.Success(data)
        }
        else -> {
          graphQlClient.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: No data and no errors")
          // This branch covers a response with neither data nor errors and produces an Exception
          // with a null message.
          Response.Error(Exception())
        }
      }
    } catch (e: ApolloException) {
      graphQlClient.tagged.e("Apollo error: ${mutation.name()}: ${e.message}")
      Response.Error(e)
    }

    // A successful response whose inspectBodyDamage field is null is still turned into an Error
    // state.
    return when (response) {
      is Response.Error -> State.Error(image = image, exception = response.exception)
      is Response.Success -> {
        response.value.inspectBodyDamage?.let { inspectBodyDamage ->
          State.SuccessWithBodyDamage(image = image, bodyDamage = inspectBodyDamage)
        }
          ?: State.Error(image = image, exception = Exception("No body damage data"))
      }
    }
  }

  private suspend fun loadDashboardState(image: String): State {
    val vehicleId = selectedVehicleStore.getSelectedVehicleId()

    // Unlike the body damage input, which takes a list of documents, this input takes a single
    // image under params.
    val mutation = InspectDashboardMutation(
      input =
        DashboardInput(
          params =
            DashboardLightImageInput(
              data = image,
              mimeType = InspectMime.image_jpeg,
            ),
          // The vehicle id is only sent when a vehicle is selected
          vehicleId = if (vehicleId == null) Optional.Absent else Optional.Present(vehicleId),
        ),
    )

    // The response is mapped the same way as in loadBodyDamageState: errors first, then data, then
    // an empty Exception when neither is present.
    val response: Response<InspectDashboardMutation.Data> = try {
      graphQlClient.tagged.d("GraphQl mutation: ${mutation.name()}")
      val apolloResponse = graphQlClient.createApolloClient(15).mutation(mutation).execute()
      val error = apolloResponse.errors?.firstOrNull()
      val data = apolloResponse.data
      when {
        error != null -> {
          graphQlClient.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: ${error.message}")
          Response.Error(Exception(error.message))
        }
        data != null -> {
          graphQlClient.tagged.d(
            "GraphQl success: ${apolloResponse.operation.name()} with data: ${data.toString().take(100)}"
          )
          Response.Success(data)
        }
        else -> {
          graphQlClient.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: No data and no errors")
          Response.Error(Exception())
        }
      }
    } catch (e: ApolloException) {
      graphQlClient.tagged.e("Apollo error: ${mutation.name()}: ${e.message}")
      Response.Error(e)
    }

    return when (response) {
      is Response.Error -> State.Error(image = image, exception = response.exception)
      is Response.Success -> {
        // A null inspectDashboard in successful data becomes an Error with the message "No
        // dashboard data".
        response.value.inspectDashboard?.let { inspectDashboard ->
          State.SuccessWithDashboard(image = image, dashboard = inspectDashboard)
        }
          ?: State.Error(image = image, exception = Exception("No dashboard data"))
      }
    }
  }

  private fun setState(newState: State) {
    // StateFlow skips values equal to the current one, so setting an equal data-class state again
    // does not emit a second time.
    _state.update { newState }
  }
}
