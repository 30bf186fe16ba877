package com.jalrirel.android.framework

import androidx.annotation.AnimRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.jalrirel.android.core.R

/**
 * This class manages the switching of child fragments between states.
 */
class ChildFragmentSwitcher<KEY : Any>(
    private val fragmentManager: FragmentManager,
    private val childContainerId: Int,
    private val defaultAnimator: Animator<in KEY>,
    private val mapping: (KEY) -> Fragment
) {

    /**
     * Every switcher's tags share this prefix. The detach loop matches on it, so it detaches
     * switcher-tagged fragments for any container in this manager.
     */
    companion object {
        const val TAG_PREFIX = "com.jalrirel.android.framework.controller.CHILD_TAG."
    }

    private var currentPageKey: KEY? = null
    private var currentDialogKey: KEY? = null

    interface Animator<KEY> {
        fun getAnimation(oldKey: KEY, newKey: KEY): AnimationType

        /**
         * A default animator that does nothing.
         */
        object Default : Animator<Any> {
            override fun getAnimation(oldKey: Any, newKey: Any): AnimationType {
                return AnimationType.NONE
            }
        }
    }

    enum class AnimationType(
        @AnimRes val enterAnimRes: Int,
        @AnimRes val exitAnimRes: Int
    ) {
        NONE(0, 0),
        DEFAULT(R.anim.enter_from_bottom, R.anim.exit_to_bottom),
        FADE(R.anim.fade_in, R.anim.fade_out),
        PROGRESS(R.anim.enter_from_right, R.anim.exit_to_left),
        BACK(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    /**
     * Attaches the new child key (if it hasn't been already). Pass [animation] to override the normal animation transition.
     */
    fun setChildState(key: KEY, animation: AnimationType? = null) {
        val previousPageKey = currentPageKey
        val previousDialogKey = currentDialogKey

        // Asking again for the dialog already showing does nothing. Asking for the current page
        // while a dialog covers it still runs, so that the dialog gets hidden.
        if (previousDialogKey == key) return
        if (previousPageKey == key && previousDialogKey == null) return

        executeTransaction(previousPageKey, previousDialogKey, key, animation)
    }

    private fun executeTransaction(
        previousPageKey: KEY?,
        previousDialogKey: KEY?,
        key: KEY,
        recommendedAnimation: AnimationType?
    ) {
        // Run earlier commits first so the tag lookups below see fragments they added.
        fragmentManager.apply {
            this.executePendingTransactions()
        }

        val ft = fragmentManager.beginTransaction()

        if (previousDialogKey != null) {
            // The dialog is hidden, not removed, so its fragment stays findable by tag.
            fragmentManager.findFragmentByTag(previousDialogKey.getTag())?.let { ft.hide(it) }
            currentDialogKey = null
        }

        val isAttached = isInManager(key)
        val fragment = fragmentManager.findFragmentByTag(key.getTag()) ?: mapping(key)

        // A dialog fragment is shown over the current page. Detaching, animation and
        // currentPageKey are skipped, so the page under it stays current. Once added, the same
        // key re-attaches and shows the existing instance.
        if (fragment is DialogFragment && fragment.showsDialog) {
            if (isAttached) {
                ft.attach(fragment)
                ft.show(fragment)
                ft.commit()
            } else {
                fragment.show(ft, key.getTag())
            }
            currentDialogKey = key
            return
        }

        // Only a page-to-page switch animates. The first page and leaving a dialog get no
        // animation.
        if (previousPageKey != null && previousDialogKey == null) {
            val animation = recommendedAnimation ?: defaultAnimator.getAnimation(previousPageKey, key)
            // only add animation if necessary (we use enter and exit animations only)
            if (animation != AnimationType.NONE) {
                ft.setCustomAnimations(animation.enterAnimRes, animation.exitAnimRes)
            }
        }

        // detach every child fragment placed by a switcher so only the new one is shown
        fragmentManager.fragments.forEach { oldFragment ->
            if (oldFragment.tag?.startsWith(TAG_PREFIX) == true) {
                ft.detach(oldFragment)
            }
        }

        // Re-attaching reuses the existing instance, so mapping is not called again for that key.
        if (isAttached) {
            ft.attach(fragment)
        } else {
            ft.add(childContainerId, fragment, key.getTag())
        }

        currentPageKey = key
        // The commit runs later, which is why the next call flushes pending transactions first.
        ft.commit()
    }
    private fun isInManager(key: KEY): Boolean {
        return fragmentManager.findFragmentByTag(key.getTag()) != null
    }

    /**
     * For example, container 7 and a key whose hashCode is 42 give TAG_PREFIX + "7.42". Keys with
     * equal hashCode share one tag and one fragment.
     */
    private fun KEY.getTag() = TAG_PREFIX + childContainerId + "." + this.hashCode()
}
