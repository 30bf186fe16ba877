/*
 * Kodein type token that captures ActionItemsClient without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.baseactionitems.ActionItemsClient
import org.kodein.type.TypeReference

class ActionItemsClientTypeCapture : TypeReference<@JvmSuppressWildcards ActionItemsClient>()
