/*
 * Holds one CrashlyticsReport in a final field set once by the constructor.
 */
package app.crashlytics;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class ReportHolder {

    public final CrashlyticsReport report;

    public ReportHolder(CrashlyticsReport report) {
        this.report = report;
    }
}
