package com.jalrirel.android.main

import org.kodein.type.p_2

/**
 * Concrete subclass fixing Map<String, *> as the type argument of p_2.
 */
class LegacyViewModelArgsTypeToken : p_2<Map<String, *>>()
