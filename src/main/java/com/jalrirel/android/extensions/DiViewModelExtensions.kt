package com.jalrirel.android.extensions

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The view models set their LiveData from it, which only the main thread may do. */
fun defaultViewModelDispatcher(): CoroutineDispatcher = Dispatchers.Main
