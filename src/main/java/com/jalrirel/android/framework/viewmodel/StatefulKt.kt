/*
 * Factory that creates a state view model backed by a LateVariable.
 */
@file:JvmName("StatefulKt")

package com.jalrirel.android.framework.viewmodel

fun <S : Any> StatefulViewModel(): StatefulViewModel<S> = StatefulViewModelImplementation()
