/*
 * Unchecked exception that holds only a message string and no other state.
 */
package com.yl.fuxiantvolno.rx.exception;

public class IMException extends RuntimeException {
	public IMException(String msg) {
		super(msg);
	}
}
