package app.rider.common;

import br.com.bravono.R;

/** Ids of the older UI kit's views. */
public final class ViewIds {
    public static final int layout = R.id.layout;

    private ViewIds() {
    }
}
