/*
 * Retrofit endpoint for changing the user's DIY level; the request runs only once the returned
 * Single is subscribed.
 */
package com.jalrirel.android.diylevel.api

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.diylevel.api.request.UpdateDiyLevelRequest
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/** The user's do-it-yourself level, kept on the user's record. */
interface DiyApi {
    /**
     * userId fills the {id} path segment.
     */
    @PUT("users/{id}")
    fun updateDiy(@Path("id") userId: Int, @Body request: UpdateDiyLevelRequest): Single<ApiResponse.Normal<Any>>
}
