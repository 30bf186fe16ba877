/*
 * Shows a mileage-entry dialog and suspends the caller until the dialog reports a result, which
 * comes back as a Mileage or as null when cancelled. Launching builds the fragment and attaches
 * one composite listener that forwards each callback first to a listener that saves to
 * LastMileageUpdateStore and then to a listener that resumes the waiting coroutine. Any fragment
 * already under the shared tag is removed before the new one is added. Because callbacks run in
 * list order, the store is written before the suspended caller resumes.
 */
package com.jalrirel.android.mileage.mileageupdate

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateDialogFragment.MileageUpdateRequest
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateDialogFragment.UpdateListener
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.mileage.stores.LastMileageUpdateStore
import com.jalrirel.android.models.Optional
import com.squareup.moshi.Moshi
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

interface MileageUpdateUI {
  /**
   * @return null if the dialog was cancelled.
   */
  suspend fun launch(
    activity: AppCompatActivity,
    request: MileageUpdateRequest
  ): Mileage?

  class Impl(
    private val lastMileageUpdateStore: LastMileageUpdateStore,
    private val moshi: Moshi
  ) : MileageUpdateUI {
    override suspend fun launch(
      activity: AppCompatActivity,
      request: MileageUpdateRequest
    ): Mileage? {
      // The coroutine resumes only through ContinuationDialogParent's callbacks, with
      // Optional.of(mileage) after an update or Optional.None() after a cancel.
      val optionalMileage = suspendCancellableCoroutine<Optional<Mileage>> { continuation ->
        val mileageUpdateDialogFragment = MileageUpdateDialogFragment.newInstance(request, moshi)
        // Order matters here: the store listener precedes the continuation listener, so a saved
        // mileage is already in the store when launch returns.
        addListeners(
          mileageUpdateDialogFragment,
          getLastUpdatedStoreParent(),
          toDialogParent(continuation)
        )
        launch(mileageUpdateDialogFragment, activity)
      }
      // A None from a cancelled dialog becomes null, as the interface promises.
      return optionalMileage.optionalValue
    }

    private fun getLastUpdatedStoreParent() =
      LastUpdatedStoreParent(lastMileageUpdateStore)

    private fun toDialogParent(continuation: Continuation<Optional<Mileage>>) =
      ContinuationDialogParent(continuation)

    private fun addListeners(
      mileageUpdateDialogFragment: MileageUpdateDialogFragment,
      vararg listeners: UpdateListener
    ) {
      mileageUpdateDialogFragment.setListener(CompositeParent.of(listeners.asList()))
    }

    // The removal is queued before the add, so those transactions run in that order and leave only
    // the new fragment under the tag.
    private fun launch(mileageUpdateDialogFragment: MileageUpdateDialogFragment, context: Context) {
      val supportFragmentManager = requireFragmentManager(context)
      removeExistingMileageDialog(supportFragmentManager)
      showDialog(supportFragmentManager, mileageUpdateDialogFragment)
    }

    private fun requireFragmentManager(context: Context): FragmentManager {
      // The cast throws ClassCastException for a non-FragmentActivity context; launch always
      // passes an AppCompatActivity, which is one.
      val fragmentActivity = context as FragmentActivity
      return fragmentActivity.supportFragmentManager
    }

    private fun removeExistingMileageDialog(supportFragmentManager: FragmentManager) {
      val existingFragment =
        supportFragmentManager.findFragmentByTag(UPDATE_MILEAGE_DIALOG_FRAGMENT_TAG) ?: return
      // Uses commit() rather than commitAllowingStateLoss(), so this step throws
      // IllegalStateException if the activity has already saved its state.
      supportFragmentManager.beginTransaction().remove(existingFragment).commit()
    }

    private fun showDialog(
      supportFragmentManager: FragmentManager,
      mileageUpdateDialogFragment: MileageUpdateDialogFragment
    ) {
      // Container id 0 adds the dialog fragment without placing it in any view container.
      supportFragmentManager
        .beginTransaction()
        .add(0, mileageUpdateDialogFragment, UPDATE_MILEAGE_DIALOG_FRAGMENT_TAG)
        .commitAllowingStateLoss()
    }

    // Forwards each callback to every listener in list order; with an empty list the callbacks do
    // nothing.
    class CompositeParent(
      private val parents: List<UpdateListener>
    ) : UpdateListener {
      override fun mileageUpdated(updatedMileage: Mileage) {
        parents.forEach { it.mileageUpdated(updatedMileage) }
      }

      override fun mileageUpdateCancelled() {
        parents.forEach { it.mileageUpdateCancelled() }
      }

      companion object {
        fun of(parents: List<UpdateListener>) =
          CompositeParent(parents)
      }
    }

    // Saves only successful updates; a cancel leaves the store unchanged.
    class LastUpdatedStoreParent(
      private val store: LastMileageUpdateStore
    ) : UpdateListener {
      override fun mileageUpdated(updatedMileage: Mileage) {
        store.setMileage(updatedMileage)
      }

      override fun mileageUpdateCancelled() {
        // Do nothing
      }
    }

    // A continuation may be resumed only once, so only the first callback may reach it; a second
    // resume throws IllegalStateException.
    class ContinuationDialogParent(
      private val continuation: Continuation<Optional<Mileage>>
    ) : UpdateListener {
      override fun mileageUpdateCancelled() {
        continuation.resume(Optional.None())
      }

      override fun mileageUpdated(updatedMileage: Mileage) {
        continuation.resume(Optional.of(updatedMileage))
      }
    }

    companion object {
      /**
       * The same tag is used to find the old dialog and to add the new one.
       */
      private const val UPDATE_MILEAGE_DIALOG_FRAGMENT_TAG = "AndroidUpdateMileageUILauncher"
    }
  }
}
