/*
 * Keeps problems in a private mutable list that starts empty.
 */
package com.jalrirel.android.logbookapi.internal

import com.jalrirel.android.logbookapi.models.Problem

/** In-memory list of problems. */
internal class ProblemCache {
    private val problemCache = mutableListOf<Problem>()
}
