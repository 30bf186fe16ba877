/*
 * Declares the Retrofit session endpoints for fetching the current user and logging out, both
 * sending the same endpoint version header.
 */
package com.jalrirel.android.session.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.user.User

import io.reactivex.rxjava3.core.Single

import okhttp3.ResponseBody

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers

internal interface SessionApi {
	@GET("session")
	@Headers("X-Endpoint-Version: 2019-06-20")
	fun getCurrentUser(): Single<ApiResponse.Normal<User>>

	/**
	 * The raw ResponseBody is returned without parsing.
	 */
	@DELETE("session")
	@Headers("X-Endpoint-Version: 2019-06-20")
	fun logout(): Single<ResponseBody>
}
