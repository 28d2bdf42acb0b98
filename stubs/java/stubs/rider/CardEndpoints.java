package stubs.rider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.YearMonth;
import java.time.ZoneOffset;
import stubs.rider.RiderServer.Request;
import stubs.rider.RiderServer.Response;

/**
 * Stand-in of the card vault the app tokenizes cards with (it answers at the rider server stand-in's
 * address), and the rider API's registration of a vault card as a payment method. The vault checks the
 * card (number by its check digit, expiry month and year not past, a 3 or 4 digit security code), keeps
 * only its type and last four digits under a new token (collection {@value #CARD_VAULT}) and refuses a
 * bad card with 422 and its reason. Registering a token adds a card method for the signed-in user
 * (collection {@code payment_methods}), once per token; a token the vault doesn't hold, or one already
 * registered, is refused with 422 and the rider API's payment error.
 */
public final class CardEndpoints implements RiderEndpoints {

  static final String CARD_VAULT = "card_vault";

  private final java.security.SecureRandom random = new java.security.SecureRandom();

  @Override
  public void install(RiderServer server) {
    server
        .on("POST", "/v1/payment_methods.json", this::tokenize)
        .on("POST", "/rider/api/v2/payment_methods/create", CardEndpoints::register);
  }

  private Response tokenize(Request request, Store store) {
    String key = request.query.get("environment_key");
    if (key == null || key.isEmpty()) {
      return refused(401, "Unknown environment key.");
    }
    JsonObject body = request.json().getAsJsonObject();
    JsonObject card = body.getAsJsonObject("payment_method").getAsJsonObject("credit_card");
    String number = card.get("number").getAsString().replace(" ", "");
    if (!number.matches("\\d{12,19}") || !passesCheckDigit(number)) {
      return refused(422, "The card number is not valid.");
    }
    String month = card.get("month").getAsString();
    String year = card.get("year").getAsString();
    if (!month.matches("\\d{1,2}") || !year.matches("\\d{4}") || Integer.parseInt(month) < 1 || Integer.parseInt(month) > 12
        || YearMonth.of(Integer.parseInt(year), Integer.parseInt(month)).isBefore(YearMonth.now(ZoneOffset.UTC))) {
      return refused(422, "The card has expired or its expiry date is not valid.");
    }
    if (!card.get("verification_value").getAsString().matches("\\d{3,4}")) {
      return refused(422, "The security code is not valid.");
    }
    JsonObject kept = new JsonObject();
    kept.addProperty("token", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
    kept.addProperty("last_four_digits", number.substring(number.length() - 4));
    kept.addProperty("card_type", cardType(number));
    kept.addProperty("environment_key", key);
    store.put(CARD_VAULT, kept.get("token").getAsString(), kept);
    JsonObject answer = kept.deepCopy();
    answer.remove("environment_key");
    return Response.json(200, answer);
  }

  private static Response register(Request request, Store store) {
    JsonObject user = UserEndpoints.user(request, store);
    if (user == null) {
      return Response.status(401, "not authorized");
    }
    JsonObject body = request.json().getAsJsonObject();
    String token = body.has("token") ? body.get("token").getAsString() : "";
    JsonObject card = store.get(CARD_VAULT, token);
    if (card == null) {
      return paymentError(token, "The card could not be found. Add it again.");
    }
    if (card.has("registered")) {
      return paymentError(token, "This card is already one of your payment methods.");
    }
    card.addProperty("registered", true);
    store.put(CARD_VAULT, token, card);
    JsonObject method = new JsonObject();
    method.addProperty("id", store.newId());
    method.add("user_id", user.get("id"));
    method.addProperty("gateway", body.has("gateway") ? body.get("gateway").getAsString() : "credit_card");
    method.addProperty("formatted_text", card.get("card_type").getAsString() + " •••• " + card.get("last_four_digits").getAsString());
    method.addProperty("state", "AVAILABLE");
    store.put(PaymentEndpoints.PAYMENT_METHODS, method.get("id").getAsString(), method);
    JsonObject created = new JsonObject();
    JsonObject shown = method.deepCopy();
    shown.remove("user_id");
    created.add("payment_method", shown);
    return Response.data(created);
  }

  private static Response refused(int status, String reason) {
    JsonObject error = new JsonObject();
    error.addProperty("error", reason);
    return Response.json(status, error);
  }

  /** The rider API's payment error: its errors and the payment's details. */
  private static Response paymentError(String token, String reason) {
    JsonArray errors = new JsonArray();
    errors.add(reason);
    JsonObject data = new JsonObject();
    data.addProperty("token", token);
    JsonObject paymentDetails = new JsonObject();
    paymentDetails.add("data", data);
    JsonObject details = new JsonObject();
    details.add("payment_details", paymentDetails);
    JsonObject error = new JsonObject();
    error.add("errors", errors);
    error.add("details", details);
    JsonObject envelope = new JsonObject();
    envelope.add("data", error);
    return Response.json(422, envelope);
  }

  private static boolean passesCheckDigit(String number) {
    int sum = 0;
    for (int i = 0; i < number.length(); i++) {
      int digit = number.charAt(number.length() - 1 - i) - '0';
      if (i % 2 == 1) {
        digit *= 2;
        if (digit > 9) {
          digit -= 9;
        }
      }
      sum += digit;
    }
    return sum % 10 == 0;
  }

  private static String cardType(String number) {
    if (number.startsWith("4")) {
      return "Visa";
    }
    if (number.matches("5[1-5].*|2[2-7].*")) {
      return "Mastercard";
    }
    if (number.matches("3[47].*")) {
      return "American Express";
    }
    return "Card";
  }
}
