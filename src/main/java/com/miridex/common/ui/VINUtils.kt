/*
 * Checks and normalizes 17-character vehicle identification numbers through functions on the
 * companion object. filterChars and filterAndReplaceChars clean typed text: they strip anything
 * that is not a letter or digit, then either drop or substitute the letters Q, O and I, then
 * uppercase the result. isVINValid runs its checks in a fixed order and returns false at the first
 * one that fails: length, allowed characters, optionally the tenth character and the weighted
 * check digit, and finally the last four characters. The private checks share constant tables of
 * character values and position weights.
 */
package com.miridex.common.ui

import timber.log.Timber

class VINUtils {

    companion object {
        /**
         * This is the modulus for the check digit, so remainders run from 0 to 10.
         */
        private val divisor = 11

        /**
         * Each entry is compared to a VIN character as an exact single-character string.
         */
        private val prohibitedCharacters = arrayOf("I", "O", "Q")
        private val prohibitedTenthCharacters = arrayOf("U", "Z", "0")

        /**
         * I, O and Q have no entry. Any character missing from this map adds 0 to the check-digit
         * sum.
         */
        private val vinTranslations =
            hashMapOf(
                "A" to 1,
                "B" to 2,
                "C" to 3,
                "D" to 4,
                "E" to 5,
                "F" to 6,
                "G" to 7,
                "H" to 8,
                "J" to 1,
                "K" to 2,
                "L" to 3,
                "M" to 4,
                "N" to 5,
                "P" to 7,
                "R" to 9,
                "S" to 2,
                "T" to 3,
                "U" to 4,
                "V" to 5,
                "W" to 6,
                "X" to 7,
                "Y" to 8,
                "Z" to 9,
                "1" to 1,
                "2" to 2,
                "3" to 3,
                "4" to 4,
                "5" to 5,
                "6" to 6,
                "7" to 7,
                "8" to 8,
                "9" to 9,
                "0" to 0,
            )

        /**
         * There is one weight per position, 17 in all. Index 8, the check digit's own position,
         * has weight 0, so that digit never affects the sum.
         */
        private val vinWeights = arrayOf(8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2)

        /**
         * Example with replacements: "1hg-cm8 2i3o" becomes "1hgcm82i3o", then "1hgcm82130" after
         * the substitutions, then "1HGCM82130". filterChars would instead give "1HGCM823".
         */
        private fun doFilterChars(
            vin: String,
            replaceQO: String,
            replaceI: String,
        ): String = vin.replace("[^A-Za-z0-9]".toRegex(), "")
            .replace("[qQoO]".toRegex(), replaceQO)
            .replace("[iI]".toRegex(), replaceI)
            .uppercase()
            .trim()

        fun filterChars(text: String): String = doFilterChars(text, "", "")

        fun filterAndReplaceChars(text: String): String = doFilterChars(text, "0", "1")

        /**
         * Removing every non-digit leaves the string unchanged only if all its characters are
         * digits. An empty string also passes.
         */
        private fun validLastDigits(vinEnd: String): Boolean {
            val notDigitsRegex = Regex("[^0-9]")
            val digitsVin = vinEnd.replace(notDigitsRegex, "")

            if (digitsVin != vinEnd) {
                Timber.d(null as String?)
                return false
            }

            return true
        }

        private fun validTenthCharacter(tenth: String): Boolean {
            for (c in prohibitedTenthCharacters) {
                if (c == tenth) {
                    Timber.d(null as String?)
                    return false
                }
            }

            return true
        }

        private fun validVINCharacters(vin: String): Boolean {
            // After retainAll, the set holds only the prohibited characters that appear in the
            // VIN. A non-empty set therefore means at least one is present.
            val vinChars = vin.map { it.toString() }.toMutableSet()
            vinChars.retainAll(prohibitedCharacters.toSet())

            if (vinChars.isNotEmpty()) {
                Timber.d(null as String?)
                return false
            }

            // Spaces, dashes and any non-ASCII letters fail here.
            val notAlphaNumeric = Regex("[^A-Za-z0-9]")
            val alphaNumericVin = vin.replace(notAlphaNumeric, "")
            if (alphaNumericVin != vin) {
                Timber.d(null as String?)
                return false
            }

            return true
        }

        // Weighted sum of the transliterated characters modulo 11; a remainder of 10 is written as X
        private fun validVINCheckDigit(vin: String): Boolean {
            val vinChars = vin.map { it.toString() }
            var vinSum = 0

            // Example: for "11111111111111111" each character is worth 1, so the sum equals the
            // weight total, 89. 89 mod 11 is 1, which matches the ninth character "1".
            vinChars.forEachIndexed { index, c ->
                val vinChar = vinTranslations[c] ?: 0
                vinSum += (vinChar * vinWeights[index])
            }

            val remainder = vinSum.mod(divisor)
            // The ninth character is the check digit. This index and the weight lookup assume a
            // 17-character input, which isVINValid enforces before calling.
            val checkDigit = vinChars[8]

            if (remainder == 10) {
                if (checkDigit != "X") {
                    Timber.d(null as String?)
                    return false
                }
            } else if (checkDigit != remainder.toString()) {
                Timber.d(null as String?)
                return false
            }

            return true
        }

        fun isVINValid(
            vin: String,
            checkDigit: Boolean,
        ): Boolean {
            // Checking the length first also protects the fixed indexes used by the later checks.
            if (vin.length != 17) {
                return false
            }

            if (!validVINCharacters(vin)) {
                return false
            }

            // The tenth-character rule applies only when the caller asks for check-digit
            // validation.
            if (checkDigit) {
                val tenth = vin.substring(9, 10)
                if (!validTenthCharacter(tenth)) {
                    return false
                }
            }

            if (checkDigit && !validVINCheckDigit(vin)) {
                return false
            }

            // substring(13) is the last four characters, positions 14 to 17, and they must all be
            // digits.
            val chassisNumber = vin.substring(13)
            if (!validLastDigits(chassisNumber)) {
                return false
            }

            return true
        }
    }
}
