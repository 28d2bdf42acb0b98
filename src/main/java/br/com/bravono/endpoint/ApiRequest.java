/*
 * Builds an HTTP request from headers plus either form params or a raw JSON body, runs it on a
 * shared thread pool, and fills an ApiResponse that is passed to a ResponseCallback. Params and
 * body are mutually exclusive: setting one after the other throws. The verb methods turn the
 * collected state into an OkHttp Request, and execute checks connectivity, runs the call, records
 * status and parse errors, then notifies the callback. When the calling thread has a Looper, the
 * callback is posted back to it; otherwise it runs on whichever thread finishes the work.
 */
package br.com.bravono.endpoint;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import br.com.bravono.utils.core.ConnectivityUtil;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiRequest {

    /**
     * A cached pool creates threads as needed, so many simultaneous requests each get a worker.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final Context context;
    private final String url;
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private String body;

    public ApiRequest(Context context, String url) {
        this.context = context;
        this.url = url;
        this.headers = new HashMap<>();
        this.params = new HashMap<>();
    }

    /**
     * Null values are skipped and others are stored via String.valueOf, so Headers.of never sees a
     * null value; a repeated key replaces the earlier value.
     */
    public ApiRequest addHeader(String key, @Nullable Object value) {
        if (value != null) {
            headers.put(key, String.valueOf(value));
        }
        return this;
    }

    public ApiRequest removeHeader(String key) {
        headers.remove(key);
        return this;
    }

    /**
     * Sets the header that makes ApiClient's interceptor compress the body.
     */
    public ApiRequest enableGzip() {
        headers.put("Content-Encoding", "gzip");
        return this;
    }

    public ApiRequest addParam(String key, @Nullable Object value) {
        // An empty string body does not block params, because only a non-empty body counts as set.
        if (StringUtils.isNotEmpty(body)) {
            throw new IllegalStateException("The request body was already set");
        }
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public ApiRequest removeParam(String key) {
        params.remove(key);
        return this;
    }

    public ApiRequest setBody(@Nullable String body) {
        if (!params.isEmpty()) {
            throw new IllegalStateException("Some params were already set");
        }
        this.body = body;
        return this;
    }

    public <R extends ApiResponse> void get(R response, ResponseCallback<R> callback) {
        if (StringUtils.isNotEmpty(body)) {
            throw new IllegalStateException("This request does not support body");
        }

        Uri.Builder b = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            b.appendQueryParameter(param.getKey(), param.getValue());
        }

        Request request = new Request.Builder()
                .url(b.build().toString())
                .headers(Headers.of(headers))
                .get()
                .build();

        execute(request, response, callback);
    }

    public void getWithoutCallback() {
        get(null, null);
    }

    public <R extends ApiResponse> void post(R response, ResponseCallback<R> callback) {
        Request request = new Request.Builder()
                .url(url)
                .headers(Headers.of(headers))
                .post(buildBody())
                .build();

        execute(request, response, callback);
    }

    public void postWithoutCallback() {
        post(null, null);
    }

    public <R extends ApiResponse> void delete(R response, ResponseCallback<R> callback) {
        Request request = new Request.Builder()
                .url(url)
                .headers(Headers.of(headers))
                .delete(buildBody())
                .build();

        execute(request, response, callback);
    }

    public void deleteWithoutCallback() {
        delete(null, null);
    }

    public <R extends ApiResponse> void put(R response, ResponseCallback<R> callback) {
        Request request = new Request.Builder()
                .url(url)
                .headers(Headers.of(headers))
                .put(buildBody())
                .build();

        execute(request, response, callback);
    }

    public void putWithoutCallback() {
        put(null, null);
    }

    public <R extends ApiResponse> void patch(R response, ResponseCallback<R> callback) {
        Request request = new Request.Builder()
                .url(url)
                .headers(Headers.of(headers))
                .patch(buildBody())
                .build();

        execute(request, response, callback);
    }

    public void patchWithoutCallback() {
        patch(null, null);
    }

    /**
     * A non-empty body is sent as JSON. Otherwise params are form-encoded, for example a=1 and b=x
     * produce a form body of those two fields, and no params produce an empty form body.
     */
    private RequestBody buildBody() {
        if (StringUtils.isEmpty(body)) {
            FormBody.Builder b = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                b.add(param.getKey(), param.getValue());
            }
            return b.build();
        } else {
            return RequestBody.create(JSON_MEDIA_TYPE, body);
        }
    }

    @SuppressWarnings("unchecked")
    private <R extends ApiResponse> void execute(final Request request, final R response, final ResponseCallback<R> callback) {
        final R finalResponse;
        final Handler handler;

        // With no response object, a StringResponse collects the result; only the *WithoutCallback
        // methods pass null here, and they pass no callback.
        if (response == null) {
            finalResponse = (R) new StringResponse();
        } else {
            finalResponse = response;
        }

        // A Handler created here binds to the caller's Looper, so the callback later runs on that
        // thread, typically the main thread.
        if (callback != null && Looper.myLooper() != null) {
            handler = new Handler();
        } else {
            handler = null;
        }

        // Offline requests never reach the network: the error is set and the callback fires right
        // away, either inline or posted through the handler.
        if (!ConnectivityUtil.isNetworkAvailable(context)) {
            finalResponse.setError(new IllegalStateException("No network available"));
            notifyCallback(handler, finalResponse, callback);

        } else {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        Response httpResponse = ApiClient.getInstance().newCall(request).execute();

                        // The body is read fully before parsing, and reading it consumes the
                        // response. The status is set first, so a code of 400 or above already
                        // marks an error before parseBody runs.
                        String responseBody = httpResponse.body().string();
                        finalResponse.setStatusCode(httpResponse.code());

                        try {
                            finalResponse.parseBody(responseBody);

                        } catch (final Exception e) {
                            // A parse failure replaces any status error, and the request, response
                            // and body are attached to the crash report.
                            finalResponse.setError(e);
                            CrashReporter.report(e)
                                    .withExtra("request", request)
                                    .withExtra("responseStatus", httpResponse)
                                    .withExtra("responseBody", responseBody)
                                    .send();
                        }

                    } catch (final IOException e) {
                        finalResponse.setError(e);

                    } finally {
                        // Runs after success, IOException or parse failure, so the callback fires
                        // even when the call itself failed.
                        notifyCallback(handler, finalResponse, callback);
                    }
                }
            });
        }
    }

    private <R extends ApiResponse> void notifyCallback(Handler handler, final R response, final ResponseCallback<R> callback) {
        if (callback != null) {
            if (handler == null) {
                callback.onResponse(response);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response);
                    }
                });
            }
        }
    }

}
