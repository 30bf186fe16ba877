/*
 * Factory that returns the LateVariable-backed default StatefulViewModel implementation.
 */
@file:JvmName("StatefulKt")

package com.jalrirel.android.ralretor

fun <S: Any> StatefulViewModel(): StatefulViewModel<S> {
    return StatefulViewModelImplementation()
}
