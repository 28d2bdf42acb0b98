package com.pelvinex.internal;

import com.google.gson.annotations.SerializedName;

/**
 * These {@code enum}s are used to select the token mechanism for authentication and authorization process.
 */
public enum GrantType {
    /** 
     * Resource Owner Password Credentials Grant.
     */
    @SerializedName("password")
    PASSWORD("password"),
    
    /** 
     * Refresh Token Grant.
     */
    @SerializedName("refresh_token")
    REFRESH_TOKEN("refresh_token"),
    
    /** 
     * Access Token Renewal Grant.
     */
    @SerializedName("access_token_renewal")
    RENEWAL_ACCESS_TOKEN("access_token_renewal"),
    
    /**
     * Refresh Token Grant used for access token renewal.
     */
    @SerializedName("refresh_token")
    RENEWAL_ACCESS_TOKEN_WITH_REFRESH_TOKEN("refresh_token");
    
    /** The string representation of the grant. */
    private final String name;
    
    private GrantType(final String name) {
        this.name = name;
    }
    
    /**
     * Returns the string representation of this grant.
     * 
     * @return the string representation of this grant
     */
    @Override
    public final String toString() {
        return this.name;
    }
}
