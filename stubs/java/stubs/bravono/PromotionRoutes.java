package stubs.bravono;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the voucher part of the ride-era API server (br.com.bravono.endpoints.promotions),
 * which can't be had. The server stand-in hands it the routes it doesn't answer itself; it answers
 * POST /area/{area}/customer/{customer}/promotions/voucher/{code} with the voucher that
 * {@link #putVoucher} stored under that code (message, discount, payment_methods, service_filter,
 * promotion_id), for the signed-in customer only; an unknown code gets the error the app shows.
 */
public final class PromotionRoutes {

    /** vouchers by upper-case code */
    private final Map<String, JsonObject> vouchers = new LinkedHashMap<>();

    /**
     * Stores a voucher (the API's voucher JSON) under its code, with the charge {value, type} it takes off a ride that
     * carries it (stubs.bravono.RideRoutes), which its answer leaves out.
     */
    public synchronized void putVoucher(String code, JsonObject voucher) {
        vouchers.put(code.toUpperCase(), voucher.deepCopy());
    }

    /** {status, body} for route ("METHOD /path") and the signed-in customer, or null when not a voucher route. */
    public synchronized Object[] answer(String route, JsonObject customer) {
        String[] path = route.split("/");
        if (!route.startsWith("POST /area/") || path.length != 8 || !path[3].equals("customer")
                || !path[5].equals("promotions") || !path[6].equals("voucher")) {
            return null;
        }
        if (customer == null || !customer.get("id").getAsString().equals(path[4])) {
            return new Object[]{403, null};
        }
        JsonObject voucher = vouchers.get(path[7].toUpperCase());
        if (voucher == null) {
            JsonObject message = new JsonObject();
            message.addProperty("message", "Voucher " + path[7] + " not found");
            JsonObject error = new JsonObject();
            error.add("messages", message);
            JsonObject body = new JsonObject();
            body.add("error", error);
            return new Object[]{404, body};
        }
        JsonObject body = voucher.deepCopy();
        body.remove("charge");
        return new Object[]{200, body};
    }

    /** Copies of the stored vouchers, in the order stored. */
    synchronized List<JsonObject> vouchers() {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject voucher : vouchers.values()) {
            copies.add(voucher.deepCopy());
        }
        return copies;
    }

    /** A copy of the stored voucher with the promotion id, else of the code, with its code (as "code"); null without one. */
    synchronized JsonObject voucher(String promotionId, String code) {
        for (Map.Entry<String, JsonObject> stored : vouchers.entrySet()) {
            JsonElement id = stored.getValue().get("promotion_id");
            if (id != null && id.getAsString().equals(promotionId) || stored.getKey().equalsIgnoreCase(code)) {
                JsonObject voucher = stored.getValue().deepCopy();
                voucher.addProperty("code", stored.getKey());
                return voucher;
            }
        }
        return null;
    }
}
