/*
 * Subclassing TypeReference keeps the Map<String, Any?> generic arguments available at runtime.
 */
package com.jalrirel.android.diagnostic.issuedetails.moredetailsdialog

import org.kodein.type.TypeReference

class ArgsTypeToken : TypeReference<Map<String, Any?>>()
