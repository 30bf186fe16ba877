/*
 * Configures a polymorphic adapter for Issue that picks the subclass named by the "issue_type"
 * value: "dtc" selects DtcIssue and "unknown" selects UnknownIssue, which is also passed as the
 * fallback class.
 */
package com.jalrirel.android.pulleventapi.internal

import com.jalrirel.android.pulleventapi.models.Issue
import com.jalrirel.android.serialization.GenericTypeAdapterFactory

internal object IssueAdapter : GenericTypeAdapterFactory<Issue>(
    superclass = Issue::class.java,
    typeName = "issue_type",
    subclasses = mapOf(
        "dtc" to Issue.DtcIssue::class.java,
        "unknown" to Issue.UnknownIssue::class.java),
    fallback = Issue.UnknownIssue::class.java,
    fallbackFirst = false
)
