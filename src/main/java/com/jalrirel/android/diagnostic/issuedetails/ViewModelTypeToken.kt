package com.jalrirel.android.diagnostic.issuedetails

import org.kodein.type.p_2

/**
 * Subclassed so superType carries ResolveIssueViewModel for the typed lookup.
 */
class ViewModelTypeToken: p_2<ResolveIssueViewModel>()
