/*
 * Subclasses TypeReference so LiveDataItem stays readable at runtime as a type key.
 */
package com.jalrirel.android.main.condition.footer

import org.kodein.type.TypeReference

internal class LiveDataItemBindingToken : TypeReference<LiveDataItem>()
