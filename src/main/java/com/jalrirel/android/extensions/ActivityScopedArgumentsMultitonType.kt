/*
 * Kodein TypeReference that captures the type Any as a runtime type token.
 */
package com.jalrirel.android.extensions

import org.kodein.type.TypeReference

internal class ActivityScopedArgumentsMultitonType : TypeReference<Any>()
