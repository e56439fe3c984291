/*
 * Enumerates payment methods, each pairing a display title with a numeric code.
 */
package app.payment

enum class PaymentMethod(val title: String, val code: Int) {
    InternetBank("اینترنت بانک", 1)
}
