/*
 * Base fragment that inflates layoutId as its view, disposes subscriptions registered through
 * disposeOnStop in onStop, and exposes a dependency provider bound to the closest DI container. It
 * also changes how nested fragments exit. When the parent is being removed, the child plays a
 * no-op alpha animation as long as the parent's pending animation, so the child stays visible
 * until the parent's animation ends. The parent's duration is read by reflection, with the system
 * medium animation time as fallback.
 */
package com.jalrirel.android.framework.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import io.reactivex.disposables.Disposable

abstract class BaseFragment : Fragment(), BaseController {

    override val dependencyProvider = DependencyProvider()

    private val subscriptionTracker = CompositeDisposable()

    @get:LayoutRes
    abstract val layoutId: Int

    // Reads the pending animation of the given fragment through reflection to get its duration.
    private fun getAnimationTime(fragment: Fragment): Long? {
        // Any failure yields null, which the caller replaces with the default duration: a missing
        // private field, a null animation info (the !! throws), a detached fragment, or an id such
        // as 0 that loadAnimation cannot resolve.
        return try {
            val animationInfo = Fragment::class.java.getDeclaredField("mAnimationInfo")
            animationInfo.isAccessible = true
            val animationInfoValue = animationInfo.get(fragment)!!

            val nextAnim = animationInfoValue.javaClass.getDeclaredField("mNextAnim")
            nextAnim.isAccessible = true
            val nextAnimId: Int = nextAnim.getInt(animationInfoValue)

            AnimationUtils.loadAnimation(fragment.requireContext(), nextAnimId)?.duration
        } catch (e: Exception) {
            null
        }
    }

    fun Disposable.disposeOnStop() {
        subscriptionTracker.add(this)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val parent = parentFragment

        // Keeps this child visible while its parent is being removed with an animation.
        if (!enter && parent != null && parent.isRemoving) {
            // Alpha from 1 to 1 changes nothing on screen; only the duration matters, holding the
            // child in place while the parent animates out.
            return AlphaAnimation(1f, 1f).apply {
                this.duration =
                    getAnimationTime(parent)
                        ?: resources.getInteger(android.R.integer.config_mediumAnimTime)
                            .toLong()
            }
        }

        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onStop() {
        subscriptionTracker.clear()
        super.onStop()
    }

    inner class DependencyProvider : DIAware {

        override val di by this@BaseFragment.closestDI()

    }
}
