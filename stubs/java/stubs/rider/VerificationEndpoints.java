package stubs.rider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): the verification screens' calls. A
 * one-time code that WhatsApp delivered (the stand-in sends none: a code is kept in collection
 * {@value #WHATSAPP_CODES}, under the code, with the {@code user_id} it signs in) is exchanged once
 * for an authorization of its user; any other code is refused. An identity verification session
 * of the signed-in user is kept in collection {@value #ID_VERIFICATIONS}; its answer names the page
 * to load (with the headers and cookies that carry the session) and the address its page ends at.
 * The stand-in answers JSON only and serves no page: a web view under Robolectric fetches none.
 */
public final class VerificationEndpoints implements RiderEndpoints {

  static final String WHATSAPP_CODES = "whatsapp_codes";
  static final String ID_VERIFICATIONS = "id_verifications";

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
    server.on("POST", "/rider/api/user/identity_verification", (request, store) -> {
      JsonObject user = UserEndpoints.user(request, store);
      if (user == null) {
        return Response.status(401, "not authorized");
      }
      String id = store.newId();
      JsonObject verification = new JsonObject();
      verification.addProperty("id", id);
      verification.addProperty("user_id", user.get("id").getAsString());
      verification.addProperty("status", "pending");
      store.put(ID_VERIFICATIONS, id, verification);
      JsonObject headers = new JsonObject();
      headers.addProperty("X-Verification-Session", id);
      JsonObject cookies = new JsonObject();
      cookies.addProperty("verification_session", id);
      JsonObject session = new JsonObject();
      session.addProperty("url", server.baseUrl() + "identity_verification/page/" + id);
      session.add("headers", headers);
      session.add("cookies", cookies);
      session.addProperty("finish_url", server.baseUrl() + "identity_verification/done");
      return Response.data(session);
    });
  }
}
