/*
 * Pairs a reason's displayed name with its code; Serializable for bundles.
 */
package app.cheque

import java.io.Serializable

data class ReasonModel(
        val name: String,
        val code: String,
) : Serializable
