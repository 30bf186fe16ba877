/*
 * Shows a two-column feature comparison table: a header row, then a RecyclerView with one RowView
 * for each entry of a fixed list, where a checkmark marks the entries available without premium.
 * Construction inflates the layout. Attaching to a window installs a layout manager and a
 * TableRowAdapter over rowItems, then sets the header texts and hides the ugly boxes. Each view
 * getter calls findViewById on every access, so the getters only work after the inflate in init
 * has run.
 */
package com.jalrirel.android.premiumsell.internal.ui.standard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.models.AndroidString
import com.jalrirel.android.premiumsell.R

class ComparisonContentView
	@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
	:
	FrameLayout(context, attrs, defStyleAttr)
{
	companion object
	{
		fun newInstance(context: Context): ComparisonContentView = ComparisonContentView(context)
	}

	private val recycler: RecyclerView get() = findViewById(R.id.comparison_table_recycler)
	private val tableHeaderView: HeaderView get() = findViewById(R.id.table_header_view)
	private val uglyBoxes: LinearLayoutCompat get() = findViewById(R.id.ugly_boxes)
	private val uglyBoxesLine: LinearLayoutCompat get() = findViewById(R.id.ugly_boxes_line)

	init
	{
		inflate(context, R.layout.view_premium_sell_comparison_content, this)
	}

	// Nine fixed rows: the first four have withFixd true and show the checkmark, and the last five
	// have it false and leave that slot empty.
	private val rowItems: List<RowView.RowItem> = listOf(
		/* Basic */
		RowView.RowItem(
			AndroidString.resourceId(
				R.string.row_check_engine_diagnostics
			), true),
		RowView.RowItem(
			AndroidString.resourceId(
				R.string.row_issue_severity
			), true),
		RowView.RowItem(
			AndroidString.resourceId(
				R.string.row_maintenance_alerts
			), true),
		RowView.RowItem(
			AndroidString.resourceId(
				R.string.row_multi_vehicle_examining
			), true),

		/* Premium */
		RowView.RowItem(
			AndroidString.resourceId(
				R.string.row_mechanic_hotline
			), false),
		RowView.RowItem(
			AndroidString.resourceId(
				R.string.row_confirmed_fix
			), false),
		RowView.RowItem(
			AndroidString.resourceId(
				R.string.row_issue_forecast
			), false),
		RowView.RowItem(
			AndroidString.resourceId(
				R.string.row_incident_history
			), false),
		RowView.RowItem(
			AndroidString.resourceId(
				R.string.row_emissions_precheck
			), false)
	)

	// GONE removes the boxes and their line from layout entirely, so no empty gap is left where
	// they were.
	private fun onNoUglyBoxes()
	{
		tableHeaderView.setTextForNoUglyBoxes()
		uglyBoxes.visibility = GONE
		uglyBoxesLine.visibility = GONE
	}

	// Runs on every attach, so each attach builds a fresh layout manager and adapter.
	// onNoUglyBoxes is called unconditionally, so the ugly boxes are always hidden once the view
	// is attached.
	override fun onAttachedToWindow()
	{
		super.onAttachedToWindow()

		recycler.layoutManager = LinearLayoutManager(context)
		recycler.adapter = TableRowAdapter(rowItems)

		onNoUglyBoxes()
	}

	// Uses a single view type, so every holder wraps a new RowView and binding hands
	// items[position] to it. The item list is fixed, so nothing here signals data changes.
	class TableRowAdapter(private val items: List<RowView.RowItem>):
		RecyclerView.Adapter<TableRowAdapter.VH>()
	{
		class VH(itemView: RowView): RecyclerView.ViewHolder(itemView)
		{
			/**
			 * The cast holds because VH's constructor only accepts a RowView.
			 */
			private val rowView: RowView get() = itemView as RowView
			fun bind(item: RowView.RowItem)
			{
				rowView.bindRowItem(item)
			}
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH
		{
			val item = RowView(parent.context)
			return VH(item)
		}

		override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])
		override fun getItemCount(): Int = items.count()
	}

	class HeaderView
		@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
		:
		BaseCustomView(context, attrs, defStyleAttr)
	{
		private val noPremiumTextHeader: TextView get() = findViewById(R.id.no_premium_header_text)
		private val premiumTextHeader: TextView get() = findViewById(R.id.premium_header_text)

		init
		{
			inflate(context, R.layout.view_premium_sell_comparison_content_header, this)
		}

		// Fills the two column headers with the app name and the premium label from string
		// resources.
		fun setTextForNoUglyBoxes()
		{
			noPremiumTextHeader.text = context.getString(R.string.app_name)
			premiumTextHeader.text = context.getString(R.string.premium)
		}
	}

	class RowView
		constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
		:
		BaseCustomView(context, attrs, defStyleAttr)
	{
		private val titleText: TextView get() = findViewById(R.id.row_title_text)
		private val withFixdCheckmark: AppCompatImageView get() = findViewById(R.id.without_premium_checkmark)

		init
		{
			inflate(context, R.layout.view_premium_sell_comparison_content_row, this)
			// Rows fill the width of their parent and wrap their content height, so each row made
			// in onCreateViewHolder spans the table.
			layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
		}

		data class RowItem(val title: AndroidString, val withFixd: Boolean)

		fun bindRowItem(item: RowItem)
		{
			item.title.bindToTextView(titleText)
			/**
			 * INVISIBLE, unlike GONE, keeps the checkmark's space, so each row is laid out the
			 * same whether or not the mark shows.
			 */
			withFixdCheckmark.visibility = if (item.withFixd) VISIBLE else INVISIBLE
		}
	}
}
