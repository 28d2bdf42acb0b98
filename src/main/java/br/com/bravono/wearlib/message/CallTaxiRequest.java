/*
 * Wraps a WearAddress as a wearable message, nesting the address's own DataMap under the "address"
 * key of the payload.
 */
package br.com.bravono.wearlib.message;

import br.com.bravono.wearlib.dto.WearAddress;

import com.google.android.gms.wearable.DataMap;

public class CallTaxiRequest implements WearableMessage {

    private WearAddress mWearAddress;

    public CallTaxiRequest(final WearAddress wearAddress) {
		// The byte-array constructor skips this check, so getWearAddress can return null when the
		// payload lacked the key.
		if(wearAddress == null) {
			throw new IllegalArgumentException("No address given");
		}
        mWearAddress = wearAddress;
	}

	public CallTaxiRequest(final byte[] payload) {
		load(payload);
	}

    public WearAddress getWearAddress() {
		return mWearAddress;
	}

	@Override
	public void load(final byte[] payload) {
		final DataMap dataMap = DataMap.fromByteArray(payload);
		if(dataMap.containsKey("address")) {
			// Builds a new WearAddress on each load rather than refilling the previous one.
			mWearAddress = new WearAddress();
            mWearAddress.load(dataMap.getDataMap("address"));
		}
	}

	@Override
	public byte[] toBytes() {
		final DataMap dataMap = new DataMap();
        dataMap.putDataMap("address", mWearAddress.export());
		return dataMap.toByteArray();
	}

}
