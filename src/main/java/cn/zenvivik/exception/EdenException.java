/*
 * Unchecked runtime exception whose constructors take nothing, a message, or a message and a
 * cause.
 */
package cn.zenvivik.exception;

public class EdenException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public EdenException() {
		
	}

	public EdenException(String desc) {
		super(desc);
	}

	public EdenException(String desc, Throwable e) {
		super(desc);
	}

}
