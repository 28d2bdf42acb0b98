package com.zenratro.vdlibraryimageprocessing

/**
 * Constants of the detection results.
 */
object VDConstantDefinition {
    /**
     * Which analysis produced a sequential result.
     */
    enum class AnalysisType {
        NONE,
        DOCUMENT,
        FACE
    }

    /**
     * How the detected object sits against the request's boundaries.
     */
    enum class TemplateProximity {
        NOT_FOUND,
        TOO_FAR,
        CORRECT,
        TOO_CLOSE
    }
}
