/*
 * Vehicle facts row for active recalls. It gives BasicFactItemView the recalls icon, title and
 * subtext resources, and on click opens ActiveRecallsActivity for the vehicle passed to the
 * withPreferredVehicle callback.
 */
package com.jalrirel.android.facts.views

import android.content.Context
import android.util.AttributeSet
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.recalls.ActiveRecallsActivity
import com.jalrirel.two.R

class ActiveRecallsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BasicFactItemView(
    context = context,
    attrs = attrs,
    defStyleAttr = defStyleAttr,
) {

    override fun getAndroidImage(): AndroidImage {
        return AndroidImage.fromImageId(R.drawable.vehicle_facts_recalls)
    }

    override fun getTitleRes(): Int = R.string.vehicle_facts_active_recalls_title

    override fun getSubtextRes(): Int = R.string.vehicle_facts_active_recalls_subtext

    /**
     * The activity is launched only inside the callback, so nothing opens unless
     * withPreferredVehicle invokes it.
     */
    override fun onFactClicked() {
        withPreferredVehicle { vehicle ->
            ActiveRecallsActivity.launch(
                context = context,
                vehicle = vehicle,
            )
        }
    }
}
