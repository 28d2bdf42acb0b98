package com.pelvinex.internal;

/**
 * The context a sign-in call describes: what it is for, the step, the client, platform, product and user.
 */
public class LoginContext {
    private ContextType contextType;
    private ContextAction action;
    private ClientType clientType;
    private SourceType platform;
    private ProductType product;
    private String username;

    public void setContextType(ContextType contextType) {
        this.contextType = contextType;
    }

    public void setAction(ContextAction action) {
        this.action = action;
    }

    public void setClientType(ClientType clientType) {
        this.clientType = clientType;
    }

    public void setPlatform(SourceType platform) {
        this.platform = platform;
    }

    public void setProduct(ProductType product) {
        this.product = product;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
