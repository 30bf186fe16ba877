/*
 * DeepLinker captured as a runtime-visible type argument through Kodein's TypeReference.
 */
package com.jalrirel.android.deeplink

import org.kodein.type.TypeReference

internal class DeepLinkerBindType : TypeReference<DeepLinker>()
