/*
 * Extension that lets callers pass a suspend lambda instead of a listener by wrapping it in
 * SimplePaywallClearedListener; JvmName fixes the Java-facing class name.
 */
@file:JvmName("PaywallClientKt")

package com.jalrirel.android.premiumsell

import android.content.Context

suspend fun PaywallClient.runWithDefaultPaywall(
    context: Context,
    bloat: EngagementBloat,
    onCleared: suspend (Context) -> Unit
) = runWithDefaultPaywall(context, bloat, SimplePaywallClearedListener(onCleared))
