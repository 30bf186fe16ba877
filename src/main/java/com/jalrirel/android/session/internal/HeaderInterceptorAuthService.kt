/*
 * Adds a bearer Authorization header with the stored user's token to each outgoing OkHttp request,
 * reading the store again for every request.
 */
package com.jalrirel.android.session.internal

import com.jalrirel.android.logger.Logger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class HeaderInterceptorAuthService(
    private val currentUserStore: CurrentUserStore,
    private val logger: Logger,
) : Interceptor {

    /**
     * With no stored user or no token, the builder comes back unchanged and no header is sent.
     */
    private fun Request.Builder.withTokenIfAvailable() =
        currentUserStore.storedUser?.authenticationToken
            ?.let { addHeader("Authorization", "Bearer $it") }
            ?: this

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().withTokenIfAvailable().build())
}
