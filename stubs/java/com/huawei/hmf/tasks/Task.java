// Stand-in for Huawei Mobile Services' task type (the vendor's services are not served): a result that is handed
// to its success listeners once it is set, also to listeners added after that.
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<OnSuccessListener<? super T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (complete) {
            listener.onSuccess(result);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public void setResult(T value) {
        result = value;
        complete = true;
        for (OnSuccessListener<? super T> listener : listeners) {
            listener.onSuccess(value);
        }
        listeners.clear();
    }

    // the stand-in's answers never fail, so a failure listener is never called
    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return this;
    }

    public interface OnSuccessListener<T> {
        void onSuccess(T result);
    }

    public interface OnFailureListener {
        void onFailure(Exception e);
    }
}
