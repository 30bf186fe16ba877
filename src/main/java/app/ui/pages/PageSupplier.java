package app.ui.pages;

import com.jalrirel.android.logbook.pages.AddLogPageKt;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function0;

/* Supplies an add-log value for the captured text; kind selects which one. */
public final class PageSupplier implements Function0 {

    public final int kind;

    public final String text;

    /**
     * Argument order is text first and then kind, the reverse of the field order.
     */
    public PageSupplier(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 each pick an AddLogPageKt function, and any other value wraps the text in
        // a TextFieldValue instead.
        switch (this.kind) {
            case 0:
                return AddLogPageKt.addLogValue(this.text);
            case 1:
                return AddLogPageKt.addLogTitle(this.text);
            case 2:
                return AddLogPageKt.addLogText(this.text);
            default:
                // TextFieldValue(text): selection and composition take their defaults (mask 6).
                return new TextFieldValue(this.text, 0L, null, 6, null);
        }
    }
}
