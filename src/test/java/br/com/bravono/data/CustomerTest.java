/*
 * Checks that the customer's MD5 email hash comes out as 32 hex digits, with the digest's leading
 * zeros kept.
 */
package br.com.bravono.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CustomerTest {

    @Test
    public void theEmailHashKeepsTheDigestsLeadingZeros() {
        Customer customer = new Customer();
        customer.email = "rider11@example.com";

        assertEquals("00ca4a903d80f150f773fedcf46915b3", customer.getMd5Email());
    }
}
