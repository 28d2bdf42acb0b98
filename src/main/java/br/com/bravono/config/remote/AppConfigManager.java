package br.com.bravono.config.remote;

/**
 * The app's remotely configured texts and switches, as the screens read them. No remote
 * configuration service is reached in this version, so each value keeps its default until set.
 */
public class AppConfigManager {

    private static AppConfigManager instance;

    private final AppConfig config = new AppConfig();

    public static synchronized AppConfigManager getInstance() {
        if (instance == null) {
            instance = new AppConfigManager();
        }
        return instance;
    }

    public AppConfig getConfig() {
        return config;
    }
}
