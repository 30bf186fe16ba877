package com.jalrirel.android.extensions

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.scheduling.DefaultScheduler

fun defaultViewModelDispatcher(): CoroutineDispatcher = DefaultScheduler.a
