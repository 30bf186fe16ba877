/*
 * Kodein type token that captures MainPullViewModel without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.mainactivity.mainpull.MainPullViewModel
import org.kodein.type.TypeReference

class MainPullViewModelTypeCapture : TypeReference<@JvmSuppressWildcards MainPullViewModel>()
