package stubs.billing;

import java.util.UUID;

/**
 * Stand-in for the app store's billing service (not to be had here): a subscription purchase is never
 * paid, so it hands back no purchase token. Only a test may make purchases paid, by code among the tests.
 */
public final class SubscriptionPurchases {
  private static volatile boolean paid;

  private SubscriptionPurchases() {
  }

  /** The token of the paid purchase of the product, or null when it was not paid. */
  public static String purchase(String productId) {
    return paid ? productId + "-" + UUID.randomUUID() : null;
  }

  /** For tests: whether purchases are paid from now on. */
  public static void setPaid(boolean paidPurchases) {
    paid = paidPurchases;
  }
}
