/*
 * Shows a shopping screen with a vehicle name, a tab strip, a pager holding one ProductListView
 * page per parts search, and the shopping footer. bind sets the name, installs a pager adapter
 * over the given searches and links the tab strip to the pager, so the tab titles come from the
 * search names. checkoutClicked passes the checkout action down to the footer.
 */
package com.jalrirel.android.buyparts.internal.ui.views

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.jalrirel.android.buyparts.PartsBuyingSearch
import com.jalrirel.android.buyparts.R
import com.jalrirel.android.framework.controller.BaseCustomView
import com.google.android.material.tabs.TabLayout

internal class ShoppingView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {


    init {
        inflate(context, R.layout.view_shopping, this)
    }

    /**
     * The action is wrapped and handed to the footer's checkout button.
     */
    fun checkoutClicked(block: () -> Unit) {
        footerView.onCheckoutClicked { block() }
    }


    private val vehicleNameText: TextView
        get() = findViewById(R.id.vehicle_name_text_view)

    private val tabLayout: TabLayout
        get() = findViewById(R.id.searches_tab)

    private val footerView: ShoppingFooterView
        get() = findViewById(R.id.shopping_footer_view)

    private val viewPager: ViewPager
        get() = findViewById(R.id.shopping_view_pager)


    fun bind(vehicleName: String, searches: List<PartsBuyingSearch>) {
        vehicleNameText.text = vehicleName
        viewPager.adapter = ShoppingPagerAdapter(searches)
        // The second argument (autoRefresh) makes the tabs repopulate whenever the pager's adapter
        // or its data changes.
        tabLayout.setupWithViewPager(viewPager, true)
    }


    /**
     * The key object for each page is the page view itself, which is why isViewFromObject compares
     * the two directly.
     */
    internal class ShoppingPagerAdapter(private val searches: List<PartsBuyingSearch>) : PagerAdapter() {

        override fun getCount(): Int = searches.size

        override fun isViewFromObject(view: View, productListView: Any): Boolean {
            return view == productListView
        }

        override fun getPageTitle(position: Int): String {
            return searches[position].name
        }

        /**
         * Removes the page's ProductListView from the pager once the pager drops that position.
         */
        override fun destroyItem(container: ViewGroup, position: Int, propductListView: Any) {
            (container as ViewPager).removeView(propductListView as ProductListView)
        }

        /**
         * Builds a new ProductListView for the search at this position and adds it to the pager. A
         * page that was destroyed and later revisited gets a fresh view.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): ProductListView {
            val searchId = searches[position].id
            val view = ProductListView.newInstance(container.context, searchId)
            (container as ViewPager).addView(view)
            return view
        }

        /**
         * Returns null, so the adapter saves no state of its own.
         */
        override fun saveState(): Parcelable? = null
    }
}
