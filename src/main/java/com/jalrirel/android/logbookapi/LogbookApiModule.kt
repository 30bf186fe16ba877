/*
 * Binds LogbookRepository in Kodein DI to one DefaultLogbookRepository, built from two injected
 * instances and then shared by every caller.
 */
package com.jalrirel.android.logbookapi

import com.jalrirel.android.logbookapi.internal.DefaultLogbookRepository
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val logbookApiModule = DI.Module("LogbookApiModule") {
    bind<LogbookRepository>() with singleton { DefaultLogbookRepository(instance(), instance()) }
}
