/*
 * Shows a scrolling vertical list of premium features with dividers between rows. Callers choose
 * the contents with setExcludedFeature or setPriorityFeature. Each of these installs a new
 * FeaturesAdapter over a list built by PremiumFeature. The adapter creates one
 * PremiumSellFeatureView per row, and its ViewHolder binds the feature to that view. The layout
 * manager is attached only in onAttachedToWindow, so rows are laid out once the view is on screen.
 */
package com.jalrirel.android.premiumsell

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.framework.controller.BaseCustomView

class PremiumSellFeatureListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    companion object

    /**
     * The view is looked up again on each access instead of being cached, so it always finds the
     * child added by the inflate in init.
     */
    private val recycler get() = findViewById<RecyclerView>(R.id.features_recycler)

    init {
        inflate(context, R.layout.view_premium_sell_premium_features, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        recycler.layoutManager = LinearLayoutManager(context)
        // onAttachedToWindow can run again after a detach. The layout manager is simply replaced,
        // but this count check stops a second divider from stacking on the first.
        if (recycler.itemDecorationCount == 0) {
            recycler.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
    }

    /**
     * Each call discards the previous adapter, so the two setters do not combine and whichever ran
     * last decides the list.
     */
    fun setExcludedFeature(excluded: PremiumFeature) {
        recycler.adapter = FeaturesAdapter(PremiumFeature.allFeaturesMinus(excluded))
    }

    fun setPriorityFeature(feature: PremiumFeature) {
        recycler.adapter = FeaturesAdapter(PremiumFeature.allFeaturesStartingWith(feature))
    }

    class FeaturesAdapter(private val features: List<PremiumFeature>) : RecyclerView.Adapter<FeaturesAdapter.ViewHolder>() {

        override fun getItemCount() = features.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(features[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(PremiumSellFeatureView.newInstance(parent.context))

        inner class ViewHolder(itemView: PremiumSellFeatureView) : RecyclerView.ViewHolder(itemView) {
            // The constructor accepts only a PremiumSellFeatureView, so this cast back from the
            // base itemView always holds.
            private val featureView get() = itemView as PremiumSellFeatureView

            fun bind(premiumFeature: PremiumFeature) {
                featureView.setFeature(premiumFeature)
            }
        }
    }
}
