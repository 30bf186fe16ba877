/*
 * Shows a message naming the vehicle when the shared timeline view model reports that the vehicle
 * has no timeline. The view model comes from the DI container with empty arguments. The fragment
 * subscribes to its state stream in onStart and disposes the subscription in onStop, and each
 * NoTimeline state rewrites the message text.
 */
package com.jalrirel.android.main.timeline.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.vehicle.longDisplayName
import com.jalrirel.two.R
import com.jalrirel.two.databinding.FragmentNoTimelineBinding

import org.kodein.di.instance

class NoTimelineFragment : Fragment() {

    private val diAware = bindDiAware()

    private val viewModel: TimelineViewModel by diAware.instance<Map<String, Any>, TimelineViewModel>(
        arg = { emptyPrimitiveArgs() }
    )

    private lateinit var binding: FragmentNoTimelineBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNoTimelineBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Other states are ignored, which leaves whatever text was set last.
     */
    private fun onStateChanged(state: TimelineViewModel.State) {
        if (state is TimelineViewModel.State.NoTimeline) {
            val context = context ?: return // Not attached, return early

            // Format vehicle name to display in message to user.
            val vehicleName = state.vehicle.longDisplayName(context)
            binding.timelineTxtNoTimeline.text =
                resources.getString(R.string.timeline_no_timeline_for_vehicle, vehicleName)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onCreateView, so binding is already set when the first state arrives.
        viewModel.stateStream
            .subscribe { onStateChanged(it) }
            .disposeOnStop(this)
    }
}
