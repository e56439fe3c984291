package app.bank

/**
 * One account in the account picker: the text shown and the account number it stands for.
 */
data class AccountItem(val title: String, val accountNumber: String)
