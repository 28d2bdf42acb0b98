/*
 * Bottom sheet dialog fragment base that takes its typed listener from the host context on attach
 * and offers overridable defaults for soft input mode and back presses.
 */
package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** (!) Proguard ignore */
@Keep
public abstract class BottomSheetDialogFragmentWithListener<T> extends BottomSheetDialogFragment {

    private T mListener;

    public int getSoftInputMode(){
        return 0;
    }

    public T getListener() {
        return mListener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Erased unchecked cast: a context that is not a T is only caught where the listener is
        // used as a T.
        mListener = (T) context;
    }

    public boolean onBackPressed() {
        return false;
    }
}
