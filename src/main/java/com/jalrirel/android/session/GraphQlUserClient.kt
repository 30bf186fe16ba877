/*
 * Sends the app's account, diagnostic-report and purchase-activation mutations to one GraphQL
 * endpoint through an Apollo client built on the injected OkHttp client. Apart from checkSession,
 * the account methods catch ApolloException and pass the response's first GraphQL error to
 * ErrorHandler. Otherwise they map the payload to a GraphQlResponse. The report and rating methods
 * return the raw Apollo response and leave error checks to their callers. Server user payloads
 * become local User objects, and only a successful activation writes back into CurrentUserStore.
 */
package com.jalrirel.android.session

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.okHttpClient
import com.jalrirel.android.graphqlapi.internal.CheckSessionMutation
import com.jalrirel.android.graphqlapi.internal.DeleteUserMutation
import com.jalrirel.android.graphqlapi.internal.RateCFCMutation
import com.jalrirel.android.graphqlapi.internal.RequestCFCByCacheIDMutation
import com.jalrirel.android.graphqlapi.internal.RequestCFCMutation
import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation
import com.jalrirel.android.graphqlapi.internal.RequestReviewLinkMutation
import com.jalrirel.android.graphqlapi.internal.UpdateUserMutation
import com.jalrirel.android.graphqlapi.internal.UpselleryActivationMutation
import com.jalrirel.android.graphqlapi.internal.UserRequestOtpMutation
import com.jalrirel.android.graphqlapi.internal.UserSigninOTPMutation
import com.jalrirel.android.graphqlapi.internal.type.AuthEmailInput
import com.jalrirel.android.graphqlapi.internal.type.CheckSessionTokenInput
import com.jalrirel.android.graphqlapi.internal.type.DeleteUserInput
import com.jalrirel.android.graphqlapi.internal.type.FindCfcInput
import com.jalrirel.android.graphqlapi.internal.type.OtpParamsInput
import com.jalrirel.android.graphqlapi.internal.type.RateCfcInput
import com.jalrirel.android.graphqlapi.internal.type.RateCfcParamsInput
import com.jalrirel.android.graphqlapi.internal.type.RequestCfcInput
import com.jalrirel.android.graphqlapi.internal.type.RequestCfcParamsInput
import com.jalrirel.android.graphqlapi.internal.type.RequestIssueForecastInput
import com.jalrirel.android.graphqlapi.internal.type.RequestIssueForecastParamsInput
import com.jalrirel.android.graphqlapi.internal.type.RequestOtpInput
import com.jalrirel.android.graphqlapi.internal.type.RequestReviewLinkInput
import com.jalrirel.android.graphqlapi.internal.type.SendUsoActivationInput
import com.jalrirel.android.graphqlapi.internal.type.SendUsoParamsInput
import com.jalrirel.android.graphqlapi.internal.type.SignInUserInput
import com.jalrirel.android.graphqlapi.internal.type.TrustpilotReviewParamsInput
import com.jalrirel.android.graphqlapi.internal.type.UpdateUserInput
import com.jalrirel.android.graphqlapi.internal.type.UserUpdateParamsInput
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.session.internal.CurrentUserStore

import java.util.Locale

import okhttp3.OkHttpClient

/**
 * Keeps one Apollo client for its whole lifetime. errorHandler turns GraphQL errors into
 * GraphQlResponse values, and userStore is touched only by the activation path.
 */
internal class GraphQlUserClient(okHttpClient: OkHttpClient,
                                 private val errorHandler: ErrorHandler,
                                 private val logger: Logger,
                                 private val userStore: CurrentUserStore) {

  /**
   * Mirrors the result string of the activation mutation. upselleryActivation matches it by
   * upper-casing that string, so each constant name must equal the server value in upper case.
   */
  enum class Result {
    SUCCESS,
    INVALID_STATE,
    FAILED
  }

  companion object {
    /**
     * Other classes can read this tag, but only this class can assign it; it prefixes the general
     * Apollo failure logs.
     */
    var TAG = "📈 GraphQL v24.08:"
      private set

    private var TAG_UPSELLERY = "💰 Upsellery v24.08:"

    /**
     * Used only for the log line written when requestOtp receives a GraphQL error.
     */
    private var OTP_UPSELLERY = "🎫 OTP v24.08:"

  }

  /**
   * Every mutation in this class goes to this single endpoint.
   */
  private val url = "https://api.service.example/graphql/v1/query"

  /**
   * Built once per instance, so all requests share whatever configuration the injected
   * OkHttpClient carries.
   */
  private val apolloClient = ApolloClient.Builder()
      .serverUrl(url)
      .okHttpClient(okHttpClient)
      .build()

  /**
   * Builds a local User from a sign-in payload. The session token comes from the payload itself,
   * while sensorCode and diyLevelString are always set to null.
   */
  private fun toLocalUser(signInUser: UserSigninOTPMutation.SignInUser) = User(
      id = signInUser.user.id,
      name = signInUser.user.name,
      email = signInUser.user.email,
      authenticationToken = signInUser.token,
      universalUuid = signInUser.user.universalUuid,
      cancelationToken = signInUser.user.cancelationToken,
      uso = toUsoState(signInUser.uso),
      sensorCode = null,
      phoneNumber = signInUser.user.phoneNumber,
      diyLevelString = null
  )

  /**
   * Maps an update payload the same way, but takes the token from the caller. sensorCode and
   * diyLevelString are reset to null, so users returned by refreshUser, updateName and updatePhone
   * lose any local values of those two fields.
   */
  private fun toLocalUser(
      updateUser: UpdateUserMutation.UpdateUser,
      authToken: String
  ) = User(
      id = updateUser.user.id,
      name = updateUser.user.name,
      email = updateUser.user.email,
      authenticationToken = authToken,
      universalUuid = updateUser.user.universalUuid,
      cancelationToken = updateUser.user.cancelationToken,
      uso = toUsoState(updateUser.uso),
      sensorCode = null,
      phoneNumber = updateUser.user.phoneNumber,
      diyLevelString = null
  )

  /**
   * Rebuilds the stored user with only uso changed, keeping local fields such as sensorCode and
   * diyLevelString. When there is no stored user, nothing is reported and an error is logged.
   */
  private fun updateCurrentUserUso(currentUser: User?, newUsoString: String) {
    if (currentUser == null) {
      logger.e(TAG, "🔥 User object is empty while purchasing 🔥")
    } else {
      val newUser = User(
        id = currentUser.id,
        name = currentUser.name,
        email = currentUser.email,
        authenticationToken = currentUser.authenticationToken,
        universalUuid = currentUser.universalUuid,
        cancelationToken = currentUser.cancelationToken,
        uso = toUsoState(newUsoString),
        sensorCode = currentUser.sensorCode,
        phoneNumber = currentUser.phoneNumber,
        diyLevelString = currentUser.diyLevelString
      )
      // The store receives a fresh User instance, not a modified copy of the old one.
      userStore.reportCurrentUser(newUser)
    }
  }

  /**
   * All profile edits go through this one mutation, keyed by the user's universalUuid and sent with
   * the user's email. Fields left absent in changes are not sent.
   */
  private suspend fun updateUser(user: User, changes: UserUpdateParamsInput) = apolloClient
      .mutation(
          UpdateUserMutation(
              input = UpdateUserInput(uuid = user.universalUuid, email = user.email, params = changes)))
      .execute()

  /**
   * Returns the session-check payload, or null when the response has no data. An ApolloException
   * from execute is not caught here and reaches the caller.
   */
  suspend fun checkSession(
      authToken: String
  ): CheckSessionMutation.CheckSessionToken? =
    with(
      apolloClient
        .mutation(CheckSessionMutation(input = CheckSessionTokenInput(authToken)))
        .execute()
    ) { data?.checkSessionToken }

  suspend fun deleteUser(id: Int): GraphQlResponse =
      try {
        // The value returned by logGraphQlErrors becomes the receiver of with, so errors below is
        // read from it.
        with(errorHandler.logGraphQlErrors(
            apolloClient.mutation(
                DeleteUserMutation(input = DeleteUserInput(id)))
                .execute()))
        {
          // Deleted is returned both when there are no errors and when handleGraphQlErrors returns
          // null for the first error.
          errors?.firstOrNull()?.let { errorHandler.handleGraphQlErrors(it) } ?: GraphQlResponse.Deleted
        }
      } catch (apolloEx: ApolloException) {
        logger.e(TAG, "Apollo Exception: ${apolloEx.message} 🔥")
        // Logs the exception's string form in addition to its message.
        logger.e(TAG, "Apollo Error: $apolloEx 🔥")
        GraphQlResponse.UnknownIssue
      }

  /**
   * Returns the raw ApolloResponse, so the caller must inspect errors and data; exceptions from
   * execute propagate.
   */
  suspend fun rateCfc(
      cacheId: String,
      fixAccuracy: Int,
      costAccuracy: Int,
  ) = apolloClient
      .mutation(
          RateCFCMutation(
              input = RateCfcInput(
                  RateCfcParamsInput(
                      cacheId = cacheId,
                      fixAccuracy = fixAccuracy,
                      costAccuracy = costAccuracy)
              )
          ))
      .execute()

  /**
   * Sends an update with no fields set, so the returned user reflects the server's current record.
   * The caller's token is carried into the result.
   */
  suspend fun refreshUser(
      user: User
  ): GraphQlResponse =
      try {
        with(
            errorHandler.logGraphQlErrors(
                updateUser(
                    user = user,
                    changes = UserUpdateParamsInput()))
        ) {
          // The !! throws NullPointerException if the payload's updateUser is null, and that
          // exception is not caught below.
          errors?.firstOrNull()?.let { errorHandler.handleGraphQlErrors(it) }
              ?: GraphQlResponse.Changed(
                  toLocalUser(
                      updateUser = dataAssertNoErrors.updateUser!!,
                      authToken = user.authenticationToken)
              )
        }
      } catch (apolloEx: ApolloException) {
        logger.e(TAG, "Apollo Exception: ${apolloEx.message} 🔥")
        GraphQlResponse.UnknownIssue
      }

  /**
   * The arguments map to the mutation's fields as follows: query becomes sensorCode, scanId
   * becomes diyLevel, model becomes fixedCarMake and version becomes fixedYear. Platform and
   * version are fixed strings, and the raw response is returned.
   */
  suspend fun requestCfc(
      query: String,
      scanId: Int,
      attemptCount: Int,
      model: String,
      version: Int
  ) =
      apolloClient
          .mutation(
            RequestCFCMutation(
                input = RequestCfcInput(
                    RequestCfcParamsInput(
                        sensorCode = query,
                        fixedCarMake = Optional.Present(model),
                        fixedYear = Optional.Present(version),
                        diyLevel = scanId,
                        platform = Optional.Present("android"),
                        version = Optional.Present("24.08"),
                        attempt = attemptCount
                    ))))
          .execute()

  /**
   * Looks up an earlier result by its cache id and returns the raw response without error
   * handling.
   */
  suspend fun requestCfcByCacheId(
      cacheId: String
  ) =
      apolloClient
          .mutation(
              RequestCFCByCacheIDMutation(
                  input = FindCfcInput(cacheId = cacheId)))
          .execute()

  /**
   * All four vehicle fields are required inputs, with the year passed as a string; the raw
   * response is returned.
   */
  suspend fun requestIssueForecast(
      vehicleMake: String,
      vehicleModel: String,
      vehicleYear: String,
      attemptCount: Int
  ) =
      apolloClient
          .mutation(
              RequestIssueForecastMutation(
                  input = RequestIssueForecastInput(
                      RequestIssueForecastParamsInput(
                          fixedCarMake = vehicleMake,
                          fixedCarModel = vehicleModel,
                          fixedYear = vehicleYear,
                          attempt = attemptCount
                      )
                  )
              ))
          .execute()

  /**
   * Unlike the other account calls, this response is not passed through logGraphQlErrors; the
   * first error is logged here instead.
   */
  suspend fun requestOtp(email: String): GraphQlResponse =

      try {
        with(
          apolloClient
            .mutation(UserRequestOtpMutation(input = RequestOtpInput(OtpParamsInput(email, "android"))))
            .execute()
        ) {
          errors?.firstOrNull()?.let { err ->
            logger.e(OTP_UPSELLERY, "🔥requestOtp Request Error: ${err.message}")
            // If handleGraphQlErrors returns null for the error, the result is still Success, the
            // same as for an error-free response.
            errorHandler.handleGraphQlErrors(err) ?: GraphQlResponse.Success
          } ?: GraphQlResponse.Success
        }
      } catch (apolloEx: ApolloException) {
        logger.e(TAG, "requestOtp Apollo Exception: ${apolloEx.message} 🔥")
        GraphQlResponse.UnknownIssue
      }

  /**
   * name and uuid are wrapped in Optional.Present even when null, so Apollo sends an explicit null
   * instead of omitting them. email is always required.
   */
  suspend fun requestReviewLink(
      name: String?,
      email: String,
      uuid: String?
  ) =
    apolloClient
      .mutation(
        RequestReviewLinkMutation(
          input = RequestReviewLinkInput(
            TrustpilotReviewParamsInput(
              fixdUserName = Optional.Present(name),
              fixdUserEmail = email,
              uuid = Optional.Present(uuid)
            )
          ))
      )
      .execute()

  suspend fun signInOtp(email: String, otp: String): GraphQlResponse =
      try {
        with(errorHandler.logGraphQlErrors(
            apolloClient
                .mutation(
                    UserSigninOTPMutation(
                        input = SignInUserInput(AuthEmailInput(email, otp))))
                .execute())
        ) {
          // On success, the User carries the token from the sign-in payload. Callers get LoggedIn,
          // a handled error, or UnknownIssue when Apollo throws.
          errors?.firstOrNull()?.let { errorHandler.handleGraphQlErrors(it) }
              ?: GraphQlResponse.LoggedIn(
                  toLocalUser(signInUser = dataAssertNoErrors.signInUser!!))
        }
      } catch (apolloEx: ApolloException) {
        logger.e(TAG, "Apollo Exception: ${apolloEx.message} 🔥")
        GraphQlResponse.UnknownIssue
      }

  /**
   * Optional.Present(name) with a null name sends name as an explicit null, unlike an absent
   * field. For example, updateName(user, null) sends name: null, while refreshUser sends no name
   * at all.
   */
  suspend fun updateName(
      user: User,
      name: String?
  ) =
      try {
        // Follows the same flow as refreshUser; only the name field is set in the changes.
        with(
          errorHandler.logGraphQlErrors(
            updateUser(
              user = user,
              changes = UserUpdateParamsInput(
                name = Optional.Present(name))
            ))
        ) {
          errors?.firstOrNull()?.let { errorHandler.handleGraphQlErrors(it) }
              ?: GraphQlResponse.Changed(
                  toLocalUser(
                      updateUser = dataAssertNoErrors.updateUser!!,
                      authToken = user.authenticationToken)
              )
        }
      } catch (apolloEx: ApolloException) {
        logger.e(TAG, "Apollo Exception: ${apolloEx.message} 🔥")
        GraphQlResponse.UnknownIssue
      }

  /**
   * Updates the user's phone number
   */
  suspend fun updatePhone(
      user: User,
      phoneNumber: String?
  ): GraphQlResponse =
      try {
        // A null phoneNumber is likewise sent as an explicit null rather than left out.
        with(
          errorHandler.logGraphQlErrors(
            updateUser(
              user = user,
              changes = UserUpdateParamsInput(phoneNumber = Optional.Present(phoneNumber))
            ))
        ) {
          errors?.firstOrNull()?.let { errorHandler.handleGraphQlErrors(it) }
              ?: GraphQlResponse.Changed(
                  toLocalUser(
                      updateUser = dataAssertNoErrors.updateUser!!,
                      authToken = user.authenticationToken)
              )
        }
      } catch (apolloEx: ApolloException) {
        logger.e(TAG, "Apollo Exception: ${apolloEx.message} 🔥")
        GraphQlResponse.UnknownIssue
      }

  /**
   * Sends the requested uso together with uuid and email, then maps the server's result to a
   * GraphQlResponse. Only a SUCCESS result changes the stored user.
   */
  suspend fun upselleryActivation(
      uso: UsoState,
      uuid: String,
      email: String?
  ): GraphQlResponse {
    logger.i(TAG_UPSELLERY,"activation started: uso - ${uso.string}")
    try {
      return with(
        errorHandler.logGraphQlErrors(
          apolloClient
            .mutation(
              UpselleryActivationMutation(
                input = SendUsoActivationInput(
                  SendUsoParamsInput(
                    newUso = uso.string,
                    uuid = uuid,
                    email = email)))
            )
            .execute())
      ) {
        errors?.firstOrNull()?.let { errorHandler.handleGraphQlErrors(it) }
            ?: when (Result.valueOf(dataAssertNoErrors.sendUsoActivation!!.result.uppercase(Locale.ROOT))) {
              Result.SUCCESS -> {
                val newUsoString = dataAssertNoErrors.sendUsoActivation!!.uso
                val failDetails = dataAssertNoErrors.sendUsoActivation?.details
                // A uso other than "subscribed" is only logged. The method still updates the store
                // and returns Purchased with that value.
                if (newUsoString != "subscribed") {
                  logger.e(TAG_UPSELLERY, "🔥🔥 Activation was a success but the newUSO state was not subscribed, but $newUsoString.Purchase probably failed. Details: $failDetails")
                }
                logger.i(TAG_UPSELLERY, "purchase success: uso - $newUsoString, vendor - upsellery")
                // Reads the stored user at this moment, so the write replaces whatever the store
                // holds now, with only uso changed.
                updateCurrentUserUso(
                  currentUser = userStore.storedUser,
                  newUsoString = newUsoString
                )
                // Purchased carries the raw uso string, while the store receives the value
                // converted by toUsoState.
                GraphQlResponse.Purchased(newUso = newUsoString)
              }
              // INVALID_STATE and FAILED both collapse into UnknownIssue; their details only reach
              // the log.
              Result.INVALID_STATE -> {
                logger.e(TAG_UPSELLERY, "⚠️ Activation: INVALID STATE, details: ${dataAssertNoErrors.sendUsoActivation?.details}")
                GraphQlResponse.UnknownIssue
              }
              Result.FAILED -> {
                logger.e(TAG_UPSELLERY, "🔥 Activation: FAILED, details: ${dataAssertNoErrors.sendUsoActivation?.details}")
                GraphQlResponse.UnknownIssue
              }
      }

      }
    } catch (apolloEx: ApolloException) {
      // Logged under the general tag rather than the activation tag.
      logger.e(TAG, "Apollo Exception: ${apolloEx.message} 🔥")
      return GraphQlResponse.UnknownIssue
    }
  }
}
