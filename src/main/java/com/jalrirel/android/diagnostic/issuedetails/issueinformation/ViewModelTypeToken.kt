package com.jalrirel.android.diagnostic.issuedetails.issueinformation

import org.kodein.type.p_2

/**
 * The subclass keeps IssueInformationViewModel visible through superType for the DI lookup.
 */
class ViewModelTypeToken : p_2<IssueInformationViewModel>()
