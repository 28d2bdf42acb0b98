/*
 * Reads a 200 response into CreditCardRecord rows through CreditCardListPayload, which expects the
 * cards under "credit_cards".
 */
package br.com.bravono.endpoints.payment;

import android.support.annotation.Nullable;

import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoints.payment.json.CreditCardListPayload;
import br.com.bravono.utils.core.ParserUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class CardRecordListResponse extends ApiResponse {

	/**
	 * Starts empty and is replaced only when the status is 200; any other status keeps the empty
	 * list.
	 */
	private List<CreditCardRecord> records = new ArrayList<>();

	public List<CreditCardRecord> getRecords() {
		return records;
	}

	@Override
	protected void parseBody(@Nullable String body) throws Exception {
		if(statusCode == HttpURLConnection.HTTP_OK){
			records = ParserUtil.fromJson(body,CreditCardListPayload.class).toRecords();
		}
	}
}
