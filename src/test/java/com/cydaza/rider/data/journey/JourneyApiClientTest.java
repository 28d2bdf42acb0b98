/*
 * Tests JourneyApiClient against RiderServer. Before each test, the store is seeded with rider 7,
 * access token t1, product lite and payment method pm1. The client is built on an OkHttp client
 * that sends "Bearer t1" with every request. A creation is expected to succeed, to return the
 * stored journey when its id repeats, or to fail with a JourneyResult error that carries the
 * creation sent.
 */
package com.cydaza.rider.data.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydaza.rider.domain.journey.Journey;
import com.google.gson.JsonObject;
import j3.HttpClient;
import j3.RestClientBuilder;
import journeycreation.CreationStop;
import journeycreation.JourneyCreation;
import journeycreation.JourneyResult;
import kotlin.jvm.JvmClassMappingKt;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import stubs.rider.RiderServer;
import stubs.rider.Store;

/** The journey client's answers and its mapping of the server's refusals to journey results. */
public class JourneyApiClientTest {
  private Store store;
  private JourneyApiClient client;

  @Before
  public void signedInRiderWithAProductAndAPaymentMethod() {
    RiderServer server = RiderServer.start();
    store = server.store();
    JsonObject user = new JsonObject();
    user.addProperty("id", "7");
    store.put("users", "7", user);
    JsonObject token = new JsonObject();
    token.addProperty("access_token", "t1");
    token.addProperty("user_id", "7");
    store.put("tokens", "t1", token);
    JsonObject product = new JsonObject();
    product.addProperty("id", "lite");
    product.addProperty("name", "Lite");
    product.addProperty("base_fare", 5);
    product.addProperty("per_km", 2);
    product.addProperty("currency", "R$");
    store.put("products", "lite", product);
    JsonObject method = new JsonObject();
    method.addProperty("id", "pm1");
    method.addProperty("user_id", "7");
    store.put("payment_methods", "pm1", method);
    // The interceptor adds the header to every request, so removing t1 from the store is enough to
    // make the server refuse the client.
    OkHttpClient signedIn = new OkHttpClient.Builder()
        .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer t1").build()))
        .build();
    // From Java, the definition interface has to be passed as a KClass, which
    // JvmClassMappingKt.getKotlinClass provides.
    client = new JourneyApiClient(new RestClientBuilder(server.baseUrl(), new HttpClient(signedIn))
        .create(JvmClassMappingKt.getKotlinClass(JourneyApiDefinition.class)));
  }

  @After
  public void stopServer() {
    RiderServer.stopRunning();
  }

  private static JourneyCreation creation(String journeyId, String productId) {
    // The pickup stop has only coordinates and no title or address; the drop-off title is what the
    // first test reads back as the end location title.
    return new JourneyCreation(journeyId, productId, new CreationStop(null, null, -23.56, -46.64),
        new CreationStop("Museu do Ipiranga", "Ipiranga, São Paulo", -23.58, -46.61), "pm1", null);
  }

  private Throwable failure(JourneyCreation creation) {
    // Waits up to ten seconds and returns the first error; get(0) throws if the call finished
    // without one.
    return client.createJourney(creation).test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS).errors().get(0);
  }

  @Test
  public void aCreatedJourneyComesBackWithItsStopsAndProduct() {
    Journey journey = client.createJourney(creation("j1", "lite")).blockingFirst();
    assertEquals("j1", journey.getId());
    assertEquals("Museu do Ipiranga", journey.getEndLocationTitle());
    assertEquals("Lite", journey.getVehicleName());
  }

  @Test
  public void anIdAlreadyCreatedAnswersConflictWithThatJourneyWhichIsReturnedAsTheResult() {
    client.createJourney(creation("j1", "lite")).blockingFirst();
    // Creating j1 a second time yields the stored journey, and only one journey_states entry
    // exists afterwards.
    Journey again = client.createJourney(creation("j1", "lite")).blockingFirst();
    assertEquals("j1", again.getId());
    assertEquals(1, store.list("journey_states").size());
  }

  @Test
  public void refusalsBecomeJourneyResultsCarryingTheCreation() {
    JourneyCreation unknownProduct = creation("j2", "gold");
    Throwable missing = failure(unknownProduct);
    // The unknown product id, gold, is reported as the single missing field product_id.
    assertTrue(missing instanceof JourneyResult.MissingFields);
    assertEquals(java.util.Collections.singletonList("product_id"), ((JourneyResult.MissingFields) missing).getMissingFields());
    assertEquals(unknownProduct, ((JourneyResult) missing).getOriginalJourney());

    store.remove("tokens", "t1");
    // Once t1 is removed, the same kind of creation fails as ErrorWithMessage.
    assertTrue(failure(creation("j3", "lite")) instanceof JourneyResult.ErrorWithMessage);
  }
}
