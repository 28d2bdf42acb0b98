/*
 * Keeps the document capture screen's state in a SavedStateHandle, so it outlives configuration
 * changes and process recreation. No property has a backing field. Each getter reads the handle
 * under a private key, and each setter writes back under that key, so the handle is the single
 * store that every caller shares. Image paths read as null until set, flags fall back to false,
 * and orientation falls back to portrait. Enums are stored as ordinals and rebuilt by indexing
 * values().
 */
package com.talbetro.vddocumentcapture.model

import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle
import com.talbetro.vddocumentcapture.config.VDDocumentConfiguration
import com.talbetro.vddocumentcapture.document.DocumentFace
import com.talbetro.vddocumentcapture.other.VDEnums
import viewmodel.BaseConfigurationViewModel

@Keep
class DocumentClassificationViewModel(resources: Resources, state: SavedStateHandle) :
    BaseConfigurationViewModel<VDDocumentConfiguration>(resources, state) {

    /**
     * The string values, not the constant names, are the keys stored in the handle. Changing one
     * makes entries saved earlier unreachable, and two equal strings would make two properties
     * overwrite each other.
     */
    companion object {
        private const val FLIP_ANIMATION_HAS_PLAYED = "FLIP_ANIMATION_HAS_PLAYED"

        private const val OBVERSE_PATH = "OBVERSE_PATH"
        private const val OBVERSE_FLASH_PATH = "OBVERSE_FLASH_PATH"
        /**
         * The key saved here is "CUT_OBVERSE_PATH", which is shorter than the constant's name;
         * only this string decides what is read back.
         */
        private const val EDGE_CUT_OBVERSE_PATH = "CUT_OBVERSE_PATH"
        private const val EDGE_CUT_OBVERSE_FLASH_PATH = "CUT_OBVERSE_FLASH_PATH"
        private const val REVERSE_PATH = "REVERSE_PATH"
        private const val REVERSE_FLASH_PATH = "REVERSE_FLASH_PATH"
        private const val EDGE_CUT_REVERSE_PATH = "CUT_REVERSE_PATH"
        private const val EDGE_CUT_REVERSE_FLASH_PATH = "CUT_REVERSE_FLASH_PATH"
        private const val CHECK_IMAGE_PATH = "CHECK_IMAGE_PATH"

        private const val DOCUMENT_FACE = "DOCUMENT_FACE"

        private const val IS_BLURRY = "IS_BLURRY"
        private const val HAS_BRIGHTS = "HAS_BRIGHTS"

        private const val CAPTURE_TYPE = "CAPTURE_TYPE"
        private const val SCREEN_ORIENTATION = "SCREEN_ORIENTATION"

        private const val SHOULD_CAPTURE_REVERSE = "SHOULD_CAPTURE_REVERSE"
        private const val CURRENT_ACTION = "CURRENT_ACTION"

        private const val DOCUMENTS = "DOCUMENTS"
    }

    var alreadyFlipped: Boolean
        get() = state[FLIP_ANIMATION_HAS_PLAYED] ?: false
        set(value) {
            state[FLIP_ANIMATION_HAS_PLAYED] = value
        }

    /**
     * Plain, flash and edge-cut variants of each face use separate keys, so an obverse capture
     * never replaces a reverse path or a flash image.
     */
    var obversePath: String?
        get() = state[OBVERSE_PATH]
        set(value) {
            state[OBVERSE_PATH] = value
        }

    var obverseFlashPath: String?
        get() = state[OBVERSE_FLASH_PATH]
        set(value) {
            state[OBVERSE_FLASH_PATH] = value
        }

    var cutObversePath: String?
        get() = state[EDGE_CUT_OBVERSE_PATH]
        set(value) {
            state[EDGE_CUT_OBVERSE_PATH] = value
        }

    var cutObverseFlashPath: String?
        get() = state[EDGE_CUT_OBVERSE_FLASH_PATH]
        set(value) {
            state[EDGE_CUT_OBVERSE_FLASH_PATH] = value
        }

    var reversePath: String?
        get() = state[REVERSE_PATH]
        set(value) {
            state[REVERSE_PATH] = value
        }

    var reverseFlashPath: String?
        get() = state[REVERSE_FLASH_PATH]
        set(value) {
            state[REVERSE_FLASH_PATH] = value
        }

    var cutReversePath: String?
        get() = state[EDGE_CUT_REVERSE_PATH]
        set(value) {
            state[EDGE_CUT_REVERSE_PATH] = value
        }

    var cutReverseFlashPath: String?
        get() = state[EDGE_CUT_REVERSE_FLASH_PATH]
        set(value) {
            state[EDGE_CUT_REVERSE_FLASH_PATH] = value
        }

    var checkImagePath: String?
        get() = state[CHECK_IMAGE_PATH]
        set(value) {
            state[CHECK_IMAGE_PATH] = value
        }

    /**
     * Saves the ordinal, for example 1 for REVERSE, and rebuilds the face from values().
     * Reordering DocumentFace would make a saved 1 come back as a different face. An absent entry
     * yields 0, which is OBVERSE.
     */
    var documentFace: DocumentFace
        get() = DocumentFace.values()[state[DOCUMENT_FACE] ?: DocumentFace.OBVERSE.ordinal]
        set(value) {
            state[DOCUMENT_FACE] = value.ordinal
        }

    var isBlurry: Boolean
        get() = state[IS_BLURRY] ?: false
        set(value) {
            state[IS_BLURRY] = value
        }

    var hasBrights: Boolean
        get() = state[HAS_BRIGHTS] ?: false
        set(value) {
            state[HAS_BRIGHTS] = value
        }

    /**
     * Uses the same ordinal scheme as documentFace. When nothing is stored, the ordinal of
     * VD_OBVERSE_WITHOUT_FLASH is used as the index, so a fresh model reports that capture type.
     */
    var captureType: VDEnums.VDCaptureType
        get() = VDEnums.VDCaptureType.values()[(state[CAPTURE_TYPE]
            ?: VDEnums.VDCaptureType.VD_OBVERSE_WITHOUT_FLASH.ordinal)]
        set(value) {
            state[CAPTURE_TYPE] = value.ordinal
        }

    /**
     * Holds an Android Configuration orientation constant and reads ORIENTATION_PORTRAIT before
     * any value is written.
     */
    var screenOrientation: Int
        get() = state[SCREEN_ORIENTATION] ?: Configuration.ORIENTATION_PORTRAIT
        set(value) {
            state[SCREEN_ORIENTATION] = value
        }

    var shouldCaptureReverse: Boolean
        get() = state[SHOULD_CAPTURE_REVERSE] ?: false
        set(value) {
            state[SHOULD_CAPTURE_REVERSE] = value
        }

    /**
     * Stores the Class object itself. Class is Serializable, which lets SavedStateHandle put it
     * into its saved Bundle.
     */
    var currentAction: Class<*>?
        get() = state.get<Class<*>>(CURRENT_ACTION)
        set(value) {
            state[CURRENT_ACTION] = value;
        }

    /**
     * Assigning null stores a null entry, which reads back as null just like a key that was never
     * set.
     */
    var documents: List<String>?
        get() = state.get<List<String>>(DOCUMENTS)
        set(value) {
            state[DOCUMENTS] = value
        }
}
