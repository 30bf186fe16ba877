/*
 * Kodein type token for the nested MileageUnitStore.Impl type, usable as a key.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.utils.MileageUnitStore

import org.kodein.type.TypeReference

@Suppress("ClassName")
class MileageUnitStoreImplType : TypeReference<MileageUnitStore.Impl>()
