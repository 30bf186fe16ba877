@file:JvmName("UserModuleKt")

package com.jalrirel.android.user

import ag.t
import com.jalrirel.android.user.internal.UserApi
import com.jalrirel.android.user.internal.UserClientImpl
import org.kodein.di.DI
import org.kodein.type.c_2
import org.kodein.type.p_2
import org.kodein.type.s_2
import retrofit2.Retrofit

val UserModule: DI.e_2 = DI.e_2("UserModule") {
    // UserApi is created from the Retrofit instance tagged "ApiRetrofit".
    i(c_2<UserApi>(s_2.e(object : p_2<UserApi>() {}.superType), UserApi::class.java), null, null).a(
        t(b(), c_2<UserApi>(s_2.e(object : p_2<UserApi>() {}.superType), UserApi::class.java)) {
            // This tag must match the Retrofit binding exactly. An untagged Retrofit would not
            // satisfy this lookup.
            directDI.Instance(
                c_2<Retrofit>(s_2.e(object : p_2<Retrofit>() {}.superType), Retrofit::class.java),
                "ApiRetrofit"
            ).create(UserApi::class.java)
        }
    )

    // UserClient is backed by UserClientImpl over the bound UserApi.
    i(c_2<UserClient>(s_2.e(object : p_2<UserClient>() {}.superType), UserClient::class.java), null, null).a(
        t(
            b(),
            c_2<UserClientImpl>(s_2.e(object : p_2<UserClientImpl>() {}.superType), UserClientImpl::class.java)
        ) {
            // UserApi is looked up with a null tag, which matches the untagged UserApi binding
            // above.
            UserClientImpl(
                directDI.Instance(
                    c_2<UserApi>(s_2.e(object : p_2<UserApi>() {}.superType), UserApi::class.java),
                    null
                )
            )
        }
    )
}
