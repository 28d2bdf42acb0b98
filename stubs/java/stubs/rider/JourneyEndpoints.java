package stubs.rider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import stubs.rider.RiderServer.Request;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): journeys. An estimate prices each product
 * of collection {@value #PRODUCTS} (id, name, description, base_fare, per_km, currency, eta_seconds, and
 * the popup a product asks the rider first, if it has one)
 * for the distance between the stops sent, with its lines (base fare, distance). A journey is created under the id the app chose from the
 * product, stops, payment method and contact sent (a missing one of the first three is refused with the API's journey error model;
 * an id already used answers 409 with that journey) and kept in {@value #STATES} as its state, which
 * starts looking for a driver ("hire"). The rider's active states and one journey's state are answered
 * from there; the rider may cancel until the trip starts. {@link #moveOn} moves a journey on as its
 * driver would: a free driver of collection {@value #DRIVERS} takes it (pick_up) 1 km north of the pick-up,
 * arrives there, starts the trip (drop_off) and ends it (terminated) at the destination, the state's
 * location following the driver's car; with {@link #movesOnOverTime} on (the start command turns it
 * on) each journey moves on so by itself, a step every {@value #STEP_MS} ms from its request. A journey
 * that ends or is cancelled joins the rider's history (collection {@value HistoryEndpoints#JOURNEYS}).
 * At its start the server knows one product (Lite) and one driver (Carlos, phone +55 11912345678).
 */
public final class JourneyEndpoints implements RiderEndpoints {

  static final String PRODUCTS = "products";
  static final String DRIVERS = "drivers";
  static final String STATES = "journey_states";

  private static final List<String> ENDED = Arrays.asList("terminated", "rider_cancel", "driver_cancel");
  private static final List<String> END_STATES = Arrays.asList("DROP_OFF", "RIDER_CANCEL", "DRIVER_CANCEL");
  private static final List<String> STEPS = Arrays.asList("hire", "pick_up", "arrived", "drop_off");
  static final long STEP_MS = 10000;

  /** Whether journeys move on by themselves over the clock (off: only {@link #moveOn} moves them). */
  public static volatile boolean movesOnOverTime;
  private static final List<String> CANCELLABLE = Arrays.asList("hire", "pick_up", "arrived");

  @Override
  public void install(RiderServer server) {
    server
        .on("POST", "/rider-cp/api/v3/journey/estimate", JourneyEndpoints::estimate)
        .on("PUT", "/rider-cp/api/journey/{journeyId}", JourneyEndpoints::create)
        .on("GET", "/rider-cp/api/v3/states/active", JourneyEndpoints::active)
        .on("GET", "/rider-cp/api/v3/journeys/{journeyId}/state", JourneyEndpoints::state)
        .on("PUT", "/rider-cp/api/v2/journeys/{journeyId}/{action}", JourneyEndpoints::update);
    seed(server.store());
  }

  /** The one product and the one driver the server knows from its start, so a journey can be requested. */
  private static void seed(Store store) {
    JsonObject product = new JsonObject();
    product.addProperty("id", "lite");
    product.addProperty("name", "Lite");
    product.addProperty("description", "Everyday rides");
    product.addProperty("base_fare", 5);
    product.addProperty("per_km", 2);
    product.addProperty("currency", "R$");
    product.addProperty("eta_seconds", 240);
    store.put(PRODUCTS, "lite", product);
    JsonObject vehicle = new JsonObject();
    vehicle.addProperty("name", "Corolla");
    vehicle.addProperty("color", "white");
    vehicle.addProperty("plate", "ABC1D23");
    JsonObject driver = new JsonObject();
    driver.addProperty("id", "d1");
    driver.addProperty("name", "Carlos");
    driver.addProperty("phone_number", "+5511912345678");
    driver.add("vehicle", vehicle);
    store.put(DRIVERS, "d1", driver);
  }

  private static Response estimate(Request request, Store store) {
    if (UserEndpoints.user(request, store) == null) {
      return Response.status(401, "not authorized");
    }
    JsonArray stops = request.json().getAsJsonObject().getAsJsonArray("stops");
    JsonObject pickUp = stop(stops, "pick_up");
    JsonObject dropOff = stop(stops, "drop_off");
    if (pickUp == null || dropOff == null) {
      return Response.status(400, "a pick-up and a drop-off are required");
    }
    double km = kilometres(pickUp, dropOff);
    JsonArray products = new JsonArray();
    for (JsonObject product : store.list(PRODUCTS)) {
      JsonObject estimated = new JsonObject();
      estimated.add("id", product.get("id"));
      estimated.add("name", product.get("name"));
      estimated.add("description", product.get("description"));
      estimated.addProperty("price_formatted", price(product, km));
      estimated.add("eta_seconds", product.get("eta_seconds"));
      estimated.add("breakdown", breakdown(product, km));
      if (product.has("popup")) {
        estimated.add("popup", product.get("popup"));
      }
      products.add(estimated);
    }
    JsonObject data = new JsonObject();
    data.add("products", products);
    return Response.data(data);
  }

  private static Response create(Request request, Store store) {
    JsonObject user = UserEndpoints.user(request, store);
    if (user == null) {
      return Response.status(401, "not authorized");
    }
    String journeyId = request.param("journeyId");
    JsonObject existing = store.get(STATES, journeyId);
    if (existing != null) {
      return Response.json(409, journeyOf(existing));
    }
    JsonObject body = request.json().getAsJsonObject();
    JsonObject product = body.has("product_id") ? store.get(PRODUCTS, body.get("product_id").getAsString()) : null;
    if (product == null) {
      return refused("product_id", "Choose a vehicle to request a journey");
    }
    JsonArray stops = body.has("stops") ? body.getAsJsonArray("stops") : new JsonArray();
    JsonObject pickUp = stop(stops, "pick_up");
    JsonObject dropOff = stop(stops, "drop_off");
    if (pickUp == null || dropOff == null) {
      return refused("stops", "Set where the journey picks you up and where it goes");
    }
    JsonElement paymentMethodId = body.get("payment_method_id");
    JsonObject paymentMethod = paymentMethodId == null || paymentMethodId.isJsonNull()
        ? null : store.get(PaymentEndpoints.PAYMENT_METHODS, paymentMethodId.getAsString());
    if (paymentMethod == null || !paymentMethod.get("user_id").equals(user.get("id"))) {
      return refused("payment_method", "Add a payment method to request a journey");
    }
    String now = date(new Date());
    JsonObject state = new JsonObject();
    state.addProperty("name", "hire");
    state.addProperty("journey_id", journeyId);
    state.addProperty("created_at", now);
    state.addProperty("start_at", now);
    JsonArray stateStops = new JsonArray();
    stateStops.add(stateStop(store, pickUp));
    stateStops.add(stateStop(store, dropOff));
    state.add("stops", stateStops);
    JsonObject rider = new JsonObject();
    rider.add("id", user.get("id"));
    rider.add("name", user.get("name"));
    state.add("rider", rider);
    state.addProperty("price_formatted", price(product, kilometres(pickUp, dropOff)));
    state.add("product", product.get("name"));
    state.add("payment_method_id", paymentMethodId);
    if (body.has("contact")) {
      state.add("contact", body.get("contact"));
    }
    store.put(STATES, journeyId, state);
    return Response.json(200, journeyOf(state));
  }

  private static Response active(Request request, Store store) {
    JsonObject user = UserEndpoints.user(request, store);
    if (user == null) {
      return Response.status(401, "not authorized");
    }
    JsonArray states = new JsonArray();
    for (JsonObject state : store.list(STATES)) {
      if (state.getAsJsonObject("rider").get("id").equals(user.get("id"))
          && !ENDED.contains(state.get("name").getAsString())) {
        states.add(state);
      }
    }
    JsonObject data = new JsonObject();
    data.add("states", states);
    return Response.data(data);
  }

  private static Response state(Request request, Store store) {
    JsonObject state = ridersJourney(request, store);
    return state == null ? Response.status(404, "no such journey") : Response.data(state);
  }

  private static Response update(Request request, Store store) {
    JsonObject state = ridersJourney(request, store);
    if (state == null) {
      return Response.status(404, "no such journey");
    }
    if (!"rider_cancel".equals(request.param("action"))) {
      return Response.status(404, "no such action");
    }
    if (!CANCELLABLE.contains(state.get("name").getAsString())) {
      return Response.status(409, "the journey can no longer be cancelled");
    }
    state.addProperty("name", "rider_cancel");
    state.addProperty("cancel_reason", "rider");
    store.put(STATES, state.get("journey_id").getAsString(), state);
    toHistory(store, state);
    return Response.empty(204);
  }

  /**
   * Moves the journey on one step, as its driver would; false when it can't (no free driver to take
   * it, or it is over).
   */
  public static boolean moveOn(Store store, String journeyId) {
    JsonObject state = store.get(STATES, journeyId);
    String name = state.get("name").getAsString();
    JsonArray stops = state.getAsJsonArray("stops");
    switch (name) {
      case "hire":
        JsonObject driver = freeDriver(store);
        if (driver == null) {
          return false;
        }
        JsonObject vehicle = driver.getAsJsonObject("vehicle");
        driver.remove("vehicle");
        state.add("driver", driver);
        state.add("vehicle", vehicle);
        JsonArray north = stops.get(0).getAsJsonObject().getAsJsonArray("loc").deepCopy();
        north.set(0, new com.google.gson.JsonPrimitive(north.get(0).getAsDouble() + 0.009));
        state.add("location", north);
        state.addProperty("name", "pick_up");
        break;
      case "pick_up":
        state.add("location", stops.get(0).getAsJsonObject().get("loc"));
        state.addProperty("name", "arrived");
        break;
      case "arrived":
        stops.get(0).getAsJsonObject().addProperty("hit_at", date(new Date()));
        state.addProperty("name", "drop_off");
        break;
      case "drop_off":
        stops.get(1).getAsJsonObject().addProperty("hit_at", date(new Date()));
        state.add("location", stops.get(1).getAsJsonObject().get("loc"));
        state.addProperty("name", "terminated");
        toHistory(store, state);
        break;
      default:
        return false;
    }
    store.put(STATES, journeyId, state);
    return true;
  }

  /** With {@link #movesOnOverTime} on, moves each journey on to the step its time since the request has come to. */
  static void moveOnOverTime(Store store) throws java.text.ParseException {
    if (!movesOnOverTime) {
      return;
    }
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT);
    for (JsonObject state : store.list(STATES)) {
      long due = (System.currentTimeMillis() - format.parse(state.get("created_at").getAsString()).getTime()) / STEP_MS;
      String journeyId = state.get("journey_id").getAsString();
      int step = STEPS.indexOf(state.get("name").getAsString());
      while (step >= 0 && step < due && moveOn(store, journeyId)) {
        step++;
      }
    }
  }

  /** The ended journey as the rider's history keeps it (its start time in UTC, its stops in order). */
  private static void toHistory(Store store, JsonObject state) {
    JsonObject journey = new JsonObject();
    journey.add("id", state.get("journey_id"));
    journey.add("riderId", state.getAsJsonObject("rider").get("id"));
    journey.addProperty("startAt", state.get("start_at").getAsString().substring(0, 16).replace('T', ' '));
    journey.add("priceFormatted", state.get("price_formatted"));
    JsonArray stops = new JsonArray();
    for (JsonElement element : state.getAsJsonArray("stops")) {
      JsonObject stateStop = element.getAsJsonObject();
      JsonObject stop = new JsonObject();
      stop.add("name", stateStop.get("name"));
      stop.add("latitude", stateStop.getAsJsonArray("loc").get(0));
      stop.add("longitude", stateStop.getAsJsonArray("loc").get(1));
      stops.add(stop);
    }
    journey.add("startName", stops.get(0).getAsJsonObject().get("name"));
    journey.add("endName", stops.get(stops.size() - 1).getAsJsonObject().get("name"));
    journey.add("stops", stops);
    journey.addProperty("endState", END_STATES.get(ENDED.indexOf(state.get("name").getAsString())));
    if (state.has("driver")) {
      journey.add("driverName", state.getAsJsonObject("driver").get("name"));
    }
    store.put(HistoryEndpoints.JOURNEYS, journey.get("id").getAsString(), journey);
  }

  private static JsonObject freeDriver(Store store) {
    for (JsonObject driver : store.list(DRIVERS)) {
      boolean busy = store.list(STATES).stream().anyMatch(state -> state.has("driver")
          && !ENDED.contains(state.get("name").getAsString())
          && state.getAsJsonObject("driver").get("id").equals(driver.get("id")));
      if (!busy) {
        return driver;
      }
    }
    return null;
  }

  private static JsonObject ridersJourney(Request request, Store store) {
    JsonObject user = UserEndpoints.user(request, store);
    JsonObject state = store.get(STATES, request.param("journeyId"));
    return user == null || state == null || !state.getAsJsonObject("rider").get("id").equals(user.get("id"))
        ? null : state;
  }

  /** The API's journey error model for a missing field, in its envelope. */
  private static Response refused(String field, String description) {
    JsonObject error = new JsonObject();
    error.addProperty("error", "missing_fields");
    JsonArray codes = new JsonArray();
    codes.add(field);
    error.add("error_codes", codes);
    error.addProperty("description", description);
    JsonObject body = new JsonObject();
    body.add("data", error);
    return Response.json(422, body);
  }

  /** The created journey as the creation answers it. */
  private static JsonObject journeyOf(JsonObject state) {
    JsonObject journey = new JsonObject();
    journey.add("id", state.get("journey_id"));
    JsonArray stops = new JsonArray();
    for (JsonElement element : state.getAsJsonArray("stops")) {
      JsonObject stateStop = element.getAsJsonObject();
      JsonObject stop = new JsonObject();
      stop.add("name", stateStop.get("name"));
      stop.add("address", stateStop.get("address"));
      stop.add("latitude", stateStop.getAsJsonArray("loc").get(0));
      stop.add("longitude", stateStop.getAsJsonArray("loc").get(1));
      stop.add("type", stateStop.get("type"));
      stops.add(stop);
    }
    journey.add("stops", stops);
    journey.add("rider_name", state.getAsJsonObject("rider").get("name"));
    journey.addProperty("start_type", "asap");
    journey.add("start_at", state.get("start_at"));
    journey.add("product", state.get("product"));
    return journey;
  }

  /** A stop as the journey's state has it; one within 200 m of a meeting point carries that meeting point. */
  private static JsonObject stateStop(Store store, JsonObject stop) {
    JsonObject stateStop = new JsonObject();
    stateStop.add("name", stop.get("name"));
    stateStop.add("address", stop.get("address"));
    JsonArray loc = new JsonArray();
    loc.add(stop.get("latitude"));
    loc.add(stop.get("longitude"));
    stateStop.add("loc", loc);
    stateStop.add("hit_at", JsonNull.INSTANCE);
    stateStop.add("type", stop.get("type"));
    for (JsonObject point : store.list(HistoryEndpoints.MEETING_POINTS)) {
      if (point.has("latitude") && kilometres(stop, point) < 0.2) {
        JsonObject meetingPoint = new JsonObject();
        meetingPoint.add("id", point.get("id"));
        meetingPoint.add("title", point.get("name"));
        stateStop.add("meeting_point", meetingPoint);
      }
    }
    return stateStop;
  }

  private static JsonObject stop(JsonArray stops, String type) {
    for (JsonElement stop : stops) {
      if (type.equals(stop.getAsJsonObject().get("type").getAsString())) {
        return stop.getAsJsonObject();
      }
    }
    return null;
  }

  /** The great-circle distance between two stops. */
  private static double kilometres(JsonObject from, JsonObject to) {
    double lat1 = Math.toRadians(from.get("latitude").getAsDouble());
    double lat2 = Math.toRadians(to.get("latitude").getAsDouble());
    double dLat = lat2 - lat1;
    double dLng = Math.toRadians(to.get("longitude").getAsDouble() - from.get("longitude").getAsDouble());
    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
    return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
  }

  /** The price's lines: the base fare, and the distance at the product's price a kilometre. */
  private static JsonArray breakdown(JsonObject product, double km) {
    String currency = product.get("currency").getAsString() + " ";
    JsonArray lines = new JsonArray();
    JsonObject base = new JsonObject();
    base.addProperty("name", "Base fare");
    base.addProperty("amount_formatted", currency + String.format(Locale.ROOT, "%.2f", product.get("base_fare").getAsDouble()));
    lines.add(base);
    JsonObject distance = new JsonObject();
    distance.addProperty("name", String.format(Locale.ROOT, "Distance (%.1f km)", km));
    distance.addProperty("amount_formatted", currency + String.format(Locale.ROOT, "%.2f", product.get("per_km").getAsDouble() * km));
    JsonObject info = new JsonObject();
    info.addProperty("title", "Distance");
    info.addProperty("description", currency + String.format(Locale.ROOT, "%.2f", product.get("per_km").getAsDouble()) + " a kilometre");
    distance.add("info_alert", info);
    lines.add(distance);
    return lines;
  }

  private static String price(JsonObject product, double km) {
    double amount = product.get("base_fare").getAsDouble() + product.get("per_km").getAsDouble() * km;
    return product.get("currency").getAsString() + " " + String.format(Locale.ROOT, "%.2f", amount);
  }

  private static String date(Date date) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(date);
  }
}
