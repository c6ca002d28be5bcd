/*
 * Declares a single no-argument callback, onComplete, that returns nothing.
 */
package com.caldara.convertor.callback;

public interface CompletionCallback {
    void onComplete();
}
