/*
 * Kodein type token for MileageUnitStore, usable as a binding key.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.utils.MileageUnitStore

import org.kodein.type.TypeReference

@Suppress("ClassName")
class MileageUnitStoreType : TypeReference<MileageUnitStore>()
