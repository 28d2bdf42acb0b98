/*
 * Collects flow modules through a Builder whose add methods each append one module to a list, and
 * turns that list into an immutable flow once every module has accepted it. Some adders take a
 * module the caller built, others create a default one themselves. build first gathers each
 * module's kind into a list and then asks every module to check itself against that list, so a
 * module can reject a flow based on which other kinds it holds; only if none throws is a
 * FlowConfig made, holding a frozen copy of the modules.
 */
package com.telrofen.welcome_sdk;

import com.telrofen.welcome_sdk.modules.AES;
import com.telrofen.welcome_sdk.modules.Antifraud;
import com.telrofen.welcome_sdk.modules.Approval;
import com.telrofen.welcome_sdk.modules.BaseModule;
import com.telrofen.welcome_sdk.modules.Conference;
import com.telrofen.welcome_sdk.modules.CurpValidation;
import com.telrofen.welcome_sdk.modules.CustomWatchlist;
import com.telrofen.welcome_sdk.modules.DocumentScan;
import com.telrofen.welcome_sdk.modules.EKYB;
import com.telrofen.welcome_sdk.modules.EKYC;
import com.telrofen.welcome_sdk.modules.Email;
import com.telrofen.welcome_sdk.modules.FaceMatch;
import com.telrofen.welcome_sdk.modules.Geolocation;
import com.telrofen.welcome_sdk.modules.GlobalWatchlist;
import com.telrofen.welcome_sdk.modules.GovernmentValidation;
import com.telrofen.welcome_sdk.modules.IdInfo;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.modules.MachineLearningConsent;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.modules.Name;
import com.telrofen.welcome_sdk.modules.NfcScan;
import com.telrofen.welcome_sdk.modules.Phone;
import com.telrofen.welcome_sdk.modules.ProcessId;
import com.telrofen.welcome_sdk.modules.QRScan;
import com.telrofen.welcome_sdk.modules.Results;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.modules.Signature;
import com.telrofen.welcome_sdk.modules.UserConsent;
import com.telrofen.welcome_sdk.modules.VideoSelfie;
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The modules of one flow, in the order they run, and the tag the flow is known by.
 */
public class FlowConfig {
    /**
     * Null when setFlowTag was never called; no tag is generated.
     */
    private final String flowTag;
    private final List<BaseModule> modules;

    private FlowConfig(Builder builder) {
        this.flowTag = builder.flowTag;
        // Copying before wrapping means modules added to the builder after build do not appear in
        // this flow; the returned list throws UnsupportedOperationException on any change, though
        // the module objects inside are the same instances the builder held.
        this.modules = Collections.unmodifiableList(new ArrayList<>(builder.modules));
    }

    public String getFlowTag() {
        return flowTag;
    }

    public List<BaseModule> getModules() {
        return modules;
    }

    /**
     * The code check a flow asks for before its video conference.
     */
    private static class Captcha extends BaseModule {
        /**
         * Gives the module kind OTP, so after addCaptcha contains(Modules.OTP) returns true and
         * the OTP kind appears in the list build verifies against.
         */
        Captcha() {
            super(Modules.OTP);
        }
    }

    public static class Builder {
        private String flowTag;
        /**
         * Duplicates are allowed: calling the same adder twice puts two modules of that kind in
         * the list, in call order.
         */
        private final List<BaseModule> modules = new ArrayList<>();

        public Builder setFlowTag(String flowTag) {
            this.flowTag = flowTag;
            return this;
        }

        /**
         * The given module is stored as passed, with no copy; a null argument is kept and makes
         * build throw a NullPointerException when it reads that module's kind.
         */
        public Builder addID(IdScan idScan) {
            modules.add(idScan);
            return this;
        }

        public Builder addProcessId(ProcessId processId) {
            modules.add(processId);
            return this;
        }

        public Builder addNfcScan(NfcScan nfcScan) {
            modules.add(nfcScan);
            return this;
        }

        /**
         * These no-argument adders create a fresh default module on each call, so the caller
         * cannot configure them.
         */
        public Builder addAntifraud() {
            modules.add(new Antifraud());
            return this;
        }

        public Builder addEKYC(EKYC ekyc) {
            modules.add(ekyc);
            return this;
        }

        public Builder addEKYB(EKYB ekyb) {
            modules.add(ekyb);
            return this;
        }

        public Builder addAES(AES aes) {
            modules.add(aes);
            return this;
        }

        public Builder addCaptcha() {
            modules.add(new Captcha());
            return this;
        }

        /**
         * Conference, GovernmentValidation and CurpValidation come from their own builders with no
         * settings applied.
         */
        public Builder addConference() {
            modules.add(new Conference.Builder().build());
            return this;
        }

        public Builder addName() {
            modules.add(new Name());
            return this;
        }

        public Builder addGeolocation() {
            modules.add(new Geolocation());
            return this;
        }

        public Builder addFaceMatch(FaceMatch faceMatch) {
            modules.add(faceMatch);
            return this;
        }

        public Builder addGovernmentValidation() {
            modules.add(new GovernmentValidation.Builder().build());
            return this;
        }

        public Builder addVideoSelfie(VideoSelfie videoSelfie) {
            modules.add(videoSelfie);
            return this;
        }

        public Builder addCustomWatchlist() {
            modules.add(new CustomWatchlist());
            return this;
        }

        public Builder addDocumentScan(DocumentScan documentScan) {
            modules.add(documentScan);
            return this;
        }

        public Builder addGlobalWatchlist() {
            modules.add(new GlobalWatchlist());
            return this;
        }

        public Builder addApproval(Approval approval) {
            modules.add(approval);
            return this;
        }

        public Builder addResults() {
            modules.add(new Results());
            return this;
        }

        public Builder addMachineLearningConsent(MachineLearningConsent machineLearningConsent) {
            modules.add(machineLearningConsent);
            return this;
        }

        public Builder addEmail(Email email) {
            modules.add(email);
            return this;
        }

        public Builder addPhone(Phone phone) {
            modules.add(phone);
            return this;
        }

        public Builder addQRScan() {
            modules.add(new QRScan());
            return this;
        }

        public Builder addSignature(Signature signature) {
            modules.add(signature);
            return this;
        }

        public Builder addCurpValidation() {
            modules.add(new CurpValidation.Builder().build());
            return this;
        }

        public Builder addSelfieScan(SelfieScan selfieScan) {
            modules.add(selfieScan);
            return this;
        }

        public Builder addUserConsent(UserConsent userConsent) {
            modules.add(userConsent);
            return this;
        }

        public Builder addIdInfo(IdInfo idInfo) {
            modules.add(idInfo);
            return this;
        }

        /**
         * Whether a module of this kind is in the flow already.
         */
        public boolean contains(Modules module) {
            // Linear scan comparing by kind, not by instance; an empty builder returns false.
            for (BaseModule added : modules) {
                if (added.getModule() == module) {
                    return true;
                }
            }
            return false;
        }

        public FlowConfig build() throws ModuleConfigurationException {
            // For modules added as name, captcha, name, this list holds three kinds with OTP in
            // the middle, and each of the three modules receives that same three-entry list.
            List<Modules> moduleList = new ArrayList<>();
            for (BaseModule module : modules) {
                moduleList.add(module.getModule());
            }
            // Verification runs only after the full kind list exists, so a module can check for
            // kinds added after it; the first exception thrown stops build and no FlowConfig is
            // made, leaving the builder's list intact for another try.
            for (BaseModule module : modules) {
                module.verifyConfiguration(moduleList);
            }
            return new FlowConfig(this);
        }
    }
}
