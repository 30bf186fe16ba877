@file:JvmName("UserModuleKt")

package com.jalrirel.android.user

import com.jalrirel.android.user.internal.UserApi
import com.jalrirel.android.user.internal.UserClientImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import retrofit2.Retrofit

val UserModule: DI.Module = DI.Module("UserModule") {
    // UserApi is created from the Retrofit instance tagged "ApiRetrofit".
    bind<UserApi>() with provider {
        // This tag must match the Retrofit binding exactly. An untagged Retrofit would not
        // satisfy this lookup.
        instance<Retrofit>(tag = "ApiRetrofit").create(UserApi::class.java)
    }

    // UserClient is backed by UserClientImpl over the bound UserApi.
    bind<UserClient>() with provider {
        // UserApi is looked up with a null tag, which matches the untagged UserApi binding
        // above.
        UserClientImpl(
            instance<UserApi>()
        )
    }
}
