/*
 * Builds an AccountProgressStyler within an Activity-scoped binding context.
 */
package com.jalrirel.android.main.condition.footer

import android.app.Activity

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object AccountProgressStylerFactory : (NoArgBindingDI<Activity>) -> AccountProgressItem.AccountProgressStyler {
     override fun invoke(context: NoArgBindingDI<Activity>): AccountProgressItem.AccountProgressStyler {
         // The styler's one argument is resolved from its parameter type, so that type needs a
         // binding reachable from the Activity context.
         return AccountProgressItem.AccountProgressStyler(
            context.directDI.instance()
         )
    }
}
