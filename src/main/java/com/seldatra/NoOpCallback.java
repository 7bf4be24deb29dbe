package com.seldatra;

/**
 * A callback that does nothing.
 */
public final class NoOpCallback implements o1.Callback {

    /**
     * Holds no state, so one instance can serve any number of callers.
     */
    public NoOpCallback() {
    }

    @Override
    public final void call() {
    }
}
