/*
 * Unchecked exception that carries only a message, with no cause.
 */
package com.ixsaria.exception;

public class CustomWebServiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public CustomWebServiceException(String message) {
		super(message);
	}
}
