package com.jalrirel.android.graphqlapi

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.jalrirel.android.graphqlapi.internal.UserRequestOtpMutation
import com.jalrirel.android.graphqlapi.internal.UserSigninOTPMutation
import com.jalrirel.android.graphqlapi.internal.type.AuthEmailInput
import com.jalrirel.android.graphqlapi.internal.type.DeviceParamsInput
import com.jalrirel.android.graphqlapi.internal.type.OmniGetBeforeVehicleCacheInput
import com.jalrirel.android.graphqlapi.internal.type.OtpParamsInput
import com.jalrirel.android.graphqlapi.internal.type.RequestOtpInput
import com.jalrirel.android.graphqlapi.internal.type.SignInUserInput
import com.jalrirel.android.graphqlapi.internal.type.UpdateDeviceInput
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.backend.Backend

/** The one-time-code sign-in through the app's generated operations and their adapters. */
class SignInOperationsTest {
    private val backend = Backend().start()
    private val apollo = ApolloClient.Builder().serverUrl("https://${backend.host}/graphql/v1/query").build()
    private val email = "driver@mail.example"

    @After
    fun tearDown() = backend.shutdown()

    private fun signIn(code: String) = runBlocking {
        apollo.mutation(
            UserSigninOTPMutation(
                SignInUserInput(credentials = AuthEmailInput(email, code), language = Optional.Present("en")),
                UpdateDeviceInput(params = DeviceParamsInput("device-1", "15", "android", "25.20", environment = "release")),
                OmniGetBeforeVehicleCacheInput(),
            )
        ).execute()
    }

    @Test
    fun aRequestedCodeSignsInAndAWrongCodeIsRefused() {
        runBlocking {
            apollo.mutation(
                UserRequestOtpMutation(RequestOtpInput(otp = OtpParamsInput(email, "android", Optional.Present("US"), Optional.Present("en"))))
            ).execute()
        }
        val code = backend.state.codes.getValue(email).code

        val refused = signIn(if (code == "000000") "111111" else "000000")
        assertEquals("Incorrect OTP", refused.errors?.first()?.message)
        assertNull(refused.data?.signInUser)

        val signedIn = signIn(code).data!!.signInUser!!
        assertEquals(email, signedIn.user.userFragment.email)
        assertEquals(true, signedIn.token.isNotEmpty())
    }
}
