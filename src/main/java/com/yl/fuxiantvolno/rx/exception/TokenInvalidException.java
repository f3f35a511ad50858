/*
 * Unchecked exception with only the implicit no-argument constructor, so its message is always
 * null.
 */
package com.yl.fuxiantvolno.rx.exception;

public class TokenInvalidException extends RuntimeException {

}
