/*
 * Lists source kinds with the same three fields; ids follow declaration order, zero to six.
 */
package app.cardtype

enum class SourceType(val typeName: String, val id: Int, val ESTIQ: String) {
    NONE("noun", 0, "na"),
    ACCOUNT("account", 1, "accn"),
    CARD("card", 2, "card"),
    BILL("bill", 3, "bill"),
    IBAN("iban", 4, "iban"),
    LOAN("loan", 5, "loan"),
    MOBILE("mobile", 6, "mobl");
}
