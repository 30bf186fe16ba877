package com.jalrirel.android.main

import com.squareup.moshi.Moshi
import org.kodein.type.p_2

/**
 * Concrete subclass fixing Moshi as the type argument of p_2.
 */
class MoshiTypeToken : p_2<Moshi>()
