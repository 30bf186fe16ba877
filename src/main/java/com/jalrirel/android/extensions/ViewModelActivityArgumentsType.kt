/*
 * Kodein TypeReference that captures the LegacyViewModel type at runtime.
 */
package com.jalrirel.android.extensions

import com.jalrirel.android.ralretor.LegacyViewModel
import org.kodein.type.TypeReference

internal class ViewModelActivityArgumentsType : TypeReference<LegacyViewModel>()
