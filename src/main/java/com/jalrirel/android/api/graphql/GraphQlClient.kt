/*
 * Sends the Upsellery activation mutation over GraphQL and turns its outcome into a Response for
 * the purchase UI. upselleryActivation builds the mutation from the caller's USO state, UUID and
 * email, and runs it on a client from createApolloClient. It then maps the server's result string
 * through Result. Every non-null activation payload is reported to Mixpanel. Only a SUCCESS result
 * rewrites the stored user, through updateCurrentUserUso, with the returned USO and tier.
 */
package com.jalrirel.android.api.graphql

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.network.okHttpClient
import com.jalrirel.android.extensions.trackUpselleryActivationResult
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.UpselleryActivationMutation
import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime
import com.jalrirel.android.graphqlapi.internal.type.SendUsoActivationInput
import com.jalrirel.android.graphqlapi.internal.type.SendUsoParamsInput
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.session.User
import com.jalrirel.android.session.UsoState
import com.jalrirel.android.session.graphql.adapters.InstantAdapter
import com.jalrirel.android.session.internal.CurrentUserStore
import com.jalrirel.android.session.toUsoState
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class GraphQlClient internal constructor(
    private val okHttpClient: OkHttpClient,
    private val url: String,
    private val logger: Logger,
    private val userStore: CurrentUserStore,
    private val mixpanel: Mixpanel
) {
    /**
     * This client's logger under [TAG], for the callers that log their own operations.
     */
    val tagged: Logger get() = logger.tag(TAG)

    /**
     * Returns a new client on every call. newBuilder keeps the shared client's connection pool and
     * interceptors and overrides only the timeouts, so an argument of 15 allows up to 15 seconds
     * per read or write.
     */
    fun createApolloClient(
        timeoutSeconds: Int
    ): ApolloClient {

        val client = okHttpClient.newBuilder()
            .connectTimeout(0, TimeUnit.SECONDS) // 0 disables the connect timeout
            .readTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .build()

        // Registers InstantAdapter for the ISO8601DateTime custom scalar, so response fields of
        // that type are converted by it.
        return ApolloClient.Builder()
            .serverUrl(url)
            .addCustomScalarAdapter(ISO8601DateTime.type, InstantAdapter)
            .okHttpClient(client)
            .build()
    }

    // Mutations for purchasing
    suspend fun upselleryActivation(uso: UsoState, uuid: String, email: String):
            Response<Purchased> {

        logger.i(TAG_UPSELLERY, "activation started: uso - ${uso.string}")

        val mutation = UpselleryActivationMutation(
            SendUsoActivationInput(
                params = SendUsoParamsInput(
                    email = email,
                    uuid = uuid,
                    uso = uso.string
                )
            )
        )

        val response: Response<UpselleryActivationMutation.Data> = try {
            createApolloClient(15).mutation(mutation).execute().run {
                when {
                    // GraphQL errors take precedence over data: if the response carries both, only
                    // the first error's message is kept and the data is dropped.
                    errors?.firstOrNull() != null -> Response.Error(Exception(errors!!.first().message))
                    data != null -> Response.Success(data!!)
                    else -> Response.Error(Exception("No Data"))
                }
            }
        } catch (exception: ApolloException) {
            // Only ApolloException is caught here; other exceptions thrown by execute propagate to
            // the caller.
            Response.Error(exception) // handle protocol errors
        }

        return when (response) {
            is Response.Error -> {

                // The underlying message is only logged. Callers always get the same generic
                // error, so they cannot tell GraphQL errors, missing data and transport failures
                // apart.
                logger.e(TAG, "unknown error: ${response.exception.message ?: ""}")
                Response.Error(Exception("unknown error"))
            }
            is Response.Success -> {

                val sendUsoActivation = response.value.sendUsoActivation

                // Returning here skips tracking, so a null payload is never sent to Mixpanel.
                if (sendUsoActivation == null) {
                    return Response.Error(Exception("send USO Activation object was null"))
                }

                val details = sendUsoActivation.details
                val newUso: String = sendUsoActivation.uso
                val tier: String = sendUsoActivation.user.userFragment.tier
                // Unrecognised strings fall back to FAILED: "success" maps to SUCCESS, but
                // "pending" maps to FAILED.
                val result = Result.valueOfOrFailed(sendUsoActivation.result)

                // Tracking runs before the result is inspected, so SUCCESS, INVALID_STATE and
                // FAILED are all reported, using the raw result string.
                trackUpselleryActivationResult(
                    mixpanel,
                    sendUsoActivation.result,
                    uso.string,
                    newUso,
                    details
                )

                when (result) {
                    Result.SUCCESS -> {

                        // This check only logs; the flow still updates the user and returns
                        // success with whatever USO the server sent.
                        if (newUso != "subscribed") {
                            logger.e(
                                TAG_UPSELLERY,
                                "\uD83D\uDD25\uD83D\uDD25 Activation was a success but the newUSO state was $newUso." +
                                        "Purchase probably failed. Details: $details"
                            )
                        }

                        logger.i(TAG_UPSELLERY, "purchase success: uso - $newUso, vendor - upsellery")

                        // The stored user may be null; updateCurrentUserUso then logs and leaves
                        // the store unchanged, yet the purchase is still returned as a success.
                        val currentUser = userStore.storedUser

                        updateCurrentUserUso(currentUser, newUso, tier)

                        Response.Success(Purchased(newUso, details))
                    }
                    Result.INVALID_STATE -> {
                        logger.e(
                            TAG_UPSELLERY,
                            "\u26A0\uFE0F Activation: INVALID STATE, details: $details"
                        )
                        // The server's details text becomes the error message, so a null details
                        // gives an exception with no message.
                        Response.Error(exception = Exception(details))
                    }
                    Result.FAILED -> {
                        logger.e(
                            TAG_UPSELLERY,
                            "\uD83D\uDD25 Activation: FAILED, details: $details"
                        )
                        Response.Error(exception = Exception(details))
                    }
                }
            }
        }
    }

    /**
     * Copies every User field except uso and tier, which come from the mutation's response, then
     * hands the copy to reportCurrentUser.
     */
    private fun updateCurrentUserUso(currentUser: User?, newUso: String, tier: String) {

        if (currentUser == null) {
            logger.e(TAG, "\uD83D\uDD25 User object is empty while purchasing \uD83D\uDD25")
        } else {

            val userWithNewUso = User(
                id = currentUser.id,
                name = currentUser.name,
                email = currentUser.email,
                authenticationToken = currentUser.authenticationToken,
                universalUuid = currentUser.universalUuid,
                cancelationToken = currentUser.cancelationToken,
                uso = newUso.toUsoState(), // converts to the enum type
                phoneNumber = currentUser.phoneNumber,
                tier = User.Tier.valueOfOrConsumer(tier),
                language = currentUser.language,
                country = currentUser.country
            )

            userStore.reportCurrentUser(userWithNewUso)
        }
    }

    enum class Result { SUCCESS, INVALID_STATE, FAILED; companion object {
            /**
             * uppercase() is locale-independent, so matching ignores case: "invalid_state" yields
             * INVALID_STATE, while an empty or unknown string yields FAILED.
             */
            fun valueOfOrFailed(value: String): Result {
                return try {
                    valueOf(value.uppercase())
                } catch (e: IllegalArgumentException) {
                    FAILED
                }
            }
        }
    }

    // Data used to update UIs
    data class Purchased(val uso: String, val details: String?)

    companion object {
        /**
         * TAG is public and backs tagged and the generic error logs; TAG_UPSELLERY is private and
         * labels activation messages.
         */
        val TAG = "📈 GraphQL v24.37:"
        private val TAG_UPSELLERY = "💰 Upsellery v24.37:"
    }
}
