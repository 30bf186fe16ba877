/*
 * Declares the Retrofit calls for signing in, registering, resetting a password and editing a
 * user, each returning a Single that emits one response or an error. The six @Body calls all send
 * the same X-Endpoint-Version header and return ApiResponse.Normal wrapping a User, while the two
 * password-reset calls go without that header. The four update methods all PUT to users/{id} and
 * differ only in the body type they send.
 */
package com.jalrirel.android.user.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.user.RegisterRequest
import com.jalrirel.android.session.User
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface UserApi {
    @Headers("X-Endpoint-Version: 2019-06-20")
    @POST("session")
    fun login(
        @Body request: LoginRequest
    ): Single<ApiResponse.Normal<User>>

    @Headers("X-Endpoint-Version: 2019-06-20")
    @POST("users")
    fun register(
        @Body request: RegisterRequest
    ): Single<ApiResponse.Normal<User>>

    /** Requests a password reset for the given e-mail address. */
    @DELETE("password")
    fun requestResetPassword(
        @Query("email") email: String
    ): Single<ResponseBody>

    /**
     * Sends password and reset_password_token as form fields rather than JSON, and still returns
     * the User wrapped in ApiResponse.Normal like the other calls.
     */
    @FormUrlEncoded
    @POST("password")
    fun resetPassword(
        @Field("password") password: String,
        @Field("reset_password_token") token: String
    ): Single<ApiResponse.Normal<User>>

    @Headers("X-Endpoint-Version: 2019-06-20")
    @PUT("users/{id}")
    fun updateUserName(
        @Path("id") userId: Int,
        @Body request: UpdateUserNameRequest
    ): Single<ApiResponse.Normal<User>>

    @Headers("X-Endpoint-Version: 2019-06-20")
    @PUT("users/{id}")
    fun updateUserEmail(
        @Path("id") userId: Int,
        @Body request: UpdateUserEmailRequest
    ): Single<ApiResponse.Normal<User>>

    @Headers("X-Endpoint-Version: 2019-06-20")
    @PUT("users/{id}")
    fun updateUserPassword(
        @Path("id") userId: Int,
        @Body request: UpdateUserPasswordRequest
    ): Single<ApiResponse.Normal<User>>

    @Headers("X-Endpoint-Version: 2019-06-20")
    @PUT("users/{id}")
    fun updateUserPhone(
        @Path("id") userId: Int,
        @Body request: UpdateUserPhoneRequest
    ): Single<ApiResponse.Normal<User>>
}
