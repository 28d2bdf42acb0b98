package stubs.bravono;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the older API of the App-era screens (br.com.bravono.request.EasyRequest), which can't
 * be had. The server stand-in hands it the paths under /v1; it answers from what it is sent and what it
 * stored: sign-in (POST /customer/login, GET /customer/session, GET /customer/info), the global settings
 * (GET /global), favourites (GET/POST /favorites, DELETE /favorites/{id}), cards (GET /cards, DELETE
 * /cards/{id}), the pending payment (GET /payments/check, POST /payments/{id}/pay and /reject), the
 * areas' tariff (GET /areas/{code}/tariff), rides (POST /rides and /rides/corporate, GET /rides/check:
 * 204 while searching, POST /rides/cancel with the reasons to choose from) and the ride's rating and
 * boarding (POST /rides/rate, /rides/boarded). The session token comes in the X-ET header. Every request that changes something is
 * kept in {@link #received()}.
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
    /** rides by id: email, status (searching, cancelled) */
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
                return new Object[]{204, null};
            }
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
            case "POST /rides/boarded":
                return new Object[]{200, new JsonObject()};
            default:
                break;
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

    private Object[] tariff(String path) {
        String[] parts = path.split("/");
        JsonObject tariff = parts.length == 4 && parts[3].equals("tariff") ? tariffs.get(parts[2]) : null;
        return tariff == null ? new Object[]{404, null} : new Object[]{200, tariff.deepCopy()};
    }
}
