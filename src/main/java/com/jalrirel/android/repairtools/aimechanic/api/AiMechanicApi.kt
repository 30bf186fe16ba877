/*
 * Retrofit interface for the AI mechanic session endpoints, each returning an RxJava Single of
 * ApiResponse.Normal wrapping an AiMechanicSession. POST sends a request body to the sessions
 * path, PUT sends a message to one session, and GET reloads one session.
 */
package com.jalrirel.android.repairtools.aimechanic.api

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicNewMessage
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSessionRequest
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AiMechanicApi {
    @POST("ai_mechanic/sessions")
    fun getSession(@Body request: AiMechanicSessionRequest): Single<ApiResponse.Normal<AiMechanicSession>>
    /**
     * The id segment comes from sessionId, so postMessage(7, m) targets ai_mechanic/sessions/7.
     */
    @PUT("ai_mechanic/sessions/{id}")
    fun postMessage(@Path("id") sessionId: Int, @Body message: AiMechanicNewMessage): Single<ApiResponse.Normal<AiMechanicSession>>
    @GET("ai_mechanic/sessions/{id}")
    fun refreshSession(@Path("id") sessionId: Int): Single<ApiResponse.Normal<AiMechanicSession>>
}
