/*
 * Holds a subject, a detail and a boolean so that a one-argument callback can complete a call
 * later, with kind picking one of five targets. Kinds 0, 1, 3 and any other value pass the held
 * values plus the argument straight to one static or factory call. Kind 2 instead builds an
 * EntryObserver for a navigation entry and returns a ClickHandler that holds it.
 */
package app.ui.callbacks;

import app.compose.ClickHandler;

import androidx.compose.runtime.DisposableEffectScope;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.jalrirel.android.appbilling.SubForSale;
import com.jalrirel.android.arguments.PrimitiveArgsBuilder;
import com.jalrirel.android.componentlibrary.VideoPlayerKt;
import com.jalrirel.android.mainactivity.premiumhome.internal.PremiumHomeEngagement;
import com.jalrirel.android.premiumsell.internal.ui.SellPageActivity;
import com.jalrirel.android.timelineapi.TimelineItem;
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel;

import navhost.EntryObserver;
import navigation.NavEntry;

import java.util.List;

import kotlin.jvm.functions.Function1;

import items.FooterItem;

public final class DeferredUiCallback implements Function1 {
    public final int kind;
    public final boolean flag;
    /**
     * subject and detail are cast in invoke, so their types must match kind; a mismatch throws
     * ClassCastException only when invoke runs.
     */
    public final Object subject;
    public final Object detail;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    SellPageActivity activity = (SellPageActivity) this.subject;
                    SubForSale item = (SubForSale) this.detail;
                    return SellPageActivity.onBillingFlowResult(activity, item, this.flag, (FooterItem) obj);
                }
            case 1:
                {
                    TimelineItem timelineItem = (TimelineItem) this.subject;
                    String key = (String) this.detail;
                    return TimelineViewModel.buildTimelineItemArgs(timelineItem, key, this.flag, (PrimitiveArgsBuilder) obj);
                }
            case 2:
                {
                    NavEntry entry = (NavEntry) this.subject;
                    List items = (List) this.detail;
                    DisposableEffectScope state = (DisposableEffectScope) obj;
                    EntryObserver listener = new EntryObserver(this.flag, items, entry);
                    // The entry's lifecycle is cast to LifecycleRegistry before the observer is
                    // passed to its a method. The returned ClickHandler carries the same entry and
                    // observer.
                    LifecycleRegistry lifecycle = (LifecycleRegistry) entry.lifecycleOwner.lifecycle;
                    lifecycle.a(listener);
                    return new ClickHandler(5, entry, listener);
                }
            case 3:
                {
                    Lifecycle owner = (Lifecycle) this.subject;
                    String url = (String) this.detail;
                    Context context = (Context) obj;
                    return VideoPlayerKt.createYouTubePlayerView(owner, this.flag, url, context);
                }
            // Any kind other than 0 to 3 lands here.
            default:
                return PremiumHomeEngagement.buildSawSellPageArgs((String) this.subject, (String) this.detail, this.flag, (PrimitiveArgsBuilder) obj);
        }
    }

    public DeferredUiCallback(Object obj, Object obj2, boolean z, int i) {
        this.kind = i;
        this.subject = obj;
        this.detail = obj2;
        this.flag = z;
    }

    /**
     * Sets the same four fields as the constructor above; only the parameter order differs.
     */
    public DeferredUiCallback(Object obj, boolean z, Object obj2, int i) {
        this.kind = i;
        this.subject = obj;
        this.flag = z;
        this.detail = obj2;
    }
}
