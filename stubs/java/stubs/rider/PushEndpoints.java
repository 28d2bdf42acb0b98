package stubs.rider;

import com.google.gson.JsonObject;
import stubs.rider.RiderServer.Request;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): what the app's push service tells the
 * backend. A signed-in user's device information (its push token) is kept in collection
 * {@value #DEVICES} under the user's id, the last one sent replacing the one before; app metrics are
 * kept in collection {@value #APP_METRICS} in the order they came.
 */
public final class PushEndpoints implements RiderEndpoints {

  static final String DEVICES = "devices";
  static final String APP_METRICS = "app_metrics";

  @Override
  public void install(RiderServer server) {
    server.on("POST", "/rider/api/user/device", (request, store) -> {
      JsonObject user = UserEndpoints.user(request, store);
      if (user == null) {
        return Response.status(401, "not authorized");
      }
      JsonObject device = request.json().getAsJsonObject();
      device.addProperty("userId", user.get("id").getAsString());
      store.put(DEVICES, user.get("id").getAsString(), device);
      return Response.data(device);
    });
    server.on("POST", "/rider/api/app_metrics", PushEndpoints::metric);
  }

  private static Response metric(Request request, Store store) {
    JsonObject metric = request.json().getAsJsonObject();
    if (!metric.has("name")) {
      return Response.status(422, "a metric needs a name");
    }
    store.put(APP_METRICS, store.newId(), metric);
    return Response.empty(204);
  }
}
