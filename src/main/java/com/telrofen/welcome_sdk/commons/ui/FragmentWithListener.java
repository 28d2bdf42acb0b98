package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telrofen.welcome_sdk.ui.BaseFragment;

/**
 * Base fragment class, which keeps the context it is attached to as its listener.
 */
public abstract class FragmentWithListener<T> extends BaseFragment {
    private T listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //noinspection unchecked
        listener = (T) context;
    }

    @SuppressWarnings("unused")
    public T getListener() {
        return listener;
    }
}
