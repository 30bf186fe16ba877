/*
 * Registers trigger channels as clauses of one select, so whichever trigger receives a value first
 * runs its block.
 */
package com.jalrirel.android.framework.viewmodel

import kotlinx.coroutines.selects.SelectBuilder

class AwaitNextScope(private val selectBuilder: SelectBuilder<Unit>) {

    fun <T> on(triggerable: Triggerable<T>, block: suspend (T) -> Unit)  {
        with(selectBuilder) { triggerable.channel.onReceive(block) }
    }

}
