package com.jalrirel.android

import ch.o_2

/**
 * Only fixes the type argument to Any; it adds no members.
 */
class `KodeinHelpersKt$applicationLifecycleScopedSingleton$$inlined$scoped$1` : o_2<Any>()
