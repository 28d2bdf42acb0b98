// Stand-in for the OpenTok video-streaming SDK (not served): a published stream, known by its id.
package com.opentok.android;

public class Stream {
    private final String streamId;

    Stream(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamId() {
        return streamId;
    }
}
