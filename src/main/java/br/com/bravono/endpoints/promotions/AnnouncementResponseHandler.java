/*
 * Parses a 200 reply with a non-empty body into an array of announcements, and reports success
 * only when that array holds at least one item.
 */
package br.com.bravono.endpoints.promotions;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.models.Announcement;
import br.com.bravono.utils.core.ParserUtil;
import br.com.bravono.utils.core.StringUtils;

public class AnnouncementResponseHandler extends ApiResponse
{

    public Announcement[] announcements;

    @Override
    protected void parseBody(@Nullable String body) throws Exception {
        if (getStatusCode() == 200 && StringUtils.isNotEmpty(body)) {
            this.announcements = ParserUtil.fromJson(body, Announcement[].class);
        }
    }

    @Override
    public boolean isSuccess() {
        // A non-200 status, an empty body or an empty JSON array all count as failure, because
        // announcements stays null or has length 0.
        return announcements != null && announcements.length > 0;
    }

}
