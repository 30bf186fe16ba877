/*
 * Kodein module that imports the API and loader modules and adds IssueAdapter and
 * ThreatLevelAdapter to the set of Any bound under the Adapters tag.
 */
package com.jalrirel.android.pullevent

import com.jalrirel.android.pullevent.internal.IssueAdapter
import com.jalrirel.android.pullevent.internal.ThreatLevelAdapter
import com.jalrirel.android.pullevent.internal.api.PullEventApiModule
import com.jalrirel.android.pullevent.internal.loader.PullEventLoaderModule
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.inSet
import org.kodein.di.provider

val PullEventModule = DI.Module("PullEventModule") {
    import(PullEventApiModule)
    import(PullEventLoaderModule)

    // inSet adds to a shared set, so other modules can contribute Adapters entries without
    // overriding these two.
    bind<Any>(tag = "Adapters").inSet() with provider { IssueAdapter }
    bind<Any>(tag = "Adapters").inSet() with provider { ThreatLevelAdapter }
}
