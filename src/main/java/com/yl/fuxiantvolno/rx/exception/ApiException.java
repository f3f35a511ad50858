/*
 * Unchecked exception that holds only a message string and no other state.
 */
package com.yl.fuxiantvolno.rx.exception;

public class ApiException extends RuntimeException {
	public ApiException(String msg) {
		super(msg);
	}
}
