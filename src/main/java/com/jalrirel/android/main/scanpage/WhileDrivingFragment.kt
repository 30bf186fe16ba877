/*
 * Shows one list item that opens trip mode when tapped. onCreateView inflates the binding,
 * onViewCreated fills in the item's text and icon and wires its click, and onDestroy drops the
 * binding.
 */
package com.jalrirel.android.main.scanpage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.tripmode.TripModeActivity
import com.jalrirel.android.views.GenericListItemView
import com.jalrirel.two.R
import com.jalrirel.two.databinding.FragmentWhileDrivingBinding

class WhileDrivingFragment : Fragment() {
    private var _binding: FragmentWhileDrivingBinding? = null
    /**
     * Throws IllegalStateException when used before onCreateView or after onDestroy has cleared
     * the binding.
     */
    private val binding get() = _binding ?: error("No binding available")

    private fun GenericListItemView.configureForTripMode() {
        setTitle(R.string.trip_mode_title)
        setSubtext(R.string.scan_page_trip_mode_subtext)
        setMainIcon(AndroidImage.fromImageId(R.drawable.icon_trip_mode))
        removeRightArrow()
        // The click uses the item view's own context to start TripModeActivity.
        setOnClickListener {
            goToTripMode(context)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentWhileDrivingBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        // Clearing the reference makes any later binding access fail with the error above.
        _binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tripModeListView.configureForTripMode()
    }

    private fun goToTripMode(context: Context) {
        TripModeActivity.launch(context)
    }
}
