/*
 * Posts a voucher code for a customer in an area and parses the reply with a
 * VoucherResponseHandler that keeps the code.
 */
package br.com.bravono.endpoints.promotions;

import android.net.Uri;

import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.AppEndpoint;

public class VoucherEndpoint extends AppEndpoint
{

    public void requestVoucher(String areaId, String customer, String voucherCode,
                               ResponseCallback<VoucherResponseHandler> listener) {

        // Each segment is URI-encoded, so a code such as "A/B" becomes "A%2FB" instead of adding a
        // path segment.
        String request = "/area/" + Uri.encode(areaId) + "/customer/" + Uri.encode(customer) + "/promotions/voucher/" + Uri.encode(voucherCode);
        newRequest(request)
                .post(new VoucherResponseHandler(voucherCode), listener);
    }

}
