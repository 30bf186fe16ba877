package app.analytics.bridge;

import analytics.MeasurementApi;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.H_2;
import com.google.android.gms.internal.measurement.X_2;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.internal.measurement.Z_2;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.l0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Every call posts a task through service.a. Getters then read their answer back from a fresh
 * receiver, with a different number passed to receiver.f per getter: 50, 500, 5000 or 10000.
 */
public final class AppMeasurementBridge implements MeasurementApi {
    public final l0_2 service;

    public AppMeasurementBridge(l0_2 service) {
        this.service = service;
    }

    @Override
    public final String getAppInstanceId() {
        H_2 receiver = new H_2();
        this.service.a(new e0_2(this.service, receiver, 3));
        // The string getters apply no fallback and return whatever H_2.g yields.
        return (String) H_2.g(receiver.f(500L), String.class);
    }

    @Override
    public final String getCurrentScreenName() {
        H_2 receiver = new H_2();
        this.service.a(new e0_2(this.service, receiver, 4));
        return (String) H_2.g(receiver.f(500L), String.class);
    }

    @Override
    public final void setDefaultEventParameters(Bundle params) {
        this.service.a(new Y_2(this.service, params, 0));
    }

    @Override
    public final void setUserId(String userId) {
        this.service.a(new b0_2(this.service, userId, 2));
    }

    @Override
    public final void logEvent(String name, String params, Bundle bundle) {
        // logEvent and logEventInternal build the same task and differ only in the last argument,
        // 1 here and 0 below.
        this.service.a(new Z_2(this.service, name, params, bundle, 1));
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        this.service.a(new b0_2(this.service, adUnitId, 1));
    }

    @Override
    public final long generateEventId() {
        H_2 receiver = new H_2();
        this.service.a(new e0_2(this.service, receiver, 2));
        Long val = (Long) H_2.g(receiver.f(500L), Long.class);

        if (val != null) {
            return val.longValue();
        }

        // No answer in time: fall back to a locally generated id.
        long random = System.nanoTime() ^ System.currentTimeMillis();
        // The counter d on the service is pre-incremented, so each fallback changes shared state.
        // The sum wraps on overflow, as long arithmetic allows.
        return new Random(random).nextLong() + (++this.service.d);
    }

    @Override
    public final void logEventInternal(String name, String params, Bundle bundle) {
        this.service.a(new Z_2(this.service, name, params, bundle, 0));
    }

    @Override
    public final List getConditionalUserProperties(String origin, String filter) {
        H_2 receiver = new H_2();
        this.service.a(new a0_2(this.service, origin, filter, receiver));
        List result = (List) H_2.g(receiver.f(5000L), List.class);

        if (result != null) {
            return result;
        }

        // An immutable empty list stands in for a missing answer, so callers never get null but
        // must not modify this result.
        return Collections.emptyList();
    }

    @Override
    public final int getMaxUserProperties(String str) {
        H_2 receiver = new H_2();
        this.service.a(new c0_2(this.service, str, receiver, 1));
        Integer val = (Integer) H_2.g(receiver.f(10000L), Integer.class);

        if (val != null) {
            return val.intValue();
        }

        // 25 is returned whenever no Integer came back.
        return 25;
    }

    @Override
    public final String getGmpAppId() {
        H_2 receiver = new H_2();
        this.service.a(new e0_2(this.service, receiver, 1));
        return (String) H_2.g(receiver.f(50L), String.class);
    }

    @Override
    public final String getAppIdentifier() {
        H_2 receiver = new H_2();
        this.service.a(new e0_2(this.service, receiver, 0));
        return (String) H_2.g(receiver.f(500L), String.class);
    }

    @Override
    public final Map getUserProperties(String origin, String filter, boolean omitZero) {
        H_2 receiver = new H_2();
        this.service.a(new X_2(this.service, origin, filter, omitZero, receiver));
        BaseBundle bundle = receiver.f(5000L);

        // Both a null bundle and an empty one give the immutable empty map. The non-empty path
        // returns a mutable HashMap, so mutability differs by outcome.
        if (bundle == null || bundle.size() == 0) {
            return Collections.emptyMap();
        }

        // Sized to the bundle, but filtered entries are dropped, so the result can be smaller. If
        // every value is filtered out, an empty HashMap is returned.
        HashMap map = new HashMap(bundle.size());
        Iterator it = bundle.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            Object val = bundle.get(key);
            // Only double, long and string values are passed on.
            if (!(val instanceof Double) && !(val instanceof Long) && !(val instanceof String)) {
                continue;
            }
            map.put(key, val);
        }
        return map;
    }
}
