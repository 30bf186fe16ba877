/*
 * Posts one JSON body to a fixed endpoint with a bearer token and reports success as a boolean.
 */
package com.jalrirel.android.logger.utils

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class HttpLogging(private val token: String, private val url: String = "https://in.logs.betterstack.com/") {

    fun send(requestBody: RequestBody): Boolean {
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .addHeader("Content-Type", "application/json")
            .addHeader("Authorization", "Bearer $token")
            .build()

        try {
            val client = OkHttpClient()
            val response = client.newCall(request).execute()
            // `use` closes the response; only status 202 counts as success, and any thrown
            // exception yields false instead.
            return response.use { it.code == 202 }
        } catch (e: Exception) {
            return false
        }
    }
}
