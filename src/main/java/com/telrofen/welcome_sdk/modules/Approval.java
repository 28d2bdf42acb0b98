package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public class Approval extends BaseModule {
    private boolean selfieEnabled;
    private boolean faceMatchEnabled;
    private boolean ineEnabled;

    /**
     * Constructor of Approval with default parameters as false
     */
    public Approval() {
        // All three flags keep their default false, so verifyConfiguration takes the branches that
        // check FACE_MATCH.
        super(Modules.USER_APPROVAL);
    }

    /**
     * Constructor of Approval
     *
     * @param selfieEnabled    true if selfie is added
     * @param faceMatchEnabled true if faceMatch is added
     * @param ineEnabled       true if INE is added
     */
    public Approval(boolean selfieEnabled, boolean faceMatchEnabled, boolean ineEnabled) {
        super(Modules.USER_APPROVAL);
        this.selfieEnabled = selfieEnabled;
        this.faceMatchEnabled = faceMatchEnabled;
        this.ineEnabled = ineEnabled;
    }

    /**
     * @return true if FaceMatch is added
     */
    public final boolean isFaceMatchEnabled() {
        return faceMatchEnabled;
    }

    /**
     * @return true if INE is added
     */
    public final boolean isIneEnabled() {
        return ineEnabled;
    }

    /**
     * @return true if Selfie is added
     */
    public final boolean isSelfieEnabled() {
        return selfieEnabled;
    }

    @Override
    public void verifyConfiguration(List<Modules> modules) throws ModuleConfigurationException {
        // True only when both QR_SCAN and ID are present; it decides which of the two branches
        // below runs.
        boolean hasJointFront = modules.contains(Modules.QR_SCAN)
                && modules.contains(Modules.ID);

        // This SELFIE check runs for every module list, before the ID and QR_SCAN rules.
        verifyIfAfter(modules, Modules.SELFIE);

        if (!hasJointFront) {
            if (modules.contains(Modules.ID)) {
                // With faceMatchEnabled set, a single-ID flow gets no FACE_MATCH check.
                if (!faceMatchEnabled)
                    verifyIfAfter(modules, Modules.FACE_MATCH);
            } else if (modules.contains(Modules.QR_SCAN)) {
                verifyIfAfter(modules, Modules.INE_VALIDATION);
            } else {
                // With neither ID nor QR_SCAN in the list, the check is made against either of
                // them.
                verifyIfAfterEither(modules, Modules.ID, Modules.QR_SCAN);
            }
        } else {
            if (!faceMatchEnabled) {
                // With both ID and QR_SCAN present, either FACE_MATCH or INE_VALIDATION can
                // satisfy this check.
                verifyIfAfterEither(modules, Modules.FACE_MATCH, Modules.INE_VALIDATION);
            } else {
                verifyIfAfter(modules, Modules.INE_VALIDATION);
            }
        }

        // This extra FACE_MATCH check runs only when face match is enabled on this module.
        if (faceMatchEnabled) {
            verifyNotTogether(modules, Modules.FACE_MATCH);
        }
    }
}
