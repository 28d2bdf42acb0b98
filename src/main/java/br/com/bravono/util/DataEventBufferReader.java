/*
 * Walks a DataEventBuffer and passes each event to subclass hooks by type, either at once in the
 * constructor or later on the thread of a given Handler or Looper. Only onDataChanged must be
 * implemented, and onInteractionFinished runs after each walk, even when the buffer is null.
 */
package br.com.bravono.util;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.data.FreezableUtils;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;

import java.util.List;

public abstract class DataEventBufferReader {

    /**
     * Dispatch runs inside the constructor, so the hooks are called before any subclass field
     * initializers run.
     */
    public DataEventBufferReader(final DataEventBuffer dataEvents) {
        interact(dataEvents);
    }

    public DataEventBufferReader(final DataEventBuffer dataEvents, Handler handler) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                interact(dataEvents);
            }
        });
    }

    public DataEventBufferReader(final DataEventBuffer dataEvents, Looper looper) {
        this(dataEvents, new Handler(looper));
    }

    private final void interact(DataEventBuffer dataEvents) {

        if (dataEvents != null) {
            // The events are frozen into a list before dispatch, and events of any type other than
            // deleted or changed are skipped.
            List<DataEvent> events = FreezableUtils.freezeIterable(dataEvents);
            for (DataEvent event : events) {
                if (event.getType() == DataEvent.TYPE_DELETED) {
                    onDataDeleted(event);
                } else if (event.getType() == DataEvent.TYPE_CHANGED) {
                    onDataChanged(event);
                }
            }
        }

        onInteractionFinished(dataEvents);
    }

    public abstract void onDataChanged(DataEvent dataEvent);

    public void onDataDeleted(DataEvent dataEvent) {

    }

    public void onInteractionFinished(DataEventBuffer dataEvents) {

    }
}
