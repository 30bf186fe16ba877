/*
 * Kodein type token that captures TimelineViewModel without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.viewmodels.timeline.TimelineViewModel
import org.kodein.type.TypeReference

class TimelineViewModelTypeCapture : TypeReference<@JvmSuppressWildcards TimelineViewModel>()
