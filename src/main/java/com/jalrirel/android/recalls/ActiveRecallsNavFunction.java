package com.jalrirel.android.recalls;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;

/**
 * Mode 0 expects a NavHostController owner and an Integer argument; any other mode expects an
 * ActiveRecallsActivity owner and a RecallAlert.
 */
public final class ActiveRecallsNavFunction implements Function1 {
    public final int mode;
    public final Object owner;

    public ActiveRecallsNavFunction(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.mode;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                return ActiveRecallsActivity$RecallsNavHost$1$1$1.navigateToRecall((NavHostController) owner, (Integer) value);
            default:
                return ActiveRecallsActivity$RecallsNavHost$1$1$1.selectRecall((ActiveRecallsActivity) owner, (RecallAlert) value);
        }
    }
}
