package da0

/**
 * The captured document side under its other name.
 */
typealias CaptureSide = com.talbetro.vdlibraryimageprocessing.VDDocumentsDB.CaptureSide
