/*
 * Gives each package name in TAXI_APP_PACKAGES the code "P" plus its 1-based position, once, in a
 * static initializer. It then reports the codes of the listed apps found installed on the device.
 */
package br.com.bravono.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import br.com.bravono.EasyApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaxiAppDetector {
    /**
     * Order defines the codes: the first entry is "P1" and the thirtieth "P30", so inserting or
     * reordering entries changes every later code. A repeated name would keep only its last
     * position's code. Changes to this public array after class load do not reach the map.
     */
    public static final String[] TAXI_APP_PACKAGES = {
            "com.myteksi.passenger",
            "com.tappsi.tappsi.android",
            "taxi.android.client",
            "com.ubercab",
            "com.mobinov.taxija.customer",
            "com.gettaxi.android",
            "br.waytaxi.com",
            "br.com.eflows.flowcab.taximov.gratis",
            "com.luovus.ectaxi",
            "com.ugsolutions.taxiup",
            "taxibacan.practisis.com",
            "com.taxiseguro.taxiapp_cliente",
            "com.chiflea.chiflea",
            "com.grabtaxi.passenger",
            "sg.com.cdgtaxi.frodo",
            "com.hailocab.consumer",
            "pide1taxi.cliente",
            "com.cydaza.rider",
            "com.dymconsult.celutaxi",
            "com.dinerotaxi.android.lacuba",
            "com.taxipixi.taxiexchange",
            "com.getafrocab.afrocab",
            "com.multibrains.taxi.passenger.saytaxi",
            "com.zebstudios.yaxi",
            "pe.ommm.ommm",
            "com.autocab.taxibooker.taxi7005700.peru",
            "com.autocab.taxibooker.taxidirecto.peru",
            "com.virtual.taxi3555555",
            "pe.taxisonrisas.app",
            "com.wasltec.client"
    };

    private static Map<String, String> taxiAppCodes;

    static {
        taxiAppCodes = new HashMap<>();
        for (int i = 0, len = TAXI_APP_PACKAGES.length; i < len; i++) {
            taxiAppCodes.put(TAXI_APP_PACKAGES[i], "P" + (i + 1));
        }
    }

    /**
     * Walks every installed application and keeps the codes of those in the map. The result
     * therefore follows the package manager's order, not the array's, and is empty when none of
     * the listed apps is installed.
     */
    public static List<String> getInstalledTaxiAppCodes() {
        List<ApplicationInfo> packages = EasyApp.getInstance().getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        List<String> apps = new ArrayList<>();
        for (ApplicationInfo packageInfo : packages) {
            final String code = taxiAppCodes.get(packageInfo.packageName);
            if (code != null) {
                apps.add(code);
            }
        }
        return apps;
    }
}
