/*
 * Kodein DI module that binds MainOptionsMenuClient to ActionItemsOptionsMenuClient. The client is
 * built from the action items repository, the select UI and the set of commands tagged
 * "ActionItemCommands".
 */
package com.jalrirel.android.main.optionsmenu

import com.jalrirel.android.actionitems.actionItemsAppModule
import com.jalrirel.android.baseactionitems.api.ActionItemsRepository
import com.jalrirel.android.baseactionitems.ui.ActionItemSelectUI
import com.jalrirel.android.actionitems.ActionItemCommand

import android.app.Activity

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

import org.kodein.di.android.ActivityRetainedScope

val OptionsMenuModule = DI.Module("OptionsMenuModule") {
    import(actionItemsAppModule)
    // One client is kept per activity in the retained scope, so it survives activity recreation.
    bind<MainOptionsMenuClient>() with scoped<Activity>(ActivityRetainedScope).singleton {
        ActionItemsOptionsMenuClient(
            instance<ActionItemsRepository>(),
            instance<ActionItemSelectUI>(),
            instance<Set<ActionItemCommand>>("ActionItemCommands")
        )
    }
}
