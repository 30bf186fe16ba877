package com.jalrirel.android.settings

import org.kodein.type.p_2

/**
 * Keeps Map<String, *>, including its star-projected value type, in the generic superclass
 * signature.
 */
@Suppress("ClassName")
class ArgumentsMapType : p_2<Map<String, *>>()
