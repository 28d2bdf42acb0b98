package stubs.rider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubs.rider.RiderServer.Request;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): asset sharing. The wallet of the signed-in
 * user (collection {@value #WALLETS}, under the user's id: {@code balance} in cents and its
 * {@code movements}; a user with none has an empty wallet) is topped up by an order of one of the
 * recharge options (collection {@value #RECHARGE_OPTIONS}, under the option's id, with that {@code id} and its
 * {@code amount} in cents); an unknown option is refused. Assets (collection {@value #ASSETS}, under
 * the asset's id, with its {@code qr_code} and {@code state}) are reserved by their QR code: the
 * reservation opens a journey (collection {@value #JOURNEYS}) in state {@code reserved}, which the
 * actions move on ({@code start}: reserved to started, {@code finish}: started to finished, the asset
 * available again); a code of no asset gets 404, an asset not available 409, an action out of turn 409.
 * A journey is answered with its asset as the assets around a place send it.
 * A journey's finish picture is kept with it ({@code picture_bytes}, the size of the part received).
 * Documents: the sides each document type takes are the stand-in's own table; a side's picture sent
 * for a profile is kept (collection {@value #DOCUMENTS}, under user id and profile, each side with
 * the size of its picture; an empty picture is refused with 422), and the profile's state is
 * {@code missing} (none), {@code incomplete} (some sides) or {@code pending} (all sides, waiting to
 * be checked), unless a check set its {@code state}.
 */
public final class AssetSharingEndpoints implements RiderEndpoints {

  static final String WALLETS = "wallets";
  static final String RECHARGE_OPTIONS = "recharge_options";
  static final String WALLET_ORDERS = "wallet_orders";
  static final String ASSETS = "assets";
  static final String JOURNEYS = "as_journeys";
  static final String DOCUMENTS = "documents";

  private static final Map<String, List<String>> DOCUMENT_SIDES = new HashMap<>();

  static {
    DOCUMENT_SIDES.put("driving_license", Arrays.asList("front", "back"));
    DOCUMENT_SIDES.put("id_card", Arrays.asList("front", "back"));
    DOCUMENT_SIDES.put("passport", Collections.singletonList("front"));
  }

  @Override
  public void install(RiderServer server) {
    server
        .on("GET", "/rider/api/v1/wallet/movements", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject wallet = wallet(store, user);
          JsonArray movements = new JsonArray();
          JsonArray all = wallet.getAsJsonArray("movements");
          int items = Integer.parseInt(request.query.getOrDefault("items", "20"));
          int first = (Integer.parseInt(request.query.getOrDefault("page", "1")) - 1) * items;
          for (int i = all.size() - 1 - first; i >= 0 && movements.size() < items; i--) {
            JsonObject movement = all.get(i).getAsJsonObject();
            JsonObject shown = new JsonObject();
            shown.add("description", movement.get("description"));
            shown.addProperty("amount", money(movement.get("amount").getAsLong()));
            movements.add(shown);
          }
          JsonObject history = new JsonObject();
          history.addProperty("balance", money(wallet.get("balance").getAsLong()));
          history.add("movements", movements);
          return Response.data(history);
        })
        .on("GET", "/rider/api/v1/wallet/recharge_options", (request, store) -> {
          if (UserEndpoints.user(request, store) == null) {
            return Response.status(401, "not authorized");
          }
          JsonArray options = new JsonArray();
          for (JsonObject option : store.list(RECHARGE_OPTIONS)) {
            JsonObject shown = new JsonObject();
            shown.add("id", option.get("id"));
            shown.addProperty("amount", money(option.get("amount").getAsLong()));
            options.add(shown);
          }
          JsonObject answer = new JsonObject();
          answer.add("options", options);
          return Response.data(answer);
        })
        .on("POST", "/rider/api/v1/wallet/orders", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject body = request.json().getAsJsonObject();
          JsonObject option = body.has("recharge_option_id")
              ? store.get(RECHARGE_OPTIONS, body.get("recharge_option_id").getAsString()) : null;
          if (option == null) {
            return Response.status(422, "unknown recharge option");
          }
          JsonObject wallet = wallet(store, user);
          long amount = option.get("amount").getAsLong();
          wallet.addProperty("balance", wallet.get("balance").getAsLong() + amount);
          JsonObject movement = new JsonObject();
          movement.addProperty("description", "Top-up");
          movement.addProperty("amount", amount);
          wallet.getAsJsonArray("movements").add(movement);
          store.put(WALLETS, user.get("id").getAsString(), wallet);
          JsonObject order = new JsonObject();
          order.addProperty("id", store.newId());
          order.addProperty("status", "paid");
          order.add("user_id", user.get("id"));
          order.add("recharge_option_id", option.get("id"));
          store.put(WALLET_ORDERS, order.get("id").getAsString(), order);
          return Response.data(order);
        })
        .on("POST", "/rider-cp/api/v4/asset_sharing/journeys", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject body = request.json().getAsJsonObject();
          JsonObject asset = null;
          for (JsonObject candidate : store.list(ASSETS)) {
            if (body.has("qr_code") && candidate.get("qr_code").equals(body.get("qr_code"))) {
              asset = candidate;
            }
          }
          if (asset == null) {
            return Response.status(404, "no asset has this code");
          }
          if (!"available".equals(asset.get("state").getAsString())) {
            return Response.status(409, "asset not available");
          }
          asset.addProperty("state", "reserved");
          store.put(ASSETS, asset.get("id").getAsString(), asset);
          JsonObject journey = new JsonObject();
          journey.addProperty("id", store.newId());
          journey.add("asset_id", asset.get("id"));
          journey.add("user_id", user.get("id"));
          journey.addProperty("state", "reserved");
          store.put(JOURNEYS, journey.get("id").getAsString(), journey);
          JsonObject booked = new JsonObject();
          booked.add("journey_id", journey.get("id"));
          booked.add("asset_id", asset.get("id"));
          return Response.data(booked);
        })
        .on("GET", "/rider-cp/api/v2/journeys", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonArray journeys = new JsonArray();
          for (JsonObject journey : store.list(JOURNEYS)) {
            if (journey.get("user_id").equals(user.get("id")) && !"finished".equals(journey.get("state").getAsString())) {
              journeys.add(details(store, journey));
            }
          }
          JsonObject answer = new JsonObject();
          answer.add("journeys", journeys);
          return Response.json(200, answer);
        })
        .on("GET", "/rider-cp/api/v2/asset_sharing/journeys/{journeyId}", (request, store) -> {
          JsonObject journey = journey(request, store, request.param("journeyId"));
          return journey == null ? Response.status(404, "no such journey") : Response.json(200, details(store, journey));
        })
        .on("PUT", "/rider-cp/api/v2/asset_sharing/journeys/{journeyId}/{action}", (request, store) -> {
          JsonObject journey = journey(request, store, request.param("journeyId"));
          if (journey == null) {
            return Response.status(404, "no such journey");
          }
          return act(store, journey, request.param("action"))
              ? Response.json(200, details(store, journey)) : Response.status(409, "action out of turn");
        })
        .on("POST", "/rider/api/v1/asset_sharing/journeys/{journey}/actions/{action}", (request, store) -> {
          JsonObject journey = journey(request, store, request.param("journey"));
          if (journey == null) {
            return Response.status(404, "no such journey");
          }
          return act(store, journey, request.param("action")) ? Response.empty(204) : Response.status(409, "action out of turn");
        })
        .on("POST", "/rider/api/v1/asset_sharing/journeys/{journeyId}/media", (request, store) -> {
          JsonObject journey = journey(request, store, request.param("journeyId"));
          if (journey == null) {
            return Response.status(404, "no such journey");
          }
          String type = request.header("Content-Type");
          if (type == null || !type.startsWith("multipart/form-data") || request.body.isEmpty()) {
            return Response.status(422, "no picture");
          }
          journey.addProperty("picture_bytes", request.body.length());
          store.put(JOURNEYS, journey.get("id").getAsString(), journey);
          return Response.empty(204);
        })
        .on("GET", "/rider/api/v1/users/documents/supported", (request, store) -> {
          String type = request.query.get("document_type");
          if (UserEndpoints.user(request, store) == null) {
            return Response.status(401, "not authorized");
          }
          if (!DOCUMENT_SIDES.containsKey(type)) {
            return Response.status(404, "no such document type");
          }
          JsonObject supported = new JsonObject();
          supported.addProperty("document_type", type);
          JsonArray variants = new JsonArray();
          DOCUMENT_SIDES.get(type).forEach(variants::add);
          supported.add("variants", variants);
          return Response.data(supported);
        })
        .on("POST", "/rider/api/v2/users/documents", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          String profile = part(request.body, "profile");
          String type = part(request.body, "document_type");
          String variant = part(request.body, "variant");
          String image = part(request.body, "image");
          if (profile == null || type == null || variant == null || !DOCUMENT_SIDES.containsKey(type)
              || !DOCUMENT_SIDES.get(type).contains(variant)) {
            return Response.status(422, "unknown document");
          }
          if (image == null || image.isEmpty()) {
            return Response.status(422, "the picture could not be read");
          }
          String id = user.get("id").getAsString() + "/" + profile;
          JsonObject documents = store.get(DOCUMENTS, id);
          if (documents == null) {
            documents = new JsonObject();
            documents.addProperty("document_type", type);
            documents.add("sides", new JsonObject());
          }
          documents.getAsJsonObject("sides").addProperty(variant, image.length());
          documents.remove("state");
          store.put(DOCUMENTS, id, documents);
          return Response.empty(204);
        })
        .on("GET", "/rider/api/v2/users/documents/state", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject documents = store.get(DOCUMENTS, user.get("id").getAsString() + "/" + request.query.get("profile"));
          String state;
          if (documents == null) {
            state = "missing";
          } else if (documents.has("state")) {
            state = documents.get("state").getAsString();
          } else {
            List<String> sides = DOCUMENT_SIDES.get(documents.get("document_type").getAsString());
            state = documents.getAsJsonObject("sides").keySet().containsAll(sides) ? "pending" : "incomplete";
          }
          JsonObject answer = new JsonObject();
          answer.addProperty("state", state);
          return Response.data(answer);
        });
  }

  /** The content of the multipart body's part of that name, or null. */
  private static String part(String body, String name) {
    Matcher part = Pattern.compile("name=\"" + Pattern.quote(name) + "\"[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--",
        Pattern.DOTALL).matcher(body);
    return part.find() ? part.group(1) : null;
  }

  /** The signed-in user's journey of that id, or null. */
  private static JsonObject journey(Request request, Store store, String id) {
    JsonObject user = UserEndpoints.user(request, store);
    JsonObject journey = store.get(JOURNEYS, id);
    return user == null || journey == null || !journey.get("user_id").equals(user.get("id")) ? null : journey;
  }

  /** Moves the journey on by the action; false when the action is not the journey's next. */
  private static boolean act(Store store, JsonObject journey, String action) {
    String state = journey.get("state").getAsString();
    if ("start".equals(action) && "reserved".equals(state)) {
      journey.addProperty("state", "started");
    } else if ("finish".equals(action) && "started".equals(state)) {
      journey.addProperty("state", "finished");
      JsonObject asset = store.get(ASSETS, journey.get("asset_id").getAsString());
      asset.addProperty("state", "available");
      store.put(ASSETS, asset.get("id").getAsString(), asset);
    } else {
      return false;
    }
    store.put(JOURNEYS, journey.get("id").getAsString(), journey);
    return true;
  }

  private static JsonObject details(Store store, JsonObject journey) {
    JsonObject details = new JsonObject();
    details.add("id", journey.get("id"));
    details.add("asset_id", journey.get("asset_id"));
    details.add("state", journey.get("state"));
    details.add("asset", AssetSearchEndpoints.sent(store.get(ASSETS, journey.get("asset_id").getAsString())));
    return details;
  }

  private static JsonObject wallet(Store store, JsonObject user) {
    JsonObject wallet = store.get(WALLETS, user.get("id").getAsString());
    if (wallet == null) {
      wallet = new JsonObject();
      wallet.addProperty("balance", 0L);
      wallet.add("movements", new JsonArray());
    }
    return wallet;
  }

  /** An amount in cents as the app shows it, e.g. 1050 as "10.50 €". */
  static String money(long cents) {
    return String.format(java.util.Locale.ROOT, "%d.%02d €", cents / 100, Math.abs(cents % 100));
  }
}
