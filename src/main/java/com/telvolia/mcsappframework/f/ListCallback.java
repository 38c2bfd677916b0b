package com.telvolia.mcsappframework.f;

/**
 * A one-method callback handing a result of type R to the caller; P is what the callback returns
 * (Void everywhere in the app).
 */
public interface ListCallback<P, R> {
    P call(R data);
}
