package br.com.bravono.utils.core;

import android.net.Uri;
import android.util.Base64;

import br.com.bravono.EasyApp;
import br.com.bravono.R;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs Google Maps web service URLs of a client id: an HMAC-SHA1 of the path and query with the
 * client's key (URL-safe Base64, the string maps_signing_key) is appended as "signature". Without
 * a key the URL is returned as it is.
 */
public final class UrlHelper {

    private UrlHelper() {
    }

    public static String signUrl(String url) {
        String key = EasyApp.getInstance().getString(R.string.maps_signing_key);
        if (StringUtils.isEmpty(key)) {
            return url;
        }
        try {
            Uri uri = Uri.parse(url);
            String resource = uri.getEncodedPath() + "?" + uri.getEncodedQuery();
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(Base64.decode(key, Base64.URL_SAFE), "HmacSHA1"));
            byte[] signature = mac.doFinal(resource.getBytes(StandardCharsets.UTF_8));
            return url + "&signature=" + Base64.encodeToString(signature, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            CrashReporter.report(e).send();
            return url;
        }
    }
}
