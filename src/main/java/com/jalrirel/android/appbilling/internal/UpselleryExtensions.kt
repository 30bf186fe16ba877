/*
 * Maps a UsoState to at most one Subscription, named premium and dated today, or to none when
 * shouldCreateSub() is false. Three private flags supply its booleans. For example,
 * SUBSCRIBED_WINBACK gives entitled true, inTrial false and willRenew false, and only SUBSCRIBED
 * sets willRenew.
 */
package com.jalrirel.android.appbilling.internal

import com.jalrirel.android.appbilling.Subscription
import com.jalrirel.android.session.UsoState

import java.time.LocalDate

private val UsoState.inTrial: Boolean
    inline get() = when (this) {
        UsoState.SUBSCRIBED_WINBACK_IN_TRIAL -> true
        else -> false
    }

private val UsoState.entitled: Boolean
    inline get() = when (this) {
        UsoState.SUBSCRIBED -> true
        UsoState.SUBSCRIBED_WINBACK -> true
        UsoState.SUBSCRIBED_WINBACK_IN_TRIAL -> true
        else -> false
    }

private val UsoState.willRenew: Boolean
    inline get() = when (this) {
        UsoState.SUBSCRIBED -> true
        else -> false
    }

fun UsoState.toSubscription(): List<Subscription> {
    if (!shouldCreateSub()) return listOf()
    val date = LocalDate.now()
    return listOf(Subscription("premium", date, entitled, inTrial, willRenew, isGoogleSub = false))
}
