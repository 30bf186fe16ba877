package com.jalrirel.android.settings

import org.kodein.type.p_2

/**
 * Identical to ArgumentsMapType; keeps Map<String, *> as its generic superclass argument.
 */
@Suppress("ClassName")
class ArgumentsMapTypeB : p_2<Map<String, *>>()
