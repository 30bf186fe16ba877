/*
 * Subclassing TypeReference captures IssueInformationViewModel as a runtime type token for Kodein.
 */
package com.jalrirel.android.diagnostic.issuedetails.issueinformation

import org.kodein.type.TypeReference

class ViewModelTypeToken : TypeReference<IssueInformationViewModel>()
