package com.pelvinex.internal;

/**
 * The HTTP clients of the SDK's requests. Every call goes to the environment the merchant's
 * profile names (its base URL); the look-up and tracking calls use their own client.
 */
public final class ApiClients {
    private static ApiClients instance;
    private final Client client = new Client(true);
    private final Client authClient = new Client(false);

    public static synchronized ApiClients getInstance() {
        if (instance == null) {
            instance = new ApiClients();
        }
        return instance;
    }

    public Client getClient() {
        return client;
    }

    public Client getAuthClient() {
        return authClient;
    }

    /** A client: the base URL it sends to and whether it may use cached answers. */
    public static final class Client {
        private final boolean useCache;

        Client(boolean useCache) {
            this.useCache = useCache;
        }

        public String getBaseUrl() {
            return AuthSession.getInstance().getProfile().getEnvironment();
        }

        public boolean isUseCache() {
            return useCache;
        }
    }
}
