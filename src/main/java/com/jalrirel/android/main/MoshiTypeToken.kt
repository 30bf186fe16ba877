package com.jalrirel.android.main

import com.squareup.moshi.Moshi
import org.kodein.type.TypeReference

/**
 * Concrete subclass fixing Moshi as the type argument of TypeReference.
 */
class MoshiTypeToken : TypeReference<Moshi>()
