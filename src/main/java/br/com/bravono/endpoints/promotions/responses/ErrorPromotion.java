/*
 * Holds an error description and its messages, kept Serializable so VoucherResponse can write it
 * into a Parcel.
 */
package br.com.bravono.endpoints.promotions.responses;

import java.io.Serializable;

public class ErrorPromotion implements Serializable
{

    public String description;
    public Messages messages;
}
