/*
 * Returns true for exactly five listed types; every other type falls to else and gives false.
 */
package com.jalrirel.android.extensions

import com.jalrirel.android.api.models.ApiException

fun ApiException.isApiError() = when (type) {
    ApiException.Type.NO_SUCH_ROUTE,
    ApiException.Type.INVALID,
    ApiException.Type.BAD_FORMAT,
    ApiException.Type.FORBIDDEN,
    ApiException.Type.SERVER_ERROR -> true
    else -> false
}
