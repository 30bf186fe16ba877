/*
 * Shows two grids of toolbox buttons, diagnostic and performance, each under its own header. The
 * view model comes from Kodein and is created with an empty argument map. onViewCreated sets the
 * titles and the two-column layouts. onStart subscribes to the state stream and hands the
 * subscription to disposeOnStop. Each emitted State either gives a section a new
 * ToolboxButtonAdapter or hides that section when its list is empty. The nested adapter wraps
 * every button in a ToolboxButtonView and lets the ToolboxButton bind itself onto that view.
 */
package com.jalrirel.android.main.toolbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.main.toolbox.buttons.ToolboxButton
import com.jalrirel.two.R
import org.kodein.di.instance

class ToolboxFragment : Fragment() {

    companion object {

        fun newInstance(): ToolboxFragment {
            return ToolboxFragment()
        }
    }

    private val diAware = bindDiAware()

    /**
     * The Kodein delegate resolves this lazily on first access, passing the map from
     * emptyPrimitiveArgs as the factory argument.
     */
    private val viewModel: ToolboxViewModel by diAware.instance<Map<String, Any>, ToolboxViewModel> { emptyPrimitiveArgs() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_live_gauges_list, container, false)

    /**
     * These getters call requireView, so they throw if used before onCreateView returns or after
     * the view is destroyed.
     */
    private val diagnosticHeader: ToolboxListHeaderView
        get() = requireView().findViewById(R.id.diagnostic_header)

    private val diagnosticRecycler: RecyclerView
        get() = requireView().findViewById(R.id.diagnostic_recycler)

    private val performanceHeader: ToolboxListHeaderView
        get() = requireView().findViewById(R.id.performance_header)

    private val performanceRecycler: RecyclerView
        get() = requireView().findViewById(R.id.performance_recycler)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        diagnosticHeader.setTitle(R.string.toolbox_header_diagnostic)
        performanceHeader.setTitle(R.string.toolbox_header_performance)
        // Two columns per grid. For example, five buttons fill rows of 2, 2 and 1.
        diagnosticRecycler.layoutManager = GridLayoutManager(context, 2)
        performanceRecycler.layoutManager = GridLayoutManager(context, 2)
    }

    /**
     * Handles each emitted state. An empty list hides both the header and the grid of its section.
     * A non-empty list installs a new adapter that replaces any earlier one.
     */
    private fun onState(state: ToolboxViewModel.State) {
        if (state.diagnosticButtons.isNotEmpty()) {
            diagnosticRecycler.adapter = ToolboxButtonAdapter(state.diagnosticButtons)
        } else {
            diagnosticHeader.visibility = View.GONE
            diagnosticRecycler.visibility = View.GONE
        }
        if (state.performanceButtons.isNotEmpty()) {
            performanceRecycler.adapter = ToolboxButtonAdapter(state.performanceButtons)
        } else {
            performanceHeader.visibility = View.GONE
            performanceRecycler.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Each start creates a new subscription, and the view already exists by then, so onState
        // can safely use the view getters.
        viewModel.stateStream.subscribe { onState(it) }.disposeOnStop(this)
    }

    class ToolboxButtonAdapter(private val buttons: List<ToolboxButton>) :
        RecyclerView.Adapter<ToolboxButtonAdapter.ToolboxButtonViewHolder>() {

        override fun onBindViewHolder(holder: ToolboxButtonViewHolder, position: Int) {
            // position runs from 0 to buttons.size minus one, in line with getItemCount.
            val button = buttons[position]
            holder.bindView(button)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolboxButtonViewHolder {
            val context = parent.context
            return ToolboxButtonViewHolder(
                ToolboxButtonView.newInstance(
                    context
                )
            )
        }

        override fun getItemCount(): Int {
            return buttons.size
        }

        class ToolboxButtonViewHolder(itemView: ToolboxButtonView) : RecyclerView.ViewHolder(itemView) {

            /**
             * This cast cannot fail, because the constructor only accepts a ToolboxButtonView as
             * itemView.
             */
            private val buttonView: ToolboxButtonView
                get() = itemView as ToolboxButtonView

            fun bindView(toolboxButton: ToolboxButton) {
                // The ToolboxButton is handed the view, which may be a recycled one, and fills it
                // in itself.
                toolboxButton.bindToButton(buttonView)
            }
        }
    }
}
