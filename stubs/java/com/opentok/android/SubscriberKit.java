// Stand-in for the OpenTok video-streaming SDK (not served): a subscriber to a received stream. It
// shows a plain view and plays nothing.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class SubscriberKit {
    private final View view;
    private final Stream stream;
    private final BaseVideoRenderer renderer = new BaseVideoRenderer();
    boolean subscribed;

    SubscriberKit(Context context, Stream stream) {
        this.view = new View(context);
        this.stream = stream;
    }

    public Stream getStream() {
        return stream;
    }

    public View getView() {
        return view;
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }
}
