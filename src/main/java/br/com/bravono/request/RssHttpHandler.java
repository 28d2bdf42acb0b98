/*
 * Reads a feed answer at responseData.feed.entries and sends one RssFeed message per entry rather
 * than a single list, with &quot; turned into a double quote in the title and content.
 */
package br.com.bravono.request;

import android.os.Handler;

import br.com.bravono.data.RssFeed;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RssHttpHandler
        extends EasyHttpHandler {

    public RssHttpHandler(Handler responseHandler) {
        super(responseHandler);
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (statusCode != HttpURLConnection.HTTP_OK) {
            sendFailedMessage(mResponseHandler, statusCode, null);
        } else {
            try {
                JSONObject json = JSONObjectInstrumentation.init(content);
                JSONArray entries = json.getJSONObject("responseData").getJSONObject("feed").getJSONArray("entries");
                // Messages go out while the loop runs, so if entry 3 of 5 breaks parsing, entries
                // 1 and 2 have already been sent before the failure message.
                for (int i = 0; i < entries.length(); i++) {
                    sendRssFeed(entries.getJSONObject(i));
                }
            } catch (Exception e) {
                sendFailedMessage(mResponseHandler, statusCode, null);
            }
        }
    }

    private void sendRssFeed(JSONObject entry) throws JSONException {
        RssFeed feed = new RssFeed();
        feed.title = entry.getString("title");
        // The entry's "content" becomes the description; both keys are read with getString, so a
        // missing one throws and the catch in onSuccess reports a failure with status 200.
        feed.description = entry.getString("content");

        if (feed.title != null) {
            // Only &quot; is unescaped. Other entities stay as they are.
            feed.title = feed.title.replaceAll("&quot;", "\"");
        }
        if (feed.description != null) {
            feed.description = feed.description.replaceAll("&quot;", "\"");
        }
        sendOkMessage(mResponseHandler, feed);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
    }
}
