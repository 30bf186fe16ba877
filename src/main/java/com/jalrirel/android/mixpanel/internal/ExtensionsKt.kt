/*
 * Flags sensitive key names and wraps a wrapper Impl with logging.
 */
@file:JvmName("ExtensionsKt")

package com.jalrirel.android.mixpanel.internal

import com.jalrirel.android.logger.Logger

private val sensitiveKeyBlacklist = listOf("name", "email", "password", "token", "secret")

/**
 * Substring match ignoring case: "userEmail" and "AccessToken" both match.
 */
fun String.keyContainsSensitiveInformation() =
    sensitiveKeyBlacklist.any { contains(it, ignoreCase = true) }

fun MixpanelAPIWrapper.Impl.withLoggingDecorator(logger: Logger): MixpanelAPIWrapper =
    MixpanelAPIWrapper.LoggingDecorator(this, logger)
