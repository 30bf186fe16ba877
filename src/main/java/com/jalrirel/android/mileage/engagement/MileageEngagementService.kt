/*
 * Sends mileage analytics to Mixpanel. Entering a mileage also sets the HAS_ENTERED_MILEAGE super
 * property to true, and being prompted records only the prompt type. Each event's properties are
 * built as a JSONObject and converted with toPrimitiveArgs before tracking.
 */
package com.jalrirel.android.mileage.engagement

import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.SuperProp
import org.json.JSONObject

class MileageEngagementService(
    private val mixpanel: Mixpanel
) {
    enum class MileageUpdatePromptType {
        FREEMIUM_SETUP,
        FIRST_TIME_INDICATORS,
        FIRST_TIME_NO_INDICATORS,
        PERIODIC_UPDATES,
        RECALIBRATE,
        PRE_TREAD
    }

    /**
     * promptType is nullable here, and org.json's put with a null value removes the key, so the
     * event then has no "prompt type" property.
     */
    fun enteredMileage(promptType: MileageUpdatePromptType?, wasPrompted: Boolean, mileage: Int, vin: String) {
        mixpanel.updateSuperProp(SuperProp.HAS_ENTERED_MILEAGE, true)
        mixpanel.trackEvent("entered mileage", JSONObject()
            .put("prompt type", promptType?.name)
            .put("was prompted", wasPrompted)
            .put("mileage", mileage)
            .put("vin", vin)
            .toPrimitiveArgs()
        )
    }

    fun promptedForMileage(promptType: MileageUpdatePromptType) {
        mixpanel.trackEvent("prompted for mileage", JSONObject()
            .put("prompt type", promptType.name)
            .toPrimitiveArgs()
        )
    }
}
