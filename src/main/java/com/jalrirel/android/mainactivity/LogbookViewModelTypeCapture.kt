/*
 * Kodein type token that captures LogbookViewModel without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.viewmodels.logbook.LogbookViewModel
import org.kodein.type.TypeReference

class LogbookViewModelTypeCapture : TypeReference<@JvmSuppressWildcards LogbookViewModel>()
