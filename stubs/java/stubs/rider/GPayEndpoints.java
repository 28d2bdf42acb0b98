package stubs.rider;

import com.google.gson.JsonObject;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): GPay. The gateway a product is paid
 * through with GPay is kept in collection {@value #GPAY_GATEWAY_CONFIGS} under the product's id, the
 * GPay availability in collection {@value #GPAY_AVAILABILITY} under the payment method (a test puts
 * both); what a signed-in user's device told about its GPay readiness is kept in collection
 * {@value #GPAY_DEVICES} under the user's id, the last one told replacing the one before.
 */
public final class GPayEndpoints implements RiderEndpoints {

  static final String GPAY_GATEWAY_CONFIGS = "gpay_gateway_configs";
  static final String GPAY_AVAILABILITY = "gpay_availability";
  static final String GPAY_DEVICES = "gpay_devices";

  @Override
  public void install(RiderServer server) {
    server
        .on("GET", "/rider/api/v1/payment_methods/gateway_config", (request, store) -> {
          if (UserEndpoints.user(request, store) == null) {
            return Response.status(401, "not authorized");
          }
          if (!request.query.containsKey("lat") || !request.query.containsKey("lng")) {
            return Response.status(422, "the gateway config is asked for a position");
          }
          if (!"gpay".equals(request.query.get("payment_method"))) {
            return Response.status(422, "no gateway config for payment method " + request.query.get("payment_method"));
          }
          JsonObject config = store.get(GPAY_GATEWAY_CONFIGS, request.query.get("product_id"));
          return config == null
              ? Response.status(404, "no GPay gateway for product " + request.query.get("product_id"))
              : Response.data(config);
        })
        .on("GET", "/rider/api/v2/payment_methods/availability_config", (request, store) -> {
          JsonObject availability = store.get(GPAY_AVAILABILITY, request.query.get("payment_method"));
          return availability == null
              ? Response.status(404, "no availability config for " + request.query.get("payment_method"))
              : Response.data(availability);
        })
        .on("PUT", "/rider/api/v1/devices/payment_methods/gpay", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject device = request.json().getAsJsonObject();
          if (!device.has("ready_to_pay")) {
            return Response.status(422, "ready_to_pay is missing");
          }
          store.put(GPAY_DEVICES, user.get("id").getAsString(), device);
          return Response.empty(204);
        });
  }
}
