/*
 * Unchecked exception whose message is the given text in quotes after an "Internal Exception: "
 * prefix, with an optional cause.
 */
package de.pellerio.md.exception;

public class InternalException extends RuntimeException
{
	private static final long	serialVersionUID	= 31031976L;

	public InternalException(String msg)
	{
		super( "Internal Exception: \"" + msg + "\"" );
	}

	public InternalException(String msg, Exception ex)
	{
		super( "Internal Exception: \"" + msg + "\"", ex );
	}
}
