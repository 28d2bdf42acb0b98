/*
 * Base ArrayAdapter that starts empty and owns a Handler so list changes can be posted as
 * messages. MSG_ADD messages go to the subclass's onMessage, and MSG_REMOVE_LAST drops the last
 * item. The handler's switch has no case for MSG_UPDATE, so such messages do nothing.
 */
package br.com.bravono.ui.adapters;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import br.com.bravono.EasyApp;

import java.util.ArrayList;

/**
 * A Custom list adapter class which contains a message handler on {@link #handler}.
 */
@SuppressLint("HandlerLeak")
public abstract class HandlerArrayAdapter<T> extends ArrayAdapter<T> {
    protected static final int MSG_ADD = 1;
    protected static final int MSG_UPDATE = 2;
    protected static final int MSG_REMOVE_LAST = 3;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * adapter. Messages are handled on that thread.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ADD:
                    HandlerArrayAdapter.this.onMessage(msg);
                    break;
                case MSG_REMOVE_LAST:
                    HandlerArrayAdapter.this.removeLast();
                    break;
            }
        }
    };
    protected final EasyApp app;

    public abstract void onMessage(Message msg);

    public HandlerArrayAdapter(EasyApp app, int resource) {
        super(app, resource, new ArrayList<T>());
        this.app = app;
    }

    /**
     * Removes the last item in the list.
     */
    public void removeLast() {
        // getCount is the item count, so the last item sits at count - 1. On an empty list nothing
        // is removed.
        int lastIdx = getCount();
        if (lastIdx != 0)
            remove(getItem(lastIdx - 1));
    }
}
