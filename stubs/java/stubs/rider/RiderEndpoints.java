package stubs.rider;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): one group of endpoints. Each class of this
 * package that implements it (with a no-argument constructor) is installed when the server starts.
 */
public interface RiderEndpoints {
  void install(RiderServer server);
}
