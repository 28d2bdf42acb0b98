/*
 * Returns the first non-loopback address without a colon found across all network interfaces, or
 * an empty string when there is none or enumeration fails.
 */
package com.telrofen.welcome_sdk.commons.utils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

public class IOUtils {

    public static String getLocalIpAddress() {
        try {
            // Interfaces are checked in the order the platform lists them, so with several active
            // networks the earliest match wins.
            for (Iterator<NetworkInterface> niIterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator(); niIterator.hasNext(); ) {
                NetworkInterface networkInterface = niIterator.next();
                for (Iterator<InetAddress> iaIterator = Collections.list(networkInterface.getInetAddresses()).iterator(); iaIterator.hasNext(); ) {
                    InetAddress inetAddress = iaIterator.next();
                    if (!inetAddress.isLoopbackAddress()) {
                        String hostAddress = inetAddress.getHostAddress();
                        // Only IPv6 text contains a colon, so this keeps IPv4 addresses.
                        if (hostAddress.indexOf(':') < 0) {
                            return hostAddress;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Do nothing
        }

        // Reached both when no address matches and after any exception.
        return "";
    }

}
