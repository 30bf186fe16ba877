package com.jalrirel.android.extensions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The listeners are invoked on the main thread, and only one fires per task, so the continuation
 * resumes exactly once. A cancelled task resumes with a CancellationException.
 */
suspend fun <T> Task<T>.await(): T = suspendCoroutine { cont ->
    val executor = TaskExecutors.MAIN_THREAD
    addOnSuccessListener(executor) { cont.resume(it) }
    addOnFailureListener(executor) { cont.resumeWithException(it) }
    addOnCanceledListener(executor) { cont.resumeWithException(CancellationException("Task was cancelled")) }
}
