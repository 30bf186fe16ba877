/*
 * Adapts the Rx-based PullEventApi to suspend functions that return PullEventRepoResponse. Every
 * method makes one API call, awaits it, takes the response's data, logs what came back and wraps
 * it as successful. The three list lookups instead report nothingFound when the list is empty,
 * while the single-item lookups wrap whatever arrives. NetworkException becomes an error response
 * in every method; ApiException is handled only by createPullEvent, and any other exception
 * reaches the caller unchanged.
 */
package com.jalrirel.android.pullevent.internal.api

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.pullevent.models.Issue
import com.jalrirel.android.pullevent.models.Problem
import com.jalrirel.android.pullevent.models.PullEvent
import com.jalrirel.android.pullevent.repository.CreatePullEventRequest
import com.jalrirel.android.pullevent.repository.PullEventRepoResponse
import com.jalrirel.android.pullevent.repository.PullEventRepository
import kotlinx.coroutines.rx2.await

class NetworkPullEventRepository(val api: PullEventApi, val logger: Logger) :
    PullEventRepository {

    override suspend fun getProblemsForVehicle(vin: String): PullEventRepoResponse<List<Problem>> =
        try {
            // await suspends until the Rx call emits its single value or fails, and a failure
            // surfaces here as an exception, so the try wraps the whole chain. A vin with problems
            // 4 and 9 logs [4, 9].
            api.getProblems(vin).await().data.also {
                logger.i("fetched problems for vin", vin, it.map { it.id })
            }.let {
                // an empty result is reported as nothing found
                if (it.isEmpty()) PullEventRepoResponse.nothingFound() else PullEventRepoResponse.successful(it)
            }
        } catch (e: NetworkException) {
            // Only NetworkException is caught, so an ApiException from this call is thrown to the
            // caller rather than returned as an error.
            logger.e(e, "network issue while fetching problems for vin")
            PullEventRepoResponse.error(e)
        }

    override suspend fun getIssuesForVehicle(vehicleId: Int): PullEventRepoResponse<List<Issue>> =
        try {
            // The log runs before the emptiness check, so an empty result is still logged, with an
            // empty id list.
            api.getActiveIssuesForVehicle(vehicleId).await().data.also {
                logger.i(
                    "issues fetched for vehicle",
                    vehicleId,
                    it.map { it.id })
            }.let {
                if (it.isEmpty()) PullEventRepoResponse.nothingFound() else PullEventRepoResponse.successful(it)
            }
        } catch (e: NetworkException) {
            logger.e(e, "network issue while fetching issues for vehicle")
            PullEventRepoResponse.error(e)
        }

    override suspend fun getIssuesForProblem(problemId: Int): PullEventRepoResponse<List<Issue>> =
        try {
            api.getIssuesForProblem(problemId).await().data.also {
                logger.i(
                    "issues fetched for problem",
                    problemId,
                    it.map { it.id })
            }.let {
                if (it.isEmpty()) PullEventRepoResponse.nothingFound() else PullEventRepoResponse.successful(it)
            }
        } catch (e: NetworkException) {
            logger.e(e, "network issue while fetching issues for problem")
            PullEventRepoResponse.error(e)
        }

    override suspend fun getIssue(issueId: Int): PullEventRepoResponse<Issue> =
        try {
            // There is no emptiness check here: the data is wrapped as successful directly, so
            // this method never returns nothingFound.
            api.getIssueById(issueId).await().data.also {
                logger.i("fetched issue by id", issueId)
            }.let { PullEventRepoResponse.successful(it) }
        } catch (e: NetworkException) {
            logger.e(e, "network issue while fetching an issue by id")
            PullEventRepoResponse.error(e)
        }

    override suspend fun createPullEvent(request: CreatePullEventRequest): PullEventRepoResponse<PullEvent> =
        try {
            api.createPullEvent(request).await().data.also {
                logger.i("successfully created pull event", it.id)
            }.let { PullEventRepoResponse.successful(it) }
        } catch (e: NetworkException) {
            logger.e(e, "network issue while creating a pull event")
            PullEventRepoResponse.error(e)
        } catch (e: ApiException) {
            logger.e(e, "ApiException thrown while creating a pull event!!")
            PullEventRepoResponse.error(e)
        }

    override suspend fun getPullEvent(pullEventId: Int): PullEventRepoResponse<PullEvent> =
        try {
            api.getPullEvent(pullEventId).await().data.also {
                // Logs the id read from the returned event, not the requested pullEventId.
                logger.i("pull found by id", it.id)
            }.let { PullEventRepoResponse.successful(it) }
        } catch (e: NetworkException) {
            logger.e(e, "network issue while fetching pull event by id")
            PullEventRepoResponse.error(e)
        }
}
