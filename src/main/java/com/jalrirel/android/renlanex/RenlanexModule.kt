package com.jalrirel.android.renlanex

import app.di.types.ha_2

/**
 * The block is empty, and the label string matches this val's name.
 */
val RenlaNexModule = ha_2({
}, "RenlaNexModule")
