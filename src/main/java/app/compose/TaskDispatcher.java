/*
 * One object implements many single-method callback interfaces. Its kind chooses the behaviour,
 * and first and second hold that behaviour's two inputs, cast to their real types when a method
 * runs. The general constructor stores all three values as given, while the other constructors fix
 * kind at 10, 12, 17 or 7. Several methods switch on kind again and send any kind without its own
 * case to their default branch, so first and second must match what that branch casts them to. The
 * methods cover camera session and surface setup, event storage and upload, purchase handling,
 * deferred completion and component creation.
 */
package app.compose;

import app.billing.FooterItem;
import app.callbacks.InitCallback;
import app.camera.CameraInitializer;
import app.camera.FocusAction;
import app.camera.ImageSource;
import app.camera.InitRunnable;
import app.camera.RenderConfig;
import app.camera.SessionSurface;
import app.camera.SurfaceRequestInfo;
import app.camera.TransformationInfo;
import app.camera.TransformationListener;
import app.camera2.CaptureSessionBase;
import app.camera2.DependencyProvider;
import app.camera2.FocusMeteringControl;
import app.camera2.SessionCloser;
import app.cameraimpl.CaptureCallbackSource;
import app.cameraimpl.ResultListener;
import app.cameraimpl.ResultSource;
import app.cameraimpl.SurfaceHandle;
import app.collection.KeyedMap;
import app.components.Component;
import com.google.firebase.components.ComponentFactory;
import app.composables.EventBuilder;
import app.concurrent.Completer;
import app.concurrent.Resolver;
import app.effects.EffectProcessor;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import app.eventstore.Metadata;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import app.eventstore.StoreFunction;
import app.events.Priority;
import app.executors.SequentialExecutor;
import app.futures.AsyncTransform;
import app.futures.CallbackRunnable;
import app.futures.ChainedFuture;
import app.futures.Futures;
import app.futures.ResolvedFuture;
import app.gl.GlChecks;
import app.gl.InputFormat;
import app.guava.PendingResult;
import app.imaging.ImageSourceProxy;
import app.inject.DeferredHandler;
import app.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.lifecycle.ProviderInitializer;
import app.logging.DropReason;
import app.messaging.IntentHandler;
import com.google.firebase.messaging.RequestDeduplicator;
import app.pending.PendingValue;
import app.preview.CaptureResultListener;
import app.preview.PreviewController;
import app.preview.TextureViewSurface;
import app.processing.GlRenderer;
import app.processing.SurfaceProcessor;
import app.render.DebugLog;
import app.render.MainExecutors;
import app.results.SurfaceResultCallback;
import app.state.PendingHolder;
import app.sync.CriticalSection;
import app.tasks.CompleteListener;
import app.tasks.Continuation;
import app.tasks.Task;
import com.google.android.datatransport.runtime.TransportContext;
import app.upload.LoggingConsumer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import app.useragent.LibraryVersion;
import app.useragent.VersionExtractor;
import app.work.CancelFlagSetter;
import androidx.work.DirectExecutor;
import app.work.TaskRunnable;
import app.worker.ForegroundTask;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import com.android.billingclient.api.Purchase;
import com.jalrirel.android.appbilling.internal.GoogleBillingWrapper;
import com.google.firebase.FirebaseCommonRegistrar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TaskDispatcher
        implements ComponentFactory,
        Resolver,
        ResultListener,
        TransformationListener,
        DeferredHandler,
        CriticalSection,
        StoreFunction,
        AsyncTransform,
        CompleteListener,
        Continuation {


    /**
     * Branch selector read by apply, forwardResult, execute, attachCompleter and computeInfo; the
     * other methods do not consult it.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public PendingResult apply(Object invocation) {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            // Releases the closer before closing the surface and returns the closer's close
            // future, so a chain built on this only continues once that future settles.
            case 22:
                SessionCloser sessionCloser = (SessionCloser) obj2;
                SurfaceHandle sessionSurface = (SessionSurface) obj;
                Void v = (Void) invocation;
                sessionCloser.release();
                sessionSurface.close();
                return sessionCloser.closeFuture();
            default:
                // Validates the surfaces gathered for a capture session: an empty list or any null
                // entry yields a ResolvedFuture holding an exception instead of the list.
                CaptureSessionBase session = (CaptureSessionBase) obj2;
                ArrayList deferrableSurfacesFromSurfaceList = (ArrayList) obj;
                List surfaceList = (List) invocation;
                DebugLog.debug("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + surfaceList);
                if (surfaceList.isEmpty()) {
                    return new ResolvedFuture(1, new IllegalArgumentException("Unable to open capture session without surfaces"));
                }
                // indexOf returns the first null, so for results [s0, null, null] the exception
                // names the deferrable surface at index 1 of the stored list, which must line up
                // with the result list.
                if (surfaceList.contains(null)) {
                    return new ResolvedFuture(1, new DeferrableSurface.SurfaceClosedException("Surface closed", (SurfaceHandle) deferrableSurfacesFromSurfaceList.get(surfaceList.indexOf(null))));
                }
                return Futures.of(surfaceList);
        }
    }

    /**
     * Kind 10 setup; the pair is consumed by case 10 of attachCompleter.
     */
    public TaskDispatcher(SurfaceProcessor surfaceProcessor, RenderConfig renderConfig) {
        this.kind = 10;
        this.first = surfaceProcessor;
        this.second = renderConfig;
        Map map = Collections.EMPTY_MAP;
    }

    public TaskDispatcher(EffectProcessor effectProcessor, RenderConfig renderConfig) {
        this.kind = 12;
        this.first = effectProcessor;
        this.second = renderConfig;
        Map map = Collections.EMPTY_MAP;
    }

    /**
     * Only the callback source and listener list are kept; case 17 of attachCompleter reads them.
     */
    public TaskDispatcher(PreviewController previewController, CaptureCallbackSource callbackSource, ArrayList list) {
        this.kind = 17;
        this.first = callbackSource;
        this.second = list;
    }

    /**
     * Kind 7 setup: cancellable execution of the given function on the executor, handled in case 7
     * of attachCompleter.
     */
    public TaskDispatcher(Executor executor, Function0 function0) {
        this.kind = 7;
        this.first = executor;
        this.second = (Lambda) function0;
    }

    @Override
    public Object queryEventMetadata(Object obj) {
        EventStore store = (EventStore) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        // Events with the context's own priority are loaded first, up to the full batch size.
        ArrayList events = store.loadEvents(db, transportContext, store.config.batchSize);

        // Remaining priorities are tried in enum order, each asked only for the space left. With a
        // batch size of 100 and 70 already loaded, the next priority may add at most 30, and the
        // loop stops once the batch is full.
        for (Priority priority : Priority.values()) {
            if (priority != transportContext.priority) {
                int remaining = store.config.batchSize - events.size();
                if (remaining <= 0) break;

                events.addAll(store.loadEvents(db, transportContext.withPriority(priority), remaining));
            }
        }

        Map metadataMap = new HashMap();
        StringBuilder whereClause = new StringBuilder("event_id IN (");

        // Builds a comma-separated id list, so ids 4, 7 and 9 give event_id IN (4,7,9); no comma
        // follows the last id.
        for (int i = 0; i < events.size(); i++) {
            whereClause.append(((PersistedEvent) events.get(i)).id);
            if (i < events.size() - 1) {
                whereClause.append(',');
            }
        }
        whereClause.append(')');

        String[] columns = new String[]{"event_id", "name", "value"};
        Cursor cursor = db.query(
                "event_metadata",
                columns,
                whereClause.toString(),
                null,
                null,
                null,
                null
        );

        // Rows are grouped by event id into sets of name and value pairs. The finally block closes
        // the cursor even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set payloads = (Set) metadataMap.get(eventId);

                if (payloads == null) {
                    payloads = new HashSet();
                    metadataMap.put(eventId, payloads);
                }

                String name = cursor.getString(1);
                String value = cursor.getString(2);
                payloads.add(new Metadata(name, value));
            }
        } finally {
            cursor.close();
        }

        // Rewrites the list in place through the iterator so each event keeps its position; events
        // with no metadata rows stay as they were.
        ListIterator iterator = events.listIterator();

        while (iterator.hasNext()) {
            PersistedEvent event = (PersistedEvent) iterator.next();
            long eventId = event.id;

            if (!metadataMap.containsKey(eventId)) {
                continue;
            }

            EventBuilder payloadBuilder = event.payload.toBuilder();

            for (Metadata entry : (Set<Metadata>) metadataMap.get(eventId)) {
                payloadBuilder.addMetadata(entry.name, entry.value);
            }

            // A new PersistedEvent with the same id and context replaces the old one, carrying a
            // payload rebuilt with every metadata pair added.
            PersistedEvent updatedEvent = new PersistedEvent(
                    eventId,
                    event.context,
                    payloadBuilder.build()
            );

            iterator.set(updatedEvent);
        }

        return events;
    }

    /**
     * Passes the stored purchase and billing wrapper, along with the given item, to
     * GoogleBillingWrapper.handlePurchaseResult.
     */
    public void handlePurchase(FooterItem invocation) {
        GoogleBillingWrapper.handlePurchaseResult(
                (Purchase) this.first,
                (GoogleBillingWrapper) this.second,
                invocation
        );
    }

    @Override
    public Object removeEntry(Task task) {
        RequestDeduplicator storage = (RequestDeduplicator) this.first;
        String requestId = (String) this.second;

        synchronized (storage) {
            ((KeyedMap) storage.pending).remove(requestId);
        }

        return task;
    }

    @Override
    public void forwardToBoth(Provider provider) {
        DeferredHandler firstHandler = (DeferredHandler) this.first;
        DeferredHandler secondHandler = (DeferredHandler) this.second;
        firstHandler.forwardToBoth(provider);
        secondHandler.forwardToBoth(provider);
    }

    @Override
    public void forwardResult(ResultSource event) {
        switch (this.kind) {
            case 4:
                ImageSource source = (ImageSource) this.first;
                ResultListener listener = (ResultListener) this.second;
                source.getClass();
                listener.forwardResult(source);
                return;
            default:
                ImageSourceProxy sourceProxy = (ImageSourceProxy) this.first;
                ResultListener completionListener = (ResultListener) this.second;
                sourceProxy.getClass();
                completionListener.forwardResult(sourceProxy);
                return;
        }
    }

    @Override
    public Object execute() {
        int i = this.kind;

        switch (i) {
            // Deletes the given event ids from the events table. An empty iterable skips the
            // statement, so no DELETE with an empty id list is built.
            case 19: {
                Uploader storageHelper = (Uploader) this.first;
                Iterable eventIds = (Iterable) this.second;
                EventStore eventStore = (EventStore) storageHelper.syncStore;

                eventStore.getClass();
                if (eventIds.iterator().hasNext()) {
                    String query = "DELETE FROM events WHERE _id in " + EventStore.toIdList(eventIds);
                    eventStore.getDatabase().compileStatement(query).execute();
                }

                return null;
            }

            // Records dropped-event counts: each map entry's Integer value is widened to long and
            // recorded under its String key with DropReason.INVALID_PAYLOD.
            default: {
                Uploader storageHelper = (Uploader) this.first;
                HashMap errorReasons = (HashMap) this.second;

                Set entries = errorReasons.entrySet();
                Iterator iterator = entries.iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    ((EventStore) storageHelper.eventStore).recordDropped(
                            (long) ((Integer) entry.getValue()).intValue(),
                            DropReason.INVALID_PAYLOD,
                            (String) entry.getKey()
                    );
                }

                return null;
            }
        }
    }

    @Override
    public Object attachCompleter(Completer context) {
        switch (kind) {
            case 3: {
                CameraInitializer owner = (CameraInitializer) this.first;
                Context innerContext = (Context) second;

                // The start time from SystemClock.elapsedRealtime is handed to the init runnable
                // along with the completer, and the runnable runs on the owner's executor rather
                // than on the calling thread.
                Executor executor = owner.executor;
                long timestampAtStart = SystemClock.elapsedRealtime();

                executor.execute(
                        new InitRunnable(
                                owner,
                                innerContext,
                                executor,
                                1,
                                context,
                                timestampAtStart
                        )
                );

                return "CameraX initInternal";
            }

            case 5: {
                SurfaceRequestInfo surfaceRequest = (SurfaceRequestInfo) first;
                AtomicReference<Completer> deferredRef = (AtomicReference<Completer>) second;

                // The completer is only stored in the shared reference here; whoever holds that
                // reference settles it later.
                deferredRef.set(context);

                int i = surfaceRequest.hashCode();
                return "SurfaceRequest-surface-recreation(" + i + ")";
            }

            case 6: {
                Executor executor = (Executor) first;
                ForegroundTask workerContinuation = (ForegroundTask) second;

                // The flag is set by a cancellation listener that runs on DirectExecutor, directly
                // on the thread that cancels. The same flag is handed to the runnable together
                // with the completer.
                AtomicBoolean cancelledFlag = new AtomicBoolean(false);

                context.addCancellationListener(new CancelFlagSetter(cancelledFlag, 0), DirectExecutor.INSTANCE);

                Runnable runnable = new TaskRunnable(cancelledFlag, context, workerContinuation, 0);

                executor.execute(runnable);

                return "setForegroundAsync";
            }

            case 7: {
                Executor executor = (Executor) first;
                Lambda completionCallback = (Lambda) second;

                // Same pattern as case 6, using CancelFlagSetter variant 1 and passing the stored
                // function to the TaskRunnable.
                AtomicBoolean cancelledFlag = new AtomicBoolean(false);

                context.addCancellationListener(new CancelFlagSetter(cancelledFlag, 1), DirectExecutor.INSTANCE);

                TaskRunnable runnable = new TaskRunnable(cancelledFlag, context, (Function0) completionCallback);
                executor.execute(runnable);

                return Unit.INSTANCE;
            }

            case 10: {
                SurfaceProcessor glRenderer = (SurfaceProcessor) first;
                RenderConfig config = (RenderConfig) second;

                Map unusedEmptyMap = Collections.EMPTY_MAP;

                // Initialization goes through the processor's executeSafely, with a
                // LoggingConsumer as the failure callback. Cases 10 and 12 differ only in the
                // processor type.
                TaskRunnable initTask = new TaskRunnable(glRenderer, config, context);

                LoggingConsumer failureCallback = new LoggingConsumer(1);

                glRenderer.executeSafely(initTask, failureCallback);

                return "Init GlRenderer";
            }

            case 12: {
                EffectProcessor glRenderer = (EffectProcessor) first;
                RenderConfig config = (RenderConfig) second;

                Map unusedEmptyMap = Collections.EMPTY_MAP;

                TaskRunnable initTask = new TaskRunnable(glRenderer, config, context);

                LoggingConsumer failureCallback = new LoggingConsumer(1);

                glRenderer.executeSafely(initTask, failureCallback);

                return "Init GlRenderer";
            }

            case 13: {
                ProviderInitializer initializer = (ProviderInitializer) first;
                CameraInitializer owner = (CameraInitializer) second;

                Intrinsics.checkNotNullParameter(initializer, "this$0");

                Object lock = initializer.lock;

                // While holding the initializer's lock, chains a transform from
                // ResolvedFuture.EMPTY through IndexedFunction 23 on the main thread. It then
                // attaches an InitCallback that settles the completer, also on the main thread.
                synchronized (lock) {
                    ResolvedFuture errorResult = ResolvedFuture.EMPTY;
                    ChainedFuture future = ChainedFuture.from(errorResult);

                    IndexedFunction extractor = new IndexedFunction(23, owner);

                    // A lambda adapts the IndexedFunction to AsyncTransform by casting its result
                    // to PendingResult.
                    AsyncTransform asyncFunction = input -> (PendingResult) ((Function1) extractor).invoke(input);

                    SequentialExecutor executor = MainExecutors.mainThread();

                    future.getClass();

                    ChainedFuture chained = Futures.transformAsync(future, asyncFunction, executor);

                    InitCallback callback = new InitCallback(13, context, owner);

                    SequentialExecutor callbackExecutor = MainExecutors.mainThread();

                    CallbackRunnable consumer = new CallbackRunnable(0, chained, callback);
                    chained.addListener(consumer, callbackExecutor);
                }

                return "ProcessCameraProvider-initializeCameraX";
            }
            case 16: {
                PendingHolder pendingValueHolder = (PendingHolder) first;
                Object incomingValue = second;

                PendingValue previous = (PendingValue) pendingValueHolder.pending;

                // At most one pending value is kept per holder: the previous one has its completer
                // cancelled before it is replaced.
                if (previous != null) {
                    Completer previousCompleter = (Completer) previous.completer;
                    previousCompleter.setCancelled();
                }

                pendingValueHolder.pending = new PendingValue(context, incomingValue);

                return "PendingValue " + incomingValue;
            }

            case 17: {
                CaptureCallbackSource camera = (CaptureCallbackSource) first;
                ArrayList listeners = (ArrayList) second;

                // The listener is kept in the list and is also registered on the camera with the
                // main-thread executor.
                CaptureResultListener listener = new CaptureResultListener(context, camera);

                listeners.add(listener);

                ((CaptureCallbackSource) camera).addListener(MainExecutors.mainThread(), listener);

                return "waitForCaptureResult";
            }

            case 18: {
                TextureViewSurface session = (TextureViewSurface) first;
                Surface surface = (Surface) second;

                DebugLog.debug("TextureViewImpl", "Surface set on Preview.");

                SurfaceRequestInfo request = session.surfaceRequest;
                // The surface is handed to the stored request on the main thread, with a
                // SurfaceResultCallback wrapping the completer to receive the outcome.
                request.provideSurface(surface, MainExecutors.mainThread(), new SurfaceResultCallback(4, context));

                return "provideSurface[request=" + session.surfaceRequest + " surface=" + surface + "]";
            }

            // Any other kind takes the focus and metering path: a TaskRunnable with variant 21
            // runs on the control's own executor.
            default: {
                FocusMeteringControl session = (FocusMeteringControl) first;
                FocusAction action = (FocusAction) second;

                Executor executor = session.executor;
                TaskRunnable taskRunnable = new TaskRunnable(session, context, action, 21);

                executor.execute(taskRunnable);

                return "startFocusAndMetering";
            }
        }
    }

    @Override
    public void updateConfig(TransformationInfo config) {
        SurfaceProcessor renderer = (SurfaceProcessor) this.first;
        SurfaceRequestInfo surfaceRequest = (SurfaceRequestInfo) this.second;

        renderer.getClass();

        InputFormat rendererType = InputFormat.DEFAULT;
        if (surfaceRequest.spec.isEnabled() && config.hasTransform) {
            rendererType = InputFormat.YUV;
        }

        GlRenderer target = renderer.renderer;
        // The renderer must already be initialized, and this must run on its GL thread; both
        // checks happen before the format is read or changed.
        GlChecks.checkState((AtomicBoolean) target.initialized, true);

        Object threadGuard = target.glThread;
        GlChecks.checkThread((Thread) threadGuard);

        InputFormat currentConfig = (InputFormat) target.inputFormat;
        // Reconfiguration with the current surface runs only when the format actually changes, so
        // repeated identical updates skip it.
        if (currentConfig != rendererType) {
            target.inputFormat = rendererType;
            target.reconfigure(target.currentSurface);
        }
    }

    @Override
    public Object computeInfo(DependencyProvider dependencyProvider) {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;

        switch (i) {
            case 2: {
                String key = (String) obj2;
                VersionExtractor resolverType = (VersionExtractor) obj;

                Context context = (Context) dependencyProvider.get(Context.class);

                // The version extractor's own kind chooses the value: 15 gives the device type, 14
                // minSdkVersion, 13 targetSdkVersion, and anything else the installer package.
                switch (resolverType.kind) {
                    case 15: {
                        PackageManager pm = context.getPackageManager();

                        // System features are checked in the order tv, watch, automotive,
                        // embedded, and the first one present wins; a device with none of them
                        // yields an empty value.
                        if (pm.hasSystemFeature("android.hardware.type.television")) {
                            return new LibraryVersion(key, "tv");
                        }
                        if (pm.hasSystemFeature("android.hardware.type.watch")) {
                            return new LibraryVersion(key, "watch");
                        }
                        if (pm.hasSystemFeature("android.hardware.type.automotive")) {
                            return new LibraryVersion(key, "auto");
                        }
                        if (pm.hasSystemFeature("android.hardware.type.embedded")) {
                            return new LibraryVersion(key, "embedded");
                        }

                        return new LibraryVersion(key, "");
                    }

                    case 14: {
                        ApplicationInfo appInfo = context.getApplicationInfo();

                        // A missing ApplicationInfo gives an empty value rather than a failure.
                        if (appInfo == null) {
                            return new LibraryVersion(key, "");
                        }

                        return new LibraryVersion(key, String.valueOf(appInfo.minSdkVersion));
                    }

                    case 13: {
                        ApplicationInfo appInfo = context.getApplicationInfo();

                        if (appInfo == null) {
                            return new LibraryVersion(key, "");
                        }

                        return new LibraryVersion(key, String.valueOf(appInfo.targetSdkVersion));
                    }
                    default: {
                        PackageManager pm = context.getPackageManager();
                        String packageName = context.getPackageName();

                        String installer = pm.getInstallerPackageName(packageName);

                        // With no installer recorded the value is empty; otherwise the installer
                        // name is passed through FirebaseCommonRegistrar.a.
                        if (installer == null) {
                            return new LibraryVersion(key, "");
                        }

                        return new LibraryVersion(key, FirebaseCommonRegistrar.a(installer));
                    }
                }
            }

            default: {
                String traceName = (String) obj2;
                Component traceWrapper = (Component) obj;

                // The finally block ends the trace section even when the factory throws, keeping
                // beginSection and endSection paired.
                try {
                    Trace.beginSection(traceName);
                    return traceWrapper.factory.computeInfo(dependencyProvider);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }

    @Override
    public void onComplete(Task invocation) {
        IntentHandler receiver = (IntentHandler) this.first;
        Intent intent = (Intent) this.second;

        receiver.handle(intent);
    }
}
