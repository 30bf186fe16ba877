/*
 * Wires the app's networking stack into a Kodein DI module. A plain base OkHttpClient is the root.
 * An API client derived from it adds the tagged interceptor set and timeouts. A Retrofit builder
 * carries the JSON converters and RxJava3 call adapter. The REST Retrofit and the GraphQL client
 * both use the "ApiClient" singleton, so their requests pass through the same interceptors.
 * Retrofit objects come from providers and re-read baseUrl from ServerOverrideStore on each
 * injection, while the GraphQL client is a singleton that captures baseUrl once.
 */
package com.jalrirel.android.api

import android.content.Context
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.store.ServerOverrideStore
import com.jalrirel.android.store.baseUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSet
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.inBindSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

val ApiModule =
    DI.Module("Core.ApiModule") {
        // The empty tagged set must be declared before inBindSet can add to it; provideApiClient
        // later resolves it by the same "ApiInterceptors" tag.
        bindSet<Interceptor>("ApiInterceptors")
        inBindSet<Interceptor>(tag = "ApiInterceptors") {
            add { provider { provideLanguageSupportInterceptor() } }
            add { provider { provideApiLogger() } }
        }

        bind<OkHttpClient>(tag = "BaseClient") { singleton { provideBaseClient() } }
        // newBuilder derives from the base client, so both clients share its connection pool and
        // dispatcher while only this one gets the interceptors and timeouts.
        bind<OkHttpClient>(tag = "ApiClient") { singleton { provideApiClient() } }

        // A provider is needed because Retrofit.Builder is mutable: provideApiRetrofit sets client
        // and baseUrl on it, and a shared builder would carry those settings into every other
        // user.
        bind<Retrofit.Builder>(tag = "BaseRetrofitBuilder") { provider { provideBaseRetrofitBuilder() } }
        bind<Retrofit>(tag = "ApiRetrofit") { provider { provideApiRetrofit() } }

        bind<GraphQlClient> { singleton { provideGraphQlClient() } }
    }

private fun NoArgBindingDI<Any>.provideGraphQlClient(): GraphQlClient {
    val baseUrl = instance<ServerOverrideStore>().baseUrl
    val apiClient = instance<OkHttpClient>(tag = "ApiClient")
    // The two untagged instance() calls are resolved by the GraphQlClient constructor's parameter
    // types.
    return GraphQlClient(apiClient, "$baseUrl/graphql/v1/query", LogManager.getLogger(), instance(), instance())
}

private fun NoArgBindingDI<Any>.provideLanguageSupportInterceptor(): LanguageSupportInterceptor {
    val context = instance<Context>()
    val localePreferencesProvider = instance<LanguageSupportInterceptor.LocalePreferencesProvider>()
    return LanguageSupportInterceptor(context, localePreferencesProvider)
}

private fun NoArgBindingDI<Any>.provideApiLogger(): ApiLogger {
    return ApiLogger(LogManager.getLogger("API"))
}

private fun NoArgBindingDI<Any>.provideBaseClient(): OkHttpClient {
    return OkHttpClient()
}

private fun NoArgBindingDI<Any>.provideApiClient(): OkHttpClient {
    return instance<OkHttpClient>(tag = "BaseClient").newBuilder()
        .apply {
            // Each interceptor in the tagged set is added as an application interceptor, so it
            // runs once per call.
            instance<Set<Interceptor>>(tag = "ApiInterceptors").forEach { interceptor -> addInterceptor(interceptor) }
            // A connect timeout of 0 means no connect timeout.
            connectTimeout(0, TimeUnit.SECONDS)
            // Reads and writes each fail after 15 seconds of inactivity.
            readTimeout(15, TimeUnit.SECONDS)
            writeTimeout(15, TimeUnit.SECONDS)
        }
        .build()
}

private fun NoArgBindingDI<Any>.provideBaseRetrofitBuilder(): Retrofit.Builder {
    // Retrofit consults converter factories in the order added, so JSONObject and JSONArray bodies
    // go to the JSON factory first. Every other type falls through to Moshi, which writes null
    // fields explicitly. The base client set here is replaced in provideApiRetrofit.
    return Retrofit.Builder()
        .addConverterFactory(JSONObjectRequestAdapterFactory())
        .addConverterFactory(MoshiConverterFactory.create(instance()).withNullSerialization())
        .addCallAdapterFactory(RxJava3ErrorHandlingCallAdapterFactory())
        .client(instance<OkHttpClient>(tag = "BaseClient"))
}

private fun NoArgBindingDI<Any>.provideApiRetrofit(): Retrofit {
    val baseUrl = instance<ServerOverrideStore>().baseUrl
    return instance<Retrofit.Builder>(tag = "BaseRetrofitBuilder")
        .client(instance<OkHttpClient>(tag = "ApiClient"))
        .baseUrl("$baseUrl/api/v2/")
        .build()
}
