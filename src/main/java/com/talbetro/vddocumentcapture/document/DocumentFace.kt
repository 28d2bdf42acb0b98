/*
 * Names the two sides of a captured document: obverse and reverse.
 */
package com.talbetro.vddocumentcapture.document

import androidx.annotation.Keep

@Keep
enum class DocumentFace {
    OBVERSE, REVERSE
}
