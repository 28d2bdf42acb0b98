// Stand-in for the OpenTok video-streaming SDK (not served), used by the onboarding SDK's video
// streaming and video conference. No video leaves the device: sessions of one id in this process
// share their streams, so a stream one session publishes is received by the others.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Session {
    private static final Map<String, List<Session>> CONNECTED = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String sessionId;
    private SessionListener listener;
    private boolean connected;

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public static class Builder {
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(sessionId);
        }
    }

    Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionListener(SessionListener listener) {
        this.listener = listener;
    }

    /**
     * The token is only checked for being empty, no OpenTok server is contacted, and membership is
     * kept in CONNECTED within this process.
     */
    public void connect(String token) {
        handler.post(() -> {
            if (token == null || token.isEmpty()) {
                if (listener != null) {
                    listener.onError(this, new OpentokError("no token to connect with"));
                }
                return;
            }
            synchronized (CONNECTED) {
                List<Session> sessions = CONNECTED.get(sessionId);
                if (sessions == null) {
                    sessions = new ArrayList<>();
                    CONNECTED.put(sessionId, sessions);
                }
                sessions.add(this);
            }
            connected = true;
            if (listener != null) {
                listener.onConnected(this);
            }
        });
    }

    public void disconnect() {
        synchronized (CONNECTED) {
            List<Session> sessions = CONNECTED.get(sessionId);
            if (sessions != null) {
                sessions.remove(this);
            }
        }
        if (connected) {
            connected = false;
            handler.post(() -> {
                if (listener != null) {
                    listener.onDisconnected(this);
                }
            });
        }
    }

    public void publish(PublisherKit publisher) {
        Stream stream = new Stream(UUID.randomUUID().toString());
        publisher.stream = stream;
        handler.post(() -> {
            if (publisher.listener != null) {
                publisher.listener.onStreamCreated(publisher, stream);
            }
            List<Session> others;
            synchronized (CONNECTED) {
                others = new ArrayList<>(CONNECTED.getOrDefault(sessionId, new ArrayList<>()));
            }
            for (Session other : others) {
                if (other != this && other.listener != null) {
                    other.listener.onStreamReceived(other, stream);
                }
            }
        });
    }

    public void subscribe(SubscriberKit subscriber) {
        // This only marks the subscriber, so no media flows, whereas OpenTok starts receiving the
        // stream's audio and video.
        subscriber.subscribed = true;
    }

    /**
     * The body is empty, so no signal reaches any session, whereas OpenTok delivers it to the
     * session's connected clients.
     */
    public void sendSignal(String type, String data) {
    }
}
