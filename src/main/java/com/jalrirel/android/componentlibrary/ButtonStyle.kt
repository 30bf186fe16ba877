/*
 * A closed set of button variants, so an exhaustive when needs no else branch.
 */
package com.jalrirel.android.componentlibrary

sealed class ButtonStyle {
    data object Destructive : ButtonStyle()
    data object Confirmation : ButtonStyle()
    data object Neutral : ButtonStyle()
}
