/*
 * Subclassing Kodein's TypeReference keeps Mixpanel readable at runtime for binding lookups.
 */
package com.jalrirel.android.diagnosticreport

import com.jalrirel.android.mixpanel.Mixpanel
import org.kodein.type.TypeReference

public class MixpanelTypeCapture : TypeReference<Mixpanel>()
