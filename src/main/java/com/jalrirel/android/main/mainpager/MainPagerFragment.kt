/*
 * Hosts a ViewPager2 of main pages and a bottom navigation bar, and keeps them in step with a list
 * of page bindings from the view model. Each new bindings value rebuilds the navigation menu, with
 * its badges, and is diffed into the pager adapter, which creates one child fragment per page.
 * Page changes reach listeners through tagged callbacks: one checks the matching menu item, one
 * hides that page's badge and marks it visited, and the rest come from the DI container. Tapping a
 * menu item moves the pager, and every lookup between menu items, pages and positions goes through
 * the current bindings.
 */
package com.jalrirel.android.main.mainpager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.size
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.main.mainpager.MainPagerViewModel.MainPageBinding
import com.jalrirel.android.mainactivity.MainActivityInterface.MainPage
import com.jalrirel.two.databinding.ViewMainPagerBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.instance
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.navigation.NavigationBarView

class MainPagerFragment : Fragment() {

    private val diAware: DIAware = bindDiAware()

    private val viewModel: MainPagerViewModel by diAware.instance()

    private val otherListeners: List<MainPageSelectedListener> by diAware.instance()

    private val fragments: MainPagerChildFragments by diAware.instance()

    /**
     * Assigned in onCreateView, so every member that touches the views must run after it.
     */
    lateinit var binding: ViewMainPagerBinding

    /**
     * Reading gives the pager's raw index; writing maps the index to its page and then back to a
     * position, and does nothing while the pager has no items.
     */
    var currentPagePosition: Int
        get() = binding.mainPager.currentItem
        set(value) {
            setCurrentPage(binding.mainPager.mainPageAtPosition(value))
        }

    /**
     * Keyed by listener tag so that registering the same tag again replaces the old callback
     * rather than stacking a second one.
     */
    private val callbacksMap: MutableMap<String, ViewPager2.OnPageChangeCallback> = mutableMapOf()

    /**
     * Pages the user has opened; shouldSetBadge checks it so a badge stays hidden after later
     * rebinds.
     */
    private val visitedPages: MutableList<MainPage> = mutableListOf()

    /**
     * Menu item ids are the page's enum ordinal, so badge and menu lookups depend on the enum's
     * declaration order.
     */
    private val MainPage.menuItemId: Int
        get() = ordinal

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ViewMainPagerBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onDestroy() {
        // Drops every callback still registered by tag before the fragment goes away.
        callbacksMap.values.forEach { binding.mainPager.unregisterOnPageChangeCallback(it) }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // Observes only between onStart and onStop; each emitted list is pushed to both the pager
        // and the menu.
        viewModel.bindingsLiveData.observe(this, ::onBindingsState)
    }

    override fun onStop() {
        viewModel.bindingsLiveData.removeObservers(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mainPager.apply {
            // Keeps up to five pages on each side of the current one alive.
            offscreenPageLimit = 5
            isSaveEnabled = false
        }

        binding.mainPager.addPageSelectedListener(BadgeRemovalListener())
        binding.mainPager.addPageSelectedListener(PagerToBottomNavigationHookupListener())
        otherListeners.forEach { binding.mainPager.addPageSelectedListener(it) }

        binding.bottomNavigationView.setOnItemSelectedListener(BottomNavigationToPagerHookupListener())
    }

    fun setCurrentPage(value: MainPage) {
        if (binding.mainPager.hasItems) binding.mainPager.setCurrentPage(value)
    }

    private fun ViewPager2.addCallback(tag: String, callback: ViewPager2.OnPageChangeCallback) {
        // A callback already held under this tag is unregistered first.
        callbacksMap[tag]?.also { unregisterOnPageChangeCallback(it) }

        registerOnPageChangeCallback(callback)

        callbacksMap[tag] = callback
    }

    private fun BottomNavigationView.isItemAlreadyInPlace(index: Int, item: MainPageBinding): Boolean {
        // An index past the end of the menu cannot match any item.
        if (index >= menu.size) return false

        val menuItem = this.menu.getItem(index)
        return menuItem.toMainPage() == item.mainPage
    }

    private fun onBindingsState(bindings: List<MainPageBinding>) {
        binding.mainPager.setPagerBindings(bindings)
        binding.bottomNavigationView.setPagerBindings(bindings)
    }

    private fun ViewPager2.setCurrentPage(page: MainPage) {
        currentItem = binding.mainPager.positionOfMainPage(page)
    }

    /**
     * Gives -1 when the page is not in the adapter's current bindings.
     */
    private fun ViewPager2.positionOfMainPage(mainPage: MainPage) =
        requireAdapter().currentBindings.indexOfFirst { it.mainPage == mainPage }

    private fun BottomNavigationView.removeBadge(page: MainPage) {
        val menuItemId = page.menuItemId
        val immutableCopy: BadgeDrawable? = getBadge(menuItemId)
        if (immutableCopy != null) {
            immutableCopy.setVisible(false)
        }
    }

    private fun BottomNavigationView.setBadgeAtPage(page: MainPage, count: Int) {
        val menuItemId = page.menuItemId

        // Get or create the badge for the item and attach it to the matching item view
        val badge = getOrCreateBadge(menuItemId)

        badge.setNumber(count)
    }

    private fun BottomNavigationView.setMainPageBinding(index: Int, item: MainPageBinding) {
        if (!isItemAlreadyInPlace(index, item))
            // The menu order is the binding index, so menu positions line up with pager positions.
            menu.add(0, item.mainPage.menuItemId, index, item.mainPage.toTitleRes())
                .setIcon(item.mainPage.toIconRes())
    }

    private fun ViewPager2.setPagerBindings(bindings: List<MainPageBinding>) {
        // The adapter is created lazily on the first bindings value, which is why hasItems checks
        // for null.
        if (adapter == null) adapter = PagerAdapter(this@MainPagerFragment, fragments)
        requireAdapter().currentBindings = bindings
    }

    private fun BottomNavigationView.setPagerBindings(bindings: List<MainPageBinding>) {
        // The menu is rebuilt from scratch each time, so its items always follow the order of the
        // new list.
        menu.clear()

        bindings.forEachIndexed { index, binding ->
            setMainPageBinding(index, binding)
            if (binding.shouldSetBadge)
                setBadgeAtPage(binding.mainPage, binding.badgeCount)
            else
                removeBadge(binding.mainPage.menuItemId)
        }
    }

    /**
     * A badge shows only for a positive count on a page the user has not visited; a count of 3 on
     * an unvisited page shows 3, and the same count after a visit shows nothing.
     */
    private val MainPageBinding.shouldSetBadge get() = badgeCount > 0 && !visitedPages.contains(mainPage)

    /**
     * Finds the binding whose page ordinal equals the item id; it throws if the view model has no
     * bindings or none of them matches.
     */
    private fun MenuItem.toMainPage() = viewModel.requireBindings().first { it.mainPage.menuItemId == itemId }.mainPage

    /**
     * Uses the view model's bindings, which are the same list the menu was built from, so the
     * result is a menu position.
     */
    private fun MainPage.toTabIndex(): Int = viewModel.requireBindings().indexOfFirst { it.mainPage == this }

    private fun ViewPager2.addPageSelectedListener(listener: MainPageSelectedListener) {
        addCallback(listener.tag, listener.toCallback())
    }

    private fun MainPageSelectedListener.toCallback(): ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Runs the suspend listener in the view's lifecycle scope and skips it when the
            // fragment has no context.
            viewLifecycleOwner.lifecycleScope.launch {
                context?.let { context ->
                    onSelected(context, binding.mainPager.mainPageAtPosition(position))
                }
            }
        }
    }

    private fun ViewPager2.mainPageAtPosition(position: Int) =
        requireAdapter().currentBindings[position].mainPage

    private fun ViewPager2.requireAdapter(): PagerAdapter = adapter as PagerAdapter

    /**
     * Turns an empty LiveData into an explicit failure instead of a null list.
     */
    private fun MainPagerViewModel.requireBindings(): List<MainPageBinding> =
        bindingsLiveData.value ?: throw IllegalStateException("No bindings currently set!!")

    private fun BottomNavigationView.setSelectedPage(mainPage: MainPage) {
        // Checking the item moves the bar's highlight to match a page change made by swiping or by
        // code.
        menu.getItem(mainPage.toTabIndex()).isChecked = true
    }

    private val ViewPager2.hasItems: Boolean
        get() {
            return adapter != null && requireAdapter().itemCount > 0
        }

    inner class PagerToBottomNavigationHookupListener : MainPageSelectedListener {
        override suspend fun onSelected(context: Context, mainPage: MainPage) {
            binding.bottomNavigationView.setSelectedPage(mainPage)
        }

        override val tag = "bottom_navigation_hookup"

    }

    inner class BottomNavigationToPagerHookupListener : NavigationBarView.OnItemSelectedListener {
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            binding.mainPager.setCurrentPage(item.toMainPage())
            // Returning true lets the bar show the tapped item as selected.
            return true
        }

    }


    inner class BadgeRemovalListener : MainPageSelectedListener {

        override suspend fun onSelected(context: Context, mainPage: MainPage) {
            binding.bottomNavigationView.removeBadge(mainPage)
            // Recorded so the next rebuild of the menu leaves this page's badge hidden.
            visitedPages.add(mainPage)
        }

        override val tag: String
            get() = "Badge Removal"
    }

    interface MainPageSelectedListener {
        suspend fun onSelected(context: Context, mainPage: MainPage)

        val tag: String
    }

    class PagerAdapter(
        fragment: Fragment,
        private val fragmentsProvider: MainPagerChildFragments
    ) : FragmentStateAdapter(fragment) {

        /**
         * The setter diffs the old list against the new one before storing it, so the adapter gets
         * exact insert, remove and move events; old [A, B] and new [A, C, B] give one insertion at
         * position 1.
         */
        var currentBindings: List<MainPageBinding> = listOf()
            set(value) {
                DiffUtil.calculateDiff(DiffCallback(field, value)).dispatchUpdatesTo(this)
                field = value
            }

        class DiffCallback(
            private val old: List<MainPageBinding>,
            private val new: List<MainPageBinding>
        ) : DiffUtil.Callback() {
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Contents count as equal whenever the page is equal, so a binding whose only
                // change is its badge count causes no pager update.
                return areItemsTheSame(oldItemPosition, newItemPosition)
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return old[oldItemPosition].mainPage == new[newItemPosition].mainPage
            }

            override fun getNewListSize(): Int = new.size

            override fun getOldListSize(): Int = old.size
        }

        override fun createFragment(position: Int): Fragment =
            fragmentsProvider.getForBinding(currentBindings[position].mainPage)

        override fun getItemCount(): Int = currentBindings.size
    }
}
