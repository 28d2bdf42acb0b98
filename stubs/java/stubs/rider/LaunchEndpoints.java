package stubs.rider;

import com.google.gson.JsonObject;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): the launch requirements, the lowest app
 * version the backend still serves (stored under {@value #LAUNCH}/{@value #REQUIREMENTS}; none stored
 * means every version is served).
 */
public final class LaunchEndpoints implements RiderEndpoints {

  static final String LAUNCH = "launch";
  static final String REQUIREMENTS = "requirements";

  @Override
  public void install(RiderServer server) {
    server.on("GET", "/app/launch_requirements", (request, store) -> {
      JsonObject requirements = store.get(LAUNCH, REQUIREMENTS);
      if (requirements == null) {
        requirements = new JsonObject();
        requirements.addProperty("minimum_version_code", 0);
      }
      return Response.json(200, requirements);
    });
  }
}
