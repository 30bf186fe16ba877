/*
 * Lets the user change their country or language and sends the change to the server as a user
 * update. `countrySubmitted` and `languageSubmitted` each record the change in Mixpanel. They then
 * pass an update with only one field set to `localeSubmitted`. That method runs
 * `UpdateUserMutation` in a coroutine on the injected dispatcher and turns the Apollo result into
 * a `Response`. On success it hands the returned user to the session client and posts a new
 * `State` built from the user's country. Progress and outcome go through `mutableEventLD` as
 * `Loading`, then either `Success` or `NetworkError`.
 */
package com.jalrirel.android.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.device.updateDeviceInput
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.UpdateUserMutation
import com.jalrirel.android.graphqlapi.internal.type.UpdateUserInput
import com.jalrirel.android.graphqlapi.internal.type.UserUpdateParamsInput
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.PeopleProp
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.toLocalUser
import com.jalrirel.android.session.toUsoState
import com.jalrirel.android.store.CountryStore
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class LanguageSettingViewModel(
    private val sessionClient: SessionClient,
    private val graphql: GraphQlClient,
    private val dispatcher: CoroutineDispatcher,

    private val mixpanel: Mixpanel,
    private val countryStore: CountryStore,
    private val device: Device,
) : ViewModel() {
    sealed class Event {
        data object Loading : Event()
        data object NetworkError : Event()
        data object Success : Event()
    }

    data class State(
        val countryLocale: Locale,
    ) {
        companion object {
            fun getDefault() = State(Locale.getDefault())
        }
    }

    private val mutableEventLD = MutableLiveData<Event>()
    private val mutableLocaleLD = MutableLiveData<State>()

    init {
       // The starting state comes from the stored country code with an empty language, so a stored
       // code of "DE" gives `Locale("", "DE")`.
       setState(State(Locale("", countryStore.countryCode)))
    }

    private fun setEvent(event: Event) = mutableEventLD.setValue(event)

    private fun setState(state: State) = mutableLocaleLD.postValue(state)

    fun countrySubmitted(countryLocale: Locale) {
        val country = countryLocale.country
        mixpanel.updatePeopleProp(PeopleProp.COUNTRY, country)
        mixpanel.trackEvent(
            "updated country",
            buildPrimitiveArgs {
                put("country", country)
            },
        )

         // Updates the shown country at once, before the server answers. `postValue` delivers
         // later on the main thread, so `localeLD.value` can still be null right after
         // construction, and then this step is skipped.
         localeLD.value?.let { currentState ->
             currentState.copy(countryLocale = countryLocale)?.let {
                 setState(it)
             }
         }

        // The country is saved locally before the mutation runs, so the saved value stays even
        // when the update later fails.
        countryStore.countryCode = country

        localeSubmitted(
            UserUpdateParamsInput(
                country = Optional.Present(country),
            ),
        )
    }

    val localeLD: LiveData<State> = mutableLocaleLD

    fun languageSubmitted(languageLocale: Locale) {
        val language = languageLocale.language
        mixpanel.updatePeopleProp(PeopleProp.LANGUAGE, language)
        mixpanel.trackEvent(
            "updated language",
            buildPrimitiveArgs {
                put("language", language)
            },
        )

        localeSubmitted(
            UserUpdateParamsInput(
                language = Optional.Present(language),
            ),
        )
    }

    /**
     * Shared by both submit paths: `updateParams` carries only the field that changed, and the
     * user is identified by the cached session's UUID and email.
     */
    private fun localeSubmitted(updateParams: UserUpdateParamsInput) {
        // With no cached session, nothing is sent and no event is emitted.
        val currentSession = sessionClient.cachedSession ?: return

        viewModelScope.launch(dispatcher) {
            setEvent(Event.Loading)

            val mutation = UpdateUserMutation(
                input = UpdateUserInput(
                    params = updateParams,
                    uuid = currentSession.user.universalUuid,
                    email = currentSession.user.email,
                ),
                updateDeviceInput2 = device.updateDeviceInput,
            )

            // Maps the three outcomes into one `Response`: a GraphQL error, data with no errors,
            // or neither. An `ApolloException` thrown by the network layer becomes an `Error` as
            // well.
            val updateUser: Response<UpdateUserMutation.Data> = try {
                graphql.tagged.d("GraphQl mutation: ${mutation.name()}")
                val apolloResponse = graphql.createApolloClient(15).mutation(mutation).execute()
                val firstError = apolloResponse.errors?.firstOrNull()
                val data = apolloResponse.data
                // The first GraphQL error wins; without errors, data is expected.
                if (firstError != null) {
                    graphql.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: ${firstError.message}")
                    Response.Error(Exception(firstError.message))
                } else if (data != null) {
                    graphql.tagged.d(
                        "GraphQl success: ${apolloResponse.operation.name()} with data: ${data.toString().take(100)}",
                    )
                    Response.Success(data)
                } else {
                    graphql.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: No data and no errors")
                    Response.Error(Exception())
                }
            } catch (e: ApolloException) {
                graphql.tagged.e("Apollo error: ${mutation.name()}: ${e.message}")
                Response.Error(e)
            }

            when (updateUser) {
                is Response.Error -> {
                    setEvent(Event.NetworkError)
                }

                is Response.Success -> {
                    mixpanel.trackEvent("updated locale") {}

                    // A success whose `updateUser` is null is reported to the UI the same way as a
                    // network failure.
                    updateUser.value.updateUser?.let { data ->
                        val newUser = data.user.userFragment.toLocalUser(
                            currentSession.user.authenticationToken,
                            data.uso.toUsoState(),
                        )
                        sessionClient.reportUser(newUser)

                        // Country precedence: the server's value, then the submitted one, then the
                        // device default. A language-only update has `country` absent, so
                        // `getOrNull()` gives null. If the server also returns no country, the
                        // state falls back to `Locale.getDefault()`.
                        val countryLocale =
                            newUser.country?.let { Locale("", it) }
                                ?: updateParams.country.getOrNull()?.let { Locale("", it) }
                                ?: Locale.getDefault()

                        setState(State(countryLocale))

                        setEvent(Event.Success)
                    } ?: setEvent(Event.NetworkError)
                }
            }
        }
    }
}
