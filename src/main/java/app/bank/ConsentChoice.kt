/*
 * Two-valued answer for a consent prompt, either refuse or accept.
 */
package app.bank

enum class ConsentChoice {
    REFUSE,
    ACCEPT
}
