/*
 * Keeps the raw body text unparsed and serves as the default response when none is supplied.
 */
package br.com.bravono.endpoint;

public class StringResponse extends ApiResponse {

    public String body;

    @Override
    protected void parseBody(String body) throws Exception {
        this.body = body;
    }

}
