package com.jalrirel.android.componentlibrary

import androidx.compose.ui.Modifier

/**
 * Applies [modifier] to this chain only when [condition] holds; otherwise the chain is unchanged.
 */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) modifier() else this
