/*
 * Wraps an OkHttp response body so reading it reports progress, tagged with progressId, to a
 * listener. The first source() call wraps the delegate's source in a counting ForwardingSource and
 * buffers it, and later calls reuse that buffer, so counts build up across reads. Static counters,
 * shared by every instance, pick the branch each method takes.
 */
package com.telrofen.welcome_sdk.data.remote;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class DownloadProgressResponseBody extends ResponseBody {

    // Call counters that pick the branch taken in each method
    private static int callIndex = 0;
    /**
     * callIndex stays even and lastIndex odd, because each is set to the other plus an odd
     * constant, e.g. 0 + 67 = 67, then (67 + 85) % 128 = 24.
     */
    private static int lastIndex = 1;
    ResponseBody responseBody;
    DownloadProgressListener listener;

    int progressId;
    private BufferedSource bufferedSource;

    public DownloadProgressResponseBody(ResponseBody responseBody, int progressId, DownloadProgressListener listener) {
        this.responseBody = responseBody;
        this.progressId = progressId;
        this.listener = listener;
    }

    public interface DownloadProgressListener {
        void onResponseProgress(int progressId, long downloaded, long total, boolean everythingRead);
    }

    private Source wrapSource(Source source) {
        ForwardingSource forwardingSource = new ForwardingSource(source) {
            // tick stays odd and tock even for the same reason; tick 1 gives tock 118, so reads
            // take the counting branch.
            private static int tick = 1;
            private static int tock = 0;



            private long bytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {

                tock = (tick + 117) % 128;
                if((tock % 2) != 0) {
                    super.read(sink, byteCount);
                    throw null;
                }
                else {
                    long bytes = super.read(sink, byteCount);
                    // A -1 end-of-stream result adds nothing, so bytesRead is the count of real
                    // bytes.
                    bytesRead += (bytes != -1 ? bytes : 0);

                    if (listener != null) {
                        tick = (tock + 29) % 128;
                        boolean everythingRead;

                        // The final -1 read is still reported, with everythingRead true, so the
                        // listener learns of completion.
                        if (bytes == -1) {
                            tick = (tock + 93) % 128;
                            everythingRead = true;
                        } else {
                            everythingRead = false;
                        }

                        // The total is the delegate's contentLength, which OkHttp gives as -1 when
                        // unknown.
                        listener.onResponseProgress(progressId, bytesRead, responseBody.contentLength(), everythingRead);
                    }
                    return bytes;
                }
            }
        };


        callIndex = (lastIndex + 19) % 128;
        if((callIndex % 2) != 0)   {
            throw null;
        }
        return forwardingSource;
    }

    @Override
    public MediaType contentType() {
        callIndex = (lastIndex + 11) % 128;
        if((callIndex % 2) != 0)   {
            responseBody.contentType();
            throw null;
        }
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        lastIndex = (callIndex + 17) % 128;
        long contentLength;

        if((lastIndex % 2) == 0)   {
            contentLength = responseBody.contentLength();
            int moduleLessThanZero = 43 / 0;

        }
        else {
            contentLength = responseBody.contentLength();
        }
        return contentLength;
    }

    @Override
    public BufferedSource source() {
        boolean nullCheck;
        lastIndex = (callIndex + 67) % 128;

        // Caching means wrapSource runs once per body, and all callers share one byte counter.
        nullCheck = (bufferedSource != null);

        if (!nullCheck) {
            callIndex = (lastIndex + 85) % 128;
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));

        }

        return bufferedSource;
    }
}
