/*
 * Dispatches Compose restart callbacks for fourteen composables that each take one Function0 and a
 * flags int. The pageId stored at construction picks which static function invoke calls. The
 * stored callback, the flags, the cast Composer and the unboxed changed flags are passed to that
 * function in that order. The targets are spread over loading, notification, scan-page,
 * settings-dialog and timeline classes. Those classes share nothing here except the argument
 * shape.
 */
package app.compose.pages;

import com.jalrirel.android.diagnosticreport.internal.pages.LoadingFailedPageKt;
import com.jalrirel.android.mainactivity.pushnotificationhandler.EnableNotificationsPageKt;
import com.jalrirel.android.mainactivity.scanpage.elements.OnboardingProgressCardKt;
import com.jalrirel.android.mainactivity.scanpage.elements.PullErrorDialogsKt;
import com.jalrirel.android.mainactivity.scanpage.elements.WaysToSaveMoneySectionKt;
import com.jalrirel.android.settings.ui.DemoCodesDialogKt;
import com.jalrirel.android.settings.ui.PremiumOverrideDialogKt;
import com.jalrirel.android.settings.ui.ServerOverrideDialogKt;
import com.jalrirel.android.settings.ui.VinOverrideDialogKt;
import com.jalrirel.android.settings.ui.pages.SettingsReleaseNotesPageKt;
import com.jalrirel.android.timelinepage.internal.TimelinePageKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

/**
 * Shared recomposition callback for composables taking a single callback; the page id picks the target.
 */
public final class PageContentLambda implements Function2 {

    /**
     * Valid targets are 0 to 12, plus the default. Any other value, negatives included, calls
     * invokeTimelineLoadingFailed, so an out-of-range id is not rejected.
     */
    public final int pageId;
    /**
     * The single Function0 that is handed to every target, whatever that target uses it for.
     */
    public final Function0 onRetry;
    public final int flags;

    /**
     * The parameter order (flags, pageId, onRetry) differs from the field order. Callers must pass
     * the flags first and the callback last, or the code will not compile. An int in the wrong
     * position between the two ints is not caught.
     */
    public PageContentLambda(int flags, int pageId, Function0 onRetry) {
        this.pageId = pageId;
        this.onRetry = onRetry;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The fourteen branches share one argument list. Only the target function differs.
        switch (this.pageId) {
            case 0: {
                // composerArg must be a androidx.compose.runtime.Composer and changedArg a non-null Integer, or the cast or
                // unboxing throws before the target is called.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return LoadingFailedPageKt.restartLoadingFailedPage(this.onRetry, this.flags, composer, intValue);
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return EnableNotificationsPageKt.invokeEnableNotificationsPage(this.onRetry, this.flags, composer, intValue);
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return OnboardingProgressCardKt.rerunOnboardingProgressCard(this.onRetry, this.flags, composer, intValue);
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Ids 3, 4 and 5 all call into PullErrorDialogsKt, each to a different dialog
                // function.
                return PullErrorDialogsKt.celButNoCodesDialogBridge(this.onRetry, this.flags, composer, intValue);
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return PullErrorDialogsKt.apiIssueDialogBridge(this.onRetry, this.flags, composer, intValue);
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return PullErrorDialogsKt.bluetoothUnavailableDialogBridge(this.onRetry, this.flags, composer, intValue);
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return WaysToSaveMoneySectionKt.invokeWaysToSaveMoneySection(this.onRetry, this.flags, composer, intValue);
            }
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Ids 7 to 10 target the settings dialog classes, and id 11 targets the
                // release-notes page.
                return DemoCodesDialogKt.redrawDemoCodesDialog(this.onRetry, this.flags, composer, intValue);
            }
            case 8: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return PremiumOverrideDialogKt.invokePremiumOverrideDialog(this.onRetry, this.flags, composer, intValue);
            }
            case 9: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return ServerOverrideDialogKt.showServerOverrideDialog(this.onRetry, this.flags, composer, intValue);
            }
            case 10: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return VinOverrideDialogKt.recomposeVinOverrideDialog(this.onRetry, this.flags, composer, intValue);
            }
            case 11: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return SettingsReleaseNotesPageKt.recomposeSettingsReleaseNotesPage(this.onRetry, this.flags, composer, intValue);
            }
            case 12: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Id 12 and the default branch both call into TimelinePageKt, but they reach
                // different functions.
                return TimelinePageKt.invokeNoMileageTimelineView(this.onRetry, this.flags, composer, intValue);
            }
            // For example, pageId 13, 20 or -1 all reach here. Only 13 is reached without falling
            // outside the explicit cases 0 to 12.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return TimelinePageKt.invokeTimelineLoadingFailed(this.onRetry, this.flags, composer, intValue);
            }
        }
    }
}
