package de.pellerio.mst.libs.ser.tclientlib;

import de.pellerio.mst.libs.ser.tclientlib.utils.TineStringUtils;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.dataUtils.TDataType;

/**
 * <p>
 * Title: ATineWriter
 * </p>
 * 
 * <p>
 * Description: Super class for TINE writers
 * </p>
 */
public abstract class ATineWriter implements ITineAccessor
{
    // -- Constants -----------------------------------------------------------

    /**
     * The default timeout in ms.
     */
    public static final int DEFAULT_TIMEOUT = 1000;

    // -- Members -------------------------------------------------------------

    /**
     * The timeout in milliseconds
     */
    private int timeoutMs = DEFAULT_TIMEOUT;

    /**
     * The error code returned by the last write operation to TINE
     */
    private int errorCode = 0;

    /**
     * The address information about the TINE device, context, property etc.
     */
    private TLinkAddress linkAddress = null;

    /**
     * Message from the last write that completed without an exception, with any trailing zero
     * removed.
     */
    private String lastErrorMessage = "";

    /**
     * The {@link TLink} instance to communicate with the device.
     */
    private TLink outputLink = null;

    /**
     * The connection mode used for writing.
     */
    private TConnectionMode connectionMode = TConnectionMode.DATAGRAM;

    /**
     * Constructor
     * 
     * @param fullDevicePath
     *            full TINE address of a LSA property
     */
    public ATineWriter(String fullDevicePath)
    {
        // A null path fails at construction instead of at the first write.
        if (fullDevicePath == null)
        {
            throw new NullPointerException();
        }

        this.linkAddress = new TLinkAddress(fullDevicePath);
    }

    /**
     * Constructor
     * 
     * @param linkAddress
     *            full TINE address of a LSA property
     */
    public ATineWriter(TLinkAddress linkAddress)
    {
        if (linkAddress == null)
        {
            throw new NullPointerException();
        }

        this.linkAddress = linkAddress;
    }

    /**
     * Generic write data to TINE
     * 
     * @param outputData
     *            The data to write
     * @return The status code from the write operation
     */
    protected int writeData(TDataType outputData) throws TineLinkException
    {
        try
        {
            // Each write creates its own link and closes it in finally, so no link stays open
            // between writes.
            close();

            // Output-only link: no input data, the given data as output, and the flags from
            // getAccessFlags().
            outputLink = new TLink(linkAddress.getFullPath(), null, outputData,
                    getAccessFlags());
            outputLink.removeOnClose = false;

            if (connectionMode == TConnectionMode.STREAM)
            {
                // Stream mode uses the two-argument execute with 8192; datagram mode uses the
                // plain one.
                this.errorCode = outputLink.execute(timeoutMs,
                        (short) 8192);
            }
            else
            {
                errorCode = outputLink.execute(timeoutMs);
            }

            // Updated only after execute returns. After an exception, lastErrorMessage and
            // errorCode keep the values of the previous write.
            lastErrorMessage = TineStringUtils.getInstance()
                    .removeTrailingZero(outputLink.getLastError());
        }
        catch (Exception e)
        {
            String errorMessage = "Error in TINE";

            if (e.getMessage() != null)
            {
                errorMessage = errorMessage + ": " + e.getMessage();
            }

            // Every failure becomes code 17. A cause message "x" gives "Error in TINE: x"; without
            // a message it is just "Error in TINE".
            throw new TineLinkException(linkAddress,
                    17, errorMessage, e);
        }
        finally
        {
            close();
        }

        // Non-zero means the write failed; the same value backs getOutputStatus(), hasError() and
        // getLinkStatus().
        return errorCode;
    }

    public short getAccessFlags()
    {
        // Base flag 2. In stream mode it becomes 2 | 0x2000 = 0x2002 (8194).
        short result = 2;

        // stream mode adds its own access flag
        if (connectionMode == TConnectionMode.STREAM)
        {
            result = (short) (result | 0x2000);
        }

        return result;
    }

    /**
     * Closes the TINE {@link TLink}
     */
    @Override
    public void close()
    {
        if (outputLink != null)
        {
            outputLink.close();
            outputLink = null;
        }
    }

    /**
     * @return the timeoutMs
     */
    public int getTimeoutMs()
    {
        return timeoutMs;
    }

    /**
     * @param timeoutMs
     *            the timeoutMs to set
     */
    public void setTimeoutMs(int timeoutMs)
    {
        this.timeoutMs = timeoutMs;
    }

    /**
     * @return The status code from the last write operation to TINE, or 0 on
     *         success
     */
    public int getOutputStatus()
    {
        return errorCode;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.pellerio.mst.libs.ser.tclientlib.ITineAccessor#hasError()
     */
    @Override
    public boolean hasError()
    {
        return errorCode != 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.pellerio.mst.libs.ser.tclientlib.ITineAccessor#getLinkStatus()
     */
    @Override
    public int getLinkStatus()
    {
        // Reports the code of the last write, or 0 before any write.
        return errorCode;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.pellerio.mst.libs.ser.tclientlib.ITineAccessor#getErrorMessage()
     */
    @Override
    public String getErrorMessage()
    {
        return lastErrorMessage;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#finalize()
     */
    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            close();
        }
        finally
        {
            super.finalize();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.pellerio.mst.libs.ser.tclientlib.ITineAccessor#getLinkAddress()
     */
    @Override
    public TLinkAddress getLinkAddress()
    {
        return linkAddress;
    }

    /**
     * Returns the connection mode for this writer.
     * 
     * @return The {@link TConnectionMode} for this writer.
     */
    @Override
    public TConnectionMode getConnectionMode()
    {
        return connectionMode;
    }

    /**
     * The connection mode to write to the device. Can be {@link TConnectionMode#DATAGRAM}
     * or {@link TConnectionMode#STREAM}.
     * 
     * @param connectionMode
     *            The connection mode to use.
     */
    @Override
    public void setConnectionMode(TConnectionMode connectionMode)
    {
        this.connectionMode = connectionMode;
    }
}
