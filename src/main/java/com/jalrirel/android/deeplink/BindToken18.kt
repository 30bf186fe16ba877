/*
 * DeepLinker type capture, matching the type that ActivityScopedSingletonToken10 captures.
 */
package com.jalrirel.android.deeplink

import org.kodein.type.TypeReference

class BindToken18 : TypeReference<DeepLinker>()
