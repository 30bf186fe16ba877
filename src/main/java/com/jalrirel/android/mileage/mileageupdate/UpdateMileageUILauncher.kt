/*
 * Shows the mileage update dialog fragment on the activity's FragmentManager, either without
 * waiting or by suspending until the dialog reports back. Each dialog gets one CompositeParent
 * listener that forwards callbacks to a LastUpdatedStoreParent, which notifies the store on
 * success. For launchForResult, it also forwards them to a ContinuationDialogParent, which resumes
 * the waiting coroutine. Any dialog already attached under the shared tag is removed before the
 * new one is added. The context must be a FragmentActivity.
 */
package com.jalrirel.android.mileage.mileageupdate

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateDialogFragment.MileageUpdateRequest
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateDialogFragment.UpdateListener
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.mileage.stores.LastMileageUpdateStore
import com.jalrirel.android.models.Optional
import com.jalrirel.android.serialization.SerializationService
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class UpdateMileageUILauncher(
	activity: Activity,
	private val lastMileageUpdateStore: LastMileageUpdateStore,
	private val serializationService: SerializationService
) : ActivityScopedService(activity) {
	
	fun launch(context: Context, request: MileageUpdateRequest) {
		val fragment = MileageUpdateDialogFragment.newInstance(request, serializationService)
		addListeners(fragment, lastUpdatedStoreParent)
		launch(fragment, context)
	}
	
	/**
	 * The context is awaited before suspending. Cancelling the dialog resumes with Optional.None
	 * and saving resumes with the Mileage, and optionalValue turns that into the nullable result.
	 */
	suspend fun launchForResult(request: MileageUpdateRequest): Mileage? {
		val context = awaitContext()
		
		return suspendCancellableCoroutine<Optional<Mileage>> { cont ->
			val fragment = MileageUpdateDialogFragment.newInstance(request, serializationService)
			addListeners(fragment, lastUpdatedStoreParent, cont.toDialogParent())
			launch(fragment, context)
		}.optionalValue
	}
	
	private fun launch(fragment: MileageUpdateDialogFragment, context: Context) {
		val fragmentManager = context.requireFragmentManager()
		// Removal uses commitNow so the old fragment is gone at once, while the add below uses
		// commit and runs asynchronously.
		fragmentManager.removeExistingMileageDialog()
		fragmentManager.showDialog(fragment)
	}
	
	private fun addListeners(fragment: MileageUpdateDialogFragment, vararg listener: UpdateListener) {
		fragment.listener = CompositeParent.of(listener.asList())
	}
	
	/**
	 * A new LastUpdatedStoreParent is built on each access.
	 */
	private val lastUpdatedStoreParent
		get() = LastUpdatedStoreParent(lastMileageUpdateStore)
	
	/**
	 * Forwards each callback to every listener in list order, so the store listener runs before
	 * the continuation listener.
	 */
	class CompositeParent(private val parents: List<UpdateListener>) : UpdateListener {
		override fun mileageUpdateCancelled() {
			parents.forEach(UpdateListener::mileageUpdateCancelled)
		}
		
		override fun mileageUpdated(updatedMileage: Mileage) {
			parents.forEach { it.mileageUpdated(updatedMileage) }
		}
		
		companion object {
			fun of(parents: List<UpdateListener>) = CompositeParent(parents)
		}
	}
	
	/**
	 * The cast throws ClassCastException when the context is not a FragmentActivity.
	 */
	private fun Context.requireFragmentManager(): FragmentManager =
		(this as FragmentActivity).supportFragmentManager
	
	private fun FragmentManager.showDialog(updateDialogFragment: MileageUpdateDialogFragment) {
		beginTransaction()
			.add(updateDialogFragment, MILEAGE_UPDATE_FRAGMENT_TAG)
			.commit()
	}
	
	private fun FragmentManager.removeExistingMileageDialog() {
		// Returns early when no dialog with the tag is attached.
		val existingFragment = findFragmentByTag(MILEAGE_UPDATE_FRAGMENT_TAG) ?: return
		beginTransaction()
			.remove(existingFragment)
			.commitNow()
	}
	
	private fun Continuation<Optional<Mileage>>.toDialogParent() = ContinuationDialogParent(this)
	
	/**
	 * Only a successful update touches the store, and cancellation does nothing.
	 */
	class LastUpdatedStoreParent(private val store: LastMileageUpdateStore) : UpdateListener {
		override fun mileageUpdated(updatedMileage: Mileage) {
			store.onMileageUpdated()
		}
		
		override fun mileageUpdateCancelled() = Unit
	}
	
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
		 * The same tag is used for adding and for finding the dialog, which is how an older one
		 * gets replaced.
		 */
		private const val MILEAGE_UPDATE_FRAGMENT_TAG = "AndroidUpdateMileageUILauncher"
	}
	
}
