/*
 * Decides which throwables count as routine. Cancellations, Bluetooth errors, common connection
 * and TLS failures, network exceptions and most API error types return true, and everything else
 * returns false. The Crashlytics endpoint records a report only when this returns false.
 */
package com.jalrirel.android.logging

import com.jalrirel.android.ExceptionFilter
import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.sensor.BluetoothException
import java.net.ConnectException
import java.net.ProtocolException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException

object DefaultExceptionFilter : ExceptionFilter {
    /**
     * The is check smart-casts the throwable so its type can be read, and any throwable that is
     * not an ApiException returns false without reaching the when.
     */
    private fun isIgnoredApiException(throwable: Throwable) = throwable is ApiException && when (throwable.type) {
        ApiException.Type.NOT_FOUND -> true

        ApiException.Type.BAD_REQUEST -> true

        ApiException.Type.RESOURCE_EXISTS -> true

        ApiException.Type.MULTIPLE_MATCHED -> true

        ApiException.Type.UNAUTHORIZED -> true

        // SERVER_ERROR, FORBIDDEN, NO_SUCH_ROUTE, BAD_FORMAT and INVALID are the only API error
        // types that are still reported.
        ApiException.Type.SERVER_ERROR -> false

        ApiException.Type.GONE -> true

        ApiException.Type.FORBIDDEN -> false

        ApiException.Type.NO_SUCH_ROUTE -> false

        ApiException.Type.BAD_FORMAT -> false

        ApiException.Type.NONSPECIFIC -> true

        ApiException.Type.TIMEZONE_INVALID -> true

        ApiException.Type.INVALID_INPUT -> true

        ApiException.Type.NOT_AUTHENTICATED -> true

        ApiException.Type.UNPROCESSABLE -> true

        ApiException.Type.INVALID -> false
    }

    /**
     * The is checks also match subclasses, so an SSLHandshakeException counts as an SSLException.
     * For example, an ApiException of type GONE returns true here, while one of type FORBIDDEN
     * returns false in isIgnoredApiException and goes on to the NetworkException check.
     */
    override fun shouldIgnoreException(throwable: Throwable): Boolean = throwable is CancellationException ||
        throwable is BluetoothException ||
        throwable is ProtocolException ||
        throwable is ConnectException ||
        throwable is SSLException ||
        throwable is UnknownHostException ||
        isIgnoredApiException(throwable) ||
        throwable is NetworkException
}
