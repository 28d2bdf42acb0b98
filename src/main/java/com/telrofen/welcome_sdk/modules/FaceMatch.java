/*
 * The builder collects the match type, the animation and user-exists flags and a list of ID
 * categories, then copies them into a FACE_MATCH module. It starts from ID_SELFIE with animation
 * on. When no category was set, build adds IdCategory.FIRST, so a built module always has at least
 * one ID to match against. The match type names the server sends map to the enum through
 * fromValue.
 */
package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.IdCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The face-match module: which faces the selfie is matched against, for which IDs, and whether
 * the screen animates the match.
 */
public class FaceMatch extends BaseModule {
    private final MatchType matchType;
    private final boolean animationEnabled;
    private final boolean showUserExists;
    private final List<IdCategory> idCategories;

    private FaceMatch(Builder builder) {
        super(Modules.FACE_MATCH);
        this.matchType = builder.matchType;
        this.animationEnabled = builder.animationEnabled;
        this.showUserExists = builder.showUserExists;
        // The list is copied, so later setIdCategory or addIdCategory calls on the same builder
        // don't change this module's categories.
        this.idCategories = new ArrayList<>(builder.idCategories);
    }

    public MatchType getMatchType() {
        return matchType;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public List<IdCategory> getIdCategories() {
        return idCategories;
    }

    public enum MatchType {
        ID_SELFIE,
        NFC_SELFIE,
        NFC_3_WAY;

        /**
         * The match type the server names, ID_SELFIE when it names none of them.
         */
        public static MatchType fromValue(String value) {
            for (MatchType type : values()) {
                // Case is ignored, so "nfc_3_way" gives NFC_3_WAY. A null value matches no
                // constant and falls through to ID_SELFIE.
                if (type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return ID_SELFIE;
        }
    }

    public static class Builder {
        private MatchType matchType = MatchType.ID_SELFIE;
        private boolean animationEnabled = true;
        private boolean showUserExists;
        private final List<IdCategory> idCategories = new ArrayList<>();

        public Builder setMatchType(MatchType matchType) {
            this.matchType = matchType;
            return this;
        }

        public Builder setFaceMatchAnimationEnabled(boolean animationEnabled) {
            this.animationEnabled = animationEnabled;
            return this;
        }

        public Builder setShowUserExists(boolean showUserExists) {
            this.showUserExists = showUserExists;
            return this;
        }

        /**
         * Matches against this ID only.
         */
        public Builder setIdCategory(IdCategory idCategory) {
            idCategories.clear();
            idCategories.add(idCategory);
            return this;
        }

        /**
         * Matches against this ID too.
         */
        public Builder addIdCategory(IdCategory idCategory) {
            // Duplicates are kept: adding the same category twice lists it twice.
            idCategories.add(idCategory);
            return this;
        }

        public FaceMatch build() {
            if (idCategories.isEmpty()) {
                // The default goes into the builder's own list, so it stays there for any later
                // build from the same builder. A later addIdCategory then appends after FIRST
                // instead of replacing it.
                idCategories.add(IdCategory.FIRST);
            }
            return new FaceMatch(this);
        }
    }
}
