/*
 * Receives data changes and messages from connected nodes and turns them into notification
 * updates. onDataChanged takes changed items on the /bravono/status path, loads their nested
 * payload map into an ApplicationStatus and shows it as a status notification. onMessageReceived
 * switches on the message path to dismiss, replace, cancel or post notifications. Paths not listed
 * in the switch are ignored.
 */
package br.com.bravono.service;

import android.util.Log;

import br.com.bravono.util.Notification;
import br.com.bravono.wearlib.dto.ApplicationStatus;

import com.google.android.gms.common.data.FreezableUtils;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.ArrayList;

/**
 * The <code>BravoNoWearableService</code> class listens for messages and data changes from the handheld.
 */
public class BravoNoWearableService extends WearableListenerService {

    private static final String TAG = "WearableServiceWear";

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {

        Log.d(TAG, "onDataChanged");

        super.onDataChanged(dataEvents);

        // Copies the events out as frozen objects, so they can still be read after
        // dataEvents.release is called inside the loop.
        final ArrayList<DataEvent> events = FreezableUtils.freezeIterable(dataEvents);

        for (DataEvent event : events) {

            if (event.getType() == DataEvent.TYPE_CHANGED) {

                final DataItem item = event.getDataItem();

                if ("/bravono/status".equals(item.getUri().getPath())) {

                    final DataMapItem dataMapItem = DataMapItem.fromDataItem(item);
                    // The status fields sit under a nested "payload" DataMap, not at the top level
                    // of the data item.
                    final DataMap payloadDataMap = dataMapItem.getDataMap().getDataMap("payload");

                    final ApplicationStatus status = new ApplicationStatus();
                    status.load(payloadDataMap);

                    Notification.sendStatusNotification(status);
                }
            }

            dataEvents.release();
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {

        Log.d(TAG, "onMessageReceived");

        final String path = messageEvent.getPath();

        switch (path) {
            // Both login messages first clear the current notification and its pending callbacks.
            // The not-logged case then also posts a login prompt.
            case "/bravono/user_logged":
                Notification.dismissNotificationAndRemoveCallBacks(getApplicationContext());
                break;

            case "/bravono/user_not_logged":
                Notification.dismissNotificationAndRemoveCallBacks(getApplicationContext());
                Notification.sendLoginNotification();
                break;

            case "/bravono/cancel_status":
                Notification.removeCancelNotificationCallBack();
                break;

            case "/bravono/cancel_driver":
                Notification.sendCancelledDriverNotificationWithTimeout();
                break;

            case "/bravono/boarded_by_driver":
                Notification.sendBordedByDriverNotification();
                break;
        }
    }
}
