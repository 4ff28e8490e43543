// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.exception;

public class EngineRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public EngineRuntimeException(String message) {
		super(message);
	}
}
