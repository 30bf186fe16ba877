/*
 * Base view for a tappable fact item. On attach it sends clicks to the subclass's onFactClicked.
 * It also offers withPreferredVehicle, which lets subclasses run suspend work against the vehicle
 * resolved from the main screen. Dependencies are pulled lazily from the DI container nearest the
 * view's context.
 */
package com.jalrirel.android.facts.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

abstract class FactItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    // DI bound to the closest container reachable from this view's context
    private val diAware: DIAware = object : DIAware {
        // The delegate resolves the container lazily, so context is read only when vehicleRepo is
        // first used.
        override val di: DI by closestDI(context)
    }

    internal val vehicleRepo: VehicleRepository by diAware.instance()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach replaces any earlier click listener.
        setOnClickListener { onFactClicked() }
    }

    abstract fun onFactClicked()

    /**
     * If no lifecycle owner is set on the view tree, the call is dropped, and block runs only when
     * a selected vehicle resolves to non-null.
     */
    fun withPreferredVehicle(block: suspend (Vehicle) -> Unit) {
        ViewTreeLifecycleOwner.get(this)?.let {
            it.lifecycleScope.launch {
                // Precondition: the view must sit in a MainActivity, because this cast is
                // unchecked.
                val activity = context as MainActivity
                val selVec = resolveSelectedVehicleFromMain(activity, vehicleRepo)
                if (selVec != null) block(selVec)
            }
        }
    }
}
