package stubs.rider;

import com.google.gson.JsonObject;
import java.security.SecureRandom;
import stubs.rider.RiderServer.Request;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): the signed-in user's phone verification.
 * Validating a number keeps a new four-digit code for it (the stand-in sends no SMS: the code stays in
 * the store, collection {@value #CODES}, under the user's id); verifying it with that code puts the
 * number on the user.
 */
public final class PhoneVerificationEndpoints implements RiderEndpoints {

  static final String CODES = "sms_codes";

  private final SecureRandom random = new SecureRandom();

  @Override
  public void install(RiderServer server) {
    server
        .on("POST", "/rider/api/user/mobile_verification/validate", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject body = request.json().getAsJsonObject();
          if (!body.has("mobile_num") || !body.get("mobile_num").getAsString().matches("[0-9]{6,15}")) {
            return Response.status(422, "invalid phone number");
          }
          body.addProperty("code", String.format("%04d", random.nextInt(10000)));
          store.put(CODES, user.get("id").getAsString(), body);
          return Response.empty(204);
        })
        .on("POST", "/rider/api/user/mobile_verification/verify", (request, store) -> verify(request, store));
  }

  private static Response verify(Request request, Store store) {
    JsonObject user = UserEndpoints.user(request, store);
    if (user == null) {
      return Response.status(401, "not authorized");
    }
    String userId = user.get("id").getAsString();
    JsonObject pending = store.get(CODES, userId);
    JsonObject body = request.json().getAsJsonObject();
    if (pending == null || !pending.get("mobile_num").equals(body.get("mobile_num"))
        || !pending.get("mobile_cc").equals(body.get("mobile_cc")) || !pending.get("code").equals(body.get("code"))) {
      return Response.status(422, "wrong code");
    }
    store.remove(CODES, userId);
    user.add("mobile_num", pending.get("mobile_num"));
    user.add("mobile_cc", pending.get("mobile_cc"));
    store.put(UserEndpoints.USERS, userId, user);
    return Response.empty(204);
  }
}
