/*
 * Holds the signed-in customer in memory and keeps it in step with shared preferences. getCustomer
 * loads lazily on first use, preferring the encrypted entry while one exists, and falls back to a
 * blank Customer, so it never returns null. saveCustomer writes the plain JSON copy and a
 * data.Customer copy, then tags crash reports and analytics with the customer. clearCustomer drops
 * all three stored forms. migrateStoredCustomer moves an encrypted entry to the plain format by
 * reading it, clearing everything and saving it again.
 */
package br.com.bravono.repositories.customer;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import br.com.bravono.EasyApp;
import br.com.bravono.analytics2.AnalyticsTracker;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.Customer;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DebugLog;
import br.com.bravono.utils.core.ParserUtil;

import java.util.HashMap;
import java.util.Map;

public class CustomerRepository
{

    /**
     * The encrypted key is read only by EncryptedCustomerReader and removed by
     * LegacyCustomerCleaner; the plain key is used by the simple reader, writer and cleaner.
     */
    protected static final String ENCRYPTED_CUSTOMER_KEY = "customer_data";
    protected static final String SIMPLE_CUSTOMER_KEY = "simple_customer_data";

    private static CustomerRepository instance;

    /**
     * Null means not loaded yet or just cleared; the next getCustomer then reads preferences
     * again.
     */
    private Customer customer;

    private CustomerRepository() {}

    @NonNull
    public Customer getCustomer() {
        if (customer == null) {
            customer = loadStoredCustomer();
            // A blank Customer is cached when nothing is stored or reading failed, so later calls
            // do not retry the load until save or clear.
            if (customer == null) customer = new Customer();
        }
        return customer;
    }

    public void saveCustomer(Customer customer) {
        DebugLog.debug("[CustomerRepository] Saving customer to shared prefs");

        // Cached before writing, so the in-memory customer is updated even if storing fails below.
        this.customer = customer;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        CustomerWriter writer = new SimpleCustomerWriter();

        try {
            writer.write(customer, prefs);
            // The App-era screens read the signed-in customer from their own keys (data.Customer), named as this one's JSON
            ParserUtil.fromJson(ParserUtil.toJson(customer), br.com.bravono.data.Customer.class).save(EasyApp.getInstance());
        } catch (Exception e) {
            // A storage failure is only reported; the crash and analytics tagging below still run.
            CrashReporter.report(e).send();
        }

        Map<String, Object> customData = new HashMap<>();
        customData.put("customer", customer.id);
        Area area = AreaManager.getInstance().getArea();
        // The area code is added only when an area is selected, so crash data may carry the
        // customer id alone.
        if (area != null) customData.put("area", area.code);
        CrashReporter.init(customData);

        AnalyticsTracker.getInstance().setUserId(customer.trackingId);
    }

    public void clearCustomer() {
        DebugLog.debug("[CustomerRepository] Clearing customer from shared prefs");

        // The next getCustomer reads the now-empty preferences and caches a new blank Customer.
        customer = null;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        new SimpleCustomerCleaner().clear(prefs);
        // The encrypted entry is removed too, so selectReader falls back to the plain reader
        // afterwards.
        new LegacyCustomerCleaner().clear(prefs);
        br.com.bravono.data.Customer.clear(EasyApp.getInstance());
    }

    public void migrateStoredCustomer() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        CustomerReader reader = selectReader(prefs);

        // Does nothing unless an encrypted entry exists.
        if (reader instanceof EncryptedCustomerReader) {
            DebugLog.debug("[CustomerRepository] Migrating customer data from encrypted to plain format");
            try {
                Customer storedCustomer = reader.read(prefs);
                // Reading happens before clearing, so if read throws, the stored data is left
                // untouched. Clearing removes the encrypted key, so after the save, selectReader
                // picks the plain reader.
                clearCustomer();
                saveCustomer(storedCustomer);
            } catch (Exception e) {
                CrashReporter.report(e).send();
            }
        }
    }

    private Customer loadStoredCustomer() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        CustomerReader reader = selectReader(prefs);
        Customer customer = null;

        DebugLog.debug("[CustomerRepository] Trying to load customer from shared prefs");

        try {
            customer = reader.read(prefs);
            if (customer == null) {
                DebugLog.debug("[CustomerRepository] No customer data found");
            } else {
                DebugLog.debug("[CustomerRepository] Customer loaded successfully");
            }
        } catch (Exception e) {
            // A read failure is reported and leaves customer null, which getCustomer turns into a
            // blank Customer.
            CrashReporter.report(e).send();
        }

        return customer;
    }

    // Encrypted data, while still present, is read instead of the plain copy
    @NonNull
    private CustomerReader selectReader(SharedPreferences prefs) {
        return prefs.contains(ENCRYPTED_CUSTOMER_KEY)
                ? new EncryptedCustomerReader()
                : new SimpleCustomerReader();
    }

    public static CustomerRepository getInstance()
    {
        if (instance == null) {
            instance = new CustomerRepository();
        }
        return instance;
    }

}
