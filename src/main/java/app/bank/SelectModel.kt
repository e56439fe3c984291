package app.bank

/**
 * One cheque account in the account picker of the cheque history screen.
 */
data class SelectModel(val accountNo: String?, val branchNo: String?)
