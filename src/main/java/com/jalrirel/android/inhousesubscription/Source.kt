package com.jalrirel.android.inhousesubscription

import wa.g_2

/**
 * Each constant pairs with a lowercase name string. Renaming a constant leaves that string
 * unchanged.
 */
enum class Source {
    @g_2(name = "google_play")
    GOOGLE_PLAY,

    @g_2(name = "external")
    EXTERNAL,

    @g_2(name = "braintree")
    BRAINTREE
}
