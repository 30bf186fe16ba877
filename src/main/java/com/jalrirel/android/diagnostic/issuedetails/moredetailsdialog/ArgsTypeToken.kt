package com.jalrirel.android.diagnostic.issuedetails.moredetailsdialog

import org.kodein.type.p_2

/**
 * The subclass keeps the generic map type visible through superType for the DI lookup.
 */
class ArgsTypeToken : p_2<Map<String, Any?>>()
