/*
 * Shows a fixed list of four rows inside a RecyclerView that is inflated from a layout, each row
 * pairing a drawable with a string resource. ListData holds each resource pair, RecyclerAdapter
 * maps positions to ViewHolders, and each ViewHolder wraps a ListItemView that binds the icon and
 * the text. The layout manager and adapter are installed only once the view is attached to a
 * window.
 */
package com.jalrirel.android.premiumsell.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.premiumsell.R

/**
 * A list view showing the four premium generic list items, each with an icon and a text.
 */
internal class PremiumGenericListView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	init {
		inflate(context, R.layout.view_premium_generic_list, this)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// Runs on every attach, so each re-attach installs a fresh layout manager and a fresh
		// adapter built from a newly created list.
		recycler.apply {
			this.layoutManager = LinearLayoutManager(this@PremiumGenericListView.context)
			this.adapter = RecyclerAdapter(allData)
		}
	}

	private val recycler: RecyclerView get() = findViewById(R.id.recycler)

	/**
	 * Each read builds a new four-item list in display order, with data1 first.
	 */
	private val allData: List<ListData> get() = listOf(data1, data2, data3, data4)

	class RecyclerAdapter(
		private val datas: List<ListData>
	) : RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {
		override fun getItemCount(): Int = datas.size

		override fun onBindViewHolder(holder: ViewHolder, position: Int) {
			holder.bind(datas[position])
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
			val view = ListItemView(parent.context)
			return ViewHolder(view)
		}

		inner class ViewHolder(itemView: ListItemView) : RecyclerView.ViewHolder(itemView) {
			/**
			 * The cast holds because onCreateViewHolder only ever creates ListItemView instances.
			 */
			private val listItem: ListItemView get() = itemView as ListItemView

			fun bind(listData: ListData) {
				listItem.bindItem(listData)
			}
		}
	}

	class ListItemView(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
	) : BaseCustomView(context, attrs, defStyleAttr) {
		init {
			inflate(context, R.layout.view_generic_premium_list_item, this)

			// Full-width, content-height params make each row span the list and grow with its
			// text.
			layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		}

		private val icon: AppCompatImageView get() = findViewById(R.id.icon_image)
		private val titleText: TextView get() = findViewById(R.id.title_text)

		fun bindItem(listData: ListData) {
			AndroidImage.fromImageId(listData.iconRes).bindToImageView(icon)
			// The text id is resolved through Resources, so an id that does not exist throws when
			// the row is bound.
			titleText.setText(listData.textRes)
		}
	}

	data class ListData(@DrawableRes val iconRes: Int, @StringRes val textRes: Int)

	/**
	 * Each getter returns a new ListData on every read, and each drawable shares its numeric
	 * suffix with its string.
	 */
	private val data1: ListData get() = ListData(R.drawable.premium_generic_list1, R.string.premium_generic_list1)
	private val data2: ListData get() = ListData(R.drawable.premium_generic_list2, R.string.premium_generic_list2)
	private val data3: ListData get() = ListData(R.drawable.premium_generic_list3, R.string.premium_generic_list3)
	private val data4: ListData get() = ListData(R.drawable.premium_generic_list4, R.string.premium_generic_list4)
}
