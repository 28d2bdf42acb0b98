/*
 * Callback interface for reporting a loading state and an error-shown state.
 */
package com.pelvinex.internal;

public interface LoadingListener {
    void setLoading(boolean loading);

    void setErrorShown(boolean errorShown);
}
