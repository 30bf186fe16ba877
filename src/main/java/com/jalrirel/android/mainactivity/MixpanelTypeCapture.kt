/*
 * Kodein type token that captures Mixpanel without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.mixpanel.Mixpanel
import org.kodein.type.TypeReference

class MixpanelTypeCapture : TypeReference<@JvmSuppressWildcards Mixpanel>()
