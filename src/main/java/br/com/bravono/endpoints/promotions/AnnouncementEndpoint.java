/*
 * Requests the announcement list with a GET to "/announcement", handing the reply to an
 * AnnouncementResponseHandler and the result to the caller's callback.
 */
package br.com.bravono.endpoints.promotions;

import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.AppEndpoint;

public class AnnouncementEndpoint extends AppEndpoint
{

    public void requestAnnouncements(ResponseCallback<AnnouncementResponseHandler> responseListener) {
        newRequest("/announcement").get(new AnnouncementResponseHandler(), responseListener);
    }

}
