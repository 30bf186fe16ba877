/*
 * Base for WorkManager coroutine workers. A subclass implements doWorkAsync and returns a
 * WorkResult, which doWork maps to a WorkManager Result. Around each run it posts a Start event,
 * then a Complete or Error event with the elapsed seconds on the MessageBus, and logs failures. A
 * thrown CancellationException or any other Exception becomes a failure instead. Dependencies come
 * from the application's closest DI, and the per-worker scope registry is cleared when each run
 * ends.
 */
package com.jalrirel.android.framework.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.BaseController
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.messagebus.MessageBus
import org.kodein.di.bindings.StandardScopeRegistry
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DITrigger
import org.kodein.di.android.closestDI
import org.kodein.di.instance

abstract class BaseWorker(
    context: Context,
    private val workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), BaseController {

    /**
     * The logger and messageBus delegates below resolve through this provider on first use.
     */
    override val dependencyProvider = DependencyProvider()

    private val logger by dependencyProvider.instance<Logger>()
    private val messageBus by dependencyProvider.instance<MessageBus>()

    /**
     * Rebuilt from the worker's input data on every read.
     */
    val arguments: Arguments get() = workerParams.inputData.toArguments()

    /**
     * An IOException thrown here is caught by doWork's generic Exception branch and reported as
     * failure.
     */
    @Throws(IOException::class)
    abstract suspend fun doWorkAsync(): WorkResult

    fun success() = WorkResult.Success
    fun fail(reason: String, retry: Boolean = false) = WorkResult.Failed(reason, retry)

    /**
     * Rounds elapsed milliseconds to whole seconds. For example, 2,499 ms gives 2 and 2,500 ms
     * gives 3.
     */
    private fun secondsSince(startTime: Long): Long {
        val timeElapsed = (System.currentTimeMillis() - startTime).toDouble()
        return (timeElapsed / TimeUnit.SECONDS.toMillis(1)).roundToLong()
    }

    private fun toResult(result: WorkResult): Result {
        // Failed with retry set asks WorkManager to run the work again; otherwise it fails for
        // good.
        return when (result) {
            WorkResult.Success -> Result.success()
            is WorkResult.Failed -> if (result.retry) Result.retry() else Result.failure()
        }
    }

    private fun trackExecute() {
        messageBus.post(WorkEvent.Start(javaClass, workerParams, id, runAttemptCount))
    }

    private fun trackComplete(startTime: Long) {
        messageBus.post(
            WorkEvent.Complete(
                javaClass,
                workerParams,
                id,
                runAttemptCount,
                runTime = secondsSince(startTime)
            )
        )
    }

    private fun trackError(startTime: Long, reason: String, retry: Boolean) {
        messageBus.post(
            WorkEvent.Error(
                javaClass,
                workerParams,
                id,
                runAttemptCount,
                runTime = secondsSince(startTime),
                error = reason,
                retry = retry
            )
        )
    }

    final override suspend fun doWork(): Result {
        try {
            // Taken before trackExecute, so the reported runTime includes posting the Start event.
            val startTime = System.currentTimeMillis()

            trackExecute()

            // Each branch does its tracking and then yields the same WorkResult, so toResult
            // converts it in one place.
            return when (val result = doWorkAsync()) {
                is WorkResult.Success -> {
                    trackComplete(startTime)
                    result
                }
                is WorkResult.Failed -> {
                    logger.w(
                        javaClass.simpleName,
                        "work failed:",
                        result.reason,
                        "retry?",
                        result.retry
                    )

                    trackError(startTime, result.reason, result.retry)

                    result
                }
            }.let(::toResult)
        } catch (e: CancellationException) {
            // Coroutine cancellation on the JVM throws this exception type, so a stopped worker
            // lands here. It is logged as a warning and reported as failure, with no Error event.
            // This branch must stay before the generic Exception catch.
            logger.w(e, javaClass.simpleName, "work was stopped")

            return Result.failure()
        } catch (e: Exception) {
            // Unexpected exceptions never post an Error event and never request a retry.
            logger.e(e,javaClass.simpleName, "work threw unexpected exception")

            return Result.failure()
        } finally {
            // Release instances scoped to this worker run
            dependencyProvider.registry.clear()
        }
    }

    /**
     * The WorkerParameters are kept private, so receivers read workerClass, id and attemptCount
     * but not the parameters.
     */
    sealed class WorkEvent(
        val workerClass: Class<out BaseWorker>,
        private val parameters: WorkerParameters,
        val id: UUID,
        val attemptCount: Int
    ) : MessageBus.Message {

        class Start(
            workerClass: Class<out BaseWorker>,
            parameters: WorkerParameters,
            id: UUID,
            attemptCount: Int
        ) : WorkEvent(workerClass, parameters, id, attemptCount)

        /**
         * runTime is in whole seconds, computed by secondsSince.
         */
        class Complete(
            workerClass: Class<out BaseWorker>,
            parameters: WorkerParameters,
            id: UUID,
            attemptCount: Int,
            val runTime: Long
        ) : WorkEvent(workerClass, parameters, id, attemptCount)

        /**
         * error carries the reason passed to fail(), and retry mirrors its retry flag.
         */
        class Error(
            workerClass: Class<out BaseWorker>,
            parameters: WorkerParameters,
            id: UUID,
            attemptCount: Int,
            val runTime: Long,
            val error: String,
            val retry: Boolean
        ) : WorkEvent(workerClass, parameters, id, attemptCount)
    }

    /**
     * Inner so that it can reach the worker's applicationContext when building its DI.
     */
    inner class DependencyProvider : DIAware {

        /**
         * With no trigger, each instance delegate retrieves its value on first access.
         */
        override val diTrigger: DITrigger? get() = null

        override val di: DI by closestDI(applicationContext)
        /**
         * doWork's finally clears this after every run.
         */
        val registry = StandardScopeRegistry()
    }

}
