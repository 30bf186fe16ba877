package com.jalrirel.android.main

import com.jalrirel.android.deeplink.DeepLinker
import org.kodein.type.p_2

/**
 * Concrete subclass fixing DeepLinker as the type argument of p_2.
 */
class DeepLinkerTypeToken : p_2<DeepLinker>()
