/*
 * Kodein type token that captures AppSupportClient without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.appsupport.AppSupportClient
import org.kodein.type.TypeReference

class AppSupportClientTypeCapture : TypeReference<@JvmSuppressWildcards AppSupportClient>()
