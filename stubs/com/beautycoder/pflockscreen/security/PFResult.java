package com.beautycoder.pflockscreen.security;

/**
 * Stand-in for PFLockScreen's result holder: a value or an error.
 */
public class PFResult<T> {

    private final Exception error;
    private final T result;

    public PFResult(Exception error) {
        this.error = error;
        this.result = null;
    }

    public PFResult(T result) {
        this.error = null;
        this.result = result;
    }

    public Exception getError() {
        return error;
    }

    public T getResult() {
        return result;
    }
}
