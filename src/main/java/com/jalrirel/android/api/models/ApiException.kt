package com.jalrirel.android.api.models

/**
 * An error reply from the API: the error's [type] and the server's [message].
 */
class ApiException(
    val type: Type,
    override val message: String,
    cause: Throwable? = null,
) : Exception(message, cause) {
    fun isNotFound() = type == Type.NOT_FOUND
    fun isNotAuthenticated() = type == Type.NOT_AUTHENTICATED
    fun isBadFormat() = type == Type.BAD_FORMAT
    fun isUnprocessable() = type == Type.UNPROCESSABLE


    /**
     * The error types the API names in its error replies, written in lower case ("not_found").
     */
    enum class Type {
        NOT_FOUND,
        BAD_REQUEST,
        RESOURCE_EXISTS,
        MULTIPLE_MATCHED,
        UNAUTHORIZED,
        NOT_AUTHENTICATED,
        SERVER_ERROR,
        GONE,
        FORBIDDEN,
        NO_SUCH_ROUTE,
        BAD_FORMAT,
        INVALID,
        INVALID_INPUT,
        UNPROCESSABLE,
        TIMEZONE_INVALID,
        NONSPECIFIC;

        companion object {
            /**
             * A name the app does not know reads as NONSPECIFIC.
             */
            fun fromApiName(name: String?): Type =
                entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: NONSPECIFIC
        }
    }
}
