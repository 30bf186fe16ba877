/*
 * Captures DeepLinker as a superclass type argument that survives erasure.
 */
package com.jalrirel.android.deeplink

import org.kodein.type.TypeReference

class ActivityScopedSingletonToken10 : TypeReference<DeepLinker>()
