/*
 * Kodein type token that captures CurrentUserStore without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.session.internal.CurrentUserStore
import org.kodein.type.TypeReference

class CurrentUserStoreTypeCapture : TypeReference<@JvmSuppressWildcards CurrentUserStore>()
