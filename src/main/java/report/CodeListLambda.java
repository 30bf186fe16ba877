/*
 * Function2 that captures a pull event, a DTC type, a Function1 and an int. invoke casts its two
 * arguments to a Composer and an int and passes everything to CodeList when kind is 0. Any other
 * kind goes to CodeItem in CodeListKt.
 */
package report;

import com.jalrirel.android.diagnosticreport.internal.components.CodeListKt;
import com.jalrirel.android.pulleventapi.PullEventRepository;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;

public final class CodeListLambda implements Function2 {
    public final int $$changed;
    public final PullEventRepository.PullEvent $event;
    public final Function1 $showCodeInfo;
    public final PullEventRepository.PullEvent.Issue.DtcType $type;
    public final int kind;

    public CodeListLambda(PullEventRepository.PullEvent pullEvent, PullEventRepository.PullEvent.Issue.DtcType dtcType, Function1 function1, int i, int kind) {
        this.kind = kind;
        this.$event = pullEvent;
        this.$type = dtcType;
        this.$showCodeInfo = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing obj2 throws NullPointerException if it is null.
        int iIntValue = (Integer) obj2;
        switch (this.kind) {
            case 0:
                return CodeListKt.CodeList$lambda$610(this.$event, this.$type, this.$showCodeInfo, this.$$changed, composer, iIntValue);
            default:
                return CodeListKt.CodeItem$lambda$620(this.$event, this.$type, this.$showCodeInfo, this.$$changed, composer, iIntValue);
        }
    }
}
