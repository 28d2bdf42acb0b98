package br.com.bravono.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The host's share of Android's service binding: Robolectric hands a bound connection no binder
 * of its own, so the app's local services that screens bind are created here and their binders
 * handed out as Android would.
 */
public final class LocalServices {

    private LocalServices() {
    }

    @SafeVarargs
    public static List<Service> bind(Application app, Class<? extends Service>... services) {
        List<Service> created = new ArrayList<>();
        for (Class<? extends Service> cls : services) {
            Service service = Robolectric.buildService(cls).create().get();
            IBinder binder = service.onBind(new Intent(app, cls));
            // per intent: the one-for-all setting would hand every bound connection the last binder
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, cls), new ComponentName(app, cls), binder);
            created.add(service);
        }
        return created;
    }
}
