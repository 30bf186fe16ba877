/*
 * Passes the captured PostClearCelActivity to one of six static methods on
 * PostClearCelActivity$onCreate$1, chosen by branch, and returns that call's result.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes;

import kotlin.jvm.functions.Function0;

public final class PostClearCelActivityHandler implements Function0 {
    public final int branch;
    public final PostClearCelActivity activity;
    public PostClearCelActivityHandler(PostClearCelActivity activity, int i) {
        this.branch = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Branches 0 to 4 are matched exactly; 5 and every other value, negative ones included,
        // call chooseAlternateClearCodes, so a new action needs its own case above the default.
        return switch (branch) {
            case 0 -> PostClearCelActivity$onCreate$1.goBack(this.activity);
            case 1 -> PostClearCelActivity$onCreate$1.openIndicatorLibrary(this.activity);
            case 2 -> PostClearCelActivity$onCreate$1.openHotline(this.activity);
            case 3 -> PostClearCelActivity$onCreate$1.openManualDiagnostics(this.activity);
            case 4 -> PostClearCelActivity$onCreate$1.rescanVehicle(this.activity);
            default -> PostClearCelActivity$onCreate$1.chooseAlternateClearCodes(this.activity);
        };
    }
}
