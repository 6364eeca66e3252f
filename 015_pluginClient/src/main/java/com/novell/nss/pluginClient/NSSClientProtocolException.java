/*
 * Exception that bundles the failures from three transports, CIMOM, NCP and CIFS, into one error.
 * Callers build it with a code and client type and attach each protocol's failure through the
 * setters. Both printStackTrace overloads then print this trace, followed by each stored failure
 * under its own heading.
 */
package com.novell.nss.pluginClient;

import java.io.PrintStream;
import java.io.PrintWriter;

public class NSSClientProtocolException extends NSSClientException
{
        Throwable cimomError;
        Throwable ncpError;
        Throwable cifsError;

	/**
	 * No cause is passed here; the three fields hold the per-protocol failures instead.
	 */
	public NSSClientProtocolException(int error_, int clientType_) 
	{
		super(error_, clientType_);
	}

        /**
         * Each stored error is dereferenced without a null check, so all three setters must be
         * called before printing.
         */
        public void printStackTrace(PrintStream arg0)
        { 
		super.printStackTrace(arg0);

		arg0.println("\nTried CIMOM protocol, but encountered error:");
		cimomError.printStackTrace(arg0);

                arg0.println("\nTried NCP protocol, but encountered error:");
                ncpError.printStackTrace(arg0);

                arg0.println("\nTried CIFS protocol, but encountered error:");
                cifsError.printStackTrace(arg0);
        }


        public void printStackTrace(PrintWriter arg0)
        { 
		super.printStackTrace(arg0);

		arg0.println("\nTried CIMOM protocol, but encountered error:");
		cimomError.printStackTrace(arg0);

                arg0.println("\nTried NCP protocol, but encountered error:");
                ncpError.printStackTrace(arg0);

                arg0.println("\nTried CIFS protocol, but encountered error:");
                cifsError.printStackTrace(arg0);
        }

	public void setCimomError(Throwable error)
	{
		cimomError = error;
	}

	public Throwable getCimomError()
	{
		return(cimomError);
	}

	public void setNcpError(Throwable error)
	{
		ncpError = error;
	}

        public Throwable getNcpError()
        {
                return(ncpError);
        }

        public void setCifsError(Throwable error)
        {
                cifsError = error;
        }

        public Throwable getCifsError()
        {
                return(cifsError);
        }

}
