package stubs.rider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import stubs.rider.RiderServer.Request;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): what the screens around a journey ask
 * for. The rider's journeys are those of collection {@value #JOURNEYS} whose {@code riderId} is the
 * asked rider, newest first, a page at a time (only the signed-in rider's own). A meeting point's instructions are answered from collection {@value #MEETING_POINTS} under the
 * meeting point's id (an unknown id gets 404).
 */
public final class HistoryEndpoints implements RiderEndpoints {

  static final String MEETING_POINTS = "meeting_points";
  static final String JOURNEYS = "journeys";

  @Override
  public void install(RiderServer server) {
    server.on("GET", "/rider/api/v2/journeys/terminated", HistoryEndpoints::journeys);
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
}
