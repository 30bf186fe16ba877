/*
 * Implements many unrelated callback and accessor interfaces on one class, driven by an int
 * variant and a single Object target. Each method casts target to the type its role needs, such as
 * an image reader proxy, an analytics client, a sorted layout-node set, an atomic state flow or a
 * fragment host, so the constructor and target chosen decide which methods may be called.
 * Interface methods that serve several roles, like onFailure, accept, toString and provide, branch
 * on variant. The analytics methods share buildMessage, and the state methods share a
 * compare-and-set loop over the flow.
 */
package app.integration;

import analytics.AnalyticsClient;
import analytics.IdentityStore;
import analytics.MessageRouter;
import analytics.PushIdentityRequest;

import appupdate.AppContextHolder;
import appupdate.InstallListenerRegistry;

import camera.ClosableHandle;
import camera.ImageFrame;
import camera.TextFieldMode;

import capture.CaptureConfig;
import capture.CaptureConfigHolder;
import capture.FrameListener;
import capture.FrameReader;
import capture.MetadataBundle;

import checks.Invariants;

import concurrent.PendingResult;

import constants.ClassLiteral;

import app.compose.TaskDispatcher;
import core.TextJoiner;

import diagnostics.AnalyticsLog;

import flow.AtomicStateFlow;
import flow.FlowWrapper;
import flow.Flows;

import fragments.FragmentHost;
import fragments.HostedFragment;
import fragments.LaunchRecord;

import frameinfo.FrameInfo;

import framemeta.FrameMetadata;

import functional.Mapper;

import futures.AsyncTransform;
import futures.CompletedFutures;
import futures.FutureListener;

import headers.HeaderReader;
import headers.StringArrayCollector;

import inject.ValueProvider;

import layout.DepthComparator;
import androidx.compose.ui.node.LayoutNode;
import layout.SortedNodeSet;

import logging.Logger;

import names.ClassRef;
import names.EncodedType;

import observers.ObserverReference;

import persistence.StateStore;

import readers.StateReader;

import recording.CompletionResult;

import results.ActivityOutcome;
import results.OutcomeCallback;

import runtime.CallableLambda;
import runtime.RuntimeChecks;

import rxutil.DisposableSlots;

import store.ClosedState;
import store.FailedState;
import store.LoadedState;
import store.StoreState;
import store.UninitializedState;

import app.support.AppSupportProvider;

import tasks.ResumeHandle;

import video.EncoderSession;

import visitors.AnnotationArgumentVisitor;
import visitors.ArrayArgumentVisitor;

import android.content.Context;
import android.content.IntentFilter;
import android.media.Image;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.ImageReaderProxy;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

// Shared adapter; the variant picks the behaviour of methods used by several roles.
public class WrapperAdapter implements FrameReader, FutureListener, CaptureConfigHolder, Function, Consumer, ValueProvider, AsyncTransform, AnnotationArgumentVisitor, StateReader, OutcomeCallback {
    /**
     * Picks the branch in methods shared by several roles: onFailure and accept test 4 or 8,
     * toString tests 5 and provide tests 11, and the one-argument constructor picks the target
     * from it.
     */
    public final int variant;
    /**
     * Each method casts this to the type its role needs, so calling a method whose cast does not
     * fit the current target throws ClassCastException.
     */
    public Object target;

    public WrapperAdapter(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public PendingResult apply(Object obj) {
        // The mapper runs synchronously before CompletedFutures.of is reached, so an exception
        // from the mapper propagates out of apply rather than being carried by a future.
        return CompletedFutures.of(((Mapper) target).apply(obj));
    }

    public WrapperAdapter(int variant, boolean b) {
        this.variant = variant;
    }

    public Object applyToIterable(Object obj) throws Throwable {
        Object apply = ((Function) target).apply(obj);
        // A null Iterable fails here with NullPointerException carrying this message, before any
        // IterableSource is built.
        Objects.requireNonNull(apply, "The mapper returned a null Iterable");
        return new streams.IterableSource(7, (Iterable) apply);
    }

    public WrapperAdapter(Function1 function1) {
        this.variant = 14;
        // Any Function1 that is not a CallableLambda fails this cast with ClassCastException;
        // variant is fixed at 14.
        this.target = (CallableLambda) function1;
    }

    public WrapperAdapter(int variant) {
        this.variant = variant;
        // Variant 5 gets a node set ordered by DepthComparator, 10 a state flow starting at
        // UninitializedState, 16 an AtomicBoolean starting false and 23 an AppSupportProvider. Any
        // other value gets a PlatformNodeProvider that holds this adapter.
        switch (variant) {
            case 5:
                target = new SortedNodeSet(DepthComparator.INSTANCE);
                break;
            case 10:
                target = Flows.createStateFlow(UninitializedState.INSTANCE);
                break;
            case 16:
                target = new AtomicBoolean(false);
                break;
            case 23:
                target = new AppSupportProvider(9);
                break;
            default:
                target = new PlatformNodeProvider(this);
        }
    }

    public static void identify(WrapperAdapter wrapperAdapter, String anonymousId) {
        synchronized (((AnalyticsClient) wrapperAdapter.target).identity) {
            IdentityStore storedProps = ((AnalyticsClient) wrapperAdapter.target).identity;
            synchronized (storedProps) {
                // The store is loaded on first use, so the new people id is written into loaded
                // state before save persists it.
                if (!storedProps.loaded) {
                    storedProps.load();
                }
                storedProps.peopleDistinctId = anonymousId;
                storedProps.save();
            }
        }
        AnalyticsClient target = (AnalyticsClient) wrapperAdapter.target;
        MessageRouter handler = target.messenger;
        PushIdentityRequest identityRequest = new PushIdentityRequest(anonymousId, target.token);
        // getClass() throws NullPointerException here if the client has no message router, before
        // any Message is obtained.
        handler.getClass();
        // Message.obtain reuses a Message from the platform pool. The worker receives what 4 with
        // a PushIdentityRequest carrying the new id and the client token.
        Message message = Message.obtain();
        message.what = 4;
        message.obj = identityRequest;
        handler.worker.post(message);
    }

    public static TextFieldMode wrapFrame(ImageFrame frame) {
        // A null frame passes through as null. Otherwise the size comes from the frame's width and
        // height, and the metadata holds an empty bundle and the frame's image-info timestamp.
        return (frame == null) ? null : new TextFieldMode(frame, new Size(frame.getWidth(), frame.getHeight()), new FrameInfo(new FrameMetadata(null, MetadataBundle.EMPTY, frame.getImageInfo().getTimestamp())));
    }

    @Override
    public AnnotationArgumentVisitor visitAnnotation(ClassRef classRef, EncodedType encodedType) {
        return null;
    }

    @Override
    public void visit(EncodedType encodedType, Object obj) {
        // Argument names are matched exactly, and any other name is ignored.
        HeaderReader reader = (HeaderReader) target;
        String name = encodedType.asString();
        if ("version".equals(name)) {
            // A version value that is not an int[] leaves reader.version unchanged.
            if (obj instanceof int[]) {
                reader.version = (int[]) obj;
                return;
            }
        } else if ("multifileClassName".equals(name)) {
            // Any non-String value sets multifileClassName to null rather than keeping the old
            // value.
            reader.multifileClassName = obj instanceof String ? (String) obj : null;
        }
    }

    @Override
    public void onFailure(Throwable th) {
        // Variant 4 closes the held handle. Every other variant logs the configuration failure and
        // releases the encoder session.
        switch (variant) {
            case 4:
                ((ClosableHandle) target).close();
                break;
            default:
                Logger.error("VideoEncoderSession", "VideoEncoder configuration failed.", th);
                ((EncoderSession) target).release();
                break;
        }
    }

    /**
     * The frame listener is wrapped in a TaskDispatcher holding this adapter and the listener, and
     * set as the proxy's image-available listener with the given executor.
     */
    @Override
    public void setOnFrameAvailableListener(FrameListener listener, Executor executor) {
        ((ImageReaderProxy) target).setOnImageAvailableListener(new TaskDispatcher(8, this, listener), executor);
    }

    @Override
    public int getImageFormat() {
        return ((ImageReaderProxy) target).getImageFormat();
    }

    @Override
    public ImageFrame acquireLatestFrame() {
        // Both acquire methods pass the proxy's image through wrapFrame, so a null image comes
        // back as a null frame.
        return wrapFrame(((ImageReaderProxy) target).acquireLatestImage());
    }

    public void add(LayoutNode layoutNode) {
        // Nodes must be attached; an unattached node is reported through Invariants.fail before
        // the set is touched.
        if (!layoutNode.isAttached()) {
            Invariants.fail("DepthSortedSet.add called on an unattached node");
        }
        ((SortedNodeSet) target).add(layoutNode);
    }

    public void addExtraData(int i, NodeInfo nodeInfo, String str, Bundle bundle) {}

    public NodeInfo createNodeInfo(int i) {
        return null;
    }

    public NodeInfo findFocus(int i) {
        return null;
    }

    /**
     * The three plane accessors require target to be an Image.Plane.
     */
    public ByteBuffer getBuffer() {
        return ((Image.Plane) target).getBuffer();
    }

    public StoreState currentState() {
        return (StoreState) ((AtomicStateFlow) target).getValue();
    }

    public int getPixelStride() {
        return ((Image.Plane) target).getPixelStride();
    }

    public int getRowStride() {
        return ((Image.Plane) target).getRowStride();
    }

    public void increment(String str, double incrementValue) {
        AnalyticsClient target = (AnalyticsClient) this.target;
        // Opt-out is checked both before and after the map is built, and nothing is queued while
        // the client has opted out.
        if (!target.hasOptedOut()) {
            HashMap hashMap = new HashMap();
            // Example: increment("score", 2.5) queues a message whose "$add" value is
            // {"score":2.5}, plus the token, time and identity fields from buildMessage.
            hashMap.put(str, Double.valueOf(incrementValue));
            if (!target.hasOptedOut()) {
                JSONObject incrementProperties = new JSONObject(hashMap);
                try {
                    AnalyticsClient.enqueuePeopleMessage(target, buildMessage("$add", incrementProperties));
                } catch (JSONException e) {
                    AnalyticsLog.error("MixpanelAPI.API", "Exception incrementing properties", e);
                }
            }
        }
    }

    public boolean performAction(int i, int i2, Bundle bundle) {
        return false;
    }

    public boolean remove(LayoutNode layoutNode) {
        // Has the same attachment rule as add and returns whether the set held the node.
        if (!layoutNode.isAttached()) {
            Invariants.fail("DepthSortedSet.remove called on an unattached node");
        }
        return ((SortedNodeSet) target).remove(layoutNode);
    }

    public void set(JSONObject jSONObject) {
        AnalyticsClient target = (AnalyticsClient) this.target;
        if (target.hasOptedOut()) {
            return;
        }
        try {
            // deviceInfo is copied into a fresh object, then each caller key is put over it, so
            // caller values win: deviceInfo {"$os":"A"} with input {"$os":"B","plan":"pro"} gives
            // a "$set" body of {"$os":"B","plan":"pro"}.
            JSONObject jSONObject2 = new JSONObject(target.deviceInfo);
            Iterator keys = jSONObject.keys();
            while (keys.hasNext()) {
                String str = (String) keys.next();
                jSONObject2.put(str, jSONObject.get(str));
            }
            AnalyticsClient.enqueuePeopleMessage(target, buildMessage("$set", jSONObject2));
        } catch (JSONException e) {
            AnalyticsLog.error("MixpanelAPI.API", "Exception setting people properties", e);
        }
    }

    public JSONObject buildMessage(String str, Object obj) throws JSONException {
        String str2;
        String str3;
        boolean z;
        JSONObject jSONObject = new JSONObject();
        IdentityStore mPPersistentProperties = ((AnalyticsClient) this.target).identity;
        // Each identity field is read under the store's lock after a lazy load, but the three
        // reads are separate critical sections.
        synchronized (mPPersistentProperties) {
            if (!mPPersistentProperties.loaded) {
                mPPersistentProperties.load();
            }
            str2 = mPPersistentProperties.peopleDistinctId;
        }
        AnalyticsClient target = (AnalyticsClient) this.target;
        IdentityStore mPPersistentProperties2 = target.identity;
        synchronized (mPPersistentProperties2) {
            if (!mPPersistentProperties2.loaded) {
                mPPersistentProperties2.load();
            }
            str3 = mPPersistentProperties2.deviceId;
        }
        // The action key holds the payload, for example "$set" mapped to the properties, next to
        // the token and the current time in milliseconds.
        jSONObject.put(str, obj);
        jSONObject.put("$token", target.token);
        jSONObject.put("$time", System.currentTimeMillis());
        IdentityStore mPPersistentProperties3 = target.identity;
        synchronized (mPPersistentProperties3) {
            if (!mPPersistentProperties3.loaded) {
                mPPersistentProperties3.load();
            }
            z = mPPersistentProperties3.hadPersistedDistinctId;
        }
        jSONObject.put("$had_persisted_distinct_id", z);
        // The device id is added only when known. A stored people id fills both $distinct_id and
        // $user_id, so when none is stored neither key appears.
        if (str3 != null) {
            jSONObject.put("$device_id", str3);
        }
        if (str2 != null) {
            jSONObject.put("$distinct_id", str2);
            jSONObject.put("$user_id", str2);
        }
        jSONObject.put("$mp_metadata", target.metadata.build(false));
        return jSONObject;
    }

    public void tryUpdate(StoreState w2) {
        Object value;
        // A null newState is rejected before the loop reads the flow.
        RuntimeChecks.requireParam("newState", w2);
        StoreState obj;
        // The loop retries until compareAndSet succeeds against the value read in the same pass,
        // so a concurrent change makes it re-read and re-judge the new state.
        do {
            value = ((AtomicStateFlow) this.target).getValue();
            obj = (StoreState) value;
            // failed and uninitialized states are always replaced; loaded ones only by a newer version
            boolean z = obj instanceof FailedState ? false : !RuntimeChecks.areEqual(obj, UninitializedState.INSTANCE);
            // Example: a current LoadedState at version 3 with a new version 5 reaches the
            // assignment and is swapped in, while a new version 3 or lower hits continue.
            if (z) {
                if (obj instanceof LoadedState) {
                    if (w2.version <= obj.version) {
                        // Inside do-while, continue jumps to the test with obj still equal to
                        // value, so compareAndSet(value, value) keeps the state and ends the loop;
                        // a ClosedState is kept the same way.
                        continue;
                    }
                } else if (!(obj instanceof ClosedState)) {
                    // Any StoreState that is not failed, uninitialized, loaded or closed throws
                    // here.
                    throw new NoWhenBranchMatchedException();
                } else {
                    continue;
                }
            }
            obj = w2;
        } while (!((AtomicStateFlow) this.target).compareAndSet(value, obj));
    }

    @Override
    public int getHeight() {
        return ((ImageReaderProxy) target).getHeight();
    }

    @Override
    public void accept(Object obj) {
        // Variant 8 forwards each item to the wrapped Observer's onNext. Any other variant treats
        // the item as a Disposable and stores it in the observer reference through
        // DisposableSlots.
        switch (variant) {
            case 8:
                ((Observer) target).onNext(obj);
                break;
            default:
                ObserverReference observerReference = (ObserverReference) target;
                observerReference.getClass();
                DisposableSlots.set(observerReference, (Disposable) obj);
                break;
        }
    }

    @Override
    public int getWidth() {
        return ((ImageReaderProxy) target).getWidth();
    }

    @Override
    public void close() {
        ((ImageReaderProxy) target).close();
    }

    @Override
    public Surface getSurface() {
        return ((ImageReaderProxy) target).getSurface();
    }

    @Override
    public void onResult(Object obj) {
        ActivityOutcome outcome = (ActivityOutcome) obj;
        FragmentHost host = (FragmentHost) target;
        // Records are taken oldest first, so results pair with launches in start order. An empty
        // queue means nothing is waiting, and the result is dropped after a warning.
        LaunchRecord launchRecord = (LaunchRecord) host.launchedFragments.pollFirst();
        if (launchRecord == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String str = launchRecord.who;
        int i = launchRecord.requestCode;
        // The record's who string finds the fragment in the host's store. A missing fragment is
        // logged and skipped; otherwise the saved request code is paired with the outcome's result
        // code and data.
        HostedFragment fragment = host.store.findByWho(str);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + str);
        } else {
            fragment.onActivityResult(i, outcome.resultCode, outcome.data);
        }
    }

    @Override
    public ImageFrame acquireNextFrame() {
        return wrapFrame(((ImageReaderProxy) target).acquireNextImage());
    }

    @Override
    public void visitEnd() {}

    @Override
    public int getMaxImages() {
        return ((ImageReaderProxy) target).getMaxImages();
    }

    @Override
    public void onSuccess(Object obj) {
        switch (variant) {
            case 4:
                Void result = (Void) obj;
                break;
            default:
                CompletionResult completionResult = (CompletionResult) obj;
                break;
        }
    }

    @Override
    public void visitClassLiteral(EncodedType encodedType, ClassLiteral classLiteral) {}

    @Override
    public CaptureConfig getCaptureConfig() {
        return (CaptureConfig) target;
    }

    @Override
    public void clearOnFrameAvailableListener() {
        ((ImageReaderProxy) target).clearOnImageAvailableListener();
    }

    @Override
    public String toString() {
        switch (variant) {
            case 5:
                // Variant 5 delegates to the node set's toString; the others use Object's default.
                return ((SortedNodeSet) target).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public Object read(ResumeHandle handle) {
        // target must be a StateStore. The result comes from Flows.awaitFirst on a FlowWrapper
        // around the store's state flow, with the handle passed through.
        AtomicStateFlow stateFlow = ((StateStore) target).stateFlow;
        return Flows.awaitFirst(new FlowWrapper(5, stateFlow), handle);
    }

    @Override
    public ArrayArgumentVisitor visitArray(EncodedType encodedType) {
        String name = encodedType.asString();
        // "data" and "filePartClassNames" both get a collector in mode 0 and "strings" gets mode
        // 1, each holding this adapter; any other array name gets null.
        if ("data".equals(name) || "filePartClassNames".equals(name)) {
            return new StringArrayCollector(this, 0);
        }
        return "strings".equals(name) ? new StringArrayCollector(this, 1) : null;
    }

    @Override
    public void visitEnum(EncodedType encodedType, ClassRef classRef, EncodedType encodedType2) {}

    @Override
    public Object provide() {
        // Variant 11 expects target to be another WrapperAdapter whose own target is an
        // AppContextHolder, and returns a new InstallListenerRegistry. Any other variant returns
        // the holder's context.
        switch (variant) {
            case 11:
                Context context = ((AppContextHolder) ((WrapperAdapter) target).target).context;
                TextJoiner.join(android.os.Process.myUid(), android.os.Process.myPid(), "UID: [", "]  PID: [", "] ")
                        .concat("AppUpdateListenerRegistry");
                new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS");
                InstallListenerRegistry registry = new InstallListenerRegistry();
                new HashSet<>();
                context.getApplicationContext();
                return registry;
            default:
                return ((AppContextHolder) target).context;
        }
    }
}
