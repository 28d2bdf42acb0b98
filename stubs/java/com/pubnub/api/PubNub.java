package com.pubnub.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pubnub.api.builder.HistoryBuilder;
import com.pubnub.api.builder.PublishBuilder;
import com.pubnub.api.builder.SubscribeBuilder;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.history.PNHistoryItemResult;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the PubNub client (PubNub chat is outside code, a hosted service). Every client in
 * this process with the same subscribe key shares one set of channels: a message published on a
 * channel is stored in its history and handed, as JSON, to each client subscribed to it (the
 * publisher too), on the publishing thread. So the app and the other end (the driver side of the
 * server stand-in, or a test) reach each other. Member names are the ones the app's callers use.
 */
public class PubNub {
    private static final Map<String, List<JsonElement>> HISTORY = new HashMap<>();
    private static final List<PubNub> CLIENTS = new ArrayList<>();
    private static final Gson GSON = new Gson();

    private final PNConfiguration configuration;
    private final List<SubscribeCallback> listeners = new ArrayList<>();
    private final Set<String> channels = new LinkedHashSet<>();

    public PubNub(PNConfiguration configuration) {
        this.configuration = configuration;
        synchronized (CLIENTS) {
            CLIENTS.add(this);
        }
    }

    /** The configuration this client was made with. */
    public PNConfiguration getConfiguration() {
        return configuration;
    }

    /** Adds a listener for statuses and messages. */
    public void addListener(SubscribeCallback listener) {
        synchronized (CLIENTS) {
            listeners.add(listener);
        }
    }

    /** The channels this client is subscribed to. */
    public List<String> getSubscribedChannels() {
        synchronized (CLIENTS) {
            return new ArrayList<>(channels);
        }
    }

    /** Starts a subscribe request. */
    public SubscribeBuilder subscribe() {
        return new SubscribeBuilder(this);
    }

    /** Starts a publish request. */
    public PublishBuilder publish() {
        return new PublishBuilder(this);
    }

    /** Starts a history request. */
    public HistoryBuilder history() {
        return new HistoryBuilder(this);
    }

    /** Reconnects: the listeners are told the channels are connected again. */
    public void reconnect() {
        announce(PNStatusCategory.PNReconnectedCategory);
    }

    /** Leaves every channel. */
    public void unsubscribeAll() {
        synchronized (CLIENTS) {
            channels.clear();
        }
        announce(PNStatusCategory.PNDisconnectedCategory);
    }

    /** Leaves every channel and drops the listeners; the client takes no more messages. */
    public void destroy() {
        synchronized (CLIENTS) {
            channels.clear();
            listeners.clear();
            CLIENTS.remove(this);
        }
    }

    /** Called by SubscribeBuilder. */
    public void subscribe(List<String> names) {
        synchronized (CLIENTS) {
            channels.addAll(names);
        }
        announce(PNStatusCategory.PNConnectedCategory);
    }

    /** Called by PublishBuilder: stores the message and hands it to each subscriber of the channel. */
    public PNStatus publish(String channel, Object message, boolean store) {
        JsonElement json = GSON.toJsonTree(message);
        List<PubNub> receivers = new ArrayList<>();
        synchronized (CLIENTS) {
            if (store) {
                List<JsonElement> history = HISTORY.get(key(channel));
                if (history == null) {
                    history = new ArrayList<>();
                    HISTORY.put(key(channel), history);
                }
                history.add(json);
            }
            for (PubNub client : CLIENTS) {
                if (client.configuration.subscribeKey != null
                        && client.configuration.subscribeKey.equals(configuration.subscribeKey)
                        && client.channels.contains(channel)) {
                    receivers.add(client);
                }
            }
        }
        for (PubNub client : receivers) {
            for (SubscribeCallback listener : client.listenersCopy()) {
                listener.message(client, new PNMessageResult(channel, json.deepCopy()));
            }
        }
        return new PNStatus(PNStatusCategory.PNAcknowledgmentCategory, null);
    }

    /** Called by HistoryBuilder: the last count messages of the channel, oldest first. */
    public List<PNHistoryItemResult> history(String channel, int count) {
        List<PNHistoryItemResult> items = new ArrayList<>();
        synchronized (CLIENTS) {
            List<JsonElement> history = HISTORY.get(key(channel));
            if (history != null) {
                for (JsonElement entry : history.subList(Math.max(0, history.size() - count), history.size())) {
                    items.add(new PNHistoryItemResult(entry.deepCopy()));
                }
            }
        }
        return items;
    }

    private String key(String channel) {
        return configuration.subscribeKey + "/" + channel;
    }

    private List<SubscribeCallback> listenersCopy() {
        synchronized (CLIENTS) {
            return new ArrayList<>(listeners);
        }
    }

    private void announce(PNStatusCategory category) {
        for (SubscribeCallback listener : listenersCopy()) {
            listener.status(this, new PNStatus(category, null));
        }
    }
}
