package nationalid

import com.cydaza.rider.domain.user.NationalIdType

/**
 * The written form of each country's national ID number (CPF, CURP, DNI, CC, or a plain ID).
 */
object NationalIdFormat {

    private val patterns = mapOf(
        NationalIdType.BRAZIL to Regex("""\d{3}\.?\d{3}\.?\d{3}-?\d{2}"""),
        NationalIdType.MEXICO to Regex("""[A-Z]{4}\d{6}[HMX][A-Z]{5}[A-Z0-9]\d""", RegexOption.IGNORE_CASE),
        NationalIdType.ARGENTINA to Regex("""\d{1,2}\.?\d{3}\.?\d{3}"""),
        NationalIdType.COLOMBIA to Regex("""\d{6,10}"""),
        NationalIdType.DEFAULT to Regex("""[A-Za-z0-9-]{4,20}""")
    )

    fun matches(type: NationalIdType, number: String): Boolean = patterns.getValue(type).matches(number)
}
