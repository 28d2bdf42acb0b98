package br.com.bravono;

import static br.com.bravono.StubApi.waitFor;

import br.com.bravono.data.Customer;
import br.com.bravono.host.LocalServices;
import br.com.bravono.location.LocationTrackingService;

import org.robolectric.RuntimeEnvironment;

/** Test helper: a customer signed in to the older API, as the App era's login handler stores it. */
public final class AppEra {

    private AppEra() {
    }

    /** Hands the location service's binder to the screens that bind it, as Android does. */
    public static void host() {
        LocalServices.bind(RuntimeEnvironment.getApplication(), LocationTrackingService.class);
    }

    /** Stores the customer on the stand-in, signs in through the request facade and saves the session. */
    public static Customer signIn(String email, String name) {
        host();
        StubApi.server().appEra.putCustomer(email, "secret", name, "11 99999-0000");
        Customer customer = new Customer();
        customer.email = email;
        customer.password = "secret";
        final Customer[] signedIn = new Customer[1];
        App.getInstance().requestHandler.login(customer, new EasyHandler<Customer>() {
            @Override
            public void onResponseSuccess(Customer answer) {
                answer.save(App.getInstance());
                signedIn[0] = answer;
            }

            @Override
            public void onResponseFailed(int causeCode, Object errorResponse) {
            }
        });
        waitFor(() -> signedIn[0] != null);
        return signedIn[0];
    }
}
