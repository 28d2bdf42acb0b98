/*
 * Holds one message text, nested in ErrorPromotion and serialized along with it.
 */
package br.com.bravono.endpoints.promotions.responses;

import java.io.Serializable;

public class Messages implements Serializable 
{

    public String message;
}
