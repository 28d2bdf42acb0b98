/*
 * Holds two ordinal-indexed lookup tables, for DocumentType and ValidationPhase, that turn an enum
 * constant into a case number for the presenter's switches. Both are built once in the static
 * initializer on first use of the class. Each slot write is guarded on its own, so a constant
 * missing at run time leaves 0 in its slot without aborting the others.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

class BaseValidationPresenter$1 {
    /**
     * Six DocumentType constants get cases 1 to 6: ADDRESS_STATEMENT, MEDICAL_DOC, PAYMENT_PROOF
     * and the three OTHER_DOCUMENT values. This table is separate from the activity's, where
     * PAYMENT_PROOF is 2 rather than 3.
     */
    static final int[] $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType;
    // Counters updated as a side effect of filling the switch maps.
    private static int mappingIndex;
    static final int[] $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationPhase;
    private static int mappingState;

    static {
        mappingState = 1;
        $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType = new int[DocumentType.values().length];
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType[DocumentType.ADDRESS_STATEMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        // The label lets a failed write skip the counter update after it; the table is filled the
        // same either way.
        l1: {
            try {
                $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType[DocumentType.MEDICAL_DOC.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break l1;
            }
            mappingIndex = (mappingState + 19) % 128;
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType[DocumentType.PAYMENT_PROOF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType[DocumentType.OTHER_DOCUMENT_1.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType[DocumentType.OTHER_DOCUMENT_2.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType[DocumentType.OTHER_DOCUMENT_3.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        // Phase cases here run SCAN_ID_FRONT 1, SCAN_ID_BACK 2, SCAN_DOCUMENT 3, SCAN_PASSPORT 4,
        // which differs from the activity's table, so case numbers from the two classes must not
        // be compared or swapped.
        $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationPhase = new int[ValidationPhase.values().length];
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationPhase[ValidationPhase.SCAN_ID_FRONT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationPhase[ValidationPhase.SCAN_ID_BACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationPhase[ValidationPhase.SCAN_DOCUMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        l2: {
            try {
                $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationPhase[ValidationPhase.SCAN_PASSPORT.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
                break l2;
            }
            mappingState = (mappingIndex + 91) % 128;
        }
    }
}
