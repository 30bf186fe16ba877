@file:JvmName("UserModuleKt")

package com.jalrirel.android.user

import org.kodein.di.bindings.Provider
import com.jalrirel.android.user.internal.UserApi
import com.jalrirel.android.user.internal.UserClientImpl
import org.kodein.di.DI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.TypeReference
import org.kodein.type.TypeTokensJVMKt
import retrofit2.Retrofit

val UserModule: DI.Module = DI.Module("UserModule") {
    // UserApi is created from the Retrofit instance tagged "ApiRetrofit".
    i(GenericJVMTypeTokenDelegate<UserApi>(TypeTokensJVMKt.e(object : TypeReference<UserApi>() {}.superType), UserApi::class.java), null, null).a(
        Provider(b(), GenericJVMTypeTokenDelegate<UserApi>(TypeTokensJVMKt.e(object : TypeReference<UserApi>() {}.superType), UserApi::class.java)) {
            // This tag must match the Retrofit binding exactly. An untagged Retrofit would not
            // satisfy this lookup.
            directDI.Instance(
                GenericJVMTypeTokenDelegate<Retrofit>(TypeTokensJVMKt.e(object : TypeReference<Retrofit>() {}.superType), Retrofit::class.java),
                "ApiRetrofit"
            ).create(UserApi::class.java)
        }
    )

    // UserClient is backed by UserClientImpl over the bound UserApi.
    i(GenericJVMTypeTokenDelegate<UserClient>(TypeTokensJVMKt.e(object : TypeReference<UserClient>() {}.superType), UserClient::class.java), null, null).a(
        Provider(
            b(),
            GenericJVMTypeTokenDelegate<UserClientImpl>(TypeTokensJVMKt.e(object : TypeReference<UserClientImpl>() {}.superType), UserClientImpl::class.java)
        ) {
            // UserApi is looked up with a null tag, which matches the untagged UserApi binding
            // above.
            UserClientImpl(
                directDI.Instance(
                    GenericJVMTypeTokenDelegate<UserApi>(TypeTokensJVMKt.e(object : TypeReference<UserApi>() {}.superType), UserApi::class.java),
                    null
                )
            )
        }
    )
}
