package com.jalrirel.android.renlanex

import org.kodein.di.DI


/**
 * The block is empty, and the label string matches this val's name.
 */
val RenlaNexModule = DI.Module("RenlaNexModule") {
}
