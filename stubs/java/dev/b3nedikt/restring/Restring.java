// Stand-in for Restring (dev.b3nedikt.restring, not served by the registry): the string-resource
// replacement library the SDK sets its locale on. Only the locale it holds, which the SDK reads and sets,
// and its context wrapper: no replacement strings are ever put here, so a wrapped context reads the app's own.
package dev.b3nedikt.restring;

import android.content.Context;

import java.util.Locale;

public class Restring {
    private Locale locale = Locale.getDefault();

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public static Context wrapContext(Context baseContext) {
        return baseContext;
    }
}
