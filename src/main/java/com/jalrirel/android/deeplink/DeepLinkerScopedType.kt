/*
 * Captures DeepLinker as a non-erased type argument, the same argument as DeepLinkerBindType.
 */
package com.jalrirel.android.deeplink

import org.kodein.type.TypeReference

internal class DeepLinkerScopedType : TypeReference<DeepLinker>()
