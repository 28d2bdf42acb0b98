package stubs.rider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): the verification screens' calls. A
 * one-time code that WhatsApp delivered (the stand-in sends none: a code is kept in collection
 * {@value #WHATSAPP_CODES}, under the code, with the {@code user_id} it signs in) is exchanged once
 * for an authorization of its user; any other code is refused.
 */
public final class VerificationEndpoints implements RiderEndpoints {

  static final String WHATSAPP_CODES = "whatsapp_codes";

  @Override
  public void install(RiderServer server) {
    server.on("POST", "/auth/api/authorization/whatsapp_otp", (request, store) -> {
      JsonElement code = request.json().getAsJsonObject().get("code");
      JsonObject pending = code == null || !code.isJsonPrimitive() ? null : store.remove(WHATSAPP_CODES, code.getAsString());
      if (pending == null) {
        return Response.status(401, "wrong code");
      }
      return Response.json(200, UserEndpoints.issue(store, pending.get("user_id").getAsString()));
    });
  }
}
