/*
 * Subclassing Kodein's TypeReference keeps FreezeFramesState readable at runtime for binding
 * lookups.
 */
package com.jalrirel.android.diagnosticreport

import com.jalrirel.android.obdii.FreezeFramesState
import org.kodein.type.TypeReference

public class FreezeFramesStateTypeCapture : TypeReference<FreezeFramesState>()
