package stubs.bravono;

import com.github.davidmoten.geo.GeoHash;
import com.github.davidmoten.geo.LatLong;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;

import br.com.bravono.EasyApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the older API of the App-era screens (br.com.bravono.request.EasyRequest), which can't
 * be had. The server stand-in hands it the paths under /v1; it answers from what it is sent and what it
 * stored: sign-in (POST /customer/login, GET /customer/session, GET /customer/info: with the customer's latest
 * ride a driver took), the global settings
 * (GET /global), favourites (GET/POST /favorites, DELETE /favorites/{id}), cards (GET /cards, DELETE
 * /cards/{id}), the pending payment (GET /payments/check, POST /payments/{id}/pay and /reject), the
 * areas' tariff (GET /areas/{code}/tariff), rides (POST /rides and /rides/corporate, GET /rides/check:
 * 204 while searching, then the driver a test gave it with {@link #assignDriver} or a stored one took by
 * {@link #handOver}, 206 for a partner's;
 * POST /rides/cancel with the reasons to choose from), the taxi's position (GET /rides/position: the
 * driver's place, arrived once {@link #arrive} says so, 410 once cancelled, 400 once boarded), the taxi's
 * time to the pick-up (GET /rides/eta: the straight distance at 25 km/h, in the maps directions' form),
 * the ride's acknowledgements (POST /rides/ack/{kind}), rating and boarding (POST /rides/rate,
 * /rides/boarded) and the month's rides (GET /rides/history); the areas stored since an update (GET /areas,
 * with the time of the latest), an area's ride options (GET /filters, by geohash) and promotions (GET
 * /promotions), the campaign links (GET /campaigns), the stored address nearest a point in the maps
 * geocoder's form (GET /address), a password reset (POST /customer/password) and the customer's tags (POST
 * /customer/tags); a voucher code on the pending payment (POST /vouchers: the payment with the voucher's
 * promotion on each card and its final value; for an unknown code, no payment) and its removal (POST /vouchers/remove);
 * the reason a ride was cancelled (POST /rides/cancel-reason); a called ride's feed (GET /feed: the area's promotions). A corporate payment is paid like any other
 * (POST /payments/{id}/pay-corporate). The session token comes in the X-ET header; customers and sessions are the
 * server's, so the later API's sign-in serves this one too.
 * Every request that changes something is kept in {@link #received()}. With {@link #movesOnOverTime} on (the
 * start command turns it on) a searching ride moves on by itself as a driver would: one step ({@value #STEP_MS}
 * ms) after its request a driver 2 km north of the pick-up takes it, whose taxi comes halfway a step later and
 * is at the pick-up the step after; at each move the driver publishes where the taxi is on the ride's PubNub
 * channel (named by the ride's id), as the app's chat service reads it.
 */
public final class AppEraRoutes {

    /** Whether rides move on by themselves over the clock (off: only {@link #assignDriver} and {@link #arrive}). */
    public static volatile boolean movesOnOverTime;
    static final long STEP_MS = 10000;
    /** The PubNub subscribe key of the app's chat service, which the drivers' side shares. */
    private static final String PUBNUB_SUBSCRIBE_KEY = "<PUBNUB_SUBSCRIBE_KEY>";
    /** The driver's positions no app in this class loader could take (the start command's servers run outside it): ride id and message, oldest first. */
    public static final Queue<String[]> unpublished = new ConcurrentLinkedQueue<>();

    /** customers by e-mail: name, email, phone, password, is_corp (the server's, shared with the later API) */
    private final Map<String, JsonObject> customers;
    /** e-mail by session token (the server's: a session of either API serves both) */
    private final Map<String, String> sessions;
    private final Map<String, JsonArray> favorites = new LinkedHashMap<>();
    private final Map<String, JsonArray> cards = new LinkedHashMap<>();
    private final Map<String, JsonObject> payments = new LinkedHashMap<>();
    private final Map<String, JsonObject> tariffs = new LinkedHashMap<>();
    /** rides by id: email, status (searching, cancelled, boarded), geohash, street, reference, created_at, driver, arrived, rating */
    private final Map<String, JsonObject> rides = new LinkedHashMap<>();
    /** the drivers {@link #handOver} gives a searching ride: the API's driver JSON (a partner's with partner_name) */
    private final List<JsonObject> drivers = new ArrayList<>();
    /** areas by code: the API's area JSON (code, geohashes, payments, filters ...) and when it was stored (updated_at) */
    private final Map<String, JsonObject> areas = new LinkedHashMap<>();
    /** promotions by area code */
    private final Map<String, JsonArray> promotions = new LinkedHashMap<>();
    /** vouchers by upper-case code: the promotion JSON a voucher gives the pending payment */
    private final Map<String, JsonObject> vouchers = new LinkedHashMap<>();
    /** the addresses the signed address look-up knows, in the maps geocoder's result form */
    private final List<JsonObject> addresses = new ArrayList<>();
    private final JsonArray campaignUris = new JsonArray();
    private final List<String> received = new ArrayList<>();
    private long lastId;

    /** The routes over the server's customers (by e-mail) and sessions (e-mail by token), which the later API shares. */
    public AppEraRoutes(Map<String, JsonObject> customers, Map<String, String> sessions) {
        this.customers = customers;
        this.sessions = sessions;
    }

    /** Stores a customer who can sign in with the e-mail and password. */
    public synchronized void putCustomer(String email, String password, String name, String phone) {
        JsonObject customer = new JsonObject();
        customer.addProperty("email", email);
        customer.addProperty("password", password);
        customer.addProperty("name", name);
        customer.addProperty("phone", phone);
        customers.put(email, customer);
    }

    /** Stores a favourite of the customer (name, street, number, reference and country when given, lat, lng), as POST /favorites does; its id is given here. */
    public synchronized JsonObject putFavorite(String email, Map<String, String> p) {
        JsonObject favorite = new JsonObject();
        favorite.addProperty("id", ++lastId);
        favorite.addProperty("name", p.get("name"));
        JsonObject address = new JsonObject();
        address.addProperty("street", p.get("street"));
        address.addProperty("number", p.get("number"));
        if (p.containsKey("reference")) {
            address.addProperty("reference", p.get("reference"));
        }
        if (p.containsKey("country")) {
            address.addProperty("country", p.get("country"));
        }
        JsonObject location = new JsonObject();
        location.addProperty("lat", Double.parseDouble(p.getOrDefault("lat", "0")));
        location.addProperty("lng", Double.parseDouble(p.getOrDefault("lng", "0")));
        address.add("location", location);
        favorite.add("address", address);
        favorites.computeIfAbsent(email, e -> new JsonArray()).add(favorite);
        return favorite;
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

    /** Stores a ride the customer took (created_at "yyyy-MM-dd HH:mm:ss", the pick-up's street, the driver): the month's history lists it. */
    public synchronized String putFinishedRide(String email, String createdAt, String street, JsonObject driver) {
        JsonObject ride = new JsonObject();
        String id = "ride" + (++lastId);
        ride.addProperty("email", email);
        ride.addProperty("status", "boarded");
        ride.addProperty("created_at", createdAt);
        ride.addProperty("street", street);
        ride.add("driver", driver.deepCopy());
        rides.put(id, ride);
        return id;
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

    /** Stores a driver (the API's driver JSON, a partner's with partner_name) whom {@link #handOver} can give a ride. */
    public synchronized void putDriver(JsonObject driver) {
        drivers.add(driver.deepCopy());
    }

    /** The stored driver of that name (a partner's: partner_name) takes the ride while it is searching, as {@link #assignDriver}; false without either. */
    public synchronized boolean handOver(String rideId, String driverName) {
        JsonObject ride = rides.get(rideId);
        if (ride == null || !ride.get("status").getAsString().equals("searching") || ride.has("driver")) {
            return false;
        }
        for (JsonObject driver : drivers) {
            String name = (driver.has("partner_name") ? driver.get("partner_name") : driver.get("name")).getAsString();
            if (name.equals(driverName)) {
                assignDriver(rideId, driver);
                return true;
            }
        }
        return false;
    }

    /** The ride's taxi reached the pick-up: its position answers arrived. */
    public synchronized void arrive(String rideId) {
        rides.get(rideId).addProperty("arrived", true);
    }

    /** With {@link #movesOnOverTime} on, moves each searching ride on to the step its time since the request has come to. */
    private void moveOnOverTime() {
        if (!movesOnOverTime) {
            return;
        }
        for (Map.Entry<String, JsonObject> entry : rides.entrySet()) {
            JsonObject ride = entry.getValue();
            if (!ride.get("status").getAsString().equals("searching") || !ride.has("geohash") || ride.has("arrived")) {
                continue;
            }
            long due;
            try {
                due = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                        .parse(ride.get("created_at").getAsString()).getTime()) / STEP_MS;
            } catch (java.text.ParseException e) {
                continue;
            }
            LatLong pickUp = GeoHash.decodeHash(ride.get("geohash").getAsString());
            if (due >= 1 && !ride.has("driver")) {
                JsonObject driver = new JsonObject();
                driver.addProperty("name", "Carlos Souza");
                driver.addProperty("phone", "5511912345678");
                driver.addProperty("photo", "");
                driver.addProperty("is_messaging_capable", false);
                driver.add("messaging", new JsonArray());
                JsonObject car = new JsonObject();
                car.addProperty("model", "Prius");
                car.addProperty("license_plate", "ABC-1234");
                driver.add("car", car);
                assignDriver(entry.getKey(), driver);
            }
            if (due >= 1) {
                double north = 0.018 * Math.max(0, 3 - due) / 2;
                String geohash = GeoHash.encodeHash(pickUp.getLat() + north, pickUp.getLon(), 9);
                JsonObject driver = ride.getAsJsonObject("driver");
                if (!driver.has("geohash") || !driver.get("geohash").getAsString().equals(geohash)) {
                    driver.addProperty("geohash", geohash);
                    JsonObject position = new JsonObject();
                    position.addProperty("lat", pickUp.getLat() + north);
                    position.addProperty("lng", pickUp.getLon());
                    position.addProperty("bearing", 180); // coming south to the pick-up
                    publish(entry.getKey(), position.toString());
                }
            }
            if (due >= 3) {
                arrive(entry.getKey());
            }
        }
    }

    /**
     * The driver publishes the message on the ride's PubNub channel, to the app loaded beside this class (the tests); with
     * none (the start command's servers) it waits in {@link #unpublished} for the start command's runner to publish it.
     */
    public static void publish(String rideId, String message) {
        if (EasyApp.getInstance() == null) {
            unpublished.add(new String[]{rideId, message});
            return;
        }
        PubNub driver = new PubNub(new PNConfiguration().setSubscribeKey(PUBNUB_SUBSCRIBE_KEY));
        driver.publish(rideId, JsonParser.parseString(message), false);
        driver.destroy();
    }

    /**
     * Stores an area (the API's area JSON: code, geohashes, and payments, payment_rules, filters, fee, warn,
     * is_tariff, decimal, conditions_url where it has them); the area list since an update answers with it.
     */
    public synchronized void putArea(JsonObject area) {
        JsonObject copy = area.deepCopy();
        copy.addProperty("updated_at", System.currentTimeMillis() / 1000);
        areas.put(copy.get("code").getAsString(), copy);
    }

    /** Stores a promotion (the API's promotion JSON: id, name, descr, ecode, time_start, time_end, charge) of an area. */
    public synchronized void putPromotion(String areaCode, JsonObject promotion) {
        promotions.computeIfAbsent(areaCode, a -> new JsonArray()).add(promotion.deepCopy());
    }

    /** Stores a voucher: the promotion (id, name, promo_code, charge {value, type}) its code gives a pending payment. */
    public synchronized void putVoucher(String code, JsonObject promotion) {
        vouchers.put(code.toUpperCase(Locale.ROOT), promotion.deepCopy());
    }

    /** Stores an address at a point (street, number, neighborhood, locality, state, country code) for the signed look-up. */
    public synchronized void putAddress(double latitude, double longitude, String street, String number, String neighborhood,
            String locality, String state, String country) {
        JsonArray components = new JsonArray();
        String[][] parts = {{"street_number", number}, {"route", street}, {"neighborhood", neighborhood}, {"locality", locality},
                {"administrative_area_level_1", state}, {"country", country}};
        for (String[] part : parts) {
            if (part[1] != null) {
                JsonObject component = new JsonObject();
                JsonArray types = new JsonArray();
                types.add(part[0]);
                component.add("types", types);
                component.addProperty("long_name", part[1]);
                component.addProperty("short_name", part[1]);
                components.add(component);
            }
        }
        JsonObject result = new JsonObject();
        JsonArray types = new JsonArray();
        types.add("street_address");
        result.add("types", types);
        result.addProperty("formatted_address", street + (number == null ? "" : ", " + number) + " - " + locality);
        result.add("address_components", components);
        JsonObject location = new JsonObject();
        location.addProperty("lat", latitude);
        location.addProperty("lng", longitude);
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        result.add("geometry", geometry);
        addresses.add(result);
    }

    /** Stores a campaign link the campaigns list answers with. */
    public synchronized void putCampaignUri(String uri) {
        campaignUris.add(uri);
    }

    /** The customer (email, name, phone and the tags, password_reset and cancel reasons sent), as stored. */
    public synchronized JsonObject customer(String email) {
        JsonObject customer = customers.get(email);
        return customer == null ? null : customer.deepCopy();
    }

    /** The ride as stored (email, status, geohash, driver, cancel_reason ...), or null. */
    public synchronized JsonObject ride(String rideId) {
        JsonObject ride = rides.get(rideId);
        return ride == null ? null : ride.deepCopy();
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
        moveOnOverTime();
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
        if (route.equals("GET /feed")) {
            return feed(p.get("geohash"));
        }
        switch (route) {
            case "GET /areas":
                return areasSince(p.get("last_update"));
            case "GET /address":
                return address(p.get("latlng"));
            case "GET /campaigns": {
                JsonObject body = new JsonObject();
                body.add("uris", campaignUris.deepCopy());
                return new Object[]{200, body};
            }
            case "POST /customer/password": {
                JsonObject customer = customers.get(p.get("email"));
                if (customer == null) {
                    return new Object[]{404, null};
                }
                customer.addProperty("password_reset", true);
                return new Object[]{200, new JsonObject()};
            }
            default:
                break;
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
                JsonObject lastRide = lastRide(email);
                if (lastRide != null) {
                    body.add("lastRide", lastRide);
                }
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
            case "POST /favorites":
                return new Object[]{200, putFavorite(email, p)};
            case "GET /cards":
                return new Object[]{200, cards.computeIfAbsent(email, e -> new JsonArray()).deepCopy()};
            case "GET /payments/check":
                return payments.containsKey(email) ? new Object[]{200, withVoucher(email, payments.get(email))} : new Object[]{404, null};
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
                if (p.get("reference") != null) {
                    ride.addProperty("reference", p.get("reference"));
                }
                rides.put(id, ride);
                JsonObject body = new JsonObject();
                body.addProperty("ride_request_id", id);
                if (p.get("geohash") != null && System.getProperty(BravonoServer.BASE_URL_PROPERTY) != null) {
                    body.addProperty("rss_address", System.getProperty(BravonoServer.BASE_URL_PROPERTY) + "/v1/feed?geohash=" + p.get("geohash"));
                }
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
            case "POST /customer/tags": {
                JsonArray tags = new JsonArray();
                for (String tag : p.getOrDefault("tags", "").split(",")) {
                    if (!tag.isEmpty()) {
                        tags.add(tag);
                    }
                }
                customer.add("tags", tags);
                return new Object[]{200, new JsonObject()};
            }
            case "GET /promotions": {
                JsonArray list = promotions.getOrDefault(p.get("area"), new JsonArray()).deepCopy();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).getAsJsonObject().addProperty("server_date", System.currentTimeMillis() / 1000);
                }
                return new Object[]{200, list};
            }
            case "GET /filters":
                return filters(p.get("geohash"));
            case "POST /vouchers":
            case "POST /vouchers/remove": {
                JsonObject payment = payments.get(email);
                if (payment == null || !payment.getAsJsonObject("ride").get("id").getAsString().equals(p.get("ride_id"))) {
                    return new Object[]{400, null};
                }
                if (route.equals("POST /vouchers/remove")) {
                    payment.remove("voucher");
                } else if (!vouchers.containsKey(p.getOrDefault("code", "").toUpperCase(Locale.ROOT))) {
                    // no payment in the answer: the app reads it as a voucher that doesn't exist
                    JsonObject body = new JsonObject();
                    body.addProperty("message", "Voucher " + p.get("code") + " not found");
                    return new Object[]{200, body};
                } else {
                    payment.addProperty("voucher", p.get("code").toUpperCase(Locale.ROOT));
                }
                return new Object[]{200, withVoucher(email, payment)};
            }
            case "POST /rides/cancel-reason": {
                JsonObject ride = rides.get(p.get("ride_request_id"));
                if (ride == null || !ride.get("email").getAsString().equals(email)) {
                    return new Object[]{404, null};
                }
                ride.addProperty("cancel_reason", p.get("reason"));
                return new Object[]{200, new JsonObject()};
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

    /** The areas stored since the update (seconds) and the time of the latest: the area list. */
    private Object[] areasSince(String lastUpdate) {
        long since = lastUpdate == null ? 0 : Long.parseLong(lastUpdate);
        long latest = since;
        JsonArray list = new JsonArray();
        for (JsonObject area : areas.values()) {
            long updated = area.get("updated_at").getAsLong();
            if (updated > since) {
                list.add(area.deepCopy());
            }
            latest = Math.max(latest, updated);
        }
        JsonObject body = new JsonObject();
        body.add("areas", list);
        body.addProperty("last_update", latest);
        return new Object[]{200, body};
    }

    /**
     * The feed a called ride's answer names (rss_address), which the searching screen shows while a taxi is sought,
     * in the form of Google's feed API (responseData.feed.entries): the promotions of the area whose geohashes hold
     * the geohash, each an entry with its name as title and its description as content.
     */
    private Object[] feed(String geohash) {
        JsonArray entries = new JsonArray();
        JsonObject area = BravonoServer.areaAt(areas.values(), geohash);
        for (JsonElement promotion : area == null ? new JsonArray() : promotions.getOrDefault(area.get("code").getAsString(), new JsonArray())) {
            JsonObject entry = new JsonObject();
            entry.add("title", promotion.getAsJsonObject().get("name"));
            entry.addProperty("content", promotion.getAsJsonObject().has("descr") ? promotion.getAsJsonObject().get("descr").getAsString() : "");
            entries.add(entry);
        }
        JsonObject feed = new JsonObject();
        feed.add("entries", entries);
        JsonObject data = new JsonObject();
        data.add("feed", feed);
        JsonObject body = new JsonObject();
        body.add("responseData", data);
        return new Object[]{200, body};
    }

    /** The ride options of the area whose geohashes hold the geohash. */
    private Object[] filters(String geohash) {
        JsonObject area = BravonoServer.areaAt(areas.values(), geohash);
        if (area == null) {
            return new Object[]{404, null};
        }
        JsonObject body = new JsonObject();
        body.add("filters", area.has("filters") ? area.get("filters").deepCopy() : new JsonArray());
        return new Object[]{200, body};
    }

    /** The stored address nearest to "lat,lng" within 200 m, in the maps geocoder's form; none: no results. */
    private Object[] address(String latlng) {
        if (latlng == null || latlng.split(",").length != 2) {
            return new Object[]{400, null};
        }
        double lat = Double.parseDouble(latlng.split(",")[0]);
        double lng = Double.parseDouble(latlng.split(",")[1]);
        JsonObject nearest = null;
        double nearestMetres = 200;
        for (JsonObject address : addresses) {
            JsonObject location = address.getAsJsonObject("geometry").getAsJsonObject("location");
            double metres = metres(lat, lng, location.get("lat").getAsDouble(), location.get("lng").getAsDouble());
            if (metres <= nearestMetres) {
                nearest = address;
                nearestMetres = metres;
            }
        }
        JsonArray results = new JsonArray();
        if (nearest != null) {
            results.add(nearest.deepCopy());
        }
        JsonObject body = new JsonObject();
        body.add("results", results);
        body.addProperty("status", nearest == null ? "ZERO_RESULTS" : "OK");
        return new Object[]{200, body};
    }

    /**
     * The pending payment as the check answers it: with the voucher its code gives (valid for the ride, the
     * final value after the discount), and the customer's cards, which the voucher applies to.
     */
    private JsonObject withVoucher(String email, JsonObject stored) {
        JsonObject payment = stored.deepCopy();
        JsonObject voucher = payment.has("voucher") ? vouchers.get(payment.get("voucher").getAsString()) : null;
        JsonArray list = new JsonArray();
        JsonArray held = payment.has("credit_cards") ? payment.getAsJsonArray("credit_cards") : cards.computeIfAbsent(email, e -> new JsonArray());
        for (JsonElement card : held) {
            JsonObject copy = card.getAsJsonObject().deepCopy();
            if (voucher != null) {
                JsonArray applied = new JsonArray();
                JsonObject id = new JsonObject();
                id.addProperty("id", voucher.get("id").getAsString());
                applied.add(id);
                copy.add("promotions", applied);
            }
            list.add(copy);
        }
        payment.add("credit_cards", list);
        if (voucher != null) {
            JsonObject ride = payment.getAsJsonObject("ride");
            double value = Double.parseDouble(ride.get("final_value").getAsString());
            JsonObject charge = voucher.getAsJsonObject("charge");
            double discount = discount(value, charge);
            JsonObject promotion = voucher.deepCopy();
            promotion.addProperty("is_valid_for_ride", true);
            promotion.addProperty("final_value", Math.max(0, value - discount));
            promotion.addProperty("promo_code", payment.get("voucher").getAsString());
            JsonArray applied = new JsonArray();
            applied.add(promotion);
            payment.add("promotions", applied);
            payment.remove("voucher");
        }
        return payment;
    }

    /** What a promotion's charge {value, type} takes off the value: a share of it where the type is "percent", else the value. */
    static double discount(double value, JsonObject charge) {
        return "percent".equalsIgnoreCase(charge.has("type") ? charge.get("type").getAsString() : "")
                ? value * charge.get("value").getAsDouble() : charge.get("value").getAsDouble();
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double h = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /**
     * The customer's latest ride that a driver took (of those the history lists, the latest created_at): its created_at
     * and its pick-up's street and reference (empty where the ride has none), as the customer's info answers it; null
     * without one.
     */
    private JsonObject lastRide(String email) {
        JsonObject latest = null;
        for (JsonObject ride : rides.values()) {
            if (ride.get("email").getAsString().equals(email) && ride.has("driver") && (latest == null
                    || ride.get("created_at").getAsString().compareTo(latest.get("created_at").getAsString()) >= 0)) {
                latest = ride;
            }
        }
        if (latest == null) {
            return null;
        }
        JsonObject address = new JsonObject();
        address.addProperty("street", latest.has("street") ? latest.get("street").getAsString() : "");
        address.addProperty("reference", latest.has("reference") ? latest.get("reference").getAsString() : "");
        JsonObject lastRide = new JsonObject();
        lastRide.addProperty("created_at", latest.get("created_at").getAsString());
        lastRide.add("address", address);
        return lastRide;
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
