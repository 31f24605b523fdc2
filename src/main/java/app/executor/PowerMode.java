/*
 * Two modes handed to an ExecutorFactory's create method together with a thread factory.
 */
package app.executor;

public enum PowerMode {
    LOW_POWER,
    HIGH_SPEED
}
