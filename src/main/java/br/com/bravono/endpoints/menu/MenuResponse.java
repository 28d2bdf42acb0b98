/*
 * Parses the body of the menu GET response into a list of DynamicMenuItem.
 */
package br.com.bravono.endpoints.menu;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.models.DynamicMenuItem;
import br.com.bravono.utils.core.ParserUtil;
import br.com.bravono.utils.core.StringUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;

public class MenuResponse extends ApiResponse {

	/**
	 * Stays null unless the status is 200 and the body is non-blank, so callers must check it
	 * before iterating.
	 */
	public List<DynamicMenuItem> items;

	@Override
	protected void parseBody(@Nullable final String body) throws Exception {
		if (getStatusCode() != HttpURLConnection.HTTP_OK) {
			return;
		}

		if (StringUtils.isBlank(body)) {
			return;
		}

		// The anonymous TypeToken subclass keeps the generic element type at runtime, which a
		// plain List.class would lose.
		Type type = new TypeToken<List<DynamicMenuItem>>() {
		}.getType();
		items = ParserUtil.fromJson(body, type);
	}
}
