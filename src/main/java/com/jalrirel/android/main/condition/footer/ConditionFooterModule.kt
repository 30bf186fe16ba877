/*
 * Registers a Kodein binding that builds a new ConditionFooterEngagement from an injected
 * dependency on every request.
 */
package com.jalrirel.android.main.condition.footer

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val ConditionFooterModule = DI.Module("ConditionFooterModule") {
    bind<ConditionFooterEngagement>() with provider { ConditionFooterEngagement(instance()) }
}
