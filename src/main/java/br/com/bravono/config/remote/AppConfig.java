package br.com.bravono.config.remote;

/**
 * The remotely configured values: the note the trip screen shows at its bottom (none by default).
 */
public class AppConfig {

    public String tripInfoText;
}
