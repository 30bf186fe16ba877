/*
 * Subclassing TypeReference captures MoreDetailsDialogViewModel as a runtime type token for
 * Kodein.
 */
package com.jalrirel.android.diagnostic.issuedetails.moredetailsdialog

import org.kodein.type.TypeReference

class ViewModelTypeToken : TypeReference<MoreDetailsDialogViewModel>()
