// Stand-in for the InLocoMedia ads SDK (not served on Maven Central): the older home screen turns
// its notification ads on. Ads are not rebuilt; this only keeps the setting.
package com.inlocomedia.android.ads;

import android.content.Context;

public final class InLocoMedia {

    private InLocoMedia() {
    }

    public static final class Notification {

        private static boolean enabled;

        private Notification() {
        }

        public static void setEnabled(Context context, boolean enabled) {
            Notification.enabled = enabled;
        }
    }
}
