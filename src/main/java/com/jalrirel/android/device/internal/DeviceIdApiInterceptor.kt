/*
 * Adds the device unique ID from DeviceIdStore as a header on every request that passes through
 * this OkHttp interceptor.
 */
package com.jalrirel.android.device.internal

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class DeviceIdApiInterceptor(private val deviceIdStore: DeviceIdStore) : Interceptor {

    private fun Request.Builder.withDeviceId(): Request.Builder {
        // addHeader appends, so any existing value for this header is kept as well.
        return addHeader("X-Device-Unique-Id", deviceIdStore.deviceUniqueId)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder().withDeviceId().build())
    }
}
