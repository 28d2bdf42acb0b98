/*
 * Part of the stand-in for Play services' Wearable API (see Wearable): the data layer between the
 * phone and the watch sides of this one process. Each message and data item is handed, on the
 * main thread, to the listeners the app has added and to each listener service its manifest
 * declares (action com.google.android.gms.wearable.BIND_LISTENER), created for the event as the
 * system would.
 */
package com.google.android.gms.wearable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

final class InProcessLayer {

    /** The other side, as each side sees it. */
    static final Node PEER = new Node() {
        @Override
        public String getId() {
            // The id and name are fixed, while Play services gives each real node its own id;
            // MessageApi.InProcess delivers a message only when its node id equals this one.
            return "paired-device";
        }

        @Override
        public String getDisplayName() {
            return "Paired device";
        }
    };

    static final List<MessageApi.MessageListener> messageListeners = new CopyOnWriteArrayList<MessageApi.MessageListener>();
    static final List<DataApi.DataListener> dataListeners = new CopyOnWriteArrayList<DataApi.DataListener>();
    static final List<NodeApi.NodeListener> nodeListeners = new CopyOnWriteArrayList<NodeApi.NodeListener>();

    private static Context context;

    private InProcessLayer() {
    }

    static void attach(Context anyContext) {
        context = anyContext.getApplicationContext();
    }

    static void deliverMessage(final String path, final byte[] data) {
        final MessageEvent event = new MessageEvent() {
            @Override
            public String getPath() {
                return path;
            }

            @Override
            public byte[] getData() {
                return data;
            }
        };
        onMainThread(new Runnable() {
            @Override
            public void run() {
                for (MessageApi.MessageListener listener : messageListeners) {
                    listener.onMessageReceived(event);
                }
                // Play services calls a listener service's callbacks on a background thread, but
                // here they run on the main thread, each on a new instance that listenerServices
                // creates and that is destroyed right after this one event.
                for (WearableListenerService service : listenerServices()) {
                    service.onMessageReceived(event);
                    service.onDestroy();
                }
            }
        });
    }

    static void deliverData(final Uri uri, final byte[] data) {
        final DataItem item = new DataItem() {
            @Override
            public Uri getUri() {
                return uri;
            }

            @Override
            public byte[] getData() {
                return data;
            }

            @Override
            public DataItem freeze() {
                return this;
            }

            @Override
            public boolean isDataValid() {
                return true;
            }
        };
        final DataEvent event = new DataEvent() {
            @Override
            public int getType() {
                // Every event here reports TYPE_CHANGED, while Play services can also report
                // TYPE_DELETED.
                return TYPE_CHANGED;
            }

            @Override
            public DataItem getDataItem() {
                return item;
            }

            @Override
            public DataEvent freeze() {
                return this;
            }

            @Override
            public boolean isDataValid() {
                return true;
            }
        };
        onMainThread(new Runnable() {
            @Override
            public void run() {
                // each listener gets its own buffer, since each releases the one it gets
                for (DataApi.DataListener listener : dataListeners) {
                    listener.onDataChanged(new DataEventBuffer(Collections.singletonList(event)));
                }
                for (WearableListenerService service : listenerServices()) {
                    service.onDataChanged(new DataEventBuffer(Collections.singletonList(event)));
                    service.onDestroy();
                }
            }
        });
    }

    /** The manifest's listener services, each created for one event. */
    private static List<WearableListenerService> listenerServices() {
        List<WearableListenerService> services = new ArrayList<WearableListenerService>();
        if (context == null) {
            return services;
        }
        Intent intent = new Intent(WearableListenerService.BIND_LISTENER_INTENT_ACTION).setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
            try {
                WearableListenerService service = (WearableListenerService) Class.forName(info.serviceInfo.name).newInstance();
                service.attachTo(context);
                service.onCreate();
                services.add(service);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Listener service " + info.serviceInfo.name, e);
            }
        }
        return services;
    }

    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A result that is there at once; its callback runs on the main thread. */
    static final class Answer<R extends Result> extends PendingResult<R> {
        private final R result;
        private boolean canceled;

        Answer(R result) {
            this.result = result;
        }

        @Override
        public R await() {
            return result;
        }

        @Override
        public R await(long time, TimeUnit unit) {
            return result;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public void setResultCallback(final ResultCallback<? super R> callback) {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    if (!canceled) {
                        callback.onResult(result);
                    }
                }
            });
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
            // The timeout is ignored, and since the result is already there it cannot run out.
            setResultCallback(callback);
        }
    }
}
