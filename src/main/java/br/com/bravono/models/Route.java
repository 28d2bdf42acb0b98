/*
 * Holds a driving route: total distance, travel time and the polyline points for drawing it. It is
 * built from a directions response envelope and passed between components as a Parcelable. The
 * envelope constructor reads only the first route, and only the first leg of that route.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.bravono.endpoints.directions.RouteEnvelope;
import br.com.bravono.endpoints.directions.RouteManeuver;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Guarda informacoes sobre a rota traçada
 */
public class Route implements Parcelable {
    public int duration;
    public int distance;
    public List<LatLng> points;

    public Route() {
    }

    /**
     * Takes routes[0], so the response must hold at least one route. The points come from each
     * maneuver's shape strings in order. With no legs or no maneuvers, the point list stays empty.
     */
    public Route(RouteEnvelope routeEnvelope) {
        br.com.bravono.endpoints.directions.Route route = routeEnvelope.response.routes[0];

        this.distance = route.summary.distance;
        this.duration = route.summary.travelTime;

        this.points = new ArrayList<LatLng>();

        if (route.legs != null && route.legs.size() > 0 && route.legs.get(0).maneuvers != null) {
            for (RouteManeuver shape : route.legs.get(0).maneuvers) {
                for (String point : shape.shape) {
                    LatLng latLng = parseLatLng(point);
                    this.points.add(latLng);
                }
            }
        }
    }

    /**
     * Above 1000 it prints kilometres with one decimal, e.g. 1500 gives "1.5 km" with the locale's
     * decimal mark. Exactly 1000 still prints "1000 m".
     */
    public String getDistanceText(){
        return this.distance > 1000 ?
                String.format(Locale.getDefault(), "%1.1f km", this.distance / 1000f) :
                String.format(Locale.getDefault(), "%d m", this.distance);
    }

    /**
     * Expects "latitude,longitude", e.g. "-23.5,-46.6" gives LatLng(-23.5, -46.6).
     */
    private LatLng parseLatLng(String string) {
        String[] coord = string.split(",");
        return new LatLng(Double.parseDouble(coord[0]), Double.parseDouble(coord[1]));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor below.
        dest.writeInt(this.duration);
        dest.writeInt(this.distance);
        dest.writeTypedList(this.points);
    }

    protected Route(Parcel in) {
        this.duration = in.readInt();
        this.distance = in.readInt();
        this.points = in.createTypedArrayList(LatLng.CREATOR);
    }

    public static final Creator<Route> CREATOR = new Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel source) {
            return new Route(source);
        }

        @Override
        public Route[] newArray(int size) {
            return new Route[size];
        }
    };
}
