/*
 * Writes a customer with session, pending and cached data into the "customer" preferences, then
 * reads it back with the reader. All three fields on the object passed to the writer must come out
 * unchanged. The copy read back must keep the name and have no session data. So a writer that
 * blanks these fields before serialising fails unless it puts them back.
 */
package br.com.bravono.repositories.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.bravono.models.Customer;

import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleCustomerWriterTest {

    @Test
    public void theWrittenCustomerKeepsItsSessionDataWhileTheStoredCopyLeavesItOut() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("customer", Context.MODE_PRIVATE);
        Customer customer = new Customer();
        customer.name = "Rider";
        customer.sessionData = new JsonPrimitive("session");
        customer.pendingData = new JsonPrimitive("pending");
        customer.cachedData = new JsonPrimitive("cached");

        new SimpleCustomerWriter().write(customer, prefs);

        assertEquals(new JsonPrimitive("session"), customer.sessionData);
        assertEquals(new JsonPrimitive("pending"), customer.pendingData);
        assertEquals(new JsonPrimitive("cached"), customer.cachedData);
        Customer stored = new SimpleCustomerReader().read(prefs);
        assertEquals("Rider", stored.name);
        // Only session data is checked as left out; pending and cached data are not checked on the
        // stored copy.
        assertNull(stored.sessionData);
    }
}
