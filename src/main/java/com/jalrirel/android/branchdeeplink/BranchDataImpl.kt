/*
 * Turns a Branch session start into a suspending call that yields deep-link arguments or an error.
 * get suspends in getDataFromInit until CoroutineListener resumes it with the params and error
 * Branch reports, then picks a Response from them. ArgsParser flattens the params into a map and
 * merges in query parameters from a link stored under "+non_branch_link".
 */
package com.jalrirel.android.branchdeeplink

import android.app.Activity
import android.net.Uri
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.arguments.toPrimitiveArgs
import io.branch.referral.BranchError
import io.branch.referral.Branch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import com.squareup.moshi.JsonClass

internal class BranchDataImpl(private val branch: Branch) : BranchData {

    /**
     * With no params but an "already initialized" error, the args come from branch.latestReferringParams instead of
     * failing.
     */
    override suspend fun get() = this.getDataFromInit().let { data ->
        data.params?.let { toSuccessResponse(it) } ?: run {
            if (data.isAlreadyInitialized) {
                toSuccessResponse(branch.latestReferringParams)
            } else {
                Response.Error(data.error)
            }
        }
    }

    private fun toSuccessResponse(jsonObject: JSONObject) =
        ArgsParser.getArgs(jsonObject).let { arguments -> Response.Success(arguments) }

    /**
     * Suspends until Branch invokes the listener, the only place this coroutine is resumed.
     */
    private suspend fun getDataFromInit() = suspendCancellableCoroutine<BranchInitData> { deferred ->
        val listener = CoroutineListener(deferred)
        // The cast selects the initSession overload that takes an Activity, here passing none.
        branch.initSession(listener, null as Activity?)
    }

    object ArgsParser {

        /**
         * On duplicate keys the right-hand map wins, so a query parameter a=1 from the non-branch
         * link replaces a Branch key named a.
         */
        fun getArgs(jsonObject: JSONObject) = parseBranchArgs(jsonObject) + parseNonBranchArgs(jsonObject)

        private fun parseBranchArgs(jsonObject: JSONObject) = jsonObject.toPrimitiveArgs()

        /**
         * Yields an empty map when the key is missing or its value is not a String.
         */
        private fun parseNonBranchArgs(jsonObject: JSONObject): Map<String, Any> =
            jsonObject.toPrimitiveArgs().getNonBranchLink()?.toQueryParamArgs() ?: emptyPrimitiveArgs()

        private fun Map<String, Any>.getNonBranchLink() = (this["+non_branch_link"] as? String)?.let { link -> Uri.parse(link) }

        private fun Uri.toQueryParamArgs() =
            buildPrimitiveArgs {
                // Uri.getQueryParameter returns the first value, so for a query ?a=1&a=2 only a=1
                // is kept.
                queryParameterNames.forEach { name ->
                    put(name, getQueryParameter(name) as String)
                }
            }
    }

    class CoroutineListener(private val cont: Continuation<BranchInitData>) : Branch.BranchReferralInitListener {

        override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
            // Params and error pass through unchanged; get decides which Response they become.
            cont.resume(BranchInitData(referringParams, error))
        }
    }

    @JsonClass(generateAdapter = true)
    internal data class BranchInitData(val params: JSONObject?, val error: BranchError?)
    {

        // Branch reports error code -118 when the session was already initialized
        val isAlreadyInitialized get() = error?.errorCode == -118

    }
}
