package br.com.bravono.wearlib.dto;

import com.google.android.gms.wearable.DataMap;

import java.io.Serializable;

/**
 * Implementations must read back in load() exactly the keys their export() writes, because the
 * peer device rebuilds the entity from that map.
 */
public interface WearableEntity extends Serializable {

    /**
     * Populates entity with data from wearable data map
     * 
     * @param dataMap passed data map
     */
    void load(DataMap dataMap);

    /**
     * Export the entity to a DataMap object to be processed by wearable API
     * 
     * @return the generated data map
     */
	DataMap export();

}
