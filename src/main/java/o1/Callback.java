/*
 * A single action with no arguments and no result, run through call().
 */
package o1;

public interface Callback {
    void call();
}
