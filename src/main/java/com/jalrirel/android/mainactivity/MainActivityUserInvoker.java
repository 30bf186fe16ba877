package com.jalrirel.android.mainactivity;

import android.content.Context;

import com.jalrirel.android.session.User;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;

// The constructor used decides which MainActivity lambda runs.
public final class MainActivityUserInvoker implements Function1 {
    public final int index;
    /**
     * Holds a NavHostController for index 0 and a Context for index 1. The two constructors
     * differ only in parameter order, and that order selects the index.
     */
    public final Object item;
    public final MainActivity activity;
    @Override
    public final Object invoke(Object p0) {
        switch(this.index) { case 0: return MainActivity$onCreate$2.onUserLoggedIn((NavHostController)this.item, this.activity, (User) p0);
 default: return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$2.openVehicleKeysLink(this.activity, (Context)this.item, (String)p0); } }
    public MainActivityUserInvoker(NavHostController item,MainActivity activity) { this.index=0; this.item=item; this.activity=activity; }
    public MainActivityUserInvoker(MainActivity activity,Context item) { this.index=1; this.activity=activity; this.item=item; }
}
