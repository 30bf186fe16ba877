/*
 * Kodein type token that captures ForegroundNewGaugesHandler without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import org.kodein.type.TypeReference

class ForegroundNewGaugesHandlerTypeCapture : TypeReference<@JvmSuppressWildcards ForegroundNewGaugesHandler>()
