/*
 * The NFC_SCAN module holds three flags that are copied from the builder at build time: the
 * chip-symbol confirmation screen, processing of the chip's data, and the confirmation screen for
 * the first data read. All three are false unless they are set, so a bare builder builds a scan
 * with none of these turned on.
 */
package com.telrofen.welcome_sdk.modules;

/**
 * The scan of the ID's chip: the screens it shows and whether the chip's data is processed.
 */
public class NfcScan extends BaseModule {
    private final boolean showNfcSymbolConfirmationScreen;
    private final boolean processNfcData;
    private final boolean showInitialDataConfirmationScreen;

    private NfcScan(Builder builder) {
        super(Modules.NFC_SCAN);
        this.showNfcSymbolConfirmationScreen = builder.showNfcSymbolConfirmationScreen;
        this.processNfcData = builder.processNfcData;
        this.showInitialDataConfirmationScreen = builder.showInitialDataConfirmationScreen;
    }

    public static class Builder {
        private boolean showNfcSymbolConfirmationScreen;
        private boolean processNfcData;
        private boolean showInitialDataConfirmationScreen;

        public Builder setShowNfcSymbolConfirmationScreen(boolean showNfcSymbolConfirmationScreen) {
            this.showNfcSymbolConfirmationScreen = showNfcSymbolConfirmationScreen;
            return this;
        }

        public Builder setProcessNfcData(boolean processNfcData) {
            this.processNfcData = processNfcData;
            return this;
        }

        public Builder setShowInitialDataConfirmationScreen(boolean showInitialDataConfirmationScreen) {
            this.showInitialDataConfirmationScreen = showInitialDataConfirmationScreen;
            return this;
        }

        /**
         * Each build makes a separate module, so the builder can be reused with changed flags
         * without affecting modules already built.
         */
        public NfcScan build() {
            return new NfcScan(this);
        }
    }
}
