package stubs.bravono;

import br.com.bravono.EasyApp;

import com.github.davidmoten.geo.GeoHash;
import com.github.davidmoten.geo.LatLong;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the ride and payment part of the ride-era API server (br.com.bravono.endpoints
 * ride/, ride/request/, payment/), which can't be had. The server stand-in hands it every route it
 * doesn't answer itself ({@link #answer}); it answers from what it was sent and what it stored:
 * ride requests (/ride-request; a corporate one answers 416 with the company's fields until it
 * carries their answers), the ride's status (/ride/customer/{id}, moved on one step by each
 * read, or by {@link #moveOn}, while a driver is stored: WAITING_DRIVERS, ACCEPTED_BY_DRIVER (by the
 * driver the customer chose, else the nearest), arrived, IN_RIDE, FINISHED, when the payment push with
 * the receipt goes to the app through the GCM stand-in; a read leaves a trip going: only {@link #moveOn} or the
 * clock ends it; with {@link #movesOnOverTime} on, the start command's,
 * a ride that nothing reads moves on too, to a step every {@link #stepMillis} ms from its request; {@link #handOver}
 * gives a ride another driver),
 * cancelling with the reasons to choose from (DELETE /ride/{id}) and the reason chosen (/ride/reasoncancel), acknowledgements
 * (PUT /ride/{id}), rating (/ride/rating/{id}), the history of finished rides by month
 * (/ride/rideshistory: paid as the receipt charged it, in the currency of the server's area at the pick-up) and the customer's cards (/payment/create, /payment/listcards,
 * /payment/remove, /customer/favorite-card), the driver's position on a ride (/taxi-position), the
 * services and the cars within a radius (/taxi-position/around-me) and fare estimates
 * (/taximeter/fare-estimate: each service's base fare plus its price per km of the straight line,
 * up to 30% more for the roads; asked for the matrix, also less each voucher's discount) and the places at a point
 * (/places/search: the stored places within 500 m, the nearest first). A finished ride is charged the fare its
 * request sent, or without one its service's fare
 * from the pick-up to the destination (the base fare without a destination), less the discount of the voucher it
 * carries (stubs.bravono.PromotionRoutes). Drivers, services, places and cancel reasons are what
 * {@link #putDriver}, {@link #putServices}, {@link #putPlace} and {@link #putCancelReasons} stored.
 */
public final class RideRoutes {

    public static final String WAITING_DRIVERS = "WAITING_DRIVERS";
    public static final String ACCEPTED_BY_DRIVER = "ACCEPTED_BY_DRIVER";
    public static final String IN_RIDE = "IN_RIDE";
    public static final String FINISHED = "FINISHED";
    public static final String CANCELED = "CANCELED";

    /** Whether rides move on over the clock as well as by each status read (the app stops reading once the driver arrived). */
    public static volatile boolean movesOnOverTime;
    /** The time between steps over the clock (tests shorten it). */
    public static volatile long stepMillis = 10000;
    /** The pushes no app in this class loader could take (the start command's servers run outside it), oldest first. */
    public static final Queue<Map<String, String>> undelivered = new ConcurrentLinkedQueue<>();

    private final List<JsonObject> drivers = new ArrayList<>();
    private final List<String> cancelReasons = new ArrayList<>();
    private final List<JsonObject> services = new ArrayList<>();
    private final List<JsonObject> places = new ArrayList<>();
    private JsonArray companyParams = new JsonArray();
    /** rides by id */
    private final Map<String, JsonObject> rides = new LinkedHashMap<>();
    /** cards by customer e-mail */
    private final Map<String, JsonArray> cards = new LinkedHashMap<>();
    private long lastId;
    /** the server's areas (code, csymbol, geohashes ...): a ride's currency is its pick-up's area's */
    private final List<JsonObject> areas;
    /** the vouchers a ride may carry */
    private final PromotionRoutes promotions;

    public RideRoutes(List<JsonObject> areas, PromotionRoutes promotions) {
        this.areas = areas;
        this.promotions = promotions;
    }

    /**
     * Stores a driver (name, phone, photo, rating, lat, lng, car {model, license_plate, year, brand,
     * color}) that takes the next ride requests.
     */
    public synchronized void putDriver(JsonObject driver) {
        drivers.add(driver.deepCopy());
    }

    /**
     * Stores the services offered (param, description, enabled, base_fare, per_km and what else the
     * around-cars answer carries); one with a pickup and a destination is a one-tap offer, made around its pickup.
     */
    public synchronized void putServices(List<JsonObject> offered) {
        services.clear();
        for (JsonObject service : offered) {
            services.add(service.deepCopy());
        }
    }

    /** Stores a place (the search API's Name, Type, Link, Address {Street, Number, City ...}, Location {Latitude, Longitude}). */
    public synchronized void putPlace(JsonObject place) {
        places.add(place.deepCopy());
    }

    /** Stores the reasons a ride can be cancelled with. */
    public synchronized void putCancelReasons(List<String> reasons) {
        cancelReasons.clear();
        cancelReasons.addAll(reasons);
    }

    /**
     * Stores the fields (param_id, param_name, param_type_domain, is_editable, param_options [{opt_id,
     * opt_name}] ...) that a corporate ride must answer in its company_params.
     */
    public synchronized void putCompanyParams(JsonArray fields) {
        companyParams = fields.deepCopy();
    }

    /**
     * Stores a finished ride of the customer from before: created at "yyyy-MM-dd HH:mm:ss", what its request sent
     * (geohash, address[street], payment_method, fare_estimate ...) and the driver who took it; the history lists it.
     */
    public synchronized String putFinishedRide(String email, String createdAt, Map<String, String> sent, JsonObject driver) {
        LatLong pickup = GeoHash.decodeHash(sent.get("geohash"));
        JsonObject ride = new JsonObject();
        String id = "ride" + (++lastId);
        ride.addProperty("ride_id", id);
        ride.addProperty("customer", email);
        ride.addProperty("status", FINISHED);
        ride.addProperty("step", 1);
        ride.addProperty("created_at", createdAt);
        ride.addProperty("lat", pickup.getLat());
        ride.addProperty("lng", pickup.getLon());
        JsonObject request = new JsonObject();
        sent.forEach(request::addProperty);
        ride.add("request", request);
        ride.add("driver", driver.deepCopy());
        rides.put(id, ride);
        return id;
    }

    /** The ride stored under the id (its status, what was sent, rating, cancel reason), or null. */
    public synchronized JsonObject ride(String id) {
        JsonObject ride = rides.get(id);
        return ride == null ? null : ride.deepCopy();
    }

    /**
     * Answers route ("METHOD /path", no trailing slash) with params p for the signed-in customer
     * (null without a session): {status, body}, or null when the route isn't one of these.
     */
    public synchronized Object[] answer(String route, Map<String, String> p, JsonObject customer) {
        moveOnOverTime();
        Object[] answer = route(route, p, customer);
        if (answer != null && answer[1] instanceof JsonElement) {
            dropNulls((JsonElement) answer[1]);
        }
        return answer;
    }

    /** Leaves out what wasn't sent or stored, as the app's parsers read a JSON null as the text "null". */
    private static void dropNulls(JsonElement element) {
        if (element.isJsonObject()) {
            element.getAsJsonObject().entrySet().removeIf(entry -> entry.getValue().isJsonNull());
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                dropNulls(entry.getValue());
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                dropNulls(item);
            }
        }
    }

    private Object[] route(String route, Map<String, String> p, JsonObject customer) {
        String[] parts = route.split(" ", 2);
        String method = parts[0];
        String path = parts[1];
        if (route.equals("POST /ride-request")) {
            return customer == null ? new Object[]{403, null} : requestRide(p, customer);
        }
        if (route.equals("PUT /ride/reasoncancel")) {
            return cancel(p.get("ride_id"), p.get("reason"));
        }
        if (route.equals("GET /taxi-position")) {
            return position(p.get("ride_id"), "1".equals(p.get("info")));
        }
        if (route.equals("GET /taxi-position/around-me")) {
            return aroundMe(Double.parseDouble(p.get("latitude")), Double.parseDouble(p.get("longitude")),
                    Double.parseDouble(p.get("radius")));
        }
        if (route.equals("GET /places/search")) {
            return placesAt(Double.parseDouble(p.get("lat")), Double.parseDouble(p.get("lng")));
        }
        if (route.equals("GET /taximeter/fare-estimate")) {
            return fareEstimate(p, customer);
        }
        if (route.equals("GET /ride/rideshistory")) {
            return customer == null ? new Object[]{403, null} : history(customer, p.get("month"), p.get("year"));
        }
        if (path.startsWith("/ride/customer/") && method.equals("GET")) {
            return status(path.substring("/ride/customer/".length()));
        }
        if (path.startsWith("/ride/rating/") && method.equals("PUT")) {
            return rate(path.substring("/ride/rating/".length()), p);
        }
        if (path.startsWith("/ride/") && path.indexOf('/', "/ride/".length()) < 0) {
            JsonObject ride = rides.get(path.substring("/ride/".length()));
            if (ride == null) {
                return new Object[]{404, null};
            }
            if (method.equals("DELETE")) {
                // cancelling answers the reasons to choose from; a finished ride can't be cancelled
                if (ride.get("status").getAsString().equals(FINISHED)) {
                    return new Object[]{412, null};
                }
                ride.addProperty("status", CANCELED);
                JsonObject body = new JsonObject();
                JsonArray reasons = new JsonArray();
                for (String reason : cancelReasons) {
                    reasons.add(reason);
                }
                body.add("cancel_reasons", reasons);
                return new Object[]{200, body};
            }
            if (method.equals("PUT")) {
                for (Map.Entry<String, String> param : p.entrySet()) {
                    ride.addProperty(param.getKey(), param.getValue());
                }
                return new Object[]{200, new JsonObject()};
            }
        }
        if (path.equals("/payment/create") || path.equals("/payment/listcards") || path.equals("/payment/remove")
                || path.equals("/customer/favorite-card")) {
            return customer == null ? new Object[]{403, null} : payment(path, p, customer);
        }
        return null;
    }

    private Object[] requestRide(Map<String, String> p, JsonObject customer) {
        String geohash = p.get("geohash");
        if (geohash == null || geohash.isEmpty() || p.get("address[street]") == null) {
            return new Object[]{412, null};
        }
        if ("corporate".equals(p.get("payment_method")) && companyParams.size() > 0 && p.get("company_params") == null) {
            // the company's fields must be answered first: code 92xx, with the fields to answer
            JsonObject body = new JsonObject();
            body.addProperty("code", 9200);
            body.add("company_params", companyParams.deepCopy());
            return new Object[]{416, body};
        }
        LatLong pickup = GeoHash.decodeHash(geohash);
        JsonObject ride = new JsonObject();
        String id = "ride" + (++lastId);
        ride.addProperty("ride_id", id);
        ride.addProperty("customer", customer.get("email").getAsString());
        ride.addProperty("status", WAITING_DRIVERS);
        ride.addProperty("step", 0);
        ride.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        ride.addProperty("lat", pickup.getLat());
        ride.addProperty("lng", pickup.getLon());
        JsonObject sent = new JsonObject();
        for (Map.Entry<String, String> param : p.entrySet()) {
            sent.addProperty(param.getKey(), param.getValue());
        }
        ride.add("request", sent);
        rides.put(id, ride);

        JsonObject body = new JsonObject();
        body.addProperty("ride_request_id", id);
        JsonArray location = new JsonArray();
        location.add(pickup.getLon());
        location.add(pickup.getLat());
        body.add("location", location);
        JsonArray positions = new JsonArray();
        for (JsonObject driver : drivers) {
            JsonObject position = new JsonObject();
            position.add("lat", driver.get("lat"));
            position.add("lng", driver.get("lng"));
            positions.add(position);
        }
        body.add("drivers_position", positions);
        return new Object[]{200, body};
    }

    /**
     * Reads the ride's status, then moves it on one step (the nearest stored driver takes it; with none stored it waits);
     * a trip goes on as long as the driver drives, however often it is read.
     */
    private Object[] status(String id) {
        JsonObject ride = rides.get(id);
        if (ride == null) {
            return new Object[]{404, null};
        }
        JsonObject body = statusBody(ride);
        if (!ride.get("status").getAsString().equals(IN_RIDE)) {
            moveOn(ride);
        }
        return new Object[]{200, body};
    }

    /**
     * Hands the ride, while its driver is on the way or waiting at the pick-up, to the stored driver of that name, who
     * is then on the way: the next position read offers the ride again (reoffer_ride_id, the same ride), and the next
     * status read names him. False when the ride has no driver on the way or no stored driver has the name.
     */
    public synchronized boolean handOver(String id, String driverName) {
        JsonObject ride = rides.get(id);
        for (JsonObject driver : drivers) {
            if (ride != null && ride.get("status").getAsString().equals(ACCEPTED_BY_DRIVER) && driver.get("name").getAsString().equals(driverName)) {
                ride.add("driver", driver.deepCopy());
                ride.addProperty("step", 0);
                ride.addProperty("reoffered", true);
                ride.addProperty("handed_at", System.currentTimeMillis() - stepMillis); // over the clock his steps start now
                return true;
            }
        }
        return false;
    }

    /** Moves the stored ride on one step, as the driver would (what a status read does too). */
    public synchronized void moveOn(String id) {
        moveOn(rides.get(id));
    }

    /** With {@link #movesOnOverTime} on, moves each requested ride on to the step its time since the request (or its hand-over) has come to. */
    private void moveOnOverTime() {
        if (!movesOnOverTime) {
            return;
        }
        for (JsonObject ride : rides.values()) {
            long due;
            try {
                due = (System.currentTimeMillis() - (ride.has("handed_at") ? ride.get("handed_at").getAsLong()
                        : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(ride.get("created_at").getAsString()).getTime())) / stepMillis;
            } catch (ParseException e) {
                continue;
            }
            // the steps: searching, a driver coming, arrived, in the trip, finished (or cancelled)
            for (int done = stage(ride); done < due && done < 4; done++) {
                moveOn(ride);
                if (stage(ride) == done) {
                    break;
                }
            }
        }
    }

    private static int stage(JsonObject ride) {
        String status = ride.get("status").getAsString();
        return status.equals(WAITING_DRIVERS) ? 0 : status.equals(ACCEPTED_BY_DRIVER) ? 1 + ride.get("step").getAsInt()
                : status.equals(IN_RIDE) ? 3 : 4;
    }

    private void moveOn(JsonObject ride) {
        String status = ride.get("status").getAsString();
        int step = ride.get("step").getAsInt();
        JsonObject chosen = chosenDriver(ride.getAsJsonObject("request"));
        if (status.equals(WAITING_DRIVERS) && (chosen != null || !drivers.isEmpty())) {
            ride.add("driver", (chosen != null ? chosen : nearestDriver(ride.get("lat").getAsDouble(), ride.get("lng").getAsDouble())).deepCopy());
            ride.addProperty("status", ACCEPTED_BY_DRIVER);
        } else if (status.equals(ACCEPTED_BY_DRIVER) && step == 0) {
            ride.addProperty("step", 1);
        } else if (status.equals(ACCEPTED_BY_DRIVER)) {
            ride.addProperty("status", IN_RIDE);
        } else if (status.equals(IN_RIDE)) {
            ride.addProperty("status", FINISHED);
            pushPayment(ride);
        }
    }

    /**
     * The finished ride's payment push (the receipt), handed to the push service: paid in money to the
     * driver it is an out-of-band confirmation, else the app's payment confirmation (with the stored card
     * the ride named, if any).
     */
    private void pushPayment(JsonObject ride) {
        JsonObject sent = ride.getAsJsonObject("request");
        JsonObject driver = ride.getAsJsonObject("driver");
        JsonObject receipt = new JsonObject();
        receipt.add("ride_id", ride.get("ride_id"));
        try {
            // in seconds, as the receipt reads it
            receipt.addProperty("ride_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(ride.get("created_at").getAsString()).getTime() / 1000);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        receipt.add("driver_name", driver.get("name"));
        receipt.add("driver_phone", driver.get("phone"));
        receipt.add("payment_method", sent.get("payment_method"));
        for (Map.Entry<String, JsonElement> charged : charge(ride).entrySet()) {
            receipt.add(charged.getKey(), charged.getValue());
        }
        for (JsonElement card : cards.getOrDefault(ride.get("customer").getAsString(), new JsonArray())) {
            if (sent.has("card_id") && card.getAsJsonObject().get("_id").equals(sent.get("card_id"))) {
                receipt.add("credit_card_flag", card.getAsJsonObject().get("cc_flag"));
                receipt.add("credit_card_number", card.getAsJsonObject().get("cc_number"));
            }
        }
        dropNulls(receipt);
        Map<String, String> push = new LinkedHashMap<>();
        push.put("key", "money".equals(receipt.has("payment_method") ? receipt.get("payment_method").getAsString() : null)
                ? "PushOutOfBandPaymentConfirmation" : "PushPaymentConfirmation");
        push.put("message", "Payment confirmed");
        push.put("extra", receipt.toString());
        if (EasyApp.getInstance() != null) {
            GoogleCloudMessaging.getInstance(EasyApp.getInstance()).deliver(push);
        } else {
            undelivered.add(push); // the start command's servers run outside the app: its runner hands the push over
        }
    }

    /** The driver the customer chose (driver_id, as the cars around name them: driver1, driver2 ...), or null. */
    private JsonObject chosenDriver(JsonObject sent) {
        String id = sent.has("driver_id") ? sent.get("driver_id").getAsString() : "";
        for (int i = 0; i < drivers.size(); i++) {
            if (id.equals("driver" + (i + 1))) {
                return drivers.get(i);
            }
        }
        return null;
    }

    /** Where the ride's driver is (with who it is when info was asked for); 404 before a driver took it, 400 in the trip and after, 410 once cancelled. */
    private Object[] position(String id, boolean info) {
        JsonObject ride = id == null ? null : rides.get(id);
        if (ride == null || !ride.has("driver")) {
            return new Object[]{404, null};
        }
        // the driver is no longer on the way: the customer boarded (400) or the ride was cancelled (410)
        if (!ride.get("status").getAsString().equals(ACCEPTED_BY_DRIVER)) {
            return new Object[]{ride.get("status").getAsString().equals(CANCELED) ? 410 : 400, null};
        }
        JsonObject driver = ride.getAsJsonObject("driver");
        JsonObject body = new JsonObject();
        body.addProperty("geohash", GeoHash.encodeHash(driver.get("lat").getAsDouble(), driver.get("lng").getAsDouble()));
        body.addProperty("server_time", System.currentTimeMillis());
        body.addProperty("arrived", ride.get("step").getAsInt() > 0);
        if (ride.remove("reoffered") != null) {
            body.add("reoffer_ride_id", ride.get("ride_id")); // handed to another driver: the app reads who from the status
        }
        if (info) {
            JsonObject who = new JsonObject();
            for (String key : new String[]{"name", "phone", "photo", "car"}) {
                who.add(key, driver.get(key));
            }
            body.add("driver", who);
        }
        return new Object[]{200, body};
    }

    /** The services offered and the stored drivers within radius km of the point, each with its service. */
    private Object[] aroundMe(double lat, double lng, double radiusKm) {
        JsonObject body = new JsonObject();
        JsonArray offered = new JsonArray();
        for (JsonObject service : services) {
            offered.add(service.deepCopy());
        }
        body.add("service_filters", offered);
        // the server pre-selects a one-tap offer: the first service stored with a pickup and a destination, within 500 m
        // of its pickup
        for (JsonObject service : services) {
            JsonObject from = service.has("pickup") ? service.getAsJsonObject("pickup").getAsJsonObject("location") : null;
            if (from != null && service.has("destination")
                    && kilometres(lat, lng, from.get("lat").getAsDouble(), from.get("lng").getAsDouble()) <= 0.5) {
                body.add("service_filter_default", service.get("param"));
                break;
            }
        }
        JsonArray cars = new JsonArray();
        int index = 0;
        for (JsonObject driver : drivers) {
            index++;
            if (kilometres(lat, lng, driver.get("lat").getAsDouble(), driver.get("lng").getAsDouble()) > radiusKm) {
                continue;
            }
            JsonObject car = new JsonObject();
            car.addProperty("driver_id", "driver" + index);
            JsonArray carServices = new JsonArray();
            if (driver.has("service")) {
                carServices.add(driver.get("service"));
            }
            car.add("service_filters", carServices);
            JsonObject location = new JsonObject();
            location.add("lat", driver.get("lat"));
            location.add("lng", driver.get("lng"));
            JsonObject position = new JsonObject();
            position.add("location", location);
            position.add("bearing", driver.get("bearing"));
            JsonArray positions = new JsonArray();
            positions.add(position);
            car.add("positions", positions);
            cars.add(car);
        }
        body.add("cars_around", cars);
        return new Object[]{200, body};
    }

    /**
     * One estimate per stored service that has a price; asked for the matrix by a signed-in customer, also one per
     * service for each voucher the customer may use (stubs.bravono.PromotionRoutes: one with a promotion_id and a
     * charge, for the services its service_filter names, all where it names none), its fares less the voucher's
     * discount, carrying its promotion_id; 404 without any.
     */
    private Object[] fareEstimate(Map<String, String> p, JsonObject customer) {
        double km = kilometres(Double.parseDouble(p.get("pickup_lat")), Double.parseDouble(p.get("pickup_lng")),
                Double.parseDouble(p.get("destination_lat")), Double.parseDouble(p.get("destination_lng")));
        JsonArray estimates = new JsonArray();
        for (JsonObject service : services) {
            if (!service.has("base_fare") || !service.has("per_km")) {
                continue;
            }
            JsonObject estimate = new JsonObject();
            estimate.add("service_type", service.get("param"));
            estimate.addProperty("fare_value", fare(service, km));
            estimate.addProperty("min_fare", fare(service, km));
            estimate.addProperty("max_fare", fare(service, km * 1.3));
            estimate.addProperty("surge_multiplier", 1.0);
            estimates.add(estimate);
            for (JsonObject voucher : "true".equals(p.get("matrix")) && customer != null ? promotions.vouchers() : new ArrayList<JsonObject>()) {
                JsonArray only = voucher.has("service_filter") ? voucher.getAsJsonArray("service_filter") : new JsonArray();
                if (!voucher.has("promotion_id") || !voucher.has("charge") || only.size() > 0 && !only.contains(service.get("param"))) {
                    continue;
                }
                JsonObject discounted = estimate.deepCopy();
                for (String key : new String[]{"fare_value", "min_fare", "max_fare"}) {
                    double fare = estimate.get(key).getAsDouble();
                    discounted.addProperty(key, fare - Math.min(fare, AppEraRoutes.discount(fare, voucher.getAsJsonObject("charge"))));
                }
                discounted.add("promotion_id", voucher.get("promotion_id"));
                estimates.add(discounted);
            }
        }
        if (estimates.size() == 0) {
            return new Object[]{404, null};
        }
        JsonObject body = new JsonObject();
        body.add("estimate", estimates);
        return new Object[]{200, body};
    }

    /** The service's fare for km: its base fare plus its price per km. */
    private static double fare(JsonObject service, double km) {
        return service.get("base_fare").getAsDouble() + service.get("per_km").getAsDouble() * km;
    }

    /**
     * What the finished ride is charged, under the receipt's names: ride_value, the fare its request sent, else its
     * service's (the one sent, else its driver's) fare from the pick-up to the destination sent, the base fare without
     * one; discount_name and discount_total, the voucher's code and what its charge takes off, where the ride carries a
     * voucher (its promotion_id or voucher_code); ride_total_value, what is left. Empty without a fare; in cents.
     */
    private JsonObject charge(JsonObject ride) {
        JsonObject sent = ride.getAsJsonObject("request");
        JsonObject driver = ride.getAsJsonObject("driver");
        JsonElement param = sent.has("service") ? sent.get("service") : driver != null ? driver.get("service") : null;
        double km = !sent.has("destination_lat") ? 0 : kilometres(ride.get("lat").getAsDouble(), ride.get("lng").getAsDouble(),
                sent.get("destination_lat").getAsDouble(), sent.get("destination_lng").getAsDouble());
        Double value = sent.has("fare_estimate") ? Double.valueOf(sent.get("fare_estimate").getAsDouble()) : null;
        for (JsonObject service : services) {
            if (value == null && service.get("param").equals(param) && service.has("base_fare") && service.has("per_km")) {
                value = fare(service, km);
            }
        }
        JsonObject charge = new JsonObject();
        if (value == null) {
            return charge;
        }
        double fare = Math.round(value * 100) / 100.0;
        JsonObject voucher = promotions.voucher(sent.has("promotion_id") ? sent.get("promotion_id").getAsString() : null,
                sent.has("voucher_code") ? sent.get("voucher_code").getAsString() : null);
        double discount = voucher == null || !voucher.has("charge") ? 0
                : Math.min(fare, Math.round(AppEraRoutes.discount(fare, voucher.getAsJsonObject("charge")) * 100) / 100.0);
        charge.addProperty("ride_value", fare);
        if (discount > 0) {
            charge.add("discount_name", voucher.get("code"));
            charge.addProperty("discount_total", discount);
        }
        charge.addProperty("ride_total_value", Math.round((fare - discount) * 100) / 100.0);
        return charge;
    }

    /** The stored places within 500 m of the point, the nearest first, each with its Distance in metres. */
    private Object[] placesAt(double lat, double lng) {
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject place : places) {
            JsonObject location = place.getAsJsonObject("Location");
            double metres = 1000 * kilometres(lat, lng, location.get("Latitude").getAsDouble(), location.get("Longitude").getAsDouble());
            if (metres <= 500) {
                JsonObject found = place.deepCopy();
                found.addProperty("Distance", Math.round(metres));
                near.add(found);
            }
        }
        near.sort((a, b) -> Long.compare(a.get("Distance").getAsLong(), b.get("Distance").getAsLong()));
        JsonArray body = new JsonArray();
        for (JsonObject place : near) {
            body.add(place);
        }
        return new Object[]{200, body};
    }

    /** Great-circle distance in km. */
    private static double kilometres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonObject nearestDriver(double lat, double lng) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonObject driver : drivers) {
            double dLat = driver.get("lat").getAsDouble() - lat;
            double dLng = driver.get("lng").getAsDouble() - lng;
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                nearest = driver;
            }
        }
        return nearest;
    }

    private JsonObject statusBody(JsonObject ride) {
        JsonObject sent = ride.getAsJsonObject("request");
        JsonObject body = new JsonObject();
        body.add("status", ride.get("status"));
        body.add("ride_id", ride.get("ride_id"));
        body.add("payment_method", sent.get("payment_method"));
        body.add("voucher_code", sent.get("voucher_code"));
        body.add("fare_estimate", sent.get("fare_estimate"));
        body.add("min_fare", sent.get("min_fare"));
        body.add("max_fare", sent.get("max_fare"));
        JsonObject request = new JsonObject();
        request.add("geohash", sent.get("geohash"));
        request.add("service", sent.get("service"));
        request.add("promotion_id", sent.get("promotion_id"));
        if (sent.has("destination_street")) {
            JsonObject destination = new JsonObject();
            destination.add("street", sent.get("destination_street"));
            destination.add("lat", sent.get("destination_lat"));
            destination.add("lng", sent.get("destination_lng"));
            request.add("destination", destination);
        }
        body.add("ride_request", request);
        JsonObject address = new JsonObject();
        address.add("geohash", sent.get("geohash"));
        address.add("formatted_address", sent.get("address[street]"));
        address.add("number", sent.get("address[number]"));
        JsonObject pickup = new JsonObject();
        pickup.add("lat", ride.get("lat"));
        pickup.add("lng", ride.get("lng"));
        address.add("location", pickup);
        JsonObject details = new JsonObject();
        details.add("address", address);
        body.add("ride", details);
        JsonObject driver = ride.getAsJsonObject("driver");
        if (driver != null) {
            for (String key : new String[]{"name", "phone", "photo", "rating"}) {
                body.add(key, driver.get(key));
            }
            JsonObject car = driver.has("car") ? driver.getAsJsonObject("car").deepCopy() : null;
            if (car != null && car.has("license_plate")) {
                car.add("plate", car.get("license_plate"));
            }
            body.add("car", car);
            body.addProperty("is_messaging_capable", true);
            body.add("service", sent.has("service") ? sent.get("service") : driver.get("service"));
            JsonObject location = new JsonObject();
            location.add("lat", driver.get("lat"));
            location.add("lng", driver.get("lng"));
            body.add("location", location);
            body.addProperty("is_arrived", ride.get("step").getAsInt() > 0);
        }
        return body;
    }

    private Object[] cancel(String id, String reason) {
        JsonObject ride = id == null ? null : rides.get(id);
        if (ride == null) {
            return new Object[]{404, null};
        }
        if (ride.get("status").getAsString().equals(FINISHED)) {
            return new Object[]{412, null};
        }
        ride.addProperty("status", CANCELED);
        ride.addProperty("cancel_reason", reason);
        return new Object[]{200, new JsonObject()};
    }

    private Object[] rate(String id, Map<String, String> p) {
        JsonObject ride = rides.get(id);
        if (ride == null) {
            return new Object[]{404, null};
        }
        JsonObject rating = new JsonObject();
        rating.addProperty("stars", (int) Double.parseDouble(p.getOrDefault("rating", "0")));
        rating.addProperty("comment", p.get("comment"));
        rating.addProperty("categories", p.get("categories[]"));
        ride.add("rating", rating);
        return new Object[]{200, new JsonObject()};
    }

    /** The customer's finished rides created in month (1-12) of year, as the history screen reads them. */
    private Object[] history(JsonObject customer, String month, String year) {
        JsonArray list = new JsonArray();
        String email = customer.get("email").getAsString();
        for (JsonObject ride : rides.values()) {
            String created = ride.get("created_at").getAsString();
            if (!ride.get("customer").getAsString().equals(email) || !ride.get("status").getAsString().equals(FINISHED)
                    || !created.startsWith(String.format(Locale.US, "%s-%02d", year, Integer.parseInt(month)))) {
                continue;
            }
            JsonObject sent = ride.getAsJsonObject("request");
            JsonObject item = new JsonObject();
            item.add("_id", ride.get("ride_id"));
            item.addProperty("created_at", created);
            JsonObject payment = new JsonObject();
            payment.add("pay_method", sent.get("payment_method"));
            JsonObject charged = charge(ride);
            payment.add("value", charged.get("ride_value"));
            payment.add("final_value", charged.get("ride_total_value"));
            payment.addProperty("processed", charged.has("ride_value")); // paid as it finished (without a fare, no value)
            payment.add("csymbol", currencyAt(sent.get("geohash").getAsString()));
            if (charged.has("discount_name")) {
                payment.add("voucher", voucherCharged(sent, charged));
            }
            item.add("payment", payment);
            JsonObject driver = ride.getAsJsonObject("driver");
            JsonObject acceptedBy = new JsonObject();
            for (String key : new String[]{"name", "phone", "photo", "rating", "car"}) {
                acceptedBy.add(key, driver.get(key));
            }
            item.add("accepted_by", acceptedBy);
            JsonObject address = new JsonObject();
            address.add("street", sent.get("address[street]"));
            address.add("number", sent.get("address[number]"));
            address.add("FormattedAddress", sent.get("address[street]"));
            address.add("geohash", sent.get("geohash"));
            address.add("latitude", ride.get("lat"));
            address.add("longitude", ride.get("lng"));
            item.add("address", address);
            if (sent.has("destination_street")) {
                JsonObject destination = new JsonObject();
                destination.add("FormattedAddress", sent.get("destination_street"));
                destination.add("street", sent.get("destination_street"));
                destination.add("latitude", sent.get("destination_lat"));
                destination.add("longitude", sent.get("destination_lng"));
                if (sent.has("destination_lat")) {
                    destination.addProperty("geohash", GeoHash.encodeHash(sent.get("destination_lat").getAsDouble(),
                            sent.get("destination_lng").getAsDouble()));
                }
                item.add("destination", destination);
            }
            if (ride.has("rating")) {
                JsonObject rating = new JsonObject();
                rating.add("stars", ride.getAsJsonObject("rating").get("stars"));
                item.add("rating", rating);
            }
            list.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("rides_history", list);
        return new Object[]{200, body};
    }

    /**
     * The voucher a ride was charged with (charged: its charge), as the history reads it: its code and discount {type,
     * discount (a percent's share in percent, else the charge's value), promotion_discount (what it took off)}.
     */
    private JsonObject voucherCharged(JsonObject sent, JsonObject charged) {
        JsonObject charge = promotions.voucher(sent.has("promotion_id") ? sent.get("promotion_id").getAsString() : null,
                sent.has("voucher_code") ? sent.get("voucher_code").getAsString() : null).getAsJsonObject("charge");
        boolean percent = charge.has("type") && "percent".equalsIgnoreCase(charge.get("type").getAsString());
        JsonObject discount = new JsonObject();
        discount.add("type", charge.get("type"));
        discount.addProperty("discount", Math.round(charge.get("value").getAsDouble() * (percent ? 10000 : 100)) / 100.0);
        discount.add("promotion_discount", charged.get("discount_total"));
        JsonObject voucher = new JsonObject();
        voucher.add("code", charged.get("discount_name"));
        voucher.add("discount", discount);
        return voucher;
    }

    /** The currency symbol of the server's area whose geohashes hold the geohash, or null. */
    private JsonElement currencyAt(String geohash) {
        JsonObject area = BravonoServer.areaAt(areas, geohash);
        return area == null ? null : area.get("csymbol");
    }

    private Object[] payment(String path, Map<String, String> p, JsonObject customer) {
        String email = customer.get("email").getAsString();
        JsonArray owned = cards.get(email);
        if (owned == null) {
            owned = new JsonArray();
            cards.put(email, owned);
        }
        switch (path) {
            case "/payment/create": {
                String number = p.getOrDefault("cardnumber", "").replaceAll("\\D", "");
                if (!passesLuhn(number) || !notExpired(p.get("expire"))) {
                    return new Object[]{422, null};
                }
                JsonObject card = new JsonObject();
                card.addProperty("_id", "card" + (++lastId));
                card.addProperty("cc_number", number.substring(number.length() - 4)); // the last digits, as the app shows them
                card.addProperty("cc_flag", p.get("flag"));
                card.addProperty("cc_name", p.get("cardname"));
                card.addProperty("favorite", owned.size() == 0);
                owned.add(card);
                JsonObject body = new JsonObject();
                body.add("credit_cards", owned.deepCopy());
                body.add("card_id", card.get("_id"));
                body.add("cardname", card.get("cc_name"));
                return new Object[]{200, body};
            }
            case "/payment/listcards":
                return new Object[]{200, owned.deepCopy()};
            case "/payment/remove": {
                JsonArray items = new JsonArray();
                for (int i = owned.size() - 1; i >= 0; i--) {
                    if (owned.get(i).getAsJsonObject().get("_id").getAsString().equals(p.get("card_id"))) {
                        owned.remove(i);
                    }
                }
                for (JsonElement element : owned) {
                    JsonObject item = element.getAsJsonObject().deepCopy();
                    item.add("id", item.remove("_id"));
                    items.add(item);
                }
                JsonObject body = new JsonObject();
                body.add("credit_cards", items);
                return new Object[]{200, body};
            }
            default: {
                boolean found = false;
                for (JsonElement element : owned) {
                    boolean chosen = element.getAsJsonObject().get("_id").getAsString().equals(p.get("card_id"));
                    element.getAsJsonObject().addProperty("favorite", chosen);
                    found |= chosen;
                }
                return new Object[]{found ? 200 : 404, null};
            }
        }
    }

    private static boolean passesLuhn(String number) {
        if (number.length() < 12) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** expire is "MM/YY"; the card is good through the end of that month. */
    private static boolean notExpired(String expire) {
        if (expire == null || !expire.matches("\\d{2}/\\d{2}")) {
            return false;
        }
        int month = Integer.parseInt(expire.substring(0, 2));
        int year = 2000 + Integer.parseInt(expire.substring(3));
        Calendar now = Calendar.getInstance();
        return month >= 1 && month <= 12
                && (year > now.get(Calendar.YEAR) || year == now.get(Calendar.YEAR) && month >= now.get(Calendar.MONTH) + 1);
    }

    /**
     * Stores a card for the customer as /payment/create does (cardnumber, expire "MM/YY", flag,
     * cardname; a number that fails the Luhn check or an expired card is refused with 422): {status, body}.
     */
    public synchronized Object[] createCard(Map<String, String> p, JsonObject customer) {
        return payment("/payment/create", p, customer);
    }

    /** Copies of the stored drivers, in the order stored (for stubs.bravono.DriverRoutes). */
    public synchronized List<JsonObject> drivers() {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject driver : drivers) {
            copies.add(driver.deepCopy());
        }
        return copies;
    }

    /** Copies of the stored services (for stubs.bravono.DriverRoutes). */
    public synchronized List<JsonObject> services() {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject service : services) {
            copies.add(service.deepCopy());
        }
        return copies;
    }
}
