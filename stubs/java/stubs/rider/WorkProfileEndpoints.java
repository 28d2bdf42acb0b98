package stubs.rider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Locale;
import stubs.rider.RiderServer.Request;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): the rider's work profile, kept on the user
 * (its {@code work_profile}, so the user read answers it too). A create is refused when the user has one,
 * a change when the user has none; either needs the invoices' name, and the reports frequency must be
 * weekly or monthly. The profile holds one invoice address, its default.
 */
public final class WorkProfileEndpoints implements RiderEndpoints {

  static final String WORK_PROFILE = "work_profile";

  @Override
  public void install(RiderServer server) {
    server
        .on("GET", "/rider/api/user/work_profile", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          return user.has(WORK_PROFILE)
              ? Response.data(user.get(WORK_PROFILE)) : Response.status(404, "no work profile");
        })
        .on("POST", "/rider/api/user/work_profile", (request, store) -> save(request, store, false))
        .on("PUT", "/rider/api/user/work_profile", (request, store) -> save(request, store, true));
  }

  private static Response save(Request request, Store store, boolean change) {
    JsonObject user = UserEndpoints.user(request, store);
    if (user == null) {
      return Response.status(401, "not authorized");
    }
    if (user.has(WORK_PROFILE) != change) {
      return change ? Response.status(404, "no work profile") : Response.status(409, "work profile exists");
    }
    JsonObject body = request.json().getAsJsonObject();
    String name = body.has("name") ? body.get("name").getAsString().trim() : "";
    String frequency = body.has("reports_frequency") ? body.get("reports_frequency").getAsString() : "";
    if (name.isEmpty()) {
      return Response.status(422, "name is required");
    }
    if (!frequency.equals("weekly") && !frequency.equals("monthly")) {
      return Response.status(422, "reports frequency must be weekly or monthly");
    }
    String invoiceId = change
        ? user.getAsJsonObject(WORK_PROFILE).get("defaultInvoiceId").getAsString() : store.newId();
    JsonObject invoiceAddress = new JsonObject();
    invoiceAddress.addProperty("id", invoiceId);
    invoiceAddress.addProperty("name", name);
    invoiceAddress.addProperty("taxCode", body.has("tax_code") ? body.get("tax_code").getAsString().trim() : "");
    JsonArray invoiceAddresses = new JsonArray();
    invoiceAddresses.add(invoiceAddress);
    JsonObject workProfile = new JsonObject();
    workProfile.addProperty("defaultInvoiceId", invoiceId);
    workProfile.add("invoiceAddresses", invoiceAddresses);
    workProfile.addProperty("reportsFrequency", frequency.toUpperCase(Locale.ROOT));
    user.add(WORK_PROFILE, workProfile);
    store.put(UserEndpoints.USERS, user.get("id").getAsString(), user);
    return Response.data(workProfile);
  }
}
