/*
 * Shows one child fragment per key inside a container. Earlier pages are detached rather than
 * removed, so they can be reattached later. setChildState skips redundant requests and then calls
 * executeTransaction. That method removes any open dialog, shows a new DialogFragment as a dialog
 * over the current page, or detaches every tagged page and attaches or adds the new one. Fragments
 * are found by tags built from the container id and the key's hash. currentPageKey and
 * currentDialogKey record what is on screen.
 */
package com.jalrirel.android.framework.controller

import androidx.annotation.AnimRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalrirel.android.core.R

class ChildFragmentSwitcher<KEY : Any>(
    private val fragmentManager: FragmentManager,
    private val childContainerId: Int,
    private val defaultAnimator: Animator<in KEY>,
    private val mapping: (KEY) -> Fragment
) {

    interface Animator<KEY> {
        fun getAnimation(oldKey: KEY, newKey: KEY): AnimationType

        object Default : Animator<Any> {

            override fun getAnimation(oldKey: Any, newKey: Any): AnimationType {
                return AnimationType.NONE
            }

        }
    }

    enum class AnimationType(
        @AnimRes
        val enterAnimRes: Int,
        @AnimRes
        val exitAnimRes: Int
    ) {

        NONE(0, 0),

        DEFAULT(R.anim.enter_from_bottom, R.anim.exit_to_bottom),

        FADE(R.anim.fade_in, R.anim.fade_out),

        PROGRESS(R.anim.enter_from_right, R.anim.exit_to_left),

        BACK(R.anim.enter_from_left, R.anim.exit_to_right);

    }

    private var currentPageKey: KEY? = null

    private var currentDialogKey: KEY? = null

    companion object {

        private const val TAG = "com.jalrirel.android.framework.controller.CHILD_TAG"
    }

    private fun executeTransaction(
        oldPageKey: KEY?,
        oldDialogKey: KEY?,
        newKey: KEY,
        animationType: AnimationType?
    ) {
        // Flushes pending transactions so the tag lookups below reflect earlier commits; this step
        // is skipped while a dialog is open.
        if (oldDialogKey == null) {
            fragmentManager.apply {
                executePendingTransactions()
            }
        }

        val transaction = fragmentManager.beginTransaction()
        if (oldDialogKey != null) {
            val oldFragment = fragmentManager.findFragmentByTag(oldDialogKey.getTag())
            oldFragment?.let { transaction.remove(oldFragment) }
            currentDialogKey = null
        }
        // Checked before this transaction adds anything. A fragment already in the manager is
        // reattached, never shown or added a second time.
        val newFragmentInManager = newKey.isInManager()
        val newFragment = fragmentManager.findFragmentByTag(newKey.getTag())
            ?: mapping(newKey)
        // A new dialog is shown with this transaction and returns early. currentPageKey stays on
        // the page beneath it and no page is detached.
        if (!newFragmentInManager && newFragment is DialogFragment && newFragment.showsDialog) {
            newFragment.show(transaction, newKey.getTag())
            currentDialogKey = newKey
            return
        }
        // Animations apply only from one page to another, so the first page and the page revealed
        // by closing a dialog get none. An explicit animationType overrides the animator.
        if (oldPageKey != null && oldDialogKey == null) {
            val animation = animationType ?: defaultAnimator.getAnimation(oldPageKey, newKey)
            if (animation != AnimationType.NONE) {
                transaction.setCustomAnimations(animation.enterAnimRes, animation.exitAnimRes)
            }
        }
        // Detaches every fragment whose tag starts with the shared prefix, whatever its container
        // id, including the new fragment if present, before the attach below.
        fragmentManager.fragments.forEach { fragment ->
            if (fragment.tag?.startsWith("$TAG.") == true) {
                transaction.detach(fragment)
            }
        }
        if (newFragmentInManager) {
            transaction.attach(newFragment)
        } else {
            transaction.add(childContainerId, newFragment, newKey.getTag())
        }
        currentPageKey = newKey
        transaction.commit()
    }

    private fun KEY.getTag(): String {
        // Container 42 and a key hash of 7 give
        // "com.jalrirel.android.framework.controller.CHILD_TAG.42.7"; keys with equal hashCode
        // share a tag.
        return "${TAG}.$childContainerId.${this.hashCode()}"
    }

    private fun KEY.isInManager(): Boolean {
        return fragmentManager.findFragmentByTag(this.getTag()) != null
    }

    /**
     * Returns without a transaction when key is the open dialog, or when it is the current page
     * and no dialog is open. With page A shown and dialog D open, setChildState(A) removes D and
     * reattaches A without animation.
     */
    fun setChildState(key: KEY, animationType: AnimationType? = null) {
        val oldPageKey = currentPageKey
        val oldDialogKey = currentDialogKey
        if (oldDialogKey == key) return
        if (oldPageKey == key && oldDialogKey == null) return
        executeTransaction(oldPageKey, oldDialogKey, key, animationType)
    }
}
