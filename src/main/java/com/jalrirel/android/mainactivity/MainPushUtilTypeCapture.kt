/*
 * Kodein type token that captures MainPushUtil without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.mainactivity.pushnotificationhandler.MainPushUtil
import org.kodein.type.TypeReference

class MainPushUtilTypeCapture : TypeReference<@JvmSuppressWildcards MainPushUtil>()
