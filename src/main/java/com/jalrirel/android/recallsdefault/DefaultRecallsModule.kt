/*
 * Builds a Kodein module that imports recallsModule and binds FindDealershipUi to
 * LinkFindDealershipUi.
 */
package com.jalrirel.android.recallsdefault

import com.jalrirel.android.recalls.FindDealershipUi
import com.jalrirel.android.recalls.recallsModule
import com.jalrirel.android.recallsdefault.internal.LinkFindDealershipUi
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider
import org.kodein.di.with

public val DefaultRecallsModule: DI.Module = DI.Module("DefaultRecallsModule") {
    import(recallsModule)

    // The provider hands back the same singleton object on every lookup.
    bind<FindDealershipUi>() with provider {
        LinkFindDealershipUi
    }
}
