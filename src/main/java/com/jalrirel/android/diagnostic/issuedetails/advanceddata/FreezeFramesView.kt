/*
 * Shows freeze-frame measurements as a two-column list. bindFreezeFrames merges the measurements
 * of every frame into one list, converts the mileage unit to a freeze-frame format type, and hands
 * both to a new MeasurementAdapter on the table inflated in init. The adapter packs two
 * consecutive measurements into each row, and its holder passes them to the row view, which must
 * be a MeasurementItemView.
 */
package com.jalrirel.android.diagnostic.issuedetails.advanceddata

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrirel.android.freezeframes.FreezeFrame
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.two.R

class FreezeFramesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Found again on each access rather than cached, so it only resolves after init has inflated
     * the layout.
     */
    private val freezeFramesTable: RecyclerView
        get() = findViewById(R.id.freeze_frames_table)

    init {
        inflate(context, R.layout.view_freeze_frames, this)
    }

    private fun MileageFormatter.Unit.toFreezeFrameUnitSystem() = when (this) {
        MileageFormatter.Unit.MILES -> FreezeFrame.Format.Type.IMPERIAL
        MileageFormatter.Unit.KILOMETERS -> FreezeFrame.Format.Type.METRIC
    }

    fun bindFreezeFrames(frames: List<FreezeFrame>, unitSystem: MileageFormatter.Unit) {
        // Each call installs a fresh layout manager and adapter, replacing whatever was shown
        // before.
        freezeFramesTable.layoutManager = LinearLayoutManager(context)
        freezeFramesTable.adapter = MeasurementAdapter(
            unitSystem.toFreezeFrameUnitSystem(),
            frames.map { it.measurements }.flatten()
        )
    }

    class MeasurementAdapter(
        private val unitSystem: FreezeFrame.Format.Type,
        private val measurements: List<FreezeFrame.Measurement>
    ) : RecyclerView.Adapter<MeasurementAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The holder's bind casts the inflated root to MeasurementItemView, so this layout's
            // root must be that view.
            return ViewHolder(inflater.inflate(R.layout.item_freeze_frame_measurement, null, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Row n gets measurements 2n and 2n+1. With 5 measurements there are 3 rows, and row 2
            // gets index 4 and null, because getOrNull returns null past the end.
            holder.bind(unitSystem, measurements.getOrNull(position * 2), measurements.getOrNull(position * 2 + 1))
        }

        // Each row shows two measurements side by side.
        override fun getItemCount() = (measurements.size + 1) / 2

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun bind(
                unitSystem: FreezeFrame.Format.Type,
                measurement1: FreezeFrame.Measurement?,
                measurement2: FreezeFrame.Measurement?,
            ) = (itemView as MeasurementItemView).setMeasurement(measurement1, measurement2, unitSystem)

        }

    }

}
