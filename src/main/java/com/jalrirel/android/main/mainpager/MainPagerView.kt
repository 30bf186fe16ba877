/*
 * Combines a fragment ViewPager2 with a BottomNavigationView into one main pager view, driven by
 * the view model's state stream. On attach, the outer view links the two children in both
 * directions, registers a badge-removal listener and subscribes to state. Each state replaces the
 * pager adapter and the menu, registers the state's listeners and binds badges in coroutines on
 * the view tree's lifecycle scope. Pages are matched across both children through MainPage values:
 * menu item ids come from page ordinals, and pager positions come from the order of the item list.
 */
package com.jalrirel.android.main.mainpager

import android.content.Context
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.main.mainpager.pageritem.MainPagerItem
import com.jalrirel.android.mainactivity.interfaces.ManagesPager
import com.jalrirel.two.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.launch
import org.kodein.di.instance

class MainPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    init {
        FrameLayout.inflate(context, R.layout.view_main_pager, this)
    }

    /**
     * Resolved through the dependency provider's delegate with empty arguments; onAttachedToWindow
     * is the first place that reads it.
     */
    private val viewModel: MainPagerViewModel by dependencyProvider.instance<Arguments, MainPagerViewModel>(
        arg = emptyArguments()
    )

    /**
     * Looked up by id on every access instead of being cached; the child comes from the layout
     * inflated in init.
     */
    private val navigation: WrappedBottomNavigator
        get() = findViewById(R.id.wrapped_bottom_navigator)

    private val pager: WrappedPager
        get() = findViewById(R.id.wrapped_pager)

    /**
     * Reads the pager's adapter through a cast, so reading this before any state has set items
     * fails.
     */
    val currentPage: ManagesPager.MainPage
        get() = pager.currentPage

    val currentPagePosition: Int
        get() = pager.currentPagePosition

    // Page requested before the pager had items; applied once state arrives.
    private var initialPage: ManagesPager.MainPage? = null

    /**
     * The tag is used as the key in WrappedPager's callback map, so a second listener with the
     * same tag replaces the first instead of being added beside it.
     */
    interface MainPageSelectedListener {
        suspend fun onSelected(
            context: Context,
            page: ManagesPager.MainPage
        )

        val tag: String
    }

    private fun addOnPageSelectedListener(listener: MainPageSelectedListener) {
        pager.addPageSelectedListener(listener)
    }

    suspend fun bindBadge(item: MainPagerItem) {
        // A null or zero count removes any badge already shown for this page.
        val badgeCount = item.getBadgeCount()
        if (badgeCount == null || badgeCount == 0) {
            navigation.removeBadge(item.page)
            return
        }
        // getOrCreateBadge reuses an existing badge for the same menu item id, so a new count
        // overwrites the old number.
        navigation.setBadge(item.page, badgeCount)
    }

    /**
     * Selecting any page clears that page's badge, whatever its count was, so a badge only shows
     * until the user visits the page.
     */
    inner class BadgeRemovalListener : MainPageSelectedListener {
        override val tag = "Badge Removal"

        override suspend fun onSelected(
            context: Context,
            page: ManagesPager.MainPage
        ) {
            navigation.removeBadge(page)
        }
    }

    private fun onState(it: MainPagerViewModel.State) {
        // Items are set first so that the pending page below is applied to the new adapter; if the
        // state has no items, setCurrentPage stores the page again for a later state.
        setPagerItems(it.items)
        it.listeners.forEach(::addOnPageSelectedListener)
        // initialPage is cleared once taken, and stored again only if the pager is still not ready.
        val page = initialPage
        initialPage = null
        page?.let(::setCurrentPage)
    }

    private fun setPagerItems(items: List<MainPagerItem>) {
        pager.setPagerItems(items)
        navigation.setPagerItems(items)
        // Each badge is bound in its own coroutine because getBadgeCount suspends; if the view has
        // no lifecycle owner, the safe calls launch nothing and no badge is bound.
        items.forEach { item ->
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                bindBadge(item)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Links both ways: a pager page change checks the matching menu item, and a menu tap moves
        // the pager.
        pager.hookUpToBottomNavigation(navigation)
        navigation.hookupToPager(pager)
        addOnPageSelectedListener(BadgeRemovalListener())
        // The subscription is disposed on detach. A reattach subscribes again, and the fixed keys
        // of the hookup and badge callbacks replace the earlier registrations instead of adding
        // duplicates.
        disposeOnDetach(viewModel.stateStream.subscribe { onState(it) })
    }

    fun setCurrentPage(value: ManagesPager.MainPage) {
        if (pager.isReadyForItemSet()) pager.setCurrentPage(value)
        else initialPage = value
    }

    fun setCurrentPagePosition(value: Int) {
        // Unlike setCurrentPage, a position requested before the pager is ready is dropped, not
        // kept for later.
        if (pager.isReadyForItemSet()) pager.setCurrentPagePosition(value)
    }

    class WrappedBottomNavigator @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : BaseCustomView(context, attrs, defStyleAttr) {

        init {
            FrameLayout.inflate(context, R.layout.view_main_pager_bottom_navigator, this)
        }

        private val navigationView: BottomNavigationView
            get() = findViewById(R.id.bottom_navigation_view)

        // Menu item ids are derived from the page's ordinal.
        private fun getMenuItemId(page: ManagesPager.MainPage): Int {
            return page.ordinal
        }

        /**
         * The index in currentItems matches the menu order, because setPagerItems adds items with
         * their list index as order.
         */
        private fun toTabIndex(page: ManagesPager.MainPage): Int {
            return currentItems.indexOfFirst { it.page == page }
        }

        private fun toMainPage(item: MenuItem): ManagesPager.MainPage {
            val itemId = item.itemId
            // For example, a page with ordinal 2 was added with item id 2, so tapping that item
            // resolves to it; first throws if no current item matches.
            return currentItems.first { itemId == getMenuItemId(it.page) }.page
        }

        private fun getHookupListener(pager: WrappedPager) =
            BottomNavigationView.OnNavigationItemSelectedListener { item ->
                pager.setCurrentPage(toMainPage(item))
                // Returning true lets the navigation view show the tapped item as selected.
                true
            }

        private var currentItems: List<MainPagerItem> = emptyList()

        fun setPagerItems(configs: List<MainPagerItem>) {
            currentItems = configs
            // The menu is cleared and rebuilt from the new list, so items missing from it
            // disappear.
            navigationView.menu.clear()
            currentItems.forEachIndexed { index, mainPagerItem -> addTabItem(index, mainPagerItem) }
        }

        fun hookupToPager(pager: WrappedPager) {
            navigationView.setOnNavigationItemSelectedListener(getHookupListener(pager))
        }

        fun setSelectedPage(mainPage: ManagesPager.MainPage) {
            navigationView.menu.getItem(toTabIndex(mainPage)).isChecked = true
        }

        fun setBadge(page: ManagesPager.MainPage, count: Int) {
            val badge = with(navigationView) {
                // Badges are keyed by the same ordinal-based item id used when the menu item was
                // added.
                getOrCreateBadge(getMenuItemId(page))
            }
            badge.number = count
        }

        // Hides the badge without removing it from the navigation view.
        fun removeBadge(page: ManagesPager.MainPage) {
            with(navigationView) {
                removeBadge(getMenuItemId(page))
            }
        }

        override fun onDetachedFromWindow() {
            // Dropping the listener releases the pager that the hookup listener captured.
            this.navigationView.setOnNavigationItemSelectedListener(null)
            super.onDetachedFromWindow()
        }

        private fun addTabItem(index: Int, mainPagerItem: MainPagerItem) {
            if (isItemAlreadyInPlace(index, mainPagerItem)) return
            // Arguments are group id, item id (the page ordinal), display order (the list index)
            // and title resource.
            navigationView.menu.add(
                0,
                getMenuItemId(mainPagerItem.page),
                index,
                mainPagerItem.titleRes
            )
                .setIcon(mainPagerItem.iconRes)
        }

        private fun isItemAlreadyInPlace(
            index: Int,
            mainPagerItem: MainPagerItem
        ): Boolean {
            val menu: Menu = navigationView.menu
            if (index >= menu.size()) return false
            val item = menu.getItem(index)
            return toMainPage(item) == mainPagerItem.page
        }
    }

    class WrappedPager @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : BaseCustomView(context, attrs, defStyleAttr) {

        init {
            FrameLayout.inflate(context, R.layout.view_main_pager_pager, this)
        }

        private val pager: ViewPager2
            get() = findViewById(R.id.view_pager2)

        /**
         * Keyed by listener tag, or by the fixed hookup key, so that addCallback can replace and
         * onDetachedFromWindow can unregister each registered callback.
         */
        private val callbacksMap: MutableMap<String, OnPageChangeCallback> = mutableMapOf()

        val currentPage: ManagesPager.MainPage
            get() = mainPageAtPosition(pager.currentItem)

        val currentPagePosition: Int
            get() = pager.currentItem

        private fun mainPageAtPosition(position: Int) =
            requireAdapter().items[position].page

        private fun positionOfMainPage(page: ManagesPager.MainPage): Int {
            return requireAdapter().items.indexOfFirst { it.page == page }
        }

        // Replaces any callback previously registered under the same key.
        private fun addCallback(key: String, callback: OnPageChangeCallback) {
            callbacksMap[key]?.let(pager::unregisterOnPageChangeCallback)
            pager.registerOnPageChangeCallback(callback)
            callbacksMap[key] = callback
        }

        private fun toCallback(listener: MainPageSelectedListener) =
            object : OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val pagerView: WrappedPager = this@WrappedPager
                    // Launched because onSelected suspends; the page is looked up when the
                    // coroutine runs, so it reads the adapter current at that moment.
                    pagerView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                        listener.onSelected(pagerView.context, mainPageAtPosition(position))
                    }
                }
            }

        private fun getHookupCallback(navigator: WrappedBottomNavigator) =
            object : OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    navigator.setSelectedPage(mainPageAtPosition(position))
                }
            }

        /**
         * createFragment returns the fragment instance stored in the item rather than building a
         * new one.
         */
        class AdapterImpl(
            activity: BaseActivity,
            val items: List<MainPagerItem>
        ) : FragmentStateAdapter(activity) {

            override fun getItemCount(): Int = items.size

            override fun createFragment(position: Int): Fragment {
                return items[position].fragment
            }
        }

        fun addPageSelectedListener(listener: MainPageSelectedListener) {
            addCallback(listener.tag, toCallback(listener))
        }

        fun hookUpToBottomNavigation(navigation: WrappedBottomNavigator) {
            addCallback("bottom_navigation_hookup", getHookupCallback(navigation))
        }

        fun isReadyForItemSet(): Boolean {
            // Ready means an adapter has been set and it holds at least one item.
            pager.adapter ?: return false
            return requireAdapter().itemCount > 0
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            with(pager) {
                // Keeps up to five pages on each side of the current page alive offscreen. Turning
                // off state saving stops the pager restoring its own view state.
                offscreenPageLimit = 5
                isSaveEnabled = false
            }
        }

        override fun onDetachedFromWindow() {
            // The map is not cleared, so on the next attach addCallback unregisters the stale
            // entry by key before registering the replacement.
            callbacksMap.values.forEach(pager::unregisterOnPageChangeCallback)
            super.onDetachedFromWindow()
        }

        fun setPagerItems(items: List<MainPagerItem>) {
            // A new adapter is built for every item list; the view's context must be a
            // BaseActivity for this cast to succeed.
            val adapter = AdapterImpl(context as BaseActivity, items)
            pager.adapter = adapter
        }

        fun setCurrentPage(value: ManagesPager.MainPage) {
            pager.currentItem = positionOfMainPage(value)
        }

        fun setCurrentPagePosition(value: Int) {
            // With 4 items, a value of 4 is ignored and 3 is applied; the check only guards the
            // upper bound.
            if ((pager.adapter?.itemCount ?: 0) > value)
                pager.currentItem = value
        }

        private fun requireAdapter(): AdapterImpl {
            return pager.adapter as AdapterImpl
        }
    }
}
