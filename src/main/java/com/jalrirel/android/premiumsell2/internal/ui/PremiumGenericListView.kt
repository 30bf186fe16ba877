/*
 * Shows a fixed list of four premium feature rows, each an icon with a line of text. When the view
 * is attached to a window, the list gets a vertical LinearLayoutManager and a RecyclerAdapter
 * built from ListData entries. The adapter creates one ListItemView per holder and binds each row
 * by handing its ListData to that view. Rows hold only resource ids, so the texts and images are
 * resolved from resources at bind time.
 */
package com.jalrirel.android.premiumsell2.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.premiumsell2.R
import com.jalrirel.android.premiumsell2.databinding.ViewPremiumGenericListBinding

class PremiumGenericListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent and attached at once, so the layout exists from
     * construction, before onAttachedToWindow runs.
     */
    private val binding = ViewPremiumGenericListBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new layout manager and adapter are set on every attach, so detaching and reattaching
        // rebuilds the list from the four entries.
        binding.premiumListRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = RecyclerAdapter(
                getAllData()
            )
        }
    }

    /**
     * List order is display order, so the getData1 row is shown at the top.
     */
    private fun getAllData(): List<ListData> = listOf(
        getData1(),
        getData2(),
        getData3(),
        getData4()
    )

    private fun getData1() = ListData(
        R.drawable.premium_generic_list1,
        R.string.premium_generic_list1
    )

    private fun getData2() = ListData(
        R.drawable.premium_generic_list2,
        R.string.premium_generic_list2
    )

    private fun getData3() = ListData(
        R.drawable.premium_generic_list3,
        R.string.premium_generic_list3
    )

    private fun getData4() = ListData(
        R.drawable.premium_generic_list4,
        R.string.premium_generic_list4
    )

    data class ListData(
        @DrawableRes val iconRes: Int,
        @StringRes val textRes: Int
    )

    class RecyclerAdapter(
        private val datas: List<ListData>
    ) : RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(datas[position])

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val context = parent.context
            val view = ListItemView(context)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int = datas.size

        inner class ViewHolder(itemView: ListItemView) : RecyclerView.ViewHolder(itemView) {

            /**
             * The cast holds because onCreateViewHolder only ever passes a ListItemView to the
             * constructor.
             */
            private val listItem
                get() = itemView as ListItemView

            fun bind(listData: ListData) {
               listItem.bindItem(listData)
            }
        }
    }


    class ListItemView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {

        init {
            inflate(context, R.layout.view_generic_premium_list_item, this)
            // The row is built in code rather than inflated into the RecyclerView, so it sets its
            // own params to span the list's full width and take the height of its content.
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }

        fun bindItem(listData: ListData) {
            AndroidImage.fromImageId(listData.iconRes).bindToImageView(icon)
            titleText.setText(listData.textRes)
        }

        /**
         * Looked up again on every access instead of being cached; bindItem is the only reader.
         */
        private val icon: AppCompatImageView
            get() = findViewById(R.id.icon_image)

        private val titleText: TextView
            get() = findViewById(R.id.title_text)
    }
}
