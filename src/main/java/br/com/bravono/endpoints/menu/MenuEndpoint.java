/*
 * Fetches the dynamic menu with a GET to "/application/menu" and passes the parsed MenuResponse to
 * the caller's callback.
 */
package br.com.bravono.endpoints.menu;

import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.AppEndpoint;

public class MenuEndpoint extends AppEndpoint {

	public void fetchMenu(final ResponseCallback<MenuResponse> callback) {
		newRequest("/application/menu").get(new MenuResponse(), callback);
	}
}
