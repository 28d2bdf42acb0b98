package stubs.bravono;

import com.github.davidmoten.geo.GeoHash;
import com.github.davidmoten.geo.LatLong;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the older API of the App-era screens (br.com.bravono.request.EasyRequest), which can't
 * be had. The server stand-in hands it the paths under /v1; it answers from what it is sent and what it
 * stored: sign-in (POST /customer/login, GET /customer/session, GET /customer/info), the global settings
 * (GET /global), favourites (GET/POST /favorites, DELETE /favorites/{id}), cards (GET /cards, DELETE
 * /cards/{id}), the pending payment (GET /payments/check, POST /payments/{id}/pay and /reject), the
 * areas' tariff (GET /areas/{code}/tariff), rides (POST /rides and /rides/corporate, GET /rides/check:
 * 204 while searching, then the driver a test gave it with {@link #assignDriver}, 206 for a partner's;
 * POST /rides/cancel with the reasons to choose from), the taxi's position (GET /rides/position: the
 * driver's place, arrived once {@link #arrive} says so, 410 once cancelled, 400 once boarded), the taxi's
 * time to the pick-up (GET /rides/eta: the straight distance at 25 km/h, in the maps directions' form),
 * the ride's acknowledgements (POST /rides/ack/{kind}), rating and boarding (POST /rides/rate,
 * /rides/boarded) and the month's rides (GET /rides/history). The session token comes in the X-ET header.
 * Every request that changes something is kept in {@link #received()}.
 */
public final class AppEraRoutes {

    /** customers by e-mail: name, email, phone, password, is_corp */
    private final Map<String, JsonObject> customers = new LinkedHashMap<>();
    /** e-mail by session token */
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final Map<String, JsonArray> favorites = new LinkedHashMap<>();
    private final Map<String, JsonArray> cards = new LinkedHashMap<>();
    private final Map<String, JsonObject> payments = new LinkedHashMap<>();
    private final Map<String, JsonObject> tariffs = new LinkedHashMap<>();
    /** rides by id: email, status (searching, cancelled, boarded), geohash, created_at, driver, arrived, rating */
    private final Map<String, JsonObject> rides = new LinkedHashMap<>();
    private final List<String> received = new ArrayList<>();
    private long lastId;

    /** Stores a customer who can sign in with the e-mail and password. */
    public synchronized void putCustomer(String email, String password, String name, String phone) {
        JsonObject customer = new JsonObject();
        customer.addProperty("email", email);
        customer.addProperty("password", password);
        customer.addProperty("name", name);
        customer.addProperty("phone", phone);
        customers.put(email, customer);
    }

    /** Stores a card (cc_flag, cc_number, cc_name) of the customer; its _id is given here. */
    public synchronized void putCard(String email, JsonObject card) {
        JsonObject copy = card.deepCopy();
        copy.addProperty("_id", "card" + (++lastId));
        cards.computeIfAbsent(email, e -> new JsonArray()).add(copy);
    }

    /** Stores the payment (the API's payment JSON, with payment_id) that the customer's check answers with. */
    public synchronized void putPayment(String email, JsonObject payment) {
        payments.put(email, payment.deepCopy());
    }

    /** Stores the tariff (the API's tariff JSON) of an area. */
    public synchronized void putTariff(String areaCode, JsonObject tariff) {
        tariffs.put(areaCode, tariff.deepCopy());
    }

    /**
     * A driver takes the ride (the API's driver JSON: name, phone, photo, is_messaging_capable, car, geohash,
     * and messaging, pin, is_corp where it has them; a partner's: partner_name, partner_logo, partner_ride_id,
     * is_messaging_capable, car): the ride's check then answers with it.
     */
    public synchronized void assignDriver(String rideId, JsonObject driver) {
        rides.get(rideId).add("driver", driver.deepCopy());
    }

    /** The ride's taxi reached the pick-up: its position answers arrived. */
    public synchronized void arrive(String rideId) {
        rides.get(rideId).addProperty("arrived", true);
    }

    /** "METHOD /path key=value ..." of each request that changed something, in order. */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    /** The customer's favourites as stored. */
    public synchronized JsonArray favoritesOf(String email) {
        return favorites.computeIfAbsent(email, e -> new JsonArray()).deepCopy();
    }

    /** {status, body} for the method and path (under /v1), the parameters and the session token. */
    public synchronized Object[] answer(String method, String path, Map<String, String> p, String token) {
        String route = method + " " + path;
        String email = token == null ? null : sessions.get(token);
        if (!method.equals("GET")) {
            received.add(route + " " + p);
        }
        if (route.equals("POST /customer/login")) {
            JsonObject customer = customers.get(p.get("email"));
            if (customer == null || !customer.get("password").getAsString().equals(p.get("password"))) {
                return new Object[]{403, null};
            }
            String newToken = UUID.randomUUID().toString();
            sessions.put(newToken, p.get("email"));
            JsonObject body = new JsonObject();
            body.addProperty("session_token", newToken);
            body.addProperty("is_corp", customer.has("is_corp") && customer.get("is_corp").getAsBoolean());
            return new Object[]{200, body};
        }
        if (route.equals("GET /rides/eta")) {
            return eta(p.get("origin"), p.get("destination"));
        }
        if (email == null) {
            return route.startsWith("GET /areas/") ? tariff(path) : new Object[]{403, null};
        }
        JsonObject customer = customers.get(email);
        switch (route) {
            case "GET /customer/session": {
                JsonObject body = new JsonObject();
                body.addProperty("is_corp", customer.has("is_corp") && customer.get("is_corp").getAsBoolean());
                return new Object[]{200, body};
            }
            case "GET /customer/info": {
                JsonObject body = new JsonObject();
                body.addProperty("name", customer.get("name").getAsString());
                body.addProperty("email", email);
                body.addProperty("phone", customer.get("phone").getAsString());
                return new Object[]{200, body};
            }
            case "GET /global": {
                JsonObject body = new JsonObject();
                JsonObject info = new JsonObject();
                info.addProperty("name", customer.get("name").getAsString());
                info.addProperty("email", email);
                body.add("customer", info);
                return new Object[]{200, body};
            }
            case "GET /favorites":
                return new Object[]{200, favorites.computeIfAbsent(email, e -> new JsonArray()).deepCopy()};
            case "POST /favorites": {
                JsonObject favorite = new JsonObject();
                favorite.addProperty("id", ++lastId);
                favorite.addProperty("name", p.get("name"));
                JsonObject address = new JsonObject();
                address.addProperty("street", p.get("street"));
                address.addProperty("number", p.get("number"));
                address.addProperty("reference", p.get("reference"));
                JsonObject location = new JsonObject();
                location.addProperty("lat", Double.parseDouble(p.getOrDefault("lat", "0")));
                location.addProperty("lng", Double.parseDouble(p.getOrDefault("lng", "0")));
                address.add("location", location);
                favorite.add("address", address);
                favorites.computeIfAbsent(email, e -> new JsonArray()).add(favorite);
                return new Object[]{200, favorite};
            }
            case "GET /cards":
                return new Object[]{200, cards.computeIfAbsent(email, e -> new JsonArray()).deepCopy()};
            case "GET /payments/check":
                return payments.containsKey(email) ? new Object[]{200, payments.get(email).deepCopy()} : new Object[]{404, null};
            case "POST /rides":
            case "POST /rides/corporate": {
                JsonObject ride = new JsonObject();
                String id = "ride" + (++lastId);
                ride.addProperty("email", email);
                ride.addProperty("status", "searching");
                ride.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
                if (p.get("geohash") != null) {
                    ride.addProperty("geohash", p.get("geohash"));
                }
                if (p.get("street") != null) {
                    ride.addProperty("street", p.get("street"));
                }
                rides.put(id, ride);
                JsonObject body = new JsonObject();
                body.addProperty("ride_request_id", id);
                return new Object[]{200, body};
            }
            case "GET /rides/check": {
                JsonObject ride = rides.get(p.get("ride_request_id"));
                if (ride == null || !ride.get("email").getAsString().equals(email) || ride.get("status").getAsString().equals("cancelled")) {
                    return new Object[]{404, null};
                }
                if (!ride.has("driver")) {
                    return new Object[]{204, null};
                }
                JsonObject body = ride.getAsJsonObject("driver").deepCopy();
                body.addProperty("ride_id", p.get("ride_request_id"));
                if (ride.has("geohash")) {
                    JsonObject request = new JsonObject();
                    request.addProperty("geohash", ride.get("geohash").getAsString());
                    body.add("ride_request", request);
                }
                return new Object[]{body.has("partner_name") ? 206 : 200, body};
            }
            case "GET /rides/position": {
                JsonObject ride = rides.get(p.get("ride_request_id"));
                if (ride == null || !ride.get("email").getAsString().equals(email) || !ride.has("driver")) {
                    return new Object[]{404, null};
                }
                String status = ride.get("status").getAsString();
                if (!status.equals("searching")) {
                    return new Object[]{status.equals("cancelled") ? 410 : 400, null};
                }
                JsonObject driver = ride.getAsJsonObject("driver");
                JsonObject body = new JsonObject();
                body.addProperty("geohash", driver.has("geohash") ? driver.get("geohash").getAsString() : "");
                body.addProperty("server_time", System.currentTimeMillis());
                body.addProperty("arrived", ride.has("arrived"));
                body.addProperty("position_updated", System.currentTimeMillis());
                if ("true".equals(p.get("driver"))) {
                    body.add("driver", driver.deepCopy());
                }
                return new Object[]{200, body};
            }
            case "GET /rides/history":
                return new Object[]{200, history(email, p.get("month"), p.get("year"))};
            case "POST /rides/cancel": {
                JsonObject ride = rides.get(p.get("ride_request_id"));
                if (ride == null || !ride.get("email").getAsString().equals(email)) {
                    return new Object[]{404, null};
                }
                ride.addProperty("status", "cancelled");
                JsonObject body = new JsonObject();
                JsonArray reasons = new JsonArray();
                reasons.add("Took too long");
                reasons.add("Changed my mind");
                body.add("cancel_reasons", reasons);
                return new Object[]{200, body};
            }
            case "POST /rides/rate":
            case "POST /rides/boarded": {
                JsonObject ride = rides.get(p.get("ride_request_id"));
                if (ride != null && ride.get("email").getAsString().equals(email)) {
                    if ("true".equals(p.get("boarded"))) {
                        ride.addProperty("status", "boarded");
                    }
                    if (p.get("rating") != null) {
                        ride.addProperty("rating", p.get("rating"));
                    }
                }
                return new Object[]{200, new JsonObject()};
            }
            default:
                break;
        }
        if (route.startsWith("POST /rides/ack/")) {
            JsonObject ride = rides.get(p.get("ride_request_id"));
            return ride != null && ride.get("email").getAsString().equals(email) ? new Object[]{200, new JsonObject()} : new Object[]{404, null};
        }
        if (method.equals("DELETE") && (path.startsWith("/favorites/") || path.startsWith("/cards/"))) {
            JsonArray list = path.startsWith("/cards/") ? cards.get(email) : favorites.get(email);
            String id = path.substring(path.lastIndexOf('/') + 1);
            for (int i = 0; list != null && i < list.size(); i++) {
                JsonObject item = list.get(i).getAsJsonObject();
                if (id.equals((item.has("_id") ? item.get("_id") : item.get("id")).getAsString())) {
                    list.remove(i);
                    return new Object[]{200, new JsonObject()};
                }
            }
            return new Object[]{404, null};
        }
        if (path.startsWith("/payments/") && payments.containsKey(email)) {
            JsonObject payment = payments.get(email);
            if (!path.startsWith("/payments/" + payment.get("payment_id").getAsString() + "/")) {
                return new Object[]{404, null};
            }
            payments.remove(email);
            JsonObject body = new JsonObject();
            body.addProperty("message", path.endsWith("/reject") ? "" : "Payment received");
            return new Object[]{200, body};
        }
        if (route.startsWith("GET /areas/")) {
            return tariff(path);
        }
        return new Object[]{404, null};
    }

    /** The customer's rides of the month (1-12) that a driver took: the history's list. */
    private JsonObject history(String email, String month, String year) {
        JsonArray list = new JsonArray();
        for (JsonObject ride : rides.values()) {
            String createdAt = ride.get("created_at").getAsString();
            if (ride.get("email").getAsString().equals(email) && ride.has("driver") && month != null && year != null
                    && createdAt.startsWith(String.format(Locale.ENGLISH, "%s-%02d", year, Integer.parseInt(month)))) {
                JsonObject item = new JsonObject();
                item.addProperty("created_at", createdAt);
                item.add("accepted_by", ride.get("driver").deepCopy());
                JsonObject address = new JsonObject();
                address.addProperty("street", ride.has("street") ? ride.get("street").getAsString() : "");
                address.addProperty("FormattedAddress", ride.has("street") ? ride.get("street").getAsString() : "");
                item.add("address", address);
                JsonObject payment = new JsonObject();
                payment.addProperty("pay_method", "money");
                item.add("payment", payment);
                JsonObject rate = new JsonObject();
                rate.addProperty("rating", ride.has("rating") ? ride.get("rating").getAsString() : "");
                item.add("rate", rate);
                list.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.add("rides_history", list);
        return body;
    }

    /** The maps directions' form of the time (s) to cover the straight distance from "lat,lng" to the geohash at 25 km/h. */
    private static Object[] eta(String origin, String destination) {
        if (origin == null || destination == null || origin.split(",").length != 2) {
            return new Object[]{400, null};
        }
        double lat1 = Math.toRadians(Double.parseDouble(origin.split(",")[0]));
        double lng1 = Math.toRadians(Double.parseDouble(origin.split(",")[1]));
        LatLong to = GeoHash.decodeHash(destination);
        double lat2 = Math.toRadians(to.getLat());
        double lng2 = Math.toRadians(to.getLon());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
        double meters = 2 * 6371000 * Math.asin(Math.sqrt(h));
        JsonObject duration = new JsonObject();
        duration.addProperty("value", Math.round(meters / (25 / 3.6)));
        JsonObject leg = new JsonObject();
        leg.add("duration", duration);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject body = new JsonObject();
        body.add("routes", routes);
        return new Object[]{200, body};
    }

    private Object[] tariff(String path) {
        String[] parts = path.split("/");
        JsonObject tariff = parts.length == 4 && parts[3].equals("tariff") ? tariffs.get(parts[2]) : null;
        return tariff == null ? new Object[]{404, null} : new Object[]{200, tariff.deepCopy()};
    }
}
