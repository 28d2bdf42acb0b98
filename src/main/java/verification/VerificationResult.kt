package verification

/**
 * What the verification flow gathered, built up step by step.
 */
class VerificationResult(val interviewId: String?) {

    class ResultBuilder {
        private var interviewId: String? = null

        fun setInterviewId(interviewId: String): ResultBuilder {
            this.interviewId = interviewId
            return this
        }

        fun build(): VerificationResult = VerificationResult(interviewId)
    }
}
