/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.yl.fuxiantvolno.bean;

public class TokenError {
}
