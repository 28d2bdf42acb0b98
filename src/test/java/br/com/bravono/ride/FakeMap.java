package br.com.bravono.ride;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A GoogleMap for tests. The maps library draws through Play services, which the host lacks, so its
 * map and factories get delegates from here: the camera follows the updates, and the markers added
 * are kept with their options.
 */
public final class FakeMap implements InvocationHandler {

    public final List<MarkerOptions> markers = new ArrayList<>();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 15, 0, 0);
    public final GoogleMap map;
    /** where each added marker stands now */
    private final Map<Object, LatLng> positions = new IdentityHashMap<>();

    public FakeMap() {
        install(CameraUpdateFactory.class);
        install(BitmapDescriptorFactory.class);
        map = new GoogleMap(proxy(IGoogleMapDelegate.class));
    }

    /** Hands this map to the callbacks that waited on the view's getMapAsync, as Play services would. */
    public void handTo(MapView view) {
        try {
            for (Field field : MapView.class.getDeclaredFields()) {
                field.setAccessible(true);
                Object helper = field.get(view);
                for (Field pending : helper.getClass().getDeclaredFields()) {
                    if (List.class.isAssignableFrom(pending.getType())) {
                        pending.setAccessible(true);
                        List<?> callbacks = new ArrayList<>((List<?>) pending.get(helper));
                        ((List<?>) pending.get(helper)).clear();
                        for (Object callback : callbacks) {
                            ((OnMapReadyCallback) callback).onMapReady(map);
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gives the library class's static delegate (its one static field of an interface type) to this map. */
    private void install(Class<?> factory) {
        try {
            for (Field field : factory.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType().isInterface()) {
                    field.setAccessible(true);
                    field.set(null, proxy(field.getType()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) {
        String name = method.getName();
        Class<?> returns = method.getReturnType();
        if (method.getDeclaringClass() == Object.class) {
            return name.equals("equals") ? self == args[0] : name.equals("hashCode") ? System.identityHashCode(self) : "FakeMap";
        }
        switch (name) {
            case "addMarker": {
                markers.add((MarkerOptions) args[0]);
                Object marker = proxy(returns);
                positions.put(marker, ((MarkerOptions) args[0]).getPosition());
                return marker;
            }
            case "setOnMapLoadedCallback":
                // the fake map has nothing to load: it tells so at once
                try {
                    if (args[0] != null) {
                        method.getParameterTypes()[0].getDeclaredMethods()[0].invoke(args[0]);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return null;
            case "getCameraPosition":
                return camera;
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                Object target = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                if (target instanceof CameraPosition) {
                    camera = (CameraPosition) target;
                }
                return null;
            case "newLatLngZoom":
                return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0));
            case "newLatLng":
                return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], camera.zoom, 0, 0));
            case "newCameraPosition":
                return ObjectWrapper.wrap(args[0]);
            case "getVisibleRegion": {
                LatLng c = camera.target;
                LatLng nearLeft = new LatLng(c.latitude - 0.01, c.longitude - 0.01);
                LatLng farRight = new LatLng(c.latitude + 0.01, c.longitude + 0.01);
                return new VisibleRegion(nearLeft, new LatLng(nearLeft.latitude, farRight.longitude),
                        new LatLng(farRight.latitude, nearLeft.longitude), farRight, new LatLngBounds(nearLeft, farRight));
            }
            default:
                break;
        }
        if (positions.containsKey(self) && returns == LatLng.class) {
            return positions.get(self);
        }
        if (positions.containsKey(self) && args != null && args.length == 1 && args[0] instanceof LatLng) {
            positions.put(self, (LatLng) args[0]);
            return null;
        }
        if (returns == IObjectWrapper.class) {
            return ObjectWrapper.wrap(new Object());
        }
        if (returns.isInterface()) {
            return proxy(returns);
        }
        if (returns == boolean.class) {
            return false;
        }
        if (returns == int.class) {
            return 0;
        }
        if (returns == float.class) {
            return 0f;
        }
        if (returns == double.class) {
            return 0d;
        }
        if (returns == long.class) {
            return 0L;
        }
        return null;
    }
}
