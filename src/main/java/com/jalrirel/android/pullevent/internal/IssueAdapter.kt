/*
 * Maps the "issue_type" values "dtc" and "unknown" to Issue subclasses for a generic adapter
 * factory, passing UnknownIssue separately.
 */
package com.jalrirel.android.pullevent.internal

import com.jalrirel.android.pullevent.models.Issue
import com.jalrirel.android.serialization.adapters.GenericTypeAdapterFactory

internal object IssueAdapter : GenericTypeAdapterFactory<Issue>(Issue::class.java, "issue_type", listOf(
    "dtc" to Issue.DtcIssue::class.java,
    "unknown" to Issue.UnknownIssue::class.java
), Issue.UnknownIssue::class.java, false)
