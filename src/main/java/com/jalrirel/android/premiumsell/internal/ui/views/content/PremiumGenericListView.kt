/*
 * Shows a fixed list of four icon-and-text items in a RecyclerView. On every attach it installs a
 * LinearLayoutManager and a new RecyclerAdapter over allData, which builds the four ListData
 * entries from drawable and string resources. The adapter creates one ListItemView per holder and
 * binds each entry's icon and text into it by position. No state is shared beyond the list the
 * adapter holds.
 */
package com.jalrirel.android.premiumsell.internal.ui.views.content

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.two.R

class PremiumGenericListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        FrameLayout.inflate(context, R.layout.view_premium_generic_list, this)
    }

    private val recycler: RecyclerView
        get() = findViewById<RecyclerView>(R.id.recycler)

    /**
     * Builds a new list, and new ListData objects, on every read. The order data1 to data4 is the
     * display order.
     */
    private val allData: List<ListData>
        get() {
            return listOf(
                data1,
                data2,
                data3,
                data4
            )
        }

    private val data1: ListData
        get() {
            return ListData(
                iconRes = R.drawable.premium_generic_list1,
                textRes = R.string.premium_generic_list1
            )
        }
    private val data2: ListData
        get() {
            return ListData(
                iconRes = R.drawable.premium_generic_list2,
                textRes = R.string.premium_generic_list2
            )
        }

    private val data3: ListData
        get() {
            return ListData(
                iconRes = R.drawable.premium_generic_list3,
                textRes = R.string.premium_generic_list3
            )
        }

    private val data4: ListData
        get() {
            return ListData(
                iconRes = R.drawable.premium_generic_list4,
                textRes = R.string.premium_generic_list4
            )
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        recycler.layoutManager = LinearLayoutManager(context)
        // Example: allData has four entries, so getItemCount returns 4 and positions 0 to 3 bind
        // data1 to data4.
        recycler.adapter = RecyclerAdapter(allData)
    }

    class RecyclerAdapter(private val datas: List<ListData>) : RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {

        inner class ViewHolder(itemView: ListItemView) : RecyclerView.ViewHolder(itemView) {
            fun bind(listData: ListData) {
                listItem.bindItem(listData)
            }

            /**
             * The cast holds because ViewHolder's constructor only accepts a ListItemView.
             */
            val listItem: ListItemView
                get() {
                    return itemView as ListItemView
                }
        }

        /**
         * Items are built in code with the parent's context rather than inflated from XML.
         * ListItemView's init block sets their layout params.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = ListItemView(parent.context)
            return ViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(datas[position])
        }

    }

    class ListItemView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : BaseCustomView(context, attrs, defStyleAttr) {
        init {
            FrameLayout.inflate(context, R.layout.view_generic_premium_list_item, this)
            // Each item fills the list's width and takes the height its content needs.
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }

        val icon: AppCompatImageView
            get() = findViewById<AppCompatImageView>(R.id.icon_image)

        val titleText: TextView
            get() = findViewById<TextView>(R.id.title_text)

        /**
         * The icon is bound through AndroidImage, while the text is set straight from the string
         * resource id.
         */
        fun bindItem(listData: ListData) {
            AndroidImage.fromImageId(listData.iconRes).bindToImageView(icon)
            titleText.setText(listData.textRes)
        }
    }

    data class ListData(
        val iconRes: Int,
        @StringRes val textRes: Int
    )
}
