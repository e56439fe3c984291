package app.input;

/**
 * The EventBus event BelnotixIssueFragment.changeAmount subscribes to.
 */
public class AmountDataEvent {
}
