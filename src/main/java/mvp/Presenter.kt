package mvp

/**
 * What a screen's presenter map is keyed by: each presenter class a hosted view asks for.
 */
interface Presenter
