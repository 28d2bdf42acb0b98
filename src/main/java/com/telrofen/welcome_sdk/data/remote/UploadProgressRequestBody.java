/*
 * Wraps an OkHttp request body so bytes written during upload are counted and reported to an
 * optional listener. writeTo increments writeCount, passes a buffered CountingSink to the wrapped
 * body, and flushes it. CountingSink uses the outer instance's writeCount, oneShot and listener to
 * decide whether to report. Static counters, shared across instances, pick each method's branch.
 */
package com.telrofen.welcome_sdk.data.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadProgressRequestBody extends RequestBody {

    // Call counters that pick the branch taken in each method
    private static int callIndex = 1;
    /**
     * callIndex stays odd and lastIndex even, since each is set to the other plus an odd constant:
     * 1 + 15 = 16, then 16 + 23 = 39.
     */
    private static int lastIndex = 0;
    private RequestBody requestBody;
    @Nullable
    UploadProgressListener progressListener;
    int oneShot;
    /**
     * Counts writeTo calls. With oneShot 1 the first call reports nothing and later calls report;
     * with oneShot 0 every call reports.
     */
    int writeCount = 0;

    public UploadProgressRequestBody(RequestBody requestBody, UploadProgressListener progressListener, boolean shouldOnlyNotifyOnce) {
        bind(requestBody, progressListener, shouldOnlyNotifyOnce ? 1 : 0);
    }

    private void bind(RequestBody requestBody, @Nullable UploadProgressListener progressListener, int callWriteOnlyOnce) {
        int tempIndex = callIndex;
        this.requestBody = requestBody;
        this.progressListener = progressListener;
        this.oneShot = callWriteOnlyOnce;

        lastIndex = (tempIndex + 15) % 128;
        if((lastIndex % 2) != 0)   {
            throw null;
        }
    }

    @Override
    public long contentLength() {
        callIndex = (lastIndex + 23) % 128;
        long contentLength;

        try {
            contentLength = requestBody.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
            // -1 matches RequestBody's convention for an unknown length.
            return -1;
        }
        lastIndex = (callIndex + 103) % 128;
        return contentLength;
    }

    @Override
    public MediaType contentType() {
        callIndex = (lastIndex + 113) % 128;
        MediaType type;
        if((callIndex % 2) == 0)   {
            type = requestBody.contentType();
            int exceptionCatch = 80 / 0;

        }
        else {
            type = requestBody.contentType();
        }
        return type;
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        writeCount++;
        // Each call makes a new CountingSink, so bytesWritten restarts at zero.
        BufferedSink countingSink = Okio.buffer(new CountingSink(sink));
        requestBody.writeTo(countingSink);

        // Flushing pushes bytes still held in the buffer through CountingSink, so the last chunk
        // is counted before writeTo returns.
        countingSink.flush();
        callIndex = (lastIndex + 45) % 128;
    }

    public final class CountingSink extends ForwardingSink {
        private static int slot = 1;
        private static int nextSlot;

        private UploadProgressRequestBody owner;
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
            owner = UploadProgressRequestBody.this;
        }

        @Override
        public final void write(@NonNull Buffer source, long byteCount) throws IOException {
            // With slot odd, nextSlot is even (1 + 39 = 40), so the chunk is written; the inner
            // value 1 + 121 = 122 is even, so bytesWritten accumulates.
            nextSlot = (slot + 39) % 128;
            if((nextSlot % 2) == 0)   {
                super.write(source, byteCount);
                if (owner.writeCount > owner.oneShot) {
                    nextSlot = (slot + 121) % 128;
                    if((nextSlot % 2) != 0)    {
                        bytesWritten %= byteCount;
                        if (owner.progressListener != null) {
                            owner.progressListener.onRequestProgress(bytesWritten, owner.contentLength());
                        }
                    }
                    else   {
                        bytesWritten += byteCount;
                        if (owner.progressListener != null) {
                            owner.progressListener.onRequestProgress(bytesWritten, owner.contentLength());
                        }
                    }

                }
                // An even nextSlot plus 57 keeps slot odd, e.g. (122 + 57) % 128 = 51.
                slot = (nextSlot + 57) % 128;
            }
            else   {
                super.write(source, byteCount);
                throw null;
            }

        }
    }

    @FunctionalInterface
    public interface UploadProgressListener {
        void onRequestProgress(long bytesWritten, long contentLength);
    }
}
