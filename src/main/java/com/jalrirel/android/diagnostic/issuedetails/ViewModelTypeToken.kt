/*
 * Captures ResolveIssueViewModel as a Kodein type reference for runtime type lookup.
 */
package com.jalrirel.android.diagnostic.issuedetails

import org.kodein.type.TypeReference

class ViewModelTypeToken: TypeReference<ResolveIssueViewModel>()
