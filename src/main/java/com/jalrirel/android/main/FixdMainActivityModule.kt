/*
 * Builds the Kodein dependency module for the main activity by importing the condition, timeline,
 * toolbox, options menu and main pager modules. The activity's graph gets all their bindings
 * through this one module.
 */
package com.jalrirel.android.main

import com.jalrirel.android.main.condition.fixdConditionModule
import com.jalrirel.android.main.mainpager.fixdMainPagerModule
import com.jalrirel.android.main.optionsmenu.fixdOptionsMenuModule
import com.jalrirel.android.main.timeline.fixdTimelineModule
import com.jalrirel.android.main.toolbox.toolboxModule
import org.kodein.di.DI

internal val FixdMainActivityModule = DI.Module(
    name = "FixdMainActivityModule",
) {
    import(fixdConditionModule)
    import(fixdTimelineModule)
    import(toolboxModule)
    import(fixdOptionsMenuModule)
    import(fixdMainPagerModule)
}
