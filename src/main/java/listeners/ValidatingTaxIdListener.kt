package listeners

/**
 * What hosts the tax-id validating fragment (the fragment keeps its host as this listener).
 */
interface ValidatingTaxIdListener
