package stubs.rider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): what asset sharing offers around a place.
 * The assets around a point are the stored assets (collection {@value AssetSharingEndpoints#ASSETS}) that
 * are {@code available} and whose {@code lat}/{@code lon} lie within {@value #RADIUS_METERS} m of it,
 * grouped by their {@code type}, each with its distance in metres. The configuration answers every
 * provider's stored configuration (collection {@value #CONFIGURATIONS}, under the provider's name);
 * the geofences of a provider are the stored regions (collection {@value #GEOFENCES}) whose
 * {@code provider} is that one.
 */
public final class AssetSearchEndpoints implements RiderEndpoints {

  static final String CONFIGURATIONS = "as_configurations";
  static final String GEOFENCES = "as_geofences";
  static final long RADIUS_METERS = 1000;

  private static final double EARTH_RADIUS_METERS = 6371000;

  @Override
  public void install(RiderServer server) {
    server
        .on("GET", "/rider/api/v1/asset_sharing/assets", (request, store) -> {
          if (UserEndpoints.user(request, store) == null) {
            return Response.status(401, "not authorized");
          }
          double lat = Double.parseDouble(request.query.get("lat"));
          double lon = Double.parseDouble(request.query.get("lon"));
          JsonObject byType = new JsonObject();
          for (JsonObject stored : store.list(AssetSharingEndpoints.ASSETS)) {
            if (!stored.has("lat") || !"available".equals(stored.get("state").getAsString())) {
              continue;
            }
            double distance = distance(lat, lon, stored.get("lat").getAsDouble(), stored.get("lon").getAsDouble());
            if (distance > RADIUS_METERS) {
              continue;
            }
            JsonObject found = new JsonObject();
            found.add("asset", sent(stored));
            found.addProperty("distance", Math.round(distance));
            String type = stored.get("type").getAsString();
            if (!byType.has(type)) {
              byType.add(type, new JsonArray());
            }
            byType.getAsJsonArray(type).add(found);
          }
          JsonObject origin = new JsonObject();
          origin.addProperty("lat", lat);
          origin.addProperty("lon", lon);
          JsonObject metadata = new JsonObject();
          metadata.addProperty("radius", RADIUS_METERS);
          metadata.add("origin", origin);
          JsonObject answer = new JsonObject();
          answer.add("results_by_asset_type", byType);
          answer.add("metadata", metadata);
          return Response.data(answer);
        })
        .on("GET", "/rider/api/v1/asset_sharing/configurations", (request, store) -> {
          if (UserEndpoints.user(request, store) == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject byProvider = new JsonObject();
          for (JsonObject configuration : store.list(CONFIGURATIONS)) {
            byProvider.add(configuration.get("provider").getAsString(), configuration);
          }
          return Response.data(byProvider);
        })
        .on("GET", "/rider/api/v1/asset_sharing/geofences", (request, store) -> {
          if (UserEndpoints.user(request, store) == null) {
            return Response.status(401, "not authorized");
          }
          JsonArray regions = new JsonArray();
          for (JsonObject region : store.list(GEOFENCES)) {
            if (region.get("provider").getAsString().equals(request.query.get("provider"))) {
              regions.add(region);
            }
          }
          JsonObject answer = new JsonObject();
          answer.add("regions", regions);
          return Response.json(200, answer);
        });
  }

  /** A stored asset as the server sends it: its {@code lat}/{@code lon} as {@code loc}, without its QR code and state. */
  static JsonObject sent(JsonObject stored) {
    JsonObject loc = new JsonObject();
    loc.add("lat", stored.remove("lat"));
    loc.add("lon", stored.remove("lon"));
    stored.remove("qr_code");
    stored.remove("state");
    stored.add("loc", loc);
    return stored;
  }

  /** The great-circle distance in metres between two points. */
  private static double distance(double lat1, double lon1, double lat2, double lon2) {
    double dLat = Math.toRadians(lat2 - lat1);
    double dLon = Math.toRadians(lon2 - lon1);
    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
    return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(a));
  }
}
