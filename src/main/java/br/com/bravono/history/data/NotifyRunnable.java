/*
 * Delivers a load callback's onEmpty when run; RideHistoryLoader posts it with a delay to signal
 * that a load has finished.
 */
package br.com.bravono.history.data;

final class NotifyRunnable implements Runnable {

  private final RideHistoryLoader.LoadCallback callback;

  private NotifyRunnable(RideHistoryLoader.LoadCallback callback) {
    this.callback = callback;
  }

  public static Runnable create(RideHistoryLoader.LoadCallback callback) {
    return new NotifyRunnable(callback);
  }

  @Override
  public void run() {
    callback.onEmpty();
  }
}
