package ui;

/**
 * Marks a span that text shortening must not cut through: an ellipsis falling inside it moves to
 * before the span.
 */
public interface AtomicSpan {
}
