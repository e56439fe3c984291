package core.result

/**
 * Adds [exception] to the suppressed exceptions of this throwable unless both are the same instance.
 */
internal fun Throwable.addSuppressed(exception: Throwable) {
    // Skips the same instance so a throwable never lists itself as suppressed.
    if (this !== exception)
        m8.b_2.a.a(this, exception)
}
