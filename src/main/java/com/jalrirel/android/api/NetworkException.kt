package com.jalrirel.android.api

/**
 * A call that got no usable answer from the server: no connection, a timeout, or an error reply
 * whose body could not be read.
 */
class NetworkException(cause: Throwable) : Exception(cause.message, cause)
