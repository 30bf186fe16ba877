/*
 * Packs several unrelated callbacks into one class, so a single instance can be handed to
 * Firebase, DataTransport, Compose colour or easing, and OkHttp APIs that each expect a different
 * interface. The methods that switch on kind fix their behaviour from the value chosen at
 * construction. apply encodes a report, lists stored transport contexts or tests a cursor for
 * rows. invoke maps a double through one of several curves, and create builds a component from a
 * container. The other methods ignore kind.
 */
package app.crashlytics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportScheduleCallback;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;

import androidx.compose.animation.core.Easing;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

import okhttp3.Headers;
import okhttp3.TrailersSource;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import com.google.firebase.components.ComponentContainer;

/* Implements several callback interfaces at once; kind selects the behaviour. */
public final class CrashlyticsTransport implements com.google.android.gms.tasks.OnFailureListener, com.google.firebase.inject.Deferred.DeferredHandler, com.google.android.gms.tasks.Continuation, Transformer, TransportScheduleCallback, com.google.firebase.components.ComponentFactory, Easing, DoubleFunction, TrailersSource, SQLiteEventStore.Function {

    /**
     * Set once by the constructor. Any value without its own case falls to each method's default
     * branch, so one instance means different things per method: kind 2 is the identity in invoke
     * and the installations factory in create.
     */
    public final int kind;

    public CrashlyticsTransport(int kind) {
        this.kind = kind;
    }

    /**
     * The argument only selects this overload; kind is 2 whatever is passed, even null.
     */
    public CrashlyticsTransport(ea.c_2 ignored) {
        this.kind = 2;
    }

    /**
     * Identity easing for every kind: 0.3 maps to 0.3.
     */
    @Override
    public final float transform(float f) {
        return f;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 10:
                CrashlyticsReport tree = (CrashlyticsReport) obj;
                com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender.TRANSFORM.getClass();
                // Returns the report's JSON encoding as UTF-8 bytes; the getClass call above
                // dereferences TRANSFORM, so a null field throws NullPointerException before
                // encoding.
                return com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.CRASHLYTICS_REPORT_JSON_ENCODER.encode(tree).getBytes(Charset.forName("UTF-8"));
            case 24:
                SQLiteDatabase db = (SQLiteDatabase) obj;
                // The join keeps only contexts with at least one stored event, and distinct folds
                // a context with three events into one row.
                Cursor query = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    while (query.moveToNext()) {
                        com.google.android.datatransport.runtime.AutoValue_TransportContext.Builder builder = (com.google.android.datatransport.runtime.AutoValue_TransportContext.Builder) com.google.android.datatransport.runtime.TransportContext.builder();
                        builder.setBackendName(query.getString(1));
                        builder.priority = com.google.android.datatransport.runtime.util.PriorityMapping.valueOf(query.getInt(2));
                        String string = query.getString(3);
                        // A null extras column stays null; otherwise the text is Base64-decoded
                        // with default flags, and malformed text throws IllegalArgumentException
                        // after the finally block closes the cursor.
                        builder.extras = string == null ? null : Base64.decode(string, 0);
                        arrayList.add(builder.build());
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            default:
                // Any other kind answers whether the cursor has rows: 0 rows gives false, 3 rows
                // gives true.
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
        }
    }

    @Override
    public final Headers get() {
        return TrailersSource.g();
    }

    @Override
    public final Object then(com.google.android.gms.tasks.Task task) {
        boolean enqueued;
        if (task.isSuccessful()) {
            com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId report = (com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId) task.getResult();
            com.google.firebase.crashlytics.internal.Logger logger = com.google.firebase.crashlytics.internal.Logger.getLogger();
            logger.d("Crashlytics report successfully enqueued to DataTransport: " + report.b);
            File reportFile = report.c;
            // A failed delete is only logged and the result stays true, so the return value
            // reports the enqueue, not the file cleanup.
            boolean deleted = reportFile.delete();
            enqueued = true;
            if (deleted) {
                logger.d("Deleted report file: " + reportFile.getPath());
            } else {
                logger.w("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
        } else {
            // A failed task yields false and deletes nothing, so the report file stays on disk.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            enqueued = false;
        }
        return enqueued;
    }

    @Override
    public final void onSchedule(Exception exc) {
    }

    @Override
    public final double invoke(double d) {
        switch (this.kind) {
            case 16:
                double absolute = Math.abs(d);
                // Case 16 inverts case 17 branch by branch: the power curves undo each other, the
                // linear branch divides where case 17 multiplies, and the thresholds line up
                // (0.04045 × 0.07739938 ≈ 0.0031308). copySign keeps negative inputs negative.
                if (absolute >= 0.0031308049535603718d) {
                    return Math.copySign((Math.pow(absolute, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d, d);
                }
                return Math.copySign(absolute / 0.07739938080495357d, d);
            case 17:
                double absolute2 = Math.abs(d);
                // For d = -0.5: 0.5 ≥ 0.04045, so (0.9478673 × 0.5 + 0.0521327)^2.4 =
                // 0.5260664^2.4 ≈ 0.2140, and copySign returns about -0.2140.
                if (absolute2 >= 0.04045d) {
                    return Math.copySign(Math.pow((0.9478672985781991d * absolute2) + 0.05213270142180095d, 2.4d), d);
                }
                return Math.copySign(absolute2 * 0.07739938080495357d, d);
            case 18: {
                float[] table = androidx.compose.ui.graphics.colorspace.ColorSpaces.a;
                return androidx.compose.ui.graphics.colorspace.ColorSpaces.b(androidx.compose.ui.graphics.colorspace.ColorSpaces.c, d);
            }
            case 19: {
                float[] table = androidx.compose.ui.graphics.colorspace.ColorSpaces.a;
                return androidx.compose.ui.graphics.colorspace.ColorSpaces.a(androidx.compose.ui.graphics.colorspace.ColorSpaces.c, d);
            }
            case 20: {
                float[] table = androidx.compose.ui.graphics.colorspace.ColorSpaces.a;
                return androidx.compose.ui.graphics.colorspace.ColorSpaces.d(androidx.compose.ui.graphics.colorspace.ColorSpaces.d, d);
            }
            case 21: {
                float[] table = androidx.compose.ui.graphics.colorspace.ColorSpaces.a;
                return androidx.compose.ui.graphics.colorspace.ColorSpaces.c(androidx.compose.ui.graphics.colorspace.ColorSpaces.d, d);
            }
            default:
                // Kind 2 and every other kind without a case return d unchanged.
                return d;
        }
    }

    @Override
    public final void handle(com.google.firebase.inject.Provider task) {
        task.get().getClass();
        throw new ClassCastException();
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Kinds 12, 13 and 14 use the three TransportRegistrar factories; all other kinds build
        // through FirebaseInstallationsRegistrar.
        switch (this.kind) {
            case 12:
                return TransportRegistrar.c(componentContainer);
            case 13:
                return TransportRegistrar.b(componentContainer);
            case 14:
                return TransportRegistrar.a(componentContainer);
            default:
                return FirebaseInstallationsRegistrar.a(componentContainer);
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // Logs at error level and returns without rethrowing.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception);
    }
}
