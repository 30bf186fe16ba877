/*
 * Kodein TypeReference that keeps the generic type Map<String, Any?> available at runtime.
 */
package com.jalrirel.android.extensions

import org.kodein.type.TypeReference

internal class BindLegacyViewModelArgs : TypeReference<Map<String, Any?>>()
