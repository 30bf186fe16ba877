/*
 * Shows the premium features as a vertical, divided list of PremiumSellFeatureView rows. The
 * layout is inflated at construction, and the layout manager and divider are set on attach. Each
 * setter swaps in a new adapter, so the last setter called decides which features appear and in
 * what order.
 */
package com.jalrirel.android.basepremium

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.two.R

class PremiumSellFeatureListView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

	companion object

	/**
	 * Creates one PremiumSellFeatureView per holder, ignoring viewType, and binds each row through
	 * setFeature.
	 */
	class FeaturesAdapter(private val features: List<PremiumFeature>) : RecyclerView.Adapter<FeaturesAdapter.ViewHolder>() {
		inner class ViewHolder(itemView: PremiumSellFeatureView) : RecyclerView.ViewHolder(itemView) {
			val featureView: PremiumSellFeatureView get() = itemView as PremiumSellFeatureView
			fun bind(premiumFeature: PremiumFeature) {
				featureView.setFeature(premiumFeature)
			}
		}

		override fun getItemCount() = features.size

		override fun onBindViewHolder(holder: ViewHolder, position: Int) {
			holder.bind(features[position])
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
			return ViewHolder(
				PremiumSellFeatureView.newInstance(
					parent.context
				)
			)
		}

	}

	/**
	 * Looked up by id on every access rather than cached.
	 */
	private val recycler get() = findViewById<RecyclerView>(R.id.features_recycler)

	init {
		inflate(context, R.layout.view_premium_sell_premium_features, this)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		recycler.layoutManager = LinearLayoutManager(context)
		// This runs on every attach, and the layout manager is simply replaced each time, so the
		// guard keeps repeated attaches from stacking extra dividers.
		if (recycler.itemDecorationCount == 0) {
			recycler.addItemDecoration(
				DividerItemDecoration(
					context,
					DividerItemDecoration.VERTICAL
				)
			)
		}
	}

	fun setExcludedFeature(excluded: PremiumFeature) {
		recycler.adapter = FeaturesAdapter(PremiumFeature.allFeaturesMinus(excluded))
	}

	fun setPriorityFeature(feature: PremiumFeature) {
		recycler.adapter = FeaturesAdapter(PremiumFeature.allFeaturesStartingWith(feature))
	}
}
