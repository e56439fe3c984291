/*
 * Lists product kinds, each with a name, a numeric id and a short code; fromId throws
 * NoSuchElementException when no constant has that id.
 */
package app.cardtype

enum class ProductType(val typeName: String, val id: Int, val ESTIQ: String) {
    NONE("noun", 0, "na"),
    ACCOUNT("account", 1, "accn"),
    CARD("card", 2, "card"),
    BILL("bill", 4, "bill"),
    IBAN("iban", 3, "iban"),
    LOAN("loan", 6, "loan"),
    MOBILE("mobile", 5, "mobl"),
    REASON("reasons", 10, "reasons");

    companion object {
        fun fromId(id: Int): ProductType {
            return values().first { it.id == id }
        }
    }
}
