/*
 * Builds three lookup tables, each an int array indexed by an enum constant's ordinal, that turn
 * DocumentType, ValidationState and ValidationPhase values into small case numbers so switches on
 * those enums can branch on a plain int. The tables are filled once, in the static initializer,
 * when the class is first loaded. Each slot write is guarded on its own, so one missing constant
 * does not stop the rest. Constants not listed keep the default 0, which matches no case number.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

class BaseValidationActivity$1 {
    /**
     * Only ADDRESS_STATEMENT (1) and PAYMENT_PROOF (2) are mapped here, so any other DocumentType,
     * such as MEDICAL_DOC, reads 0 from this table.
     */
    static final int[] $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType;
    static final int[] $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationState;
    // Counters updated as a side effect of filling the switch maps.
    private static int cardLabelSelectionState;
    private static int cardLabelSelectionIndex;
    static final int[] $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationPhase;

    static {
        cardLabelSelectionIndex = 1;
        // Sizing by values().length gives one slot per constant, so every ordinal is a valid
        // index.
        $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType = new int[DocumentType.values().length];
        // NoSuchFieldError is caught when the enum lacks the named constant at run time; that slot
        // then stays 0 and filling goes on with the next constant.
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType[DocumentType.ADDRESS_STATEMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType[DocumentType.PAYMENT_PROOF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // Eight ValidationState constants get cases 1 to 8 in the order written here; these
        // numbers are case labels, not ordinals, so reordering the enum does not change them.
        $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationState = new int[ValidationState.values().length];
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationState[ValidationState.SCAN_ID_FRONT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationState[ValidationState.SCAN_ID_BACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // The labeled block lets the catch jump past the counter update that follows a successful
        // write; the table content ends up the same either way.
        l1: {
            try {
                $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationState[ValidationState.ID_FRONT_VALIDATION_IN_PROGRESS.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                break l1;
            }
            cardLabelSelectionState = (cardLabelSelectionIndex + 109) % 128;
        }
        l2: {
            try {
                $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationState[ValidationState.ID_BACK_VALIDATION_IN_PROGRESS.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
                break l2;
            }
            cardLabelSelectionIndex = (cardLabelSelectionState + 89) % 128;
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationState[ValidationState.DOCUMENT_VALIDATION_IN_PROGRESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationState[ValidationState.PASSPORT_VALIDATION_IN_PROGRESS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        l3: {
            try {
                $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationState[ValidationState.SCAN_DOCUMENT.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
                break l3;
            }
            cardLabelSelectionState = (cardLabelSelectionIndex + 121) % 128;
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationState[ValidationState.SCAN_PASSPORT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        // ValidationPhase cases run SCAN_ID_FRONT 1, SCAN_PASSPORT 2, SCAN_DOCUMENT 3,
        // SCAN_ID_BACK 4, an order unlike the ValidationState table, so same-named constants get
        // different numbers in the two tables (SCAN_ID_BACK is 2 there and 4 here).
        $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationPhase = new int[ValidationPhase.values().length];
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationPhase[ValidationPhase.SCAN_ID_FRONT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationPhase[ValidationPhase.SCAN_PASSPORT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationPhase[ValidationPhase.SCAN_DOCUMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationPhase[ValidationPhase.SCAN_ID_BACK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
