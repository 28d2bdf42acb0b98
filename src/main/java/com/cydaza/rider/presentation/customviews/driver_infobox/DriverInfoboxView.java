/*
 * Fills a driver info card from an RHState and forwards taps to a DriverInfoboxListener. The
 * constructor inflates the layout into this LinearLayout and gives the avatar a NORMAL
 * configuration. updateState writes the vehicle name and colour, plate, driver avatar and vehicle
 * image. It also reinstalls the card and avatar click listeners, which read the listener field at
 * tap time, so setListener may come before or after updateState. Title and subtitle are set
 * through their own methods, and startSubtitleLoading switches the subtitle view into its loading
 * mode.
 */
package com.cydaza.rider.presentation.customviews.driver_infobox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bravono.R;

import com.cydaza.rider.domain.state.Driver;
import com.cydaza.rider.domain.state.Vehicle;
import com.cydaza.rider.presentation.customviews.avatar.AvatarView;
import com.cydaza.rider.presentation.customviews.loader.LoaderTextView;

import app.rider.common.ViewIds;
import com.cydaza.rider.domain.state.RHState;
import com.cydaza.rider.presentation.avatar.configuration.AvatarConfiguration;
import com.cydaza.rider.presentation.avatar.configuration.AvatarType;
import app.rider.common.ui.views.ImageViewExtensions;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DriverInfoboxView extends LinearLayout {
    public HashMap _$_findViewCache;
    public DriverInfoboxListener listener;

    public interface DriverInfoboxListener {
        void onDriverAvatarClick(Driver driver);

        void onInfoboxClick();
    }

    public DriverInfoboxView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The two-argument inflate with a non-null root attaches the layout to this view, and the
        // avatar lookup on the next line depends on that.
        LayoutInflater.from(context).inflate(R.layout.driver_infobox_view, this);
        ((AvatarView) _$_findCachedViewById(ViewIds.driverAvatar)).setConfiguration(new AvatarConfiguration(AvatarType.NORMAL));
    }

    public DriverInfoboxView(Context context, AttributeSet attributeSet) {
        // Mask bit 4 replaces defStyleAttr with 0.
        this(context, attributeSet, 0, 4, null);
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final void updateState(RHState state) {
        String rawColor;
        String vehicleColor;
        String part;
        String avatarUrl;
        Intrinsics.checkNotNullParameter(state, "state");
        Vehicle vehicle = state.getVehicle();
        // The localized colour is preferred. If it is null, the raw colour is used, and with no
        // vehicle the colour stays null.
        if (vehicle == null || (vehicleColor = vehicle.getLocalizedColor()) == null) {
            Vehicle vehicle2 = state.getVehicle();
            if (vehicle2 != null) {
                rawColor = vehicle2.getColor();
            } else {
                rawColor = null;
            }
            vehicleColor = rawColor;
        }
        TextView carDescription = (TextView) _$_findCachedViewById(ViewIds.carDescription);
        Intrinsics.checkNotNullExpressionValue(carDescription, "carDescription");
        // The space is always appended, and missing parts become empty strings. For example, name
        // "Sedan" and colour "red" give "Sedan Red", while no vehicle gives " ".
        StringBuilder description = new StringBuilder();
        Vehicle vehicle3 = state.getVehicle();
        if (vehicle3 != null) {
            part = vehicle3.getName();
        } else {
            part = null;
        }
        description.append(part != null ? part : "");
        description.append(' ');
        if (vehicleColor != null) {
            part = StringsKt.capitalize(vehicleColor);
        } else {
            part = null;
        }
        description.append(part != null ? part : "");
        carDescription.setText(description.toString());
        TextView licensePlate = (TextView) _$_findCachedViewById(ViewIds.licensePlate);
        Intrinsics.checkNotNullExpressionValue(licensePlate, "licensePlate");
        Vehicle vehicle4 = state.getVehicle();
        // With no vehicle, setText receives null and the plate view shows empty text.
        licensePlate.setText(vehicle4 != null ? vehicle4.getPlate() : null);
        Driver driver = state.getDriver();
        // The avatar is loaded only when a URL exists; otherwise the image already shown is left
        // in place.
        if (!(driver == null || (avatarUrl = driver.getAvatarURL()) == null)) {
            ((AvatarView) _$_findCachedViewById(ViewIds.driverAvatar)).loadUrl(avatarUrl);
        }
        setClickable(true);
        setFocusable(true);
        // Each updateState call replaces the previous click listeners rather than adding more.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DriverInfoboxListener listener = DriverInfoboxView.this.getListener();
                if (listener != null) {
                    listener.onInfoboxClick();
                }
            }
        });
        ((AvatarView) _$_findCachedViewById(ViewIds.driverAvatar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DriverInfoboxListener listener = DriverInfoboxView.this.getListener();
                if (listener != null) {
                    // Passes the driver of the state given to the latest updateState, which is
                    // null when that state has no driver.
                    listener.onDriverAvatarClick(state.getDriver());
                }
            }
        });
        ImageView vehicleImage = (ImageView) _$_findCachedViewById(ViewIds.vehicleImage);
        Intrinsics.checkNotNullExpressionValue(vehicleImage, "vehicleImage");
        Vehicle vehicle5 = state.getVehicle();
        // With no vehicle, a null URL is handed to loadImage.
        ImageViewExtensions.loadImage(vehicleImage, vehicle5 != null ? vehicle5.getIconURL() : null, null, null, null, null, 30, null);
    }

    public DriverInfoboxView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * The loader is enabled before startLoading is called; setSubtitle does not turn it off.
     */
    public final void startSubtitleLoading() {
        ((LoaderTextView) _$_findCachedViewById(ViewIds.driverSubtitle)).setLoaderEnabled(true);
        ((LoaderTextView) _$_findCachedViewById(ViewIds.driverSubtitle)).startLoading();
    }

    public final DriverInfoboxListener getListener() {
        return this.listener;
    }

    public final void setListener(DriverInfoboxListener driverInfoboxListener) {
        this.listener = driverInfoboxListener;
    }

    /**
     * Unlike setTitle, the subtitle is not null-checked, so null may be passed through to the
     * view.
     */
    public final void setSubtitle(String subtitle) {
        LoaderTextView loaderTextView = (LoaderTextView) _$_findCachedViewById(ViewIds.driverSubtitle);
        Intrinsics.checkNotNullExpressionValue(loaderTextView, "driverSubtitle");
        loaderTextView.setText(subtitle);
    }

    public final void setTitle(String titleString) {
        Intrinsics.checkNotNullParameter(titleString, "titleString");
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.driverTitle);
        Intrinsics.checkNotNullExpressionValue(textView, "driverTitle");
        textView.setText(titleString);
    }
}
