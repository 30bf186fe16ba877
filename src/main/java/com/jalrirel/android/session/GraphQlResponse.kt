/*
 * A sealed set of GraphQL call outcomes, so a when over them can be exhaustive.
 * ErrorHandler.handleGraphQlErrors returns only OtpHasExpired, InvalidPassword, InvalidToken or
 * UnknownIssue.
 */
package com.jalrirel.android.session

sealed class GraphQlResponse {
    object Success : GraphQlResponse()
    data class Purchased(val uso: String) : GraphQlResponse()
    data class LoggedIn(val user: User) : GraphQlResponse()
    data class Changed(val user: User) : GraphQlResponse()
    object Deleted : GraphQlResponse()
    object OtpHasExpired : GraphQlResponse()
    object InvalidPassword : GraphQlResponse()
    object InvalidToken : GraphQlResponse()
    object UnknownIssue : GraphQlResponse()
}
