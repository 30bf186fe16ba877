/*
 * Subclasses Kodein's TypeReference so the Mixpanel type is captured at runtime.
 */
package com.jalrirel.android.findmechanic.internal.pages

import com.jalrirel.android.mixpanel.Mixpanel
import org.kodein.type.TypeReference

class MixpanelTypeCapture : TypeReference<Mixpanel>()
