/*
 * Registers RipoffEngagement with a provider, so every lookup builds a new instance whose one
 * dependency is resolved from the container by type.
 */
package com.jalrirel.android.ripoffprotection

import com.jalrirel.android.ripoffprotection.internal.RipoffEngagement
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val RipoffProtectionModule = DI.Module("RipoffProtectionModule") {
    bind<RipoffEngagement>() with provider { RipoffEngagement(instance()) }
}
