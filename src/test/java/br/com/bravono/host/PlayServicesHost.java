package br.com.bravono.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;
import com.cydaza.rider.presentation.customviews.map.FakeMapRenderer;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Play services on the start command's device (besides its availability check,
 * br.com.bravono.wear.PlayServicesOnDevice). The maps module is the renderer stand-in FakeMapRenderer:
 * each MapView or SupportMapFragment that asks for its map gets one, its camera where the view's options
 * put it or else at start.location, loaded and settled after the first frame. Smart Lock's credentials service is bound in this process:
 * it keeps no credential (a request finds none) and a save, a delete or disabling auto sign-in succeed.
 */
final class PlayServicesHost {

  private static final String CREDENTIALS = "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
  private static final String CREDENTIALS_CALLBACKS = "com.google.android.gms.internal.auth-api.zbs";
  /** The credentials service's call that asks for a saved credential (the others answer with a status). */
  private static final int REQUEST = 1;
  /** The map each view or fragment was handed, by the view or fragment. */
  private static final Map<Object, FakeMapRenderer> MAPS = new WeakHashMap<>();

  private PlayServicesHost() {
  }

  /** Binds Smart Lock's credentials service for the client that Play services would connect. */
  static void start() {
    Binder service = new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(CREDENTIALS);
        IInterface callbacks = data.readStrongBinder().queryLocalInterface(
            "com.google.android.gms.auth.api.credentials.internal.ICredentialsCallbacks");
        try {
          for (Method answer : Class.forName(CREDENTIALS_CALLBACKS).getMethods()) {
            Class<?>[] params = answer.getParameterTypes();
            if (code == REQUEST && params.length == 2 && params[1].getName().endsWith("Credential")) {
              answer.invoke(callbacks, new Status(CommonStatusCodes.SIGN_IN_REQUIRED), null);
            } else if (code != REQUEST && params.length == 1 && params[0] == Status.class) {
              answer.invoke(callbacks, Status.RESULT_SUCCESS);
            }
          }
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
        return true;
      }
    };
    service.attachInterface(null, CREDENTIALS);
    Binder brokerBinder = new Binder();
    IGmsServiceBroker broker = (IGmsServiceBroker) Proxy.newProxyInstance(IGmsServiceBroker.class.getClassLoader(),
        new Class<?>[] {IGmsServiceBroker.class}, (self, method, args) -> {
          if (method.getName().equals("getService")) {
            ((IGmsCallbacks) args[0]).onPostInitComplete(CommonStatusCodes.SUCCESS, service, null);
          }
          return method.getName().equals("asBinder") ? brokerBinder : null;
        });
    brokerBinder.attachInterface(broker, "com.google.android.gms.common.internal.IGmsServiceBroker");
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
        new Intent("com.google.android.gms.auth.api.credentials.service.START").setPackage("com.google.android.gms"),
        new ComponentName("com.google.android.gms", "com.google.android.gms.auth.api.credentials.CredentialsService"),
        brokerBinder);
  }

  /** Prints the markers and polylines on the maps of the activity in front. */
  static void printMaps(Activity front) {
    for (Map.Entry<Object, FakeMapRenderer> map : new ArrayList<>(MAPS.entrySet())) {
      Object owner = map.getKey();
      View view = owner instanceof View ? (View) owner : ((SupportMapFragment) owner).getView();
      if (view == null || view.getRootView() != front.getWindow().getDecorView()) {
        continue;
      }
      CameraPosition camera = map.getValue().camera;
      System.out.println("[start] map " + owner.getClass().getSimpleName() + ": camera at " + camera.target.latitude + ","
          + camera.target.longitude + " zoom " + camera.zoom);
      for (String shown : map.getValue().shown()) {
        System.out.println("[start]   " + shown);
      }
    }
  }

  /** The view's or fragment's map, handed out on the main looper as the maps module does, then loaded. */
  private static void handOut(Object owner, GoogleMapOptions options, OnMapReadyCallback callback) {
    FakeMapRenderer known = MAPS.get(owner);
    FakeMapRenderer renderer = known != null ? known
        : new FakeMapRenderer(options != null && options.getCamera() != null ? options.getCamera() : startCamera());
    MAPS.put(owner, renderer);
    Handler main = new Handler(Looper.getMainLooper());
    main.post(() -> {
      callback.onMapReady(renderer.map);
      // the first frame the renderer draws lays the map view out
      View view = owner instanceof View ? (View) owner : ((SupportMapFragment) owner).getView();
      if (view != null) {
        view.requestLayout();
      }
      if (known == null) {
        main.post(() -> {
          renderer.finishLoading();
          renderer.reportIdle();
        });
      }
    });
  }

  /** The options a MapView was built with (its lifecycle helper keeps them), or null. */
  private static GoogleMapOptions optionsOf(MapView view) {
    try {
      for (Field helper : MapView.class.getDeclaredFields()) {
        helper.setAccessible(true);
        for (Field field : helper.get(view).getClass().getDeclaredFields()) {
          if (field.getType() == GoogleMapOptions.class) {
            field.setAccessible(true);
            return (GoogleMapOptions) field.get(helper.get(view));
          }
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    return null;
  }

  /** The device's position (start.location), else 0,0. */
  private static CameraPosition startCamera() {
    String[] at = System.getProperty("start.location", "").split(",");
    LatLng target = at.length == 2 ? new LatLng(Double.parseDouble(at[0].trim()), Double.parseDouble(at[1].trim())) : new LatLng(0, 0);
    return new CameraPosition(target, 15, 0, 0);
  }

  /** A MapView's map comes from the renderer stand-in. */
  @Implements(MapView.class)
  public static class MapViewOnDevice extends ShadowViewGroup {
    @RealObject private MapView mapView;

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
      handOut(mapView, optionsOf(mapView), callback);
    }
  }

  /** A SupportMapFragment's map comes from the renderer stand-in. */
  @Implements(SupportMapFragment.class)
  public static class MapFragmentOnDevice {
    @RealObject private SupportMapFragment fragment;

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
      handOut(fragment, fragment.getArguments() == null ? null : fragment.getArguments().getParcelable("MapOptions"), callback);
    }
  }

  /**
   * The maps module's own view delegate is not loaded (the renderer stand-in hands out the map), so
   * the map's lifecycle helper creates none and shows no "unavailable" text in its place.
   */
  @Implements(DeferredLifecycleHelper.class)
  public static class MapsModuleOnDevice {
    @Implementation
    protected void handleGooglePlayUnavailable(FrameLayout frame) {
    }

    @Implementation
    protected static void showGooglePlayUnavailableMessage(FrameLayout frame) {
    }
  }

  /** A MapView's lifecycle helper creates no view delegate (see MapsModuleOnDevice). */
  @Implements(className = "com.google.android.gms.maps.zzai")
  public static class MapViewDelegateOnDevice {
    @Implementation
    protected void createDelegate(OnDelegateCreatedListener<?> listener) {
    }
  }

  /** A SupportMapFragment's lifecycle helper creates no view delegate (see MapsModuleOnDevice). */
  @Implements(className = "com.google.android.gms.maps.zzaw")
  public static class MapFragmentDelegateOnDevice {
    @Implementation
    protected void createDelegate(OnDelegateCreatedListener<?> listener) {
    }
  }
}
