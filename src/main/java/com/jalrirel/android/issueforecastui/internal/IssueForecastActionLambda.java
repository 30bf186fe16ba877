package com.jalrirel.android.issueforecastui.internal;

import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * owner and issue are stored as Object and cast per branch. Index 0 needs an IssueForecastActivity
 * and a NavHostController; other indexes need a Function1 and a RequestIssueForecastMutation.Issue.
 */
public final class IssueForecastActionLambda implements Function0 {
    public final int index;
    public final Object owner;
    public final Object issue;

    public IssueForecastActionLambda(int i, Object obj, Object obj2) {
        this.index = i;
        this.owner = obj;
        this.issue = obj2;
    }

    @Override
    public final Object invoke() {
        // index selects which lambda body runs on the captured values
        switch (index) {
            case 0:
                return IssueForecastActivity$onCreate$1$1$1$1.invoke$lambda$1$lambda$0((IssueForecastActivity) owner, (NavHostController) issue);
            // Every index except 0 takes this branch.
            default:
                return IssueForecastPageKt$IssueForecastPage$6$2$1.IssueCard$lambda$1$lambda$0((Function1) owner, (RequestIssueForecastMutation.Issue) issue);
        }
    }
}
