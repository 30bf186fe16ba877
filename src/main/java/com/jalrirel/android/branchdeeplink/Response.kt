package com.jalrirel.android.branchdeeplink

import ib.c_2

sealed class Response {

    data class Success(val arguments: Map<String, Any>) : Response()

    data class Error(val error: c_2?) : Response()

    /**
     * Null for Error, so callers need no type check.
     */
    val dataIfAvailable get() = (this as? Success)?.arguments
}
