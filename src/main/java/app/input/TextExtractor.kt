/*
 * Extracts a single regex match from text, using either a given pattern or the one stored in
 * AppSettings. Both methods collect every successive match and return the trimmed text only when
 * exactly one match was found, so no match and several matches both yield null. The two template
 * strings hold fixed multi-line texts with trimIndent removing their common indentation.
 */
package app.input

import com.cyvirel.apmb.app.AppSettings
import java.util.regex.Matcher
import java.util.regex.Pattern

object TextExtractor {

    val BANK_SMS_TEMPLATE = """
            بانک کشاورزی
            خرید
            ديجيكالا              
            مبلغ 2,147,000
            رمز
            9455942
            """.trimIndent()

    val TRANSFER_SMS_TEMPLATE = """
            کشاورزی
            انتقال به
            رضا کریمی
            مبلغ1,000
            رمز 63695
            """.trimIndent()

    fun findSingleMatch(text: String, pattern: String): String? {
        // The parameter is shadowed by its compiled form, and compiling happens again on every
        // call.
        val pattern: Pattern = Pattern.compile(pattern)

        val matcher: Matcher = pattern.matcher(text)
        val matchedResults: ArrayList<String> = ArrayList()
        while (matcher.find()) {
            matchedResults.add(matcher.group())
        }
        return if (matchedResults.size == 1) matchedResults[0].trim() else null
    }

    fun findSingleMatchByDefaultPattern(text: String): String? {
        // The stored pattern is read and compiled on each call, so a change in AppSettings applies
        // to the next call.
        val pattern: Pattern = Pattern.compile(AppSettings.getRegex())

        val matcher: Matcher = pattern.matcher(text)
        val matchedResults: ArrayList<String> = ArrayList()
        while (matcher.find()) {
            matchedResults.add(matcher.group())
        }
        return if (matchedResults.size == 1) matchedResults[0].trim() else null
    }
}
