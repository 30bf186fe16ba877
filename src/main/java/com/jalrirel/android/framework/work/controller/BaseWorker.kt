/*
 * Runs a subclass's work inside a WorkManager coroutine worker and reports each run on the message
 * bus. The final doWork posts Start, awaits doWorkAsync, then posts Complete on success or logs
 * and posts Error on failure, and maps the WorkResult to a WorkManager result. The logger,
 * serialization service and message bus come from the DI container closest to the application
 * context through DependencyProvider, whose scope registry is cleared after every run.
 */
package com.jalrirel.android.framework.work.controller

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import org.kodein.di.bindings.StandardScopeRegistry
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.BaseController
import com.jalrirel.android.framework.work.WorkResult
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.serialization.SerializationService
import org.kodein.di.DIAware
import org.kodein.di.instance
import org.kodein.di.android.closestDI
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import org.kodein.di.DI

/**
 * Base class for all App Workers. Created as an injectable coroutine worker.
 */
abstract class BaseWorker(
    context: Context,
    protected val workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), BaseController {

    /**
     * Builds a failure result for doWorkAsync. Retry defaults to false, so doWork reports Failure
     * rather than Retry unless retry is passed as true.
     */
    fun fail(reason: String, retry: Boolean = false) = WorkResult.Failed(
        reason,
        retry
    )

    /**
     * Events posted around each run, carrying the worker class, its WorkManager id and the attempt
     * count. The runTime in Complete and Error is in whole seconds, as computed by secondsSince.
     */
    sealed class WorkEvent(
        val workerClass: Class<out BaseWorker>,
        val parameters: WorkerParameters,
        val id: UUID,
        val attemptCount: Int,
    ) : MessageBus.Message {

        class Start(
            workerClass: Class<out BaseWorker>,
            parameters: WorkerParameters,
            id: UUID,
            attemptCount: Int,
        ) : WorkEvent(workerClass, parameters, id, attemptCount)

        class Complete(
            workerClass: Class<out BaseWorker>,
            parameters: WorkerParameters,
            id: UUID,
            attemptCount: Int,
            val runTime: Long,
        ) : WorkEvent(workerClass, parameters, id, attemptCount)

        class Error(
            workerClass: Class<out BaseWorker>,
            parameters: WorkerParameters,
            id: UUID,
            attemptCount: Int,
            val runTime: Long,
            val error: String,
            val retry: Boolean,
        ) : WorkEvent(workerClass, parameters, id, attemptCount)
    }

    /**
     * Subclasses do their work here and return success() or fail(). It runs only through doWork,
     * once per run.
     */
    abstract suspend fun doWorkAsync(): WorkResult

    val dependencyProvider = DependencyProvider()

    override val logger: Logger by dependencyProvider.instance()
    protected open val serializationService: SerializationService by dependencyProvider.instance()
    val messageBus: MessageBus by dependencyProvider.instance()
    /**
     * Converted anew from the worker's input Data on each access.
     */
    val arguments: Arguments
        get() = workerParams.inputData.toArguments()

    /**
     * Supplies the Kodein DI that the injected properties above resolve from, taken from the
     * container closest to the application context.
     */
    inner class DependencyProvider : DIAware {
        val registry = StandardScopeRegistry()
        override val di: DI by closestDI(applicationContext)
    }

    fun success() = WorkResult.Success

    /**
     * Maps Success to a WorkManager success, and a Failed result to Retry when retry is set or to
     * Failure otherwise.
     */
    fun toResult(result: WorkResult) = when (result) {
        WorkResult.Success -> ListenableWorker.Result.Success()
        is WorkResult.Failed -> {
            if (result.retry) {
                ListenableWorker.Result.Retry()
            } else {
                ListenableWorker.Result.Failure()
            }
        }
    }

    final override suspend fun doWork(): ListenableWorker.Result {
        // Wall-clock start time, which secondsSince uses to compute the runtime in Complete and
        // Error events.
        val startTime = System.currentTimeMillis()

        return try {
            // This call is inside the try, so an exception while posting Start is caught like one
            // from the work itself. In that case the run ends as a failure and posts neither
            // Complete nor Error.
            trackExecute()
            val result = doWorkAsync()
            when (result) {
                is WorkResult.Success -> {
                    trackComplete(startTime)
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
                }
            }
            toResult(result)
        } catch (ce: CancellationException) {
            logger.w(ce, javaClass.simpleName, "work was stopped")
            ListenableWorker.Result.failure()
        } catch (e: Exception) {
            logger.e(e, javaClass.simpleName, "work threw unexpected exception")
            ListenableWorker.Result.failure()
        } finally {
            // Runs on every exit path, including cancellation and thrown exceptions.
            dependencyProvider.registry.clear()
        }
    }

    fun trackComplete(startTime: Long) {
        messageBus.post(
            WorkEvent.Complete(
                javaClass,
                workerParams,
                workerParams.id,
                workerParams.runAttemptCount,
                secondsSince(startTime)
            )
        )
    }

    fun trackError(startTime: Long, reason: String, retry: Boolean) {
        messageBus.post(
            WorkEvent.Error(
                javaClass,
                workerParams,
                workerParams.id,
                workerParams.runAttemptCount,
                secondsSince(startTime),
                reason,
                retry
            )
        )
    }

    fun trackExecute() {
        messageBus.post(
            WorkEvent.Start(
                javaClass,
                workerParams,
                workerParams.id,
                workerParams.runAttemptCount
            )
        )
    }

    /**
     * Rounds elapsed milliseconds to the nearest second. For example, 1499 ms gives 1.499, which
     * rounds to 1, and 1500 ms gives 1.5, which rounds to 2.
     */
    fun secondsSince(startTime: Long) =
        ((System.currentTimeMillis() - startTime).toDouble() / TimeUnit.SECONDS.toMillis(1)).roundToLong()
}
