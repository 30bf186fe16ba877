/*
 * Returns Dispatchers.Main, the main-thread dispatcher, as the default dispatcher for view-model
 * coroutines.
 */
package com.jalrirel.android.extensions

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

fun defaultViewModelDispatcher(): CoroutineDispatcher = Dispatchers.Main
