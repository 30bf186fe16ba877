/*
 * Declares a named DI module for the timeline page that has no bindings.
 */
package com.jalrirel.android.timelinepage

import org.kodein.di.DI

val TimelinePageModule = DI.Module(name = "TimelinePageModule") {

}
