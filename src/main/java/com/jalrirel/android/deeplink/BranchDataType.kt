/*
 * Supplies the BranchData type through its supertype for building Kodein type tokens.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.branchdeeplink.BranchData

import org.kodein.type.TypeReference

class BranchDataType : TypeReference<BranchData>()
