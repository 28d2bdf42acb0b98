/*
 * One service option as sent by the server: a display name and the param code that
 * ServiceFiltersResponse copies into a ServiceFilter.
 */
package br.com.bravono.endpoints.config.model;

import com.google.gson.annotations.SerializedName;

public class ServiceParam {
    @SerializedName("name")
    public String name;

    @SerializedName("param")
    public String param;
}
