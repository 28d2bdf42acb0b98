package stubs.rider;

import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): the chat's offensive-words check and chat
 * reports. A text is refused when one of its words is on the stand-in's own list; a report is kept in
 * the store, collection {@value #REPORTS}, under a new id.
 */
public final class ChatEndpoints implements RiderEndpoints {

  static final String REPORTS = "chat_reports";

  private static final List<String> OFFENSIVE_WORDS = Arrays.asList("idiot", "stupid", "moron", "jerk");

  @Override
  public void install(RiderServer server) {
    server
        .on("POST", "/snowflake/analyze", (request, store) -> {
          String text = request.json().getAsJsonObject().get("text").getAsString();
          boolean offensive = false;
          for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}]+")) {
            offensive |= OFFENSIVE_WORDS.contains(word);
          }
          JsonObject answer = new JsonObject();
          answer.addProperty("offensive", offensive);
          return Response.json(200, answer);
        })
        .on("POST", "/snowflake/report", (request, store) -> {
          JsonObject report = request.json().getAsJsonObject();
          if (!report.has("chat_room_id")) {
            return Response.status(422, "no chat room");
          }
          store.put(REPORTS, store.newId(), report);
          return Response.empty(204);
        });
  }
}
