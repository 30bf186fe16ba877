package com.jalrirel.android.diagnostic.issuedetails.moredetailsdialog

import org.kodein.type.p_2

/**
 * The subclass keeps MoreDetailsDialogViewModel visible through superType for the DI lookup.
 */
class ViewModelTypeToken : p_2<MoreDetailsDialogViewModel>()
