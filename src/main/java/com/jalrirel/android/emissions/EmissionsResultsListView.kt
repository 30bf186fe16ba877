/*
 * A frame view that inflates its own layout and shows emissions results as a vertical list.
 * Binding converts each result to a TestListBinding and hands the list to the nested adapter. The
 * adapter then creates one EmissionsListItemView per row and passes it the binding for its
 * position.
 */
package com.jalrirel.android.emissions

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.pulleventapi.models.EmissionsResult
import com.jalrirel.two.R

class EmissionsResultsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up on every access rather than cached, so it relies on the layout inflated in init
     * being present.
     */
    private val scanResultsRecycler: RecyclerView get() = findViewById(R.id.scan_results_recycler)

    init {
        inflate(context, R.layout.view_emissions_results_list, this)
    }

    fun bindEmissionsResults(results: List<EmissionsResult>) {
        // Each bind installs a fresh layout manager and adapter, so a second call replaces the
        // whole list rather than appending to it.
        scanResultsRecycler.layoutManager = LinearLayoutManager(context)
        scanResultsRecycler.adapter = EmissionsRecyclerAdapter(results.map { TestListBinding.fromEmissionsResult(it) })
        // Decorations add up, so the divider is added only on the first bind on this view.
        if (scanResultsRecycler.itemDecorationCount == 0) {
            scanResultsRecycler.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
        }
    }

    class EmissionsRecyclerAdapter(private val actionList: List<TestListBinding>): RecyclerView.Adapter<EmissionsRecyclerAdapter.ViewHolder>() {

        inner class ViewHolder(itemView: EmissionsListItemView): RecyclerView.ViewHolder(itemView) {
            /**
             * The cast holds because the constructor accepts only an EmissionsListItemView.
             */
            fun bind(binding: TestListBinding) {
                (itemView as EmissionsListItemView).bindAction(binding)
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(actionList[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(EmissionsListItemView(parent.context).apply {
                // Rows fill the list's width and take the height of their content.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        }

        override fun getItemCount(): Int = actionList.size
    }

}
