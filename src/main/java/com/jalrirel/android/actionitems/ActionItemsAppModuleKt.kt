/*
 * Registers the action item commands in a Kodein module as members of one tagged set of
 * ActionItemCommand, so code that injects that tagged set receives all eight commands. Constructor
 * dependencies are taken from the container with instance(), so any DI that includes this module
 * must also bind those types.
 */
package com.jalrirel.android.actionitems

import com.jalrirel.android.actionitems.internal.ArrCommand
import com.jalrirel.android.actionitems.internal.ExpCommand
import com.jalrirel.android.actionitems.internal.NewIssueCommand
import com.jalrirel.android.actionitems.internal.ScanCommand
import com.jalrirel.android.actionitems.internal.ScheduledMaintenanceCommand
import com.jalrirel.android.actionitems.internal.UpdateMileageCommand
import com.jalrirel.android.actionitems.internal.WarrantyCommand
import com.jalrirel.android.actionitems.internal.WearItemsCommand
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSet
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider

val ActionItemsAppModule = DI.Module("ActionItemsAppModule") {
    // Tagged set that collects every action item command bound below
    bindSet<ActionItemCommand>("ActionItemCommands")

    // Each entry uses provider, so a new command is built whenever the set is resolved; the tag
    // must match the bindSet tag exactly, or the binding will not join this set.
    bind<ActionItemCommand>("ActionItemCommands").inSet() with provider { ScanCommand() }
    bind<ActionItemCommand>("ActionItemCommands").inSet() with provider { ScheduledMaintenanceCommand() }
    // Each instance() call is resolved by the type of the matching constructor parameter.
    bind<ActionItemCommand>("ActionItemCommands").inSet() with provider { UpdateMileageCommand(instance(), instance()) }
    bind<ActionItemCommand>("ActionItemCommands").inSet() with provider { WearItemsCommand() }
    bind<ActionItemCommand>("ActionItemCommands").inSet() with provider { ArrCommand(instance()) }
    bind<ActionItemCommand>("ActionItemCommands").inSet() with provider { ExpCommand(instance()) }
    // There is no constructor call here, so the provider returns the same NewIssueCommand object
    // every time the set is resolved.
    bind<ActionItemCommand>("ActionItemCommands").inSet() with provider { NewIssueCommand }
    bind<ActionItemCommand>("ActionItemCommands").inSet() with provider { WarrantyCommand(instance()) }
}
