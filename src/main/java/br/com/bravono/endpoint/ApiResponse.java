/*
 * Base for typed HTTP results: it holds the status code and any error, and subclasses turn the
 * body text into fields via parseBody. ApiRequest sets the status first, so a failing code already
 * marks an error before parsing.
 */
package br.com.bravono.endpoint;

import android.support.annotation.Nullable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class ApiResponse {

    protected int statusCode;
    protected Throwable error;

    private DateFormat dateTimeFormat;
    private DateFormat dateFormat;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        // For example setStatusCode(404) sets a FailureResponseException with message "Request
        // failed; statusCode=404", and isSuccess then returns false.
        if (statusCode >= 400) {
            setError(new FailureResponseException(statusCode));
        }
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    /**
     * Created lazily, one per response instance, so parsers never share a SimpleDateFormat across
     * threads.
     */
    protected DateFormat getDateFormat() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
        return dateFormat;
    }

    protected DateFormat getDateTimeFormat() {
        if (dateTimeFormat == null) {
            dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        }
        return dateTimeFormat;
    }

    protected abstract void parseBody(@Nullable String body) throws Exception;

    @Override
    public String toString() {
        // For example a failed StringResponse prints "StringResponse[success=false, code=404]".
        return String.format(Locale.US, "%s[success=%b, code=%d]", getClass().getSimpleName(), isSuccess(), getStatusCode());
    }

}
