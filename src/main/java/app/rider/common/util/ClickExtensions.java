package app.rider.common.util;

import android.view.View;
import kotlin.jvm.functions.Function1;

/** Click listeners given as Kotlin functions of the clicked view. */
public final class ClickExtensions {
    private ClickExtensions() {
    }

    public static void setOnClick(View view, Function1<? super View, ?> onClick) {
        view.setOnClickListener(onClick::invoke);
    }
}
