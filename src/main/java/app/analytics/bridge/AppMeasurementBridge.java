/*
 * Adapts MeasurementApi onto a zzdv service. Each call is wrapped in a task object built with that
 * service and handed to service.zza. Setters and event logging return as soon as the task is
 * handed over. Getters also pass a fresh zzdi receiver into the task, call receiver.zza with a
 * long argument that differs per method, and convert the result with zzdi.zza to the expected
 * type. A null result is either returned as is or replaced by a fixed fallback, depending on the
 * method.
 */
package app.analytics.bridge;

import analytics.MeasurementApi;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdi;
import com.google.android.gms.internal.measurement.zzes;
import com.google.android.gms.internal.measurement.zzez;
import com.google.android.gms.internal.measurement.zzfd;
import com.google.android.gms.internal.measurement.zzec;
import com.google.android.gms.internal.measurement.zzeb;
import com.google.android.gms.internal.measurement.zzem;
import com.google.android.gms.internal.measurement.zzew;
import com.google.android.gms.internal.measurement.zzel;
import com.google.android.gms.internal.measurement.zzep;
import com.google.android.gms.internal.measurement.zzeq;
import com.google.android.gms.internal.measurement.zzen;
import com.google.android.gms.internal.measurement.zzeo;
import com.google.android.gms.internal.measurement.zzdv;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AppMeasurementBridge implements MeasurementApi {
    /**
     * Used by every call. Besides handing tasks to it, the only state touched here is its d field,
     * which generateEventId increments.
     */
    public final zzdv service;

    public AppMeasurementBridge(zzdv service) {
        this.service = service;
    }

    @Override
    public final String getAppInstanceId() {
        zzdi receiver = new zzdi();
        this.service.zza(new zzep(this.service, receiver));
        // The string getters apply no fallback and return whatever zzdi.g yields.
        return (String) zzdi.zza(receiver.zza(500L), String.class);
    }

    @Override
    public final String getCurrentScreenName() {
        zzdi receiver = new zzdi();
        this.service.zza(new zzeq(this.service, receiver));
        return (String) zzdi.zza(receiver.zza(500L), String.class);
    }

    @Override
    public final void setDefaultEventParameters(Bundle params) {
        this.service.zza(new zzez(this.service, params));
    }

    @Override
    public final void setUserId(String userId) {
        this.service.zza(new zzeb(this.service, userId));
    }

    @Override
    public final void logEvent(String name, String params, Bundle bundle) {
        // Differs from logEventInternal only in the final int given to zzfd: 1 here, 0 there.
        this.service.zza(new zzfd(this.service, name, params, bundle, 1));
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        this.service.zza(new zzem(this.service, adUnitId));
    }

    @Override
    public final long generateEventId() {
        zzdi receiver = new zzdi();
        this.service.zza(new zzen(this.service, receiver));
        Long val = (Long) zzdi.zza(receiver.zza(500L), Long.class);

        if (val != null) {
            return val.longValue();
        }

        // No answer in time: fall back to a locally generated id.
        long random = System.nanoTime() ^ System.currentTimeMillis();
        // The seed XORs nanoTime with currentTimeMillis, and service.d is pre-incremented and
        // added, so with d at 4 the result is nextLong() plus 5 and d is left at 5; the sum wraps
        // on long overflow.
        return new Random(random).nextLong() + (++this.service.d);
    }

    @Override
    public final void logEventInternal(String name, String params, Bundle bundle) {
        this.service.zza(new zzfd(this.service, name, params, bundle, 0));
    }

    @Override
    public final List getConditionalUserProperties(String origin, String filter) {
        zzdi receiver = new zzdi();
        this.service.zza(new zzec(this.service, origin, filter, receiver));
        // When the converted value is null the immutable Collections.emptyList() is returned, so
        // this method never returns null.
        List result = (List) zzdi.zza(receiver.zza(5000L), List.class);

        if (result != null) {
            return result;
        }

        return Collections.emptyList();
    }

    @Override
    public final int getMaxUserProperties(String str) {
        zzdi receiver = new zzdi();
        this.service.zza(new zzew(this.service, str, receiver));
        Integer val = (Integer) zzdi.zza(receiver.zza(10000L), Integer.class);

        if (val != null) {
            return val.intValue();
        }

        // A null answer gives the fixed value 25 rather than an error.
        return 25;
    }

    @Override
    public final String getGmpAppId() {
        zzdi receiver = new zzdi();
        this.service.zza(new zzeo(this.service, receiver));
        // Passes 50L, the smallest argument among these getters, and returns the string even when
        // it is null.
        return (String) zzdi.zza(receiver.zza(50L), String.class);
    }

    @Override
    public final String getAppIdentifier() {
        zzdi receiver = new zzdi();
        this.service.zza(new zzel(this.service, receiver));
        return (String) zzdi.zza(receiver.zza(500L), String.class);
    }

    @Override
    public final Map getUserProperties(String origin, String filter, boolean omitZero) {
        zzdi receiver = new zzdi();
        this.service.zza(new zzes(this.service, origin, filter, omitZero, receiver));
        // Read raw, without zzdi.zza conversion, because the entries are filtered one by one
        // below.
        BaseBundle bundle = receiver.zza(5000L);

        // A null or empty bundle returns the immutable Collections.emptyMap() instead of a new
        // HashMap.
        if (bundle == null || bundle.size() == 0) {
            return Collections.emptyMap();
        }

        HashMap map = new HashMap(bundle.size());
        Iterator it = bundle.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            Object val = bundle.get(key);
            // Only double, long and string values are passed on.
            if (!(val instanceof Double) && !(val instanceof Long) && !(val instanceof String)) {
                continue;
            }
            // For a bundle {a=1.5, b=7L, c="x", d=3 as Integer} the map ends with a, b and c; d is
            // skipped even though it is numeric.
            map.put(key, val);
        }
        return map;
    }
}
