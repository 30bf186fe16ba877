package app.crashlytics;

import Y9.p_2;

public final class ReportHolder {

    /**
     * Assigned only by the constructor, because the field is final.
     */
    public final p_2 report;

    public ReportHolder(p_2 report) {
        this.report = report;
    }
}
