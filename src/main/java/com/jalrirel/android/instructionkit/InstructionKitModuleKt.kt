/*
 * Kodein module that binds the instruction-kit API and repository as singletons, importing the
 * burst data module once so its bindings resolve here.
 */
@file:JvmName("InstructionKitModuleKt")

package com.jalrirel.android.instructionkit

import com.jalrirel.android.instructionkit.internal.InstructionKitApi
import com.jalrirel.android.instructionkit.internal.InstructionKitRepositoryImpl
import com.jalrirel.android.scanning.background.burstdata.EnabledBurstDataModule

import org.kodein.di.*

import retrofit2.Retrofit

val InstructionKitModule = DI.Module("InstructionKitModule") {
    // the burst scan configuration comes through the burst data repository
    importOnce(EnabledBurstDataModule)

    bind<InstructionKitApi>() with singleton {
        // Needs a Retrofit bound under the tag ApiRetrofit, which generates the API
        // implementation.
        instance<Retrofit>("ApiRetrofit")
            .create(InstructionKitApi::class.java)
    }

    bind<InstructionKitRepository>() with singleton {
        // The three arguments are resolved by type from this container.
        InstructionKitRepositoryImpl(instance(), instance(), instance())
    }
}
