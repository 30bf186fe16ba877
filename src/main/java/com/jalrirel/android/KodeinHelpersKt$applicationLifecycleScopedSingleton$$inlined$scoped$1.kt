package com.jalrirel.android

import org.kodein.type.TypeReference

/**
 * Only fixes the type argument to Any; it adds no members.
 */
class `KodeinHelpersKt$applicationLifecycleScopedSingleton$$inlined$scoped$1` : TypeReference<Any>()
