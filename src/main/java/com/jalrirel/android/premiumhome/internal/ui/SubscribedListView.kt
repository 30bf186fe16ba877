/*
 * Shows a vertical list of premium home items inside a frame whose layout is inflated at
 * construction. bindItems installs a new adapter over the given list, and the adapter creates one
 * item view per row and passes it its item. Each item view shows an icon and a title. On a
 * throttled tap it records an engagement, then launches the item's feature navigation in the view
 * tree's lifecycle scope.
 */
package com.jalrirel.android.premiumhome.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrirel.android.extensions.setThrottledClickListener
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.premiumhome.internal.PremiumHomeEngagement
import com.jalrirel.android.premiumhome.internal.PremiumHomeItem
import com.jalrirel.two.R
import com.jalrirel.two.databinding.ViewPremiumSelectSubscribedListBinding

import kotlinx.coroutines.launch

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class SubscribedListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val inflater: LayoutInflater get() = LayoutInflater.from(context)
    /**
     * Inflated with attach set to true, so the bound layout becomes a child of this frame as soon
     * as the view is constructed.
     */
    private val binding: ViewPremiumSelectSubscribedListBinding = ViewPremiumSelectSubscribedListBinding.inflate(inflater, this, true)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new layout manager is set on every attach, replacing any earlier one. Until the first
        // attach the recycler has no layout manager, so it lays out no rows.
        binding.subscribedRecycler.layoutManager = LinearLayoutManager(context)
    }

    fun bindItems(items: List<PremiumHomeItem>) {
        // Each call replaces the whole adapter. The list is held by reference, and nothing
        // notifies the adapter if that list changes later.
        binding.subscribedRecycler.adapter = SubscribedRecyclerAdapter(items)
    }

    class SubscribedRecyclerAdapter(private val items: List<PremiumHomeItem>): RecyclerView.Adapter<SubscribedRecyclerAdapter.ViewHolder>() {

        class ViewHolder(itemView: PremiumHomeItemView): RecyclerView.ViewHolder(itemView) {

            /**
             * The cast always holds, because the constructor only accepts a PremiumHomeItemView.
             */
            private val homeItemView: PremiumHomeItemView get() = itemView as PremiumHomeItemView
            fun bind(item: PremiumHomeItem) {
                homeItemView.bindItem(item)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(PremiumHomeItemView(parent.context))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size
    }

    class PremiumHomeItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {

        init {
            inflate(context, R.layout.view_premium_select_item, this)
            // Makes each row match the recycler's width and wrap its content's height.
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }

        // Resolves dependencies from the DI container closest to this view's context
        private val diAware: DIAware = object : DIAware {
            override val di: DI by this@PremiumHomeItemView.closestDI()
        }

        /**
         * Delegated with by, so the instance is resolved from the closest DI container when it is
         * first read, on the first tap.
         */
        private val engagement: PremiumHomeEngagement by diAware.instance()

        private val baseLayout: ConstraintLayout get() = findViewById(R.id.base_layout)
        private val icon: AppCompatImageView get() = findViewById(R.id.icon_image)
        private val titleText: TextView get() = findViewById(R.id.feature_title_text)

        fun bindItem(item: PremiumHomeItem) {
            item.androidImage.bindToImageView(icon)
            item.title.bindToTextView(titleText)
            baseLayout.setThrottledClickListener {
                engagement.clickedFeatureButtonSubscribed(item.premiumFeature)
                // When the view tree has no lifecycle owner, the engagement is still recorded but
                // no navigation is launched.
                findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
                    lifecycleOwner.lifecycleScope.launch{
                        // The cast runs inside the coroutine, so if this view's context is not a
                        // MainActivity, it throws ClassCastException there.
                        val mainActivity = context as MainActivity
                        item.goToFeature(mainActivity)
                    }
                }
            }
        }
    }
}
