/*
 * Registers a customer by saving it in CustomerRepository and then sending it to
 * CustomerEndpoint.updateProperties. ResponseHandler turns the HTTP reply into the Registrar
 * callback.
 */
package br.com.bravono.account;

import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.endpoints.customer.CustomerEndpoint;
import br.com.bravono.models.Customer;

public class RemoteRegistrar implements SignUpContract.Registrar {

    private CustomerEndpoint endpoint;

    public RemoteRegistrar() {
        this.endpoint = new CustomerEndpoint();
    }

    @Override
    public void register(Customer customer, Callback callback) {
        // The local save happens before the request and does not depend on its outcome.
        CustomerRepository.getInstance().saveCustomer(customer);
        endpoint.updateProperties(customer, ResponseHandler.create(callback));
    }
}
