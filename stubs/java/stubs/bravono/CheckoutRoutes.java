package stubs.bravono;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the card-checkout route of the ride-era API server (br.com.bravono.endpoints.payment
 * CreditCardEndpoint.addVisaCheckoutCard), which can't be had. POST /visa-checkout/credit-card takes
 * the checkout's encrypted payment data (data), its key (key) and the checkout's call id
 * (transaction_id); it reads the card from the data (Base64, XOR-ed with the key, as the checkout
 * stand-in stubs.checkout.CheckoutServer makes it) and stores it with the customer's cards
 * ({@link RideRoutes#createCard}), which refuses a number that fails the Luhn check or an expired
 * card (422). Data that can't be read or that belongs to another call gives 400.
 */
public final class CheckoutRoutes {

    private final RideRoutes rides;

    public CheckoutRoutes(RideRoutes rides) {
        this.rides = rides;
    }

    /** {status, body} for the route, or null when it isn't this one. */
    public Object[] answer(String route, Map<String, String> p, JsonObject customer) {
        if (!route.equals("POST /visa-checkout/credit-card")) {
            return null;
        }
        if (customer == null) {
            return new Object[]{403, null};
        }
        JsonObject payment;
        try {
            byte[] data = Base64.getDecoder().decode(p.get("data"));
            byte[] key = p.get("key").getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < data.length; i++) {
                data[i] ^= key[i % key.length];
            }
            payment = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return new Object[]{400, null};
        }
        if (!payment.has("intentId") || !payment.get("intentId").getAsString().equals(p.get("transaction_id"))) {
            return new Object[]{400, null};
        }
        JsonObject expiry = payment.getAsJsonObject("expiry");
        Map<String, String> card = new LinkedHashMap<>();
        card.put("cardnumber", payment.get("accountNumber").getAsString());
        card.put("expire", String.format(Locale.US, "%02d/%02d", expiry.get("month").getAsInt(), expiry.get("year").getAsInt() % 100));
        card.put("flag", payment.get("brand").getAsString().toLowerCase(Locale.US));
        card.put("cardname", payment.get("nameOnCard").getAsString());
        return rides.createCard(card, customer);
    }
}
