package br.com.bravono.utils.core;

import android.support.annotation.Nullable;

import br.com.bravono.models.Address;

public final class AddressUtils {

    private AddressUtils() {
    }

    /** True when the address has a position or a street. */
    public static boolean hasData(@Nullable Address address) {
        return address != null
                && ((address.latitude != 0 || address.longitude != 0) || StringUtils.isNotEmpty(address.street));
    }
}
