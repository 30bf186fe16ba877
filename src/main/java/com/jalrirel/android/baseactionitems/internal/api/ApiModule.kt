/*
 * Binds the action items API, built from the Retrofit tagged "ApiRetrofit", and a repository that
 * each request builds anew from injected instances.
 */
package com.jalrirel.android.baseactionitems.internal.api

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import retrofit2.Retrofit

val ApiModule = DI.Module("ActionItemsApiModule") {
  bind<ActionItemsApi> {
    provider { instance<Retrofit>("ApiRetrofit").create(ActionItemsApi::class.java) }
  }
  bind<ActionItemsRepository> { provider { NetworkActionItemRepo(instance(), instance()) } }
}
