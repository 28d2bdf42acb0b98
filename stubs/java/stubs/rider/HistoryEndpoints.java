package stubs.rider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import stubs.rider.RiderServer.Request;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): what the screens around a journey ask
 * for. The rider's journeys are those of collection {@value #JOURNEYS} whose {@code riderId} is the
 * asked rider, newest first, a page at a time (only the signed-in rider's own); a journey requested
 * through {@link JourneyEndpoints} joins them once it ends or is cancelled. A meeting point's instructions are answered from collection {@value #MEETING_POINTS} under the
 * meeting point's id (an unknown id gets 404). One journey is answered whole to its own rider (another
 * rider's or an unknown id gets 404). A route through the asked points is their straight path, each
 * leg cut into {@value #ROUTE_STEPS} steps.
 */
public final class HistoryEndpoints implements RiderEndpoints {

  static final String MEETING_POINTS = "meeting_points";
  static final String JOURNEYS = "journeys";
  static final int ROUTE_STEPS = 4;

  @Override
  public void install(RiderServer server) {
    server.on("GET", "/rider/api/v2/journeys/terminated", HistoryEndpoints::journeys);
    server.on("GET", "/rider/api/journey/{journey_id}", (request, store) -> {
      JsonObject user = UserEndpoints.user(request, store);
      if (user == null) {
        return Response.status(401, "not authorized");
      }
      JsonObject journey = store.get(JOURNEYS, request.params.get("journey_id"));
      if (journey == null || !user.get("id").getAsString().equals(journey.get("riderId").getAsString())) {
        return Response.status(404, "no such journey");
      }
      return Response.data(journey);
    });
    server.on("POST", "/rider/api/v1/route", HistoryEndpoints::route);
    server.on("GET", "/rider/api/v2/hubs/meeting_points/{meeting_point_id}", (request, store) -> {
      if (UserEndpoints.user(request, store) == null) {
        return Response.status(401, "not authorized");
      }
      JsonObject meetingPoint = store.get(MEETING_POINTS, request.params.get("meeting_point_id"));
      if (meetingPoint == null) {
        return Response.status(404, "no such meeting point");
      }
      return Response.data(meetingPoint);
    });
  }

  private static Response journeys(Request request, Store store) {
    JsonObject user = UserEndpoints.user(request, store);
    if (user == null) {
      return Response.status(401, "not authorized");
    }
    String riderId = request.query.get("rider_id");
    if (!user.get("id").getAsString().equals(riderId)) {
      return Response.status(403, "not this rider's journeys");
    }
    int page = Integer.parseInt(request.query.getOrDefault("page", "1"));
    int per = Integer.parseInt(request.query.getOrDefault("per", "10"));
    List<JsonObject> journeys = store.list(JOURNEYS).stream()
        .filter(journey -> riderId.equals(journey.get("riderId").getAsString()))
        .sorted(Comparator.comparing((JsonObject journey) -> journey.get("startAt").getAsString()).reversed())
        .collect(Collectors.toList());
    JsonArray data = new JsonArray();
    journeys.stream().skip((long) (page - 1) * per).limit(per).forEach(data::add);
    JsonObject body = new JsonObject();
    body.add("data", data);
    body.addProperty("page", page);
    body.addProperty("totalPages", Math.max(1, (journeys.size() + per - 1) / per));
    return Response.json(200, body);
  }

  /** A journey's price as its {@code priceFormatted} reads, in reais. */
  static String priceFormatted(BigDecimal price) {
    return "R$ " + price.setScale(2, RoundingMode.HALF_UP).toPlainString();
  }

  private static Response route(Request request, Store store) {
    if (UserEndpoints.user(request, store) == null) {
      return Response.status(401, "not authorized");
    }
    JsonArray asked = request.json().getAsJsonObject().getAsJsonArray("points");
    if (asked == null || asked.size() < 2) {
      return Response.status(422, "a route needs two points");
    }
    JsonArray path = new JsonArray();
    for (int leg = 0; leg + 1 < asked.size(); leg++) {
      JsonObject from = asked.get(leg).getAsJsonObject();
      JsonObject to = asked.get(leg + 1).getAsJsonObject();
      for (int step = 0; step < ROUTE_STEPS; step++) {
        path.add(between(from, to, (double) step / ROUTE_STEPS));
      }
    }
    path.add(between(asked.get(asked.size() - 1).getAsJsonObject(), asked.get(asked.size() - 1).getAsJsonObject(), 0));
    JsonObject route = new JsonObject();
    route.add("points", path);
    return Response.data(route);
  }

  private static JsonObject between(JsonObject from, JsonObject to, double share) {
    JsonObject point = new JsonObject();
    for (String axis : new String[] {"latitude", "longitude"}) {
      double start = from.get(axis).getAsDouble();
      point.addProperty(axis, start + (to.get(axis).getAsDouble() - start) * share);
    }
    return point;
  }
}
