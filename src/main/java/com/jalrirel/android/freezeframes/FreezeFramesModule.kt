/*
 * Kodein module with two singleton bindings: a FreezeFramesApi that Retrofit builds from the
 * Retrofit tagged "ApiRetrofit", and a DefaultFreezeFramesRepository that gets that API and a
 * logger.
 */
package com.jalrirel.android.freezeframes

import com.jalrirel.android.freezeframes.internal.DefaultFreezeFramesRepository
import com.jalrirel.android.freezeframes.internal.FreezeFramesApi
import com.jalrirel.android.logger.LogManager
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import retrofit2.Retrofit

val freezeFramesModule = DI.Module("FreezeFramesModule") {
  bind<FreezeFramesApi>() with singleton {
    instance<Retrofit>("ApiRetrofit").create(FreezeFramesApi::class.java)
  }
  bind<FreezeFramesRepository>() with singleton {
    DefaultFreezeFramesRepository(instance(), LogManager.getLogger())
  }
}
