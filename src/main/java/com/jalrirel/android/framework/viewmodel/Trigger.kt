/*
 * awaitNext waits for whichever trigger fires first in one select, and awaitLoop repeats this
 * until an exception such as cancellation ends it.
 */
package com.jalrirel.android.framework.viewmodel

import kotlinx.coroutines.selects.select

internal suspend fun awaitNext(owner: TriggerOwner, onNext: AwaitNextScope.() -> Unit) {
    select<Unit> {
        AwaitNextScope(this).onNext()
    }
}

internal suspend fun awaitLoop(owner: TriggerOwner, onNext: AwaitNextScope.() -> Unit) {
    while (true) awaitNext(owner, onNext)
}
