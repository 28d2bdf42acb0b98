/*
 * Holds one OkHttpClient for the app with fixed timeouts and an interceptor that gzips request
 * bodies on demand. ApiRequest obtains calls through newCall, and cancelAll stops in-flight work
 * through the client's dispatcher. The GzipRequestInterceptor leaves any request without a body or
 * without a "Content-Encoding: gzip" header untouched.
 */
package br.com.bravono.endpoint;

import android.text.TextUtils;

import br.com.bravono.utils.core.DebugLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class ApiClient {

    private static ApiClient instance;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    private OkHttpClient client;

    private ApiClient() {
        // Allows 15 seconds to connect and 30 seconds for each read or write.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new GzipRequestInterceptor())
                .build();
    }

    public Call newCall(Request request) {
        return client.newCall(request);
    }

    public void cancelAll() {
        // Cancels the calls the dispatcher tracks, including synchronous calls made with execute,
        // which then fail with an IOException.
        client.dispatcher().cancelAll();
    }

    private static class HttpLogger implements HttpLoggingInterceptor.Logger {

        @Override
        public void log(String message) {
            DebugLog.debug("[Endpoint] %s", message);
        }

    }

    // Compresses the request body when the request carries a "Content-Encoding: gzip" header
    private static class GzipRequestInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // TextUtils.equals accepts a missing (null) header, so such requests pass straight
            // through; the gzip header itself stays on the rewritten request so the server knows
            // to decompress.
            if (originalRequest.body() == null || !TextUtils.equals(originalRequest.header("Content-Encoding"), "gzip")) {
                return chain.proceed(originalRequest);
            }

            Request compressedRequest = originalRequest.newBuilder()
                    .method(originalRequest.method(), gzipBody(originalRequest.body()))
                    .build();
            return chain.proceed(compressedRequest);
        }

        private RequestBody gzipBody(final RequestBody body) {
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return body.contentType();
                }

                @Override
                public long contentLength() {
                    // The compressed size is unknown until the body is written, so -1 makes OkHttp
                    // send the body with chunked transfer encoding.
                    return -1;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                    body.writeTo(gzipSink);
                    // Closing the gzip sink flushes buffered data and writes the gzip trailer;
                    // without it the server would receive an incomplete stream.
                    gzipSink.close();
                }
            };
        }

    }

}
