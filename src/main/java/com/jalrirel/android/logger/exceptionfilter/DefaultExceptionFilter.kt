/*
 * Decides which throwables a logger should skip: network, transport, TLS, cancellation and
 * Bluetooth failures are ignored, and an ApiException is ignored unless its type is one of four
 * listed types.
 */
package com.jalrirel.android.logger.exceptionfilter

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.exceptions.BluetoothException
import java.net.ConnectException
import java.net.ProtocolException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException

object DefaultExceptionFilter: ExceptionFilter {

    override fun shouldIgnoreException(throwable: Throwable): Boolean {
        // Each `is` check also matches subclasses, so any subtype of SSLException, for example, is
        // ignored too.
        return throwable is NetworkException
                || throwable is CancellationException
                || throwable is BluetoothException
                || throwable is ProtocolException
                || throwable is ConnectException
                || throwable is SSLException
                || throwable is UnknownHostException
                || isIgnoredApiException(throwable)
    }

    private fun isIgnoredApiException(throwable: Throwable): Boolean {
        if (throwable is ApiException) {
            // These four types return false so they still get reported; every other ApiException
            // type falls through to true and is skipped.
            if (throwable.type === ApiException.Type.SERVER_ERROR
                || throwable.type === ApiException.Type.FORBIDDEN
                || throwable.type === ApiException.Type.NO_SUCH_ROUTE
                || throwable.type === ApiException.Type.BAD_FORMAT) {
                return false
            }

            return true
        }

        return false
    }
}
