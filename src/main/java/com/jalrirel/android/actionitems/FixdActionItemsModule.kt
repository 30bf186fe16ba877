/*
 * Registers four commands into the Kodein set tagged "ActionItemCommands", so whoever resolves
 * that tagged set receives all of them. Each provider pulls its dependencies from the container
 * when the set is resolved.
 */
package com.jalrirel.android.actionitems

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider

val FixdActionItemsModule = DI.Module("FixdActionItemsModule") {

    // A provider builds a new command on every lookup rather than caching one.
    bind<ActionItemCommand>(tag = "ActionItemCommands").inSet() with provider {
        ArrCommand(instance<AppBilling>())
    }

    bind<ActionItemCommand>(tag = "ActionItemCommands").inSet() with provider {
        ExpCommand(instance<AppBilling>())
    }

    bind<ActionItemCommand>(tag = "ActionItemCommands").inSet() with provider {
        NewIssueCommand(
            instance<AppBilling>(),
            instance<MechanicHotlineLauncher>(),
            instance<VehicleManagementUI>()
        )
    }

    // Being an object, CarchexCommand is returned as the same instance each time.
    bind<ActionItemCommand>(tag = "ActionItemCommands").inSet() with provider {
        CarchexCommand
    }

}
