package br.com.bravono;

/**
 * The attribute sets the older screens' custom views and fragments read from XML.
 */
public final class AppStyleables {

    private AppStyleables() {
    }

    public static final class Styleable {
        public static final int[] CircularProgressView = R.styleable.CircularProgressView;
    }

    public static final class RideStatusStyleables {
        public static final int[] EasyTextView = R.styleable.EasyTextView;
        public static final int[] RideStatus = R.styleable.RideStatus;
    }
}
