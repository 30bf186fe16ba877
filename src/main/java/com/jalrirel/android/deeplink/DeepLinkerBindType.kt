package com.jalrirel.android.deeplink

import org.kodein.type.p_2

/**
 * Same DeepLinker argument as DeepLinkerScopedType, declared as a separate class.
 */
internal class DeepLinkerBindType : p_2<DeepLinker>()
