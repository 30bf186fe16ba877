package com.jalrirel.android.wearitems.selector

import org.kodein.type.p_2

/**
 * The subclass keeps Map<String, Any> past type erasure so the type can be read back through
 * superType.
 */
internal class ArgsMapType : p_2<Map<String, Any>>()
