package br.com.bravono.wearlib.message;

import java.io.Serializable;

/**
 * load() must accept exactly the bytes toBytes() produces on the peer device.
 */
public interface WearableMessage extends Serializable {

    /**
     * Reads the payload
     * 
     * @param payload message payload
     */
    void load(byte[] payload);
    
	/**
     * Store the message content in bytes
     * 
     * @return the payload generated
     */
    byte[] toBytes();

}
