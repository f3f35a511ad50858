/*
 * Checked exception: as a TimeoutException subclass, callers must catch or declare it; it holds a
 * message.
 */
package com.yl.fuxiantvolno.rx.exception;

import java.util.concurrent.TimeoutException;

public class TokenConnectException extends TimeoutException {
    public TokenConnectException(String message) {
        super(message);
    }
}
