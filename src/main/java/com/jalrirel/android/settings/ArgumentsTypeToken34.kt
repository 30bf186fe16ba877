/*
 * Kodein token for a string-keyed map of nullable values, kept past erasure.
 */
package com.jalrirel.android.settings

import org.kodein.type.TypeToken

internal class ArgumentsTypeToken34 : TypeToken<Map<String, Any?>>()
