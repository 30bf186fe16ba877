package com.jalrirel.android.deeplink

import org.kodein.type.p_2

/**
 * Shares DeepLinker with DeepLinkerBindType but remains a separate class.
 */
internal class DeepLinkerScopedType : p_2<DeepLinker>()
