/*
 * Requests are described through the nested Builder; build hands that builder to the request, and
 * enqueue or execute calls send. send opens an HttpURLConnection to the client's base URL plus the
 * path, writes any body, and reads the reply text. It turns that text into a T on a 2xx status or
 * into a ServiceError otherwise. Any IOException or RuntimeException becomes status 0, which the
 * two callers route to onFailure like any other non-2xx status. All instances share one worker
 * thread and one Gson.
 */
package com.pelvinex.internal;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelvinex.checkout.model.walletservices.external.common.ServiceError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One call to the SDK's servers: a path under the client's base URL, a method, headers and a
 * body (a map is sent as a form, anything else as JSON). {@link #enqueue} sends it on a worker
 * thread and hands the parsed answer to the callback on the main thread.
 */
public final class ApiRequest<T> {
    /**
     * A single thread, so every enqueued request from any ApiRequest runs one at a time, in the
     * order enqueue was called.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Gson GSON = new Gson();

    /**
     * The request keeps the builder itself, so setters called on it after build still change what
     * send uses.
     */
    private final Builder<T> builder;

    private ApiRequest(Builder<T> builder) {
        this.builder = builder;
    }

    public void enqueue(final ResponseCallback<T> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread; only the callback below is moved to the main thread.
                final ApiResponse<T> response = send();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getStatusCode() >= 200 && response.getStatusCode() < 300) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure(response);
                        }
                    }
                });
            }
        });
    }

    /** Sends the request on the calling thread and hands the answer to the callback there. */
    public void execute(ResponseCallback<T> callback) {
        // The network call blocks the calling thread until the reply is read or fails.
        ApiResponse<T> response = send();
        if (response.getStatusCode() >= 200 && response.getStatusCode() < 300) {
            callback.onSuccess(response);
        } else {
            callback.onFailure(response);
        }
    }

    /**
     * The casts to a form map and to T are unchecked.
     */
    @SuppressWarnings("unchecked")
    private ApiResponse<T> send() {
        try {
            // Base URL and path are joined with no separator, so a path such as CHALLENGE_PATH
            // supplies its own leading slash.
            HttpURLConnection connection = (HttpURLConnection) new URL(builder.client.getBaseUrl() + builder.url).openConnection();
            connection.setRequestMethod(builder.method.name());
            // Caching needs both the request (withoutCache not called) and the client to allow it.
            connection.setUseCaches(builder.useCache && builder.client.isUseCache());
            for (Map.Entry<String, String> header : builder.headers.entrySet()) {
                // A header added with a null value is skipped rather than sent empty.
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (builder.body != null) {
                byte[] payload;
                if (builder.body instanceof Map) {
                    payload = formEncode((Map<Object, Object>) builder.body).getBytes(StandardCharsets.UTF_8);
                    // Set after the header loop, so it replaces any content-type the caller added;
                    // the other bodies keep the caller's header, or none.
                    connection.setRequestProperty("content-type", "application/x-www-form-urlencoded");
                } else {
                    payload = (builder.body instanceof String ? (String) builder.body : GSON.toJson(builder.body)).getBytes(StandardCharsets.UTF_8);
                }
                connection.setDoOutput(true);
                // The stream is closed by try-with-resources; on a write failure the connection is
                // dropped and the exception rethrown, ending as status 0 below.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload);
                } catch (IOException writeFailure) {
                    connection.disconnect();
                    throw writeFailure;
                }
            }
            int status = connection.getResponseCode();
            boolean ok = status >= 200 && status < 300;
            // getErrorStream may return null, which read turns into an empty string.
            String text = read(ok ? connection.getInputStream() : connection.getErrorStream());
            if (ok) {
                // With String.class the raw text is returned unparsed; any other type goes through
                // Gson.
                T body = builder.responseType == String.class ? (T) text : GSON.fromJson(text, builder.responseType);
                return new ApiResponse<>(status, body, null);
            }
            ServiceError error = null;
            try {
                // An empty error body, or one Gson can't parse, leaves the error null and keeps
                // the failing status.
                error = text.isEmpty() ? null : GSON.fromJson(text, ServiceError.class);
            } catch (JsonParseException unparsable) {
                error = null;
            }
            return new ApiResponse<>(status, null, error);
        } catch (IOException | RuntimeException failure) {
            // Status 0 lies outside 200–299, so the caller gets onFailure with neither body nor
            // error.
            return new ApiResponse<>(0, null, null);
        }
    }

    /**
     * Pairs are joined with & in the map's iteration order; for example {"a b": "x&y"} becomes
     * a+b=x%26y. A null key or value is encoded as the text "null".
     */
    private static String formEncode(Map<Object, Object> form) throws IOException {
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<Object, Object> field : form.entrySet()) {
            if (encoded.length() > 0) {
                encoded.append('&');
            }
            encoded.append(URLEncoder.encode(String.valueOf(field.getKey()), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
        }
        return encoded.toString();
    }

    /**
     * A null stream reads as an empty string; otherwise the stream is read to its end in 4 KB
     * chunks, closed, and decoded as UTF-8.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        // read returns -1 at the end, which stops the loop; it can't return 0 here because the
        // buffer is never empty.
        for (int n; (n = in.read(chunk)) > 0; ) {
            bytes.write(chunk, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    /**
     * Builds a request. The callers name each setting in one of two forms (setUrl or url, addHeader
     * or header, ...); both set the same thing. The numbered tags are the analytics values the
     * call reports.
     */
    public static final class Builder<T> {
        /**
         * A path relative to the client's base URL.
         */
        private String url;
        private HttpMethod method = HttpMethod.GET;
        /**
         * Insertion-ordered; adding a name again replaces its value but keeps its first position.
         */
        private final Map<String, String> headers = new LinkedHashMap<>();
        /**
         * Null means no body is written and the connection is not set for output.
         */
        private Object body;
        private Class<T> responseType;
        private final SparseArray<String> tags = new SparseArray<>();
        /**
         * The default client is taken once, when the builder is constructed; setClient replaces
         * it.
         */
        private ApiClients.Client client = ApiClients.getInstance().getClient();
        private boolean useCache = true;

        public Builder<T> setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> url(String url) {
            return setUrl(url);
        }

        public Builder<T> setPath(String path) {
            return setUrl(path);
        }

        public Builder<T> setMethod(HttpMethod method) {
            this.method = method;
            return this;
        }

        public Builder<T> method(HttpMethod method) {
            return setMethod(method);
        }

        public Builder<T> addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder<T> header(String name, String value) {
            return addHeader(name, value);
        }

        public Builder<T> setBody(Object body) {
            this.body = body;
            return this;
        }

        public Builder<T> body(Object body) {
            return setBody(body);
        }

        public Builder<T> setResponseType(Class<T> responseType) {
            this.responseType = responseType;
            return this;
        }

        public Builder<T> responseType(Class<T> responseType) {
            return setResponseType(responseType);
        }

        public Builder<T> addParam(int index, String value) {
            tags.put(index, value);
            return this;
        }

        public Builder<T> setTag(int index, String value) {
            return addParam(index, value);
        }

        public Builder<T> addAnalyticsValue(int index, String value) {
            return addParam(index, value);
        }

        public Builder<T> setClient(ApiClients.Client client) {
            this.client = client;
            return this;
        }

        public Builder<T> withoutCache() {
            useCache = false;
            return this;
        }

        /**
         * No validation here: a missing url or responseType shows up only when send runs.
         */
        public ApiRequest<T> build() {
            return new ApiRequest<>(this);
        }
    }
}
