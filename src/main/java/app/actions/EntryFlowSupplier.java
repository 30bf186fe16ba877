/*
 * Bundles four no-argument tracking callbacks for the schedule page into one Function0. Each
 * instance keeps a case number, an EntryFlow and a lazily resolved tracker, and invoke passes that
 * same pair to the routine chosen by the number.
 */
package app.actions;

import com.jalrirel.android.findmechanic.EntryFlow;
import com.jalrirel.android.findmechanic.internal.pages.SchedulePageKt;

import kotlin.jvm.functions.Function0;

public final class EntryFlowSupplier implements Function0 {
    public final int classId;
    public final EntryFlow entryFlow;
    public final kotlin.Lazy tracker;

    /**
     * Here the case number comes last, after the two captured values. Numbers 0 to 2 each pick a
     * routine, and any other number runs trackStartedSchedule.
     */
    public EntryFlowSupplier(EntryFlow entryFlow, kotlin.Lazy tracker, int i) {
        this.classId = i;
        this.entryFlow = entryFlow;
        this.tracker = tracker;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return SchedulePageKt.trackRepairPalScheduled(this.entryFlow, this.tracker);
            case 1:
                return SchedulePageKt.trackSawSchedulePage(this.entryFlow, this.tracker);
            case 2:
                return SchedulePageKt.trackSelectedDate(this.entryFlow, this.tracker);
            default:
                return SchedulePageKt.trackStartedSchedule(this.entryFlow, this.tracker);
        }
    }
}
