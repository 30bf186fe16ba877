/*
 * Custom view that inflates the vehicle list layout into itself and gives its RecyclerView a
 * vertical LinearLayoutManager; no adapter is set here.
 */
package com.jalrirel.android.vehicle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrirel.two.databinding.ViewVehicleListBinding

class VehicleListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as parent attaches the inflated layout to the FrameLayout.
     */
    private val binding = ViewVehicleListBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.vehiclesRecycler.layoutManager = LinearLayoutManager(context)
    }
}
