/*
 * Binds AppAbTester as a singleton: a persistence-backed tester over the current test list,
 * wrapped so its values also become tracking super properties. The test list is fixed when the
 * singleton is first built.
 */
package com.jalrirel.android.abtest

import com.jalrirel.android.ab.internal.AbTesterSuperPropDecorator
import com.jalrirel.android.ab.internal.CurrentAbTests
import com.jalrirel.android.ab.internal.PersistenceAbTester
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

internal val abTestModule = DI.Module("AbTestModule") {
    bind<AppAbTester>() with singleton {
        AbTesterSuperPropDecorator(
            wrapped = PersistenceAbTester(
                tests = CurrentAbTests.getAllTests(),
                persistence = directDI.instance()
            ),
            endpoint = instance()
        )
    }
}
