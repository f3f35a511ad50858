/*
 * Unchecked exception that holds only a message string and no other state.
 */
package com.yl.fuxiantvolno.rx.exception;

public class JsonException extends RuntimeException {

    public JsonException(String msg) {
        super(msg);
    }
}
