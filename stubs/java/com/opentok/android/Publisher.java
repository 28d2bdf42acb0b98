// Stand-in for the OpenTok video-streaming SDK (not served): see PublisherKit.
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Publisher build() {
            return new Publisher(context);
        }
    }

    Publisher(Context context) {
        super(context);
    }
}
