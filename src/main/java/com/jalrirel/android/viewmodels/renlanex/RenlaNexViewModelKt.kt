/*
 * Counts report issues by adding up four list sizes, with any null list counted as zero.
 */
package com.jalrirel.android.viewmodels.renlanex

import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery

fun VehicleHistoryReportQuery.VehicleHistoryReport.issuesCount(): Int =
    listOf(
        accidents ?: emptyList(),
        salvage ?: emptyList(),
        thefts ?: emptyList(),
        jsi ?: emptyList(),
    ).fold(0) { total, current -> total + current.size }
