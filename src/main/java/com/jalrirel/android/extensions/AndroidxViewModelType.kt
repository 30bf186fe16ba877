/*
 * Kodein TypeReference that captures the androidx ViewModel type at runtime.
 */
package com.jalrirel.android.extensions

import androidx.lifecycle.ViewModel
import org.kodein.type.TypeReference

internal class AndroidxViewModelType : TypeReference<ViewModel>()
