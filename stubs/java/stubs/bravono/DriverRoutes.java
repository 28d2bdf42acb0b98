package stubs.bravono;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Driver Connect and chat parts of the ride-era API server (br.com.bravono.endpoints
 * driverconnect/, ride/), which can't be had. GET /driver/nearby (latitude, longitude) answers the
 * drivers that {@link RideRoutes#putDriver} stored, the nearest first, each with its distance in km,
 * its id (driver1, driver2 ... in the order stored, as the cars around name them), its car, the
 * stored services it serves (its "service") and the payment methods they take. A ride status read
 * that asks for the chat messages (send_messaging=1) once a driver took the ride gets the driver's
 * canned messages (id, text, type) that {@link #putMessages} stored.
 */
public final class DriverRoutes {

    private final RideRoutes rides;
    private final JsonArray messages = new JsonArray();

    public DriverRoutes(RideRoutes rides) {
        this.rides = rides;
    }

    /** Stores the canned chat messages (id, text, type: "p2d" from the rider, "d2p" from the driver). */
    public synchronized void putMessages(List<JsonObject> canned) {
        for (JsonObject message : canned) {
            messages.add(message.deepCopy());
        }
    }

    /** {status, body} for the route, or null when it isn't this one. */
    public Object[] answer(String route, Map<String, String> p, JsonObject customer) {
        if (!route.equals("GET /driver/nearby")) {
            return null;
        }
        if (customer == null) {
            return new Object[]{403, null};
        }
        double lat = Double.parseDouble(p.get("latitude"));
        double lng = Double.parseDouble(p.get("longitude"));
        List<JsonObject> services = rides.services();
        List<JsonObject> near = new ArrayList<>();
        int index = 0;
        for (JsonObject driver : rides.drivers()) {
            index++;
            JsonObject found = new JsonObject();
            found.addProperty("driver_id", "driver" + index);
            for (String key : new String[]{"name", "photo", "rating"}) {
                if (driver.has(key)) {
                    found.add(key, driver.get(key));
                }
            }
            found.addProperty("distance", kilometres(lat, lng, driver.get("lat").getAsDouble(), driver.get("lng").getAsDouble()));
            JsonObject car = driver.has("car") ? driver.getAsJsonObject("car").deepCopy() : new JsonObject();
            if (car.has("license_plate")) {
                car.add("plate", car.get("license_plate"));
            }
            if (driver.has("service")) {
                car.add("service_key", driver.get("service"));
            }
            found.add("car", car);
            JsonArray served = new JsonArray();
            JsonArray payments = new JsonArray();
            for (JsonObject service : services) {
                if (service.get("param").equals(driver.get("service"))) {
                    served.add(service);
                    if (service.has("payment_methods")) {
                        payments.addAll(service.getAsJsonArray("payment_methods"));
                    }
                }
            }
            found.add("service_filters", served);
            found.add("payment_methods", payments);
            near.add(found);
        }
        near.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        JsonArray list = new JsonArray();
        for (JsonObject driver : near) {
            list.add(driver);
        }
        JsonObject body = new JsonObject();
        body.add("drivers_position", list);
        return new Object[]{200, body};
    }

    /** Adds the canned messages to a ride status answer (GET /ride/customer/{id}) that asked for them and names a driver. */
    public synchronized void addMessaging(String route, Map<String, String> p, Object[] answer) {
        if (answer != null && route.startsWith("GET /ride/customer/") && "1".equals(p.get("send_messaging"))
                && answer[1] instanceof JsonObject && ((JsonObject) answer[1]).has("is_messaging_capable")) {
            ((JsonObject) answer[1]).add("messaging", messages.deepCopy());
        }
    }

    private static double kilometres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
