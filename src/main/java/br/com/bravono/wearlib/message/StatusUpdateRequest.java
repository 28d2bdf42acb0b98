/*
 * Wraps an ApplicationStatus as a wearable message by nesting its exported DataMap under the
 * "status" key.
 */
package br.com.bravono.wearlib.message;

import br.com.bravono.wearlib.dto.ApplicationStatus;

import com.google.android.gms.wearable.DataMap;

public class StatusUpdateRequest implements WearableMessage {

	private ApplicationStatus status;
	
	public StatusUpdateRequest(ApplicationStatus status) {
		// Null is refused here, but the payload constructor leaves status null when the "status"
		// key is missing.
		if(status == null) {
			throw new IllegalArgumentException("No status given");
		}
		this.status = status;
	}
	
	public StatusUpdateRequest(final byte[] payload) {
		load(payload);
	}

	public ApplicationStatus getStatus() {
		return status;
	}
	
	@Override
	public void load(final byte[] payload) {
		final DataMap dataMap = DataMap.fromByteArray(payload);
		if(dataMap.containsKey("status")) {
            // Missing fields inside the nested map are handled by ApplicationStatus.load, so for
            // example a missing type becomes IDLE.
            status = new ApplicationStatus();
			status.load(dataMap.getDataMap("status"));
		}
	}

	@Override
	public byte[] toBytes() {
		final DataMap dataMap = new DataMap();
		dataMap.putDataMap("status", status.export());
		return dataMap.toByteArray();
	}

}
