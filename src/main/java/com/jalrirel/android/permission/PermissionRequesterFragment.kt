/*
 * Requests one Android runtime permission as a suspending call and returns a three-way response.
 * Each request waits until the fragment is attached and returns early if the permission is already
 * held. Otherwise it asks the system with a fresh request code and waits for the matching result,
 * which onRequestPermissionsResult pushes into a shared subject. The attached flag is shared
 * state: onAttach sets it, onDetach clears it, and onDestroy completes it along with the subject.
 * The instance is retained across configuration changes, so a pending wait survives activity
 * recreation.
 */
package com.jalrirel.android.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.jalrirel.android.RequestCode
import com.jalrirel.android.framework.LateVariable
import io.reactivex.Flowable
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.rx2.awaitFirstOrDefault
import io.reactivex.subjects.PublishSubject

class PermissionRequesterFragment : Fragment() {
    private val attached = LateVariable(false)
    private val resultStream = PublishSubject.create<PermissionResult>()

    suspend fun request(permission: String): PermissionResponse {
        awaitActivityAttached()

        // Below API 23 isGranted is always true, so on those versions the call returns here
        // without asking.
        if (isGranted(permission)) return PermissionResponse.GRANTED

        val requestCode = RequestCode.next()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(arrayOf(permission), requestCode)
        }

        // Stops waiting for a result once the fragment is detached, unless for a configuration change
        val detached = whenFalse(attached.asFlowable())
                .filter { activity?.isChangingConfigurations != true }
                .toObservable()

        // If the stream ends before a result with this request code arrives, the result is
        // SOFT_DENIED. That happens after a detach that is not a configuration change, or when
        // onDestroy completes the subject.
        return resultStream
                .filter { it.requestCode == requestCode }
                .takeUntil(detached)
                .map { result -> getState(result, permission) }
                .awaitFirstOrDefault(PermissionResponse.SOFT_DENIED)
    }

    private fun getState(
            result: PermissionResult, permission: String
    ) = when {
        // A permission missing from the map, for example after empty result arrays, reads as null
        // here and falls through to the denial cases.
        result.results[permission] == PackageManager.PERMISSION_GRANTED       ->
            PermissionResponse.GRANTED

        // A denial that may still show a rationale is soft; one with no rationale to show is
        // treated as hard.
        shouldShowRationale(permission) ->
            PermissionResponse.SOFT_DENIED

        else                            ->
            PermissionResponse.HARD_DENIED
    }

    /**
     * Suspends until the attached flag emits true.
     */
    private suspend fun awaitActivityAttached() {
        whenTrue(attached.asFlowable()).awaitFirst()
    }

    private fun whenTrue(flowable: Flowable<Boolean>) = flowable.filter { value -> value }

    private fun isGranted(permission: String) = when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> true
        else                                          -> requireContext().checkSelfPermission(
                permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun shouldShowRationale(permission: String) = when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> false
        else                                          -> shouldShowRequestPermissionRationale(permission)
    }

    init {
        retainInstance = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attached.value = true
    }

    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // zip pairs each permission with the grant code at the same position; if a permission name
        // appears twice, toMap keeps the last pair.
        resultStream.onNext(
                PermissionResult(
                        requestCode = requestCode, results = permissions.zip(grantResults.toList()).toMap()
                )
        )
    }

    override fun onDetach() {
        // Going false ends any request() still waiting, via takeUntil, unless the activity is
        // changing configuration.
        attached.value = false
        super.onDetach()
    }

    override fun onDestroy() {
        // Completing the subject ends every request still waiting, and each of them returns its
        // SOFT_DENIED default.
        attached.complete()
        resultStream.onComplete()
        super.onDestroy()
    }

    private fun whenFalse(flowable: Flowable<Boolean>) = flowable.filter { !it }

    /**
     * The request code a result answers, with the grant code for each permission name.
     */
    data class PermissionResult(val requestCode: Int, val results: Map<String, Int>)
}
