/*
 * Registers Kodein bindings that build two Retrofit API interfaces from the Retrofit tagged
 * "ApiRetrofit" and two singleton repositories whose constructor arguments are resolved by type; a
 * Retrofit with that tag must be bound elsewhere in the container.
 */
package com.jalrirel.android.vindetails

import com.jalrirel.android.vindetails.api.AAIAApi
import com.jalrirel.android.vindetails.api.LegacyApi
import com.jalrirel.android.vindetails.repo.DefaultAAIARepository
import com.jalrirel.android.vindetails.repo.DefaultLegacyRepository
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit

val VinDetailsModule = DI.Module("VinDetailsModule") {
	// The provider creates a new API object on each lookup, but a singleton repository resolves
	// its arguments only once, so it keeps the first one it gets.
	bind<AAIAApi>() with provider { instance<Retrofit>("ApiRetrofit").create(AAIAApi::class.java) }
	bind<AAIARepository>() with singleton { DefaultAAIARepository(instance(), instance()) }

	bind<LegacyApi>() with provider { instance<Retrofit>("ApiRetrofit").create(LegacyApi::class.java) }
	bind<LegacyRepository>() with singleton { DefaultLegacyRepository(instance(), instance()) }
}
