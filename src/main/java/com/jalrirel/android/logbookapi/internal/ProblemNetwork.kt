/*
 * Holds the logbook API and a logger, both supplied at construction.
 */
package com.jalrirel.android.logbookapi.internal

import com.jalrirel.android.logger.Logger

internal class ProblemNetwork(
    private val api: LogbookApi,
    private val logger: Logger
)
