package com.jalrirel.android.main

import com.jalrirel.android.deeplink.DeepLinker
import org.kodein.type.TypeReference

/**
 * Concrete subclass fixing DeepLinker as the type argument of TypeReference.
 */
class DeepLinkerTypeToken : TypeReference<DeepLinker>()
