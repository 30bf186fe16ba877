/*
 * Checks the stored user's authentication token against the backend and turns the outcome into a
 * LoaderResponse. loadSession returns NotLoggedIn at once when there is no token. Otherwise
 * loadSessionFromBackend runs one CheckSessionMutation, which also sends device data and asks for
 * the before-vehicle cache. A successful reply updates analytics, caches the before-vehicle list
 * and builds a LoggedIn user, while failures are mapped by exception type to NotLoggedIn,
 * NetworkError or UnknownError. The loader reads CurrentUserStore but does not write to it.
 */
package com.jalrirel.android.session.internal

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.device.getUpdateDeviceInput
import com.jalrirel.android.extensions.loginStarted
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.CheckSessionMutation
import com.jalrirel.android.graphqlapi.internal.type.CheckSessionTokenInput
import com.jalrirel.android.graphqlapi.internal.type.OmniGetBeforeVehicleCacheInput
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.PeopleProp
import com.jalrirel.android.session.User
import com.jalrirel.android.session.UsoState
import com.jalrirel.android.session.toLocalUser
import com.jalrirel.android.session.toUsoState
import com.jalrirel.android.store.CountryStore
import com.jalrirel.android.store.OmniPersistenceStore
import java.util.Locale

internal interface SessionLoader {

    suspend fun loadSession(languageLocale: Locale): LoaderResponse

    /**
     * NotLoggedIn covers both a missing token and a token the backend rejects, and UnknownError
     * keeps the exception that caused it.
     */
    sealed class LoaderResponse {
        data class LoggedIn(val user: User) : LoaderResponse()
        data object NotLoggedIn : LoaderResponse()
        data object NetworkError : LoaderResponse()
        data class UnknownError(val exception: Throwable) : LoaderResponse()
    }

    class Impl(
        private val graphql: GraphQlClient,
        private val currentUserStore: CurrentUserStore,
        private val mixpanel: Mixpanel,
        private val logger: Logger,
        private val countryStore: CountryStore,
        private val omniPersistenceStore: OmniPersistenceStore,
        private val device: Device,
    ) : SessionLoader {

        private val tagged: Logger get() = logger.tag("SessionLoader")

        /**
         * A stored user whose token is null is treated the same as having no stored user.
         */
        override suspend fun loadSession(languageLocale: Locale): LoaderResponse =
            currentUserStore.storedUser?.authenticationToken
                ?.let { token ->
                    loadSessionFromBackend(token, languageLocale)
                }
                ?: LoaderResponse.NotLoggedIn.also {
                    tagged.i("No cached user")
                }

        private suspend fun loadSessionFromBackend(
            authToken: String,
            languageLocale: Locale
        ): LoaderResponse {
            // The login start is recorded before the request, so it is logged even when the
            // request then fails.
            mixpanel.loginStarted("auto")
            // Country and language are always sent as present values, and the before-vehicle cache
            // input uses its default construction.
            val mutation = CheckSessionMutation(
                input = CheckSessionTokenInput(
                    token = authToken,
                    country = Optional.Present(countryStore.countryCode),
                    language = Optional.Present(languageLocale.language)
                ),
                updateDeviceInput2 = device.getUpdateDeviceInput(),
                omniGetBeforeVehicleCacheInput2 = OmniGetBeforeVehicleCacheInput()
            )
            // Only ApolloException is caught here, so any other throwable from building or
            // executing the request escapes loadSession to its caller.
            val response: Response<CheckSessionMutation.Data> = try {
                graphql.tagged.d("GraphQl mutation: ${mutation.name()}")
                val apolloResponse = graphql.createApolloClient(15).mutation(mutation).execute()
                val firstError = apolloResponse.errors?.firstOrNull()
                if (firstError != null) {
                    graphql.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: ${firstError.message}")
                    // Only the first error's message is kept. The rest are dropped. A message that
                    // names a token the backend no longer accepts means the user is logged out.
                    val notAuthenticated = listOf("invalid token", "not authenticated", "no token")
                        .any { it in firstError.message.lowercase() }
                    // Example: "Invalid Token" lowercases to contain "invalid token", becomes
                    // NOT_AUTHENTICATED and ends as NotLoggedIn, while "Server busy" becomes a
                    // plain Exception and ends as UnknownError.
                    Response.Error(
                        if (notAuthenticated) ApiException(ApiException.Type.NOT_AUTHENTICATED, firstError.message)
                        else Exception(firstError.message)
                    )
                } else {
                    val data = apolloResponse.data
                    if (data != null) {
                        graphql.tagged.d(
                            "GraphQl success: ${apolloResponse.operation.name()} with data: ${data.toString().take(100)}"
                        )
                        // Errors are checked before data, so a reply that carries both data and
                        // errors is treated as a failure.
                        Response.Success(data)
                    } else {
                        graphql.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: No data and no errors")
                        // execute() reports a fetch error (offline, timeout) in the response's
                        // exception rather than throwing; without one the error has no type or
                        // message, so it maps to UnknownError.
                        Response.Error(apolloResponse.exception ?: Exception())
                    }
                }
            } catch (e: ApolloException) {
                graphql.tagged.e("Apollo error: ${mutation.name()}: ${e.message}")
                // An ApolloNetworkException caught here later maps to NetworkError, and any other
                // Apollo exception maps to UnknownError.
                Response.Error(e)
            }

            return when (response) {
                is Response.Success -> {
                    // Analytics country and language are updated only on success, using the same
                    // values that were sent in the request.
                    mixpanel.updatePeopleProp(PeopleProp.COUNTRY, countryStore.countryCode)
                    mixpanel.updatePeopleProp(PeopleProp.LANGUAGE, languageLocale.language)
                    // A missing cache becomes an empty list, so cacheBeforeVehicle is still called
                    // with an empty list instead of being skipped.
                    val beforeVehiclesData = response.value.omniGetBeforeVehicleCache?.beforeVehicleCache
                        ?.map { item -> item.beforeVehicleCacheFragment }
                        ?: emptyList()
                    omniPersistenceStore.cacheBeforeVehicle(beforeVehiclesData)
                    response.value.checkSessionToken.toLoggedInResponse(authToken)
                }
                is Response.Error -> {
                    tagged.e("🔥 CheckSessionMutation failed: ${response.exception.message} 🔥")
                    response.exception.toLoaderResponse()
                }
            }
        }

        /**
         * The cases are checked in order. Anything that is neither a network nor an API exception
         * becomes UnknownError carrying that exception, including the message-less Exception from
         * a reply with no data.
         */
        private fun Exception.toLoaderResponse(): LoaderResponse =
            when (this) {
                is NetworkException -> LoaderResponse.NetworkError
                is ApolloNetworkException -> LoaderResponse.NetworkError
                is ApiException -> toApiExceptionLoaderResponse()
                else -> LoaderResponse.UnknownError(this)
            }

        /**
         * Only NOT_AUTHENTICATED counts as logged out, and any other ApiException type is reported
         * as UnknownError.
         */
        private fun ApiException.toApiExceptionLoaderResponse(): LoaderResponse =
            if (isNotLoggedIn) {
                LoaderResponse.NotLoggedIn
            } else {
                LoaderResponse.UnknownError(this)
            }

        /**
         * A null checkSessionToken maps to NetworkError rather than NotLoggedIn, and the LoggedIn
         * user keeps the token that was just checked.
         */
        private fun CheckSessionMutation.CheckSessionToken?.toLoggedInResponse(authToken: String): LoaderResponse {
            if (this == null) {
                tagged.e("🔥 CheckSessionToken is null 🔥")
                return LoaderResponse.NetworkError
            }

            // The backend state wins unless it is UNAVAILABLE. For example, backend UNAVAILABLE
            // with a stored state S keeps S, any other backend state replaces a differing stored
            // one, and both UNAVAILABLE stays UNAVAILABLE.
            val usoState = uso.toUsoState()
            // The store is read a second time here, and with no stored user the cached state
            // counts as UNAVAILABLE.
            val cachedUso = currentUserStore.storedUser?.uso ?: UsoState.UNAVAILABLE
            // Fall back to the stored USO state when the backend reports none
            val finalUsoState = if (usoState == UsoState.UNAVAILABLE && cachedUso != UsoState.UNAVAILABLE) {
                cachedUso
            } else {
                usoState
            }

            return LoaderResponse.LoggedIn(user.userFragment.toLocalUser(authToken, finalUsoState))
        }

        private val ApiException.isNotLoggedIn: Boolean get() = type == ApiException.Type.NOT_AUTHENTICATED
    }
}
