/*
 * Shows one recall as a vertical list of titled fields. The outer view inflates a layout holding a
 * RecyclerView, and bindRecall attaches an adapter built for the given recall. The adapter turns
 * the recall into seven heading/subtext rows, and each row is drawn by a RecallDetailItemView that
 * inflates its own item layout. The row list is rebuilt from the recall on each bind and on each
 * count query rather than stored.
 */
package com.jalrirel.android.recalls.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.models.AndroidString
import com.jalrirel.android.recalls.R
import com.jalrirel.android.recalls.RecallAlert
import com.squareup.moshi.JsonClass

class RecallDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is looked up on each access, not cached, and it resolves only after init has inflated
     * the layout.
     */
    private val recycler get() = findViewById<RecyclerView>(R.id.recall_detail_recycler)

    init {
        inflate(context, R.layout.view_recall_detail, this)
    }


    /**
     * Each call installs a fresh layout manager and adapter, so binding another recall replaces
     * the whole list.
     */
    fun bindRecall(recall: RecallAlert.Recall) {
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = RecallDetailAdapter(recall)
    }

    class RecallDetailItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {

        /**
         * Pairs a string resource for the heading with plain subtext; the annotation has Moshi
         * generate a JSON adapter for it.
         */
        @JsonClass(generateAdapter = true)
        data class DetailsListItem(
            @StringRes val titleRes: Int,
            val subtext: String
        )

        private val titleText get() = findViewById<TextView>(R.id.recall_item_detail_title)
        private val subtextText get() = findViewById<TextView>(R.id.recall_item_detail_subtext)

        init {
            inflate(context, R.layout.view_recall_detail_item, this)
        }

        /**
         * The title is resolved from its resource id through AndroidString, while the subtext is
         * shown verbatim.
         */
        fun bindListItem(listItem: DetailsListItem) {
            AndroidString.resourceId(listItem.titleRes) bindToTextView titleText
            subtextText.text = listItem.subtext
        }
    }

    class RecallDetailAdapter(
        private val recall: RecallAlert.Recall
    ) : RecyclerView.Adapter<RecallDetailAdapter.VH>() {

        /**
         * The row order is fixed: date, campaign, components, summary, consequence, remedy, notes.
         * Adapter position n maps to index n here, so position 0 is the date row and position 6 is
         * the notes row.
         */
        private fun RecallAlert.Recall.toListItems(): List<RecallDetailItemView.DetailsListItem> =
            listOf(
                RecallDetailItemView.DetailsListItem(R.string.recalls_list_title_date, formattedDateString()),
                RecallDetailItemView.DetailsListItem(R.string.recalls_list_title_campaign, recallData.campaign),
                RecallDetailItemView.DetailsListItem(R.string.recalls_list_title_components, recallData.components),
                RecallDetailItemView.DetailsListItem(R.string.recalls_list_title_summary, recallData.summary),
                RecallDetailItemView.DetailsListItem(R.string.recalls_list_title_consequence, recallData.consequence),
                RecallDetailItemView.DetailsListItem(R.string.recalls_list_title_remedy, recallData.remedy),
                RecallDetailItemView.DetailsListItem(R.string.recalls_list_title_notes, recallData.notes)
            )


        /**
         * The constructor accepts only a RecallDetailItemView, so the cast in recallDetailView
         * always succeeds.
         */
        class VH(
            itemView: RecallDetailItemView
        ): RecyclerView.ViewHolder(itemView) {
            /* just sugar for itemView */
            private val recallDetailView get() = itemView as RecallDetailItemView

            fun bindItem(item: RecallDetailItemView.DetailsListItem) {
                recallDetailView.bindListItem(item)
            }
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            // The list is rebuilt on every bind, and position indexes straight into it.
            holder.bindItem(recall.toListItems()[position])
        }

        /**
         * viewType is ignored because every row uses the same item view.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(RecallDetailItemView(parent.context))
        }

        /**
         * This is always seven, since toListItems returns a fixed-length list.
         */
        override fun getItemCount(): Int = recall.toListItems().size
    }
}
