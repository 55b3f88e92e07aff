/*
 * Reporting hook for outcome receivers whose reportError ignores both arguments.
 */
package androidx.webkit;

import androidx.annotation.NonNull;

public final class OutcomeReceiverErrors {
    // No-op.
    public static void reportError(OutcomeReceiverCompat outcomeReceiverCompat, @NonNull Throwable th) {
    }
}
