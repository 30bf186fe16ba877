/*
 * Maps GraphQL errors to GraphQlResponse outcomes and logs the errors carried by Apollo responses.
 * The class holds only the logger, so neither method keeps state between calls.
 */
package com.jalrirel.android.session

import com.jalrirel.android.logger.Logger

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation.Data

class ErrorHandler(private val logger: Logger) {


    fun handleGraphQlErrors(e: Error): GraphQlResponse {
        // Matching is case-insensitive and the first matching phrase wins: "Incorrect OTP, OTP has
        // expired" becomes InvalidPassword, and any unmatched text becomes UnknownIssue.
        val message = e.message.lowercase()
        return if (message.contains("incorrect otp")) {
            logger.e(GraphQlUserClient.TAG, "incorrect otp")
            GraphQlResponse.InvalidPassword
        } else if (message.contains("otp has expired")) {
            logger.e(GraphQlUserClient.TAG, "otp expired")
            GraphQlResponse.OtpHasExpired
        } else if (message.contains("invalid token") || message.contains("not authenticated") || message.contains("no token")) {
            logger.e(GraphQlUserClient.TAG, "invalid token")
            GraphQlResponse.InvalidToken
        } else {
            logger.e(GraphQlUserClient.TAG, "unknown error: $message")
            GraphQlResponse.UnknownIssue
        }
    }

    /**
     * Logs and returns the same response so it can be chained. Null or empty errors log nothing,
     * and two or more errors get a header line followed by one line each.
     */
    fun <T : Data> logGraphQlErrors(resp: ApolloResponse<T>): ApolloResponse<T> {
        resp.errors?.run {
            if (isEmpty()) {
                return@run
            }
            if (count() > 1) {
                logger.e("📈 GraphQL", "🔥 Multiple GraphQL Errors 🔥")
                forEach { logger.e("📈 GraphQL", "Error: ${it.message}") }

            } else {
                logger.e("📈 GraphQL", "Error: ${firstOrNull()?.message}")
            }
        }

        return resp
    }

    companion object
}
