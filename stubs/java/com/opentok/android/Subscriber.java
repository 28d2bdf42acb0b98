// Stand-in for the OpenTok video-streaming SDK (not served): see SubscriberKit.
package com.opentok.android;

import android.content.Context;

public class Subscriber extends SubscriberKit {

    public static class Builder {
        private final Context context;
        private final Stream stream;

        public Builder(Context context, Stream stream) {
            this.context = context;
            this.stream = stream;
        }

        /**
         * Builds a subscriber whose view stays blank, unlike OpenTok's, which shows the stream's
         * video once subscribed.
         */
        public Subscriber build() {
            return new Subscriber(context, stream);
        }
    }

    Subscriber(Context context, Stream stream) {
        super(context, stream);
    }
}
