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
 * The result of a journey's identity check (the selfie verification) is kept in collection
 * {@value #SELFIE_VERIFICATIONS} under its check id; it is verified when it names the onboarding
 * interview it comes from, and incomplete otherwise. The feature flags (collection
 * {@value #FEATURE_FLAGS}: a document per flag, under its name, with its boolean {@code value}) are
 * answered for the names the {@code features} query lists (comma-separated), or all of them when it
 * names none.
 */
public final class VerificationEndpoints implements RiderEndpoints {

  static final String WHATSAPP_CODES = "whatsapp_codes";
  static final String ID_VERIFICATIONS = "id_verifications";
  static final String SELFIE_VERIFICATIONS = "selfie_verifications";
  static final String FEATURE_FLAGS = "feature_flags";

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
    server.on("POST", "/rider/api/journey/id_verification", (request, store) -> {
      JsonObject user = UserEndpoints.user(request, store);
      if (user == null) {
        return Response.status(401, "not authorized");
      }
      JsonObject check = request.json().getAsJsonObject().deepCopy();
      JsonElement interview = check.get("interview_id");
      check.addProperty("user_id", user.get("id").getAsString());
      check.addProperty("status", interview == null || interview.isJsonNull() ? "incomplete" : "verified");
      store.put(SELFIE_VERIFICATIONS, check.get("check_id").getAsString(), check);
      return Response.json(200, check);
    });
    server.on("GET", "/rider/api/feature_flags", (request, store) -> {
      String features = request.query.getOrDefault("features", "");
      java.util.List<String> names = java.util.Arrays.asList(features.split(","));
      JsonObject flags = new JsonObject();
      for (JsonObject flag : store.list(FEATURE_FLAGS)) {
        String name = flag.get("name").getAsString();
        if (features.isEmpty() || names.contains(name)) {
          flags.add(name, flag.get("value"));
        }
      }
      return Response.json(200, flags);
    });
  }
}
