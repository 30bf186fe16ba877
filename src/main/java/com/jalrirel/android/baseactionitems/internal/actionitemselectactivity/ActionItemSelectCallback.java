/*
 * A two-argument function object bound to one activity. It casts its first argument to ActionItem
 * and its second to List, then relays both with the activity to one of two static helpers chosen
 * by kind.
 */
package com.jalrirel.android.baseactionitems.internal.actionitemselectactivity;

import com.jalrirel.android.baseactionitems.api.ActionItem;

import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ActionItemSelectCallback implements Function2 {

   public final int kind;
   public final ActionItemSelectActivity activity;
   public ActionItemSelectCallback(ActionItemSelectActivity activity, int kind) {
      this.kind = kind;
      this.activity= activity;
   }

   @Override
   public final Object invoke(Object item, Object items) {
      // Only kind 0 goes to markItemCompleteRelay; any other kind goes to onItemSelectedRelay. The
      // casts run here, so an argument of the wrong type throws ClassCastException only on invoke.
      switch (this.kind) {
         case 0:
            return ActionItemSelectActivity$onCreate$1.access$invoke$markItemCompleteRelay(this.activity, (ActionItem)item, (List)items);
         default:
            return ActionItemSelectActivity$onCreate$1.access$invoke$onItemSelectedRelay(this.activity, (ActionItem)item, (List)items);
      }
   }
}
