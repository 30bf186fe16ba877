package com.jalrirel.android.main

import org.kodein.type.TypeReference

/**
 * Concrete subclass fixing Map<String, *> as the type argument of TypeReference.
 */
class LegacyViewModelArgsTypeToken : TypeReference<Map<String, *>>()
