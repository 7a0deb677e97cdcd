/*
 * Static helpers that write values to TINE addresses and read them back, for either CDI elements
 * or plain TINE properties. On a send, isCDI picks the address layout and which server's armed
 * flag is checked; if that server is not write-armed the method returns without touching the
 * network. CDI addresses join the PRE_TINEADDRESS name, an element name and the property chosen by
 * getTransactionSend or getTransactionRecv, while plain addresses join the prefix and the PROPERTY
 * name. Accessor failures are turned into TineException by throwTineException, which also closes
 * the accessor. Most scalar sends then pause the calling thread for delay_ milliseconds, and reads
 * return the value they got.
 */
package de.pellerio.mst.libs.accelerator.model;

import de.pellerio.mst.libs.accelerator.CGeneralConstant;
import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.EServer;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEDataSendDataType;
import de.pellerio.mst.libs.accelerator.IEDataSendNumber;
import de.pellerio.mst.libs.accelerator.exception.EnumerationNotUsedException;
import de.pellerio.mst.libs.accelerator.exception.TineException;
import de.pellerio.mst.libs.accelerator.exception.TinePathException;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;
import de.pellerio.mst.libs.ser.tclientlib.ITineAccessor;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.readers.DoubleReader;
import de.pellerio.mst.libs.ser.tclientlib.readers.FloatReader;
import de.pellerio.mst.libs.ser.tclientlib.readers.IntReader;
import de.pellerio.mst.libs.ser.tclientlib.writers.DoubleArrayWriter;
import de.pellerio.mst.libs.ser.tclientlib.writers.DoubleWriter;
import de.pellerio.mst.libs.ser.tclientlib.writers.FLTINTArrayWriter;
import de.pellerio.mst.libs.ser.tclientlib.writers.FLTINTWriter;
import de.pellerio.mst.libs.ser.tclientlib.writers.FloatArrayWriter;
import de.pellerio.mst.libs.ser.tclientlib.writers.FloatWriter;
import de.pellerio.mst.libs.ser.tclientlib.writers.INTINTArrayWriter;
import de.pellerio.mst.libs.ser.tclientlib.writers.INTINTWriter;
import de.pellerio.mst.libs.ser.tclientlib.writers.IntArrayWriter;
import de.pellerio.mst.libs.ser.tclientlib.writers.IntWriter;
import de.pellerio.mst.libs.ser.tclientlib.writers.NAME16IIArrayWriter;
import de.pellerio.mst.libs.ser.tclientlib.writers.NAME16IIWriter;
import de.pellerio.mst.libs.ser.tclientlib.writers.NAME32IArrayWriter;
import de.pellerio.mst.libs.ser.tclientlib.writers.NAME32IWriter;
import de.pellerio.mst.libs.ser.tclientlib.writers.ShortArrayWriter;
import de.pellerio.mst.libs.ser.tclientlib.writers.ShortWriter;
import de.pellerio.mst.libs.ser.tclientlib.writers.VoidWriter;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.definitions.TErrorList;
import de.pellerio.tine.types.FLTINT;
import de.pellerio.tine.types.INTINT;
import de.pellerio.tine.types.NAME16II;
import de.pellerio.tine.types.NAME32I;

/**
 * This library provide a centre class for all TINE mechanisms which are used on data exchange between client and server.
 * To reduce handling with tine library settings, this library support some necessary request and 
 * communication mechanism.
 * 
 */
public final class DataExchange
{
   /**
    * Simple class name put in front of every log message this class writes.
    */
   public static final String CLAZZ = DataExchange.class.getSimpleName();
   
   /**
    * Chooses the property appended to a CDI path on sending: getTransactionSend maps CDI_SEND to
    * the WRITE property and CDI_SEND_CLBR to the SEND property; a null choice also gives WRITE.
    */
   public enum ESend
   {
      CDI_SEND_CLBR, CDI_SEND
   };
   
   /**
    * Receiving counterpart of ESend: getTransactionRecv maps CDI_RECV to the READ property and
    * CDI_RECV_CLBR to the RECEIVE property; a null choice also gives READ.
    */
   public enum ERecv
   {
      CDI_RECV_CLBR, CDI_RECV
   };
   
   /**
    * Writes one int to tinePath_ plus '/' plus the SEND property name through a raw TLink carrying
    * a one-element int buffer. It works on a bare path string and ignores IEData and ESend.
    * Returns the code from execute, or 0 when CDI writing is not armed or a RuntimeException
    * occurs; such an exception is only logged at debug level and never passed on to the caller.
    */
   public static final int sendTineInt(String tinePath_, int value_) {
      int[] buf = {value_};
      int result = 0;
      TDataType in_ = new TDataType(buf);
      TLink lnkWriter;

      try {
         // Building the link sits inside the outer try, so a RuntimeException from the TLink
         // constructor is caught and logged rather than thrown.
         lnkWriter = new TLink(tinePath_ + '/' + ETineProperty.SEND.getName(EName.PROPERTY), null, in_, (short) 2);
         try {
            // Only execute is gated by the CDI armed flag; the link is still opened, and the
            // finally block closes it either way.
            if(CGeneralConstant.isWriteArmed(EServer.CDI)) {result  = lnkWriter.execute();}
         }
         finally { lnkWriter.close(); }
      }
      catch (RuntimeException e) 
         { Logger.SWApp.debug( CLAZZ + " - TLink exception: " + tinePath_ + '/'+ ETineProperty.SEND.getName(EName.PROPERTY) +" with access WRITE doesn't exist.", e); }
      
      // 0 both when the write was not armed and when the link threw, as well as when execute
      // itself returned 0.
      return result;
    }
   
   /**
    * Triggers the element's address through a VoidWriter, whose setValue takes no argument, and
    * returns without any pause. When the matching server is not write-armed the method returns at
    * once, creating no writer and throwing nothing.
    */
   public static final void fireEventSend(IEData data_, ESend send_) 
                                              throws TineException
   {
      VoidWriter writer = null;
      // isCDI decides both the address layout and whether the CDI or the TINE armed flag is
      // consulted.
      if(data_.isCDI()) 
      {
         if (CGeneralConstant.isWriteArmed(EServer.CDI))
         {
            // For send_ CDI_SEND the address is the PRE_TINEADDRESS name, '/', data_.toString(),
            // '/', then the WRITE property name; CDI_SEND_CLBR replaces the last part with the
            // SEND property name.
            writer = new VoidWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.toString()
                                                       + '/' + getTransactionSend(send_)
                  );
         }
         else
         {
            return;
         }
      }
      else
      {
         if (CGeneralConstant.isWriteArmed(EServer.TINE))
         {
            // Non-CDI addresses ignore send_ completely; only the prefix and the PROPERTY name are
            // joined with '/'.
            writer =  new VoidWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/'
                  + data_.getName(EName.PROPERTY)
                  );
         }
         else
         {
            return;
         }
      }

      try
      {
         // hasError reports a writer that already failed while being built; it then goes to
         // throwTineException with null data, giving the 'initializing' message and the writer's
         // link status.
         if(!writer.hasError())
         {
            writer.setValue();
         }
         else
         {
            // Always throws, so the close call after the try is not reached on this path;
            // throwTineException has closed the writer already.
            throwTineException(writer, null);
         }
      }
      catch(TineLinkException tle)
      {
         // A failure during the write itself is reported with data_, giving the 'executing'
         // message that names the element and carries the accessor's error text.
         throwTineException(writer, data_);
      }
      // Reached only when no exception was thrown; it releases the writer on the success path.
      close(writer);
   }
   
   /**
    * Same address choice, armed checks and error reporting as the two-argument VoidWriter send,
    * followed by an optional pause of delay_ milliseconds once the writer is closed.
    */
   public static final void fireEventSend(IEData data_, int delay_, ESend send_) 
                                                                        throws TineException 
   {
      VoidWriter writer = null;
      if(data_.isCDI()) 
      {
         if(CGeneralConstant.isWriteArmed(EServer.CDI))
         {
            writer = new VoidWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.toString()
                                                       + '/' + getTransactionSend(send_)
                  );
         }
         else
         {
            return;
         }
      }
      else
      {
         if (CGeneralConstant.isWriteArmed(EServer.TINE))
         {
            writer =  new VoidWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/'
                  + data_.getName(EName.PROPERTY)
                  );
         }
         else
         {
            return;
         }
      }
      
      try {
         if(!writer.hasError())
            writer.setValue();
         else {
            throwTineException(writer, null); 
         }
      }
      catch(TineLinkException tle) {throwTineException(writer, data_);}
      close(writer);
      
      // Zero or negative delays skip the pause entirely.
      if(delay_ <= 0)
          return;
      
      try
      {
         // Delays above MAX_DELAY_TIME are replaced by 0: delay_ 500 sleeps 500 ms, delay_ 10000
         // sleeps 10 s, delay_ 20000 does not wait at all.
         Thread.sleep( (delay_ > MAX_DELAY_TIME) ? 0 : delay_ );
      }
      catch (InterruptedException ex)
      {
         // The interrupt is only logged at debug level and the method returns normally;
         // Thread.sleep has cleared the thread's interrupt status when it throws.
         Logger.SWApp.debug( CLAZZ + " - interrupting the sleep process.");
      }
   }
   
   /**
    * Sends the int from IEDataSendNumber.sendNumber through a raw TLink and checks the completion
    * code of execute. Its CDI path puts the PROPERTY name, not toString(), between the prefix and
    * the transaction property. Errors surface as TineException: code -1 when the link cannot be
    * built, the link status on a runtime failure during execute, and the returned code when it is
    * non-zero.
    */
   public static final void fireEventSendWithNumber(IEData data_, int delay_, final ESend send_) throws TineException 
   {
      if(data_ == null) {
         throw new NullPointerException("Data is null.");
      }
      // The cast to IEDataSendNumber below depends on this check; other IEData types are rejected
      // before any network access.
      if(!(data_ instanceof IEDataSendNumber)) {
         throw new IllegalArgumentException("Data is not an instance of IEDataSendNumber.");
      }
      int resultCode = 0;
      // declarations for network access
      TDataType in_ = new TDataType(((IEDataSendNumber)data_).sendNumber());
      TLink lnkWriter = null;
  
      try
      {
         if (data_.isCDI())
         {
            // When CDI writing is not armed the method returns silently, before any link exists,
            // so nothing needs closing.
            if(CGeneralConstant.isWriteArmed(EServer.CDI))
            {
               lnkWriter = new TLink(
                     data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.getName(EName.PROPERTY) + '/' +
                     getTransactionSend(send_), null, in_, (short) 2
                     );
            }
            else
            {
               return;
            }
         }
         else
         {
            // Plain TINE elements use only the prefix and PROPERTY name; send_ plays no part here.
            if (CGeneralConstant.isWriteArmed(EServer.TINE))
            {
               lnkWriter = new TLink(
                     data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.getName(EName.PROPERTY), 
                     null,
                     in_,
                     (short) 2
               );
            }
            else
            {
               return;
            }
         }
      }
      catch(RuntimeException e) {
         // Any RuntimeException while building the link is logged as a missing write address and
         // rethrown as a TineException with code -1, so callers only handle one exception type.
         Logger.SWApp.error(CLAZZ + " - TLink exception: " + data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.getName(EName.PROPERTY) + " with access WRITE doesn't exist.");
         throw new TineException(-1, data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.getName(EName.PROPERTY) + " doesn't exist");
      }
      
      // execute uses delay_ as its timeout when it is 100 or more, otherwise 1000: delay_ 250
      // waits up to 250 ms, delay_ 50 or 0 up to 1000 ms. The inner finally closes the link
      // whether execute returns or throws.
      try
      {
         // fire the TINE event and take attention to a timeout value
         try { resultCode = lnkWriter.execute( (delay_ >= 100) ? delay_ : 1000 ); }
         finally { lnkWriter.close(); }
      }
      catch (RuntimeException e)
      {
         // Every path that leaves lnkWriter null has returned or thrown above, so here the link's
         // status becomes the exception code and the original exception is kept as the cause.
         throw new TineException(
               (lnkWriter != null) ? lnkWriter.getLinkStatus() : 0,
               "Catch a runtime exception: " + e.getMessage(),
               e
         );
      }
      // A non-zero completion code becomes a TineException carrying that code, the text TErrorList
      // gives for it, and the code again in parentheses.
      if(resultCode != 0) {
         throw new TineException(resultCode, "TINE error - " + TErrorList.getErrorString(resultCode) + " (" + resultCode +")");
      }
   }
   
   /**
    * Same flow as fireEventSendWithNumber, but the payload is the ready-made TDataType returned by
    * IEDataSendDataType.sendDataType, so the data element itself decides the type that is written.
    * Path layout, armed checks, timeout rule and error mapping match that method.
    */
   public static final void fireEventSendWithDataType(IEData data_, int delay_, final ESend send_) throws TineException 
   {
      if(data_ == null) {
         throw new NullPointerException("Data is null.");
      }
      // The cast to IEDataSendDataType below depends on this check; a mismatch fails before any
      // link is built.
      if(!(data_ instanceof IEDataSendDataType))
      {
         throw new IllegalArgumentException("Data is not an instance of IEDataSendDataType.");
      }
      int resultCode = 0;
      // declarations for network access
      TDataType in_ = ((IEDataSendDataType)data_).sendDataType();
      TLink lnkWriter = null;
      
      try
      {
         if (data_.isCDI())
         {
            // Without an armed CDI server the method returns before creating the link.
            if(CGeneralConstant.isWriteArmed(EServer.CDI))
            {
               lnkWriter = new TLink(
                     data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.getName(EName.PROPERTY) + '/' +
                     getTransactionSend(send_), null, in_, (short) 2
                     );
            }
            else
            {
               return;
            }
         }
         else
         {
            if (CGeneralConstant.isWriteArmed(EServer.TINE))
            {
               lnkWriter = new TLink(
                     data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.getName(EName.PROPERTY), 
                     null,
                     in_,
                     (short) 2
               );
            }
            else
            {
               return;
            }
         }
      }
      catch(RuntimeException e) {
         // Logs the failed address at error level and turns the RuntimeException into a
         // TineException with code -1.
         Logger.SWApp.error(CLAZZ + " - TLink exception: " + data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.getName(EName.PROPERTY) + " with access WRITE doesn't exist.");
         throw new TineException(-1, data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.getName(EName.PROPERTY) + " doesn't exist");
      }

      // Timeout rule: a delay_ of 100 or more is used in milliseconds; anything smaller, including
      // negative values, falls back to 1000.
      try
      {
         // fire the TINE event and take attention to a timeout value
         try { resultCode = lnkWriter.execute( (delay_ >= 100) ? delay_ : 1000 ); }
         finally { lnkWriter.close(); }
      }
      catch (RuntimeException e)
      {
         throw new TineException(
               (lnkWriter != null) ? lnkWriter.getLinkStatus() : 0,
               "Catch a runtime exception: " + e.getMessage(),
               e
         );
      }
      // Only a non-zero completion code is an error; 0 lets the method return normally.
      if(resultCode != 0) {
         throw new TineException(resultCode, "TINE error - " + TErrorList.getErrorString(resultCode) + " (" + resultCode +")");
      }
   }
   
   /**
    * Writes one int through an IntWriter, then pauses for delay_ milliseconds unless delay_ is
    * zero or negative. A null data_ is rejected with IllegalArgumentException before any armed
    * check.
    */
   public static final void fireEventSend(IEData data_, 
                                          int value_, 
                                          int delay_, 
                                          ESend send_) 
                                                   throws TineException
   {
      if (data_ == null) {
         throw new IllegalArgumentException("The value or the data element are invalid.");
      }

      IntWriter writer = null;   
      if(data_.isCDI()) 
      {
         if(CGeneralConstant.isWriteArmed(EServer.CDI))
         {
            // CDI address: prefix, data_.toString() and the transaction property chosen by send_,
            // joined with '/'.
            writer = new IntWriter(
                 data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.toString()
                                                      + '/' + getTransactionSend(send_)
                  );
         }
         else
         {
            return;
         }
      }
      else
      {
         if (CGeneralConstant.isWriteArmed(EServer.TINE))
         {
            writer =  new IntWriter(
                 data_.getName(EName.PRE_TINEADDRESS) + '/'
                 + data_.getName(EName.PROPERTY)
                  );
         }
         else
         {
            return;
         }
      }
      
      try {
         // A writer that failed while being built is reported as an initializing error; a
         // TineLinkException during setValue is reported as an executing error naming data_.
         if(!writer.hasError())
            writer.setValue(value_);
         else {
            throwTineException(writer, null); 
         }
      }
      catch(TineLinkException tle) {throwTineException(writer, data_);}
      close(writer);
      
      // The pause starts only after the writer is closed, so the link is not held open while the
      // thread sleeps.
      if(delay_ <= 0)
          return;
      
      try
      {
         // Values above MAX_DELAY_TIME give a sleep of 0, so a delay_ of 15000 returns right away
         // while 3000 sleeps 3 s.
         Thread.sleep( (delay_ > MAX_DELAY_TIME) ? 0 : delay_ );
      }
      catch (InterruptedException ex)
      {
         Logger.SWApp.warn( CLAZZ + " - interrupting the sleep process.");
         // Restores the interrupt status that Thread.sleep cleared, so code further up the call
         // stack can still see the interrupt.
         Thread.currentThread().interrupt();
      }
   }
   
   /**
    * Writes one short through a ShortWriter; address choice, armed checks, error reporting and the
    * optional pause follow the int overload.
    */
   public static final void fireEventSend(IEData data_, 
                                          short value_, 
                                          int delay_, 
                                          ESend send_) 
                                                   throws TineException
   {
      if (value_ < 0 && data_ == null) {
         throw new IllegalArgumentException("The value or the data element are invalid.");
      }

      ShortWriter writer = null;   
      if(data_.isCDI()) 
      {
         if(CGeneralConstant.isWriteArmed(EServer.CDI))
         {
            // The CDI branch appends the property from getTransactionSend, so a null send_ writes
            // to the WRITE property.
            writer = new ShortWriter(
                 data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.toString()
                                                      + '/' + getTransactionSend(send_)
                  );
         }
         else
         {
            return;
         }
      }
      else
      {
         if (CGeneralConstant.isWriteArmed(EServer.TINE))
         {
            writer =  new ShortWriter(
                 data_.getName(EName.PRE_TINEADDRESS) + '/'
                 + data_.getName(EName.PROPERTY)
                  );
         }
         else
         {
            return;
         }
      }
      
      try {
         // setValue runs only on a writer without a construction error; both failure kinds end in
         // throwTineException.
         if(!writer.hasError())
            writer.setValue(value_);
         else {
            throwTineException(writer, null); 
         }
      }
      catch(TineLinkException tle) {throwTineException(writer, data_);}
      close(writer);
      
      if(delay_ <= 0)
          return;
      
      try
      {
         Thread.sleep( (delay_ > MAX_DELAY_TIME) ? 0 : delay_ );
      }
      catch (InterruptedException ex)
      {
         // The interrupt is logged as a warning and the method returns normally.
         Logger.SWApp.warn( CLAZZ + " - interrupting the sleep process.");
      }
   }
   
   /**
    * Writes all given shorts in one ShortArrayWriter call and does not pause afterwards. An empty
    * array is rejected first, then a null data_, each with IllegalArgumentException.
    */
   public static final void fireEventSend(IEData data_, ESend send_, short... values_) 
                                                 throws TineException
   {
      if(values_.length == 0) {
         throw new IllegalArgumentException("Short values have a length of zero.");
      }
      
      if(data_ == null) {
         throw new IllegalArgumentException("Data element is invalid.");
      }
      
      ShortArrayWriter writer = null;
      if(data_.isCDI()) {
         if (CGeneralConstant.isWriteArmed(EServer.CDI))
         {
            // For this array overload the CDI path takes the DEVICENAME name between prefix and
            // transaction property, not toString().
            writer = new ShortArrayWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/'
                  + data_.getName(EName.DEVICENAME) + '/'
                  + getTransactionSend(send_)
                  );
         }
         else
         {
            return;
         }
      }
      else
      {
         if (CGeneralConstant.isWriteArmed(EServer.TINE))
         {
            writer = new ShortArrayWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/'
                  + data_.getName(EName.PROPERTY) 
                  );
         }
         else
         {
            return;
         }
      }

      try {
         // The whole array goes out in one setValues call; no per-element writes are made.
         if(!writer.hasError())
            writer.setValues(values_);
         else {
            throwTineException(writer, null); 
         }
      }
      catch(TineLinkException tle) {throwTineException(writer, data_);}
      close(writer);
   }
   
   /**
    * Writes all given ints in one IntArrayWriter call and does not pause afterwards; empty input
    * and a null data_ both give IllegalArgumentException.
    */
   public static final void fireEventSend(IEData data_, ESend send_, int... values_) 
                                                 throws TineException
   {
      if(values_.length == 0) {
         throw new IllegalArgumentException("Integer values have a length of zero.");
      }
      
      if(data_ == null) {
         throw new IllegalArgumentException("Data element is invalid.");
      }
      
      IntArrayWriter writer = null;
      if(data_.isCDI()) {
         if (CGeneralConstant.isWriteArmed(EServer.CDI))
         {
            // As with the short array, the CDI path uses the DEVICENAME name between prefix and
            // transaction property.
            writer = new IntArrayWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/'
                  + data_.getName(EName.DEVICENAME) + '/'
                  + getTransactionSend(send_)
                  );
         }
         else
         {
            return;
         }
      }
      else
      {
         if (CGeneralConstant.isWriteArmed(EServer.TINE))
         {
            writer = new IntArrayWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/'
                  + data_.getName(EName.PROPERTY) 
                  );
         }
         else
         {
            return;
         }
      }

      try {
         // Failures are reported through throwTineException, which also closes the writer; the
         // close call below runs only on success.
         if(!writer.hasError())
            writer.setValues(values_);
         else {
            throwTineException(writer, null); 
         }
      }
      catch(TineLinkException tle) {throwTineException(writer, data_);}
      close(writer);
   }
   
   /**
    * CDI-only variant of the int send: a CDI element is written and optionally followed by a
    * pause, while a non-CDI element is rejected with TinePathException (code -1) naming its
    * address prefix. Writer creation, use and closing all happen inside the armed branch, so an
    * unarmed CDI server leaves the method without any effect.
    */
   public static final void fireEventSendCDI(IEData data_, int value_, int delay_, ESend send_) 
                                                            throws TineException
   {
      if (value_ < 0 && data_ == null) {
         throw new IllegalArgumentException("The value or the data element are invalid.");
      }
      
      if(data_.isCDI())
      {
         if(CGeneralConstant.isWriteArmed(EServer.CDI))
         {
            // Address is prefix, toString() and the transaction property; there is no plain TINE
            // fallback here.
            IntWriter writer = new IntWriter(
                  data_.getName(EName.PRE_TINEADDRESS)
                                 + '/'
                  + data_.toString()
                                 + '/'
                  + getTransactionSend(send_)
                  );
            
            try {
               if(!writer.hasError())
                  writer.setValue(value_);
               else {
                  throwTineException(writer, null); 
               }
            }
            catch(TineLinkException tle) {throwTineException(writer, data_);}
            close(writer);
      
            // Zero or negative delay_ returns right after closing the writer.
            if(delay_ <= 0)
                return;
            
            try
            {
               // Same cap rule as the other scalar sends: delay_ above MAX_DELAY_TIME results in
               // no wait.
               Thread.sleep( (delay_ > MAX_DELAY_TIME) ? 0 : delay_ );
            }
            catch (InterruptedException ex)
            {
               Logger.SWApp.warn( CLAZZ + " - interrupting the sleep process.");
            }
            
            return;
         }
         else
         {
            return;
         }
      }
      else
      {
         // Non-CDI elements are an error here rather than being routed to a PROPERTY address as in
         // fireEventSend.
         throw new TinePathException(-1, "The TINE path is not a CDI path: " 
                                             + data_.getName(EName.PRE_TINEADDRESS));
      }
   }
   
   /**
    * Writes one INTINT value through an INTINTWriter, then pauses for delay_ milliseconds when
    * delay_ is positive; addresses and error handling follow the int overload.
    */
   public static final void fireEventSend(IEData data_, 
                                          INTINT value_, 
                                          int delay_, 
                                          ESend send_) 
                                                   throws TineException
   {
      if (value_.i1val < 0 && data_ == null) {
         throw new IllegalArgumentException("The value or the data element are invalid.");
      }

      INTINTWriter writer = null;   
      if(data_.isCDI()) 
      {
         if(CGeneralConstant.isWriteArmed(EServer.CDI))
         {
            // CDI address built from prefix, toString() and the chosen transaction property.
            writer = new INTINTWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.toString()
                                                   + '/' + getTransactionSend(send_)
                  );
         }
         else
         {
            return;
         }
      }
      else
      {
         if (CGeneralConstant.isWriteArmed(EServer.TINE))
         {
            writer =  new INTINTWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/'
                  + data_.getName(EName.PROPERTY)
                  );
         }
         else
         {
            return;
         }
      }
      
      try {
         // setValue writes the pair in one call; a construction error skips it and goes straight
         // to throwTineException.
         if(!writer.hasError())
            writer.setValue(value_);
         else {
            throwTineException(writer, null); 
         }
      }
      catch(TineLinkException tle) {throwTineException(writer, data_);}
      close(writer);
      
      if(delay_ <= 0)
          return;
      
      try
      {
         Thread.sleep( (delay_ > MAX_DELAY_TIME) ? 0 : delay_ );
      }
      catch (InterruptedException ex)
      {
         Logger.SWApp.warn( CLAZZ + " - interrupting the sleep process.");
      }
   }
   
   /**
    * Sends all INTINT values in a single INTINTArrayWriter call with no pause; empty input gives
    * IllegalArgumentException and a null data_ a NullPointerException.
    */
   public static final void fireEventSend(IEData data_, ESend send_, INTINT... values_) 
                                                throws TineException
   {
      if(values_.length == 0) {
         throw new IllegalArgumentException("The length of the INTINT array is null.");
      }
      
      if(data_ == null) {
         throw new NullPointerException("The data element is invalid.");
      }
      
      INTINTArrayWriter writer = null;
      if(data_.isCDI()) {
         if(CGeneralConstant.isWriteArmed(EServer.CDI))
         {
            // Unlike the short and int arrays, this CDI path uses toString() between prefix and
            // transaction property.
            writer = new INTINTArrayWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.toString()
                                                   + '/' + getTransactionSend(send_) 
                  );
         }
         else
         {
            return;
         }
      }
      else
      {
         if (CGeneralConstant.isWriteArmed(EServer.TINE))
         {
            writer =  new INTINTArrayWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/'
                  + data_.getName(EName.PROPERTY)
                  );
         }
         else
         {
            return;
         }
      }

      try {
         if(!writer.hasError())
            writer.setValues(values_);
         else {
            throwTineException(writer, null); 
         }
      }
      catch(TineLinkException tle) {throwTineException(writer, data_);}
      close(writer);
   }
   
   /**
    * Writes one float through a FloatWriter, followed by the optional pause; addresses, armed
    * checks and errors follow the int overload.
    */
   public static final void fireEventSend(IEData data_, 
                                          float value_, 
                                          int delay_, 
                                          ESend send_) 
                                                   throws TineException
   {
      if (value_ < 0 && data_ == null) {
         throw new NullPointerException("The value or the data element are invalid.");
      }
      FloatWriter writer = null;
      if(data_.isCDI()) 
      {
         if(CGeneralConstant.isWriteArmed(EServer.CDI))
         {
            writer = new FloatWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.toString()
                                                  + '/' + getTransactionSend(send_)
                  );
         }
         else
         {
            return;
         }
      }
      else
      {
         if (CGeneralConstant.isWriteArmed(EServer.TINE))
         {
            writer =  new FloatWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/'
                  + data_.getName(EName.PROPERTY)
                  );
         }
         else
         {
            return;
         }
      }
      
      try {
         // A construction error leads to an initializing error; a TineLinkException from setValue
         // leads to an executing error naming the element.
         if(!writer.hasError())
            writer.setValue(value_);
         else {
            throwTineException(writer, null); 
         }
      }
      catch(TineLinkException tle) {throwTineException(writer, data_);}
      close(writer);
      
      if(delay_ <= 0)
          return;
      
      try
      {
         Thread.sleep( (delay_ > MAX_DELAY_TIME) ? 0 : delay_ );
      }
      catch (InterruptedException ex)
      {
         Logger.SWApp.warn( CLAZZ + " - interrupting the sleep process.");
      }
   }
   
   /**
    * Sends all float values in one FloatArrayWriter call with no pause; empty input gives
    * IllegalArgumentException and a null data_ a NullPointerException.
    */
   public static final void fireEventSend(IEData data_, ESend send_, float... values_) 
                                                  throws TineException
   {
      if(values_.length == 0) {
         throw new IllegalArgumentException("The length of the send float values is null.");
      }
      
      if(data_ == null) {
         throw new NullPointerException("The data element is null.");
      }
      
      FloatArrayWriter writer = null;
      if(data_.isCDI()) {
         if(CGeneralConstant.isWriteArmed(EServer.CDI))
         {
            // CDI address: prefix, toString(), then the WRITE or SEND property from
            // getTransactionSend.
            writer = new FloatArrayWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/' 
                  + data_.toString() + '/'
                  + getTransactionSend(send_)
                  );
         }
         else
         {
            return;
         }
      }
      else
      {
         if (CGeneralConstant.isWriteArmed(EServer.TINE))
         {
            writer = new FloatArrayWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/'
                  + data_.getName(EName.PROPERTY) 
                  );
         }
         else
         {
            return;
         }
      }

      try {
         if(!writer.hasError())
            writer.setValues(values_);
         else {
            throwTineException(writer, null); 
         }
      }
      catch(TineLinkException tle) {throwTineException(writer, data_);}
      close(writer);
   }
   
   /**
    * Writes one FLTINT value through an FLTINTWriter; a null data_ throws NullPointerException
    * before the armed checks, and the optional pause follows the write.
    */
   public static final void fireEventSend(IEData data_, 
                                          FLTINT value_, 
                                          int delay_, 
                                          ESend send_) 
                                                   throws TineException
   {
      if(data_ == null) {
         throw new NullPointerException("The data element is invalid.");
      }

      FLTINTWriter writer = null;   
      if(data_.isCDI()) 
      {
         if(CGeneralConstant.isWriteArmed(EServer.CDI))
         {
            writer = new FLTINTWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.toString() 
                                                   + '/' + getTransactionSend(send_)
                  );
         }
         else
         {
            return;
         }
      }
      else
      {
         if (CGeneralConstant.isWriteArmed(EServer.TINE))
         {
            writer =  new FLTINTWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/'
                  + data_.getName(EName.PROPERTY)
                  );
         }
         else
         {
            return;
         }
      }
      
      try {
         // The value object is passed to setValue as given; this method does not look inside it.
         if(!writer.hasError())
            writer.setValue(value_);
         else {
            throwTineException(writer, null); 
         }
      }
      catch(TineLinkException tle) {throwTineException(writer, data_);}
      close(writer);
      
      // Pause only for positive delay_, and only up to MAX_DELAY_TIME; larger values skip it.
      if(delay_ <= 0)
          return;
      
      try
      {
         Thread.sleep( (delay_ > MAX_DELAY_TIME) ? 0 : delay_ );
      }
      catch (InterruptedException ex)
      {
         Logger.SWApp.warn( CLAZZ + " - interrupting the sleep process.");
      }
   }
   
   /**
    * Sends all FLTINT values in one FLTINTArrayWriter call with no pause; empty input and a null
    * data_ are rejected first.
    */
   public static final void fireEventSend(IEData data_, ESend send_, FLTINT... values_) 
                                          throws TineException
   {
      if(values_.length == 0) {
         throw new IllegalArgumentException("The length of the FLTINT array is null.");
      }
      
      if(data_ == null) {
         throw new NullPointerException("The data element is invalid.");
      }
      
      FLTINTArrayWriter writer = null;
      if(data_.isCDI()) {
         if(CGeneralConstant.isWriteArmed(EServer.CDI))
         {
            writer = new FLTINTArrayWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.toString()
                                                   + '/' + getTransactionSend(send_)
                  );
         }
         else
         {
            return;
         }
      }
      else
      {
         if (CGeneralConstant.isWriteArmed(EServer.TINE))
         {
            // Plain TINE elements write to prefix/PROPERTY, so the property must accept a FLTINT
            // array.
            writer =  new FLTINTArrayWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.getName(EName.PROPERTY)
                  );
         }
         else
         {
            return;
         }
      }

      try {
         if(!writer.hasError())
            writer.setValues(values_);
         else {
            throwTineException(writer, null); 
         }
      }
      catch(TineLinkException tle) {throwTineException(writer, data_);}
      close(writer);
   }
   
   /**
    * Writes one double through a DoubleWriter, followed by the optional pause; addresses and error
    * handling follow the int overload.
    */
   public static final void fireEventSend(IEData data_, 
                                          double value_, 
                                          int delay_, 
                                          ESend send_) 
                                                   throws TineException
   {
      if (value_ < 0 && data_ == null) {
         throw new NullPointerException("The value or the data element are invalid.");
      }
      
      DoubleWriter writer = null;
      if(data_.isCDI()) 
      {
         if(CGeneralConstant.isWriteArmed(EServer.CDI))
         {
            writer = new DoubleWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.toString() + '/' 
                  + getTransactionSend(send_)
                  );
         }
         else
         {
            return;
         }
      }
      else
      {
         if (CGeneralConstant.isWriteArmed(EServer.TINE))
         {
            writer =  new DoubleWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/'
                  + data_.getName(EName.PROPERTY)
                  );
         }
         else
         {
            return;
         }
      }
      
      try {
         // setValue is reached only for a writer without a construction error.
         if(!writer.hasError())
            writer.setValue(value_);
         else {
            throwTineException(writer, null); 
         }
      }
      catch(TineLinkException tle) {throwTineException(writer, data_);}
      close(writer);
      
      if(delay_ <= 0)
          return;
      
      try
      {
         // delay_ above MAX_DELAY_TIME becomes 0, so the thread does not wait; up to that limit it
         // sleeps delay_ ms.
         Thread.sleep( (delay_ > MAX_DELAY_TIME) ? 0 : delay_ );
      }
      catch (InterruptedException ex)
      {
         Logger.SWApp.warn( CLAZZ + " - interrupting the sleep process.");
      }
   }
   
   /**
    * Sends all double values in one DoubleArrayWriter call with no pause; empty input gives
    * IllegalArgumentException and a null data_ a NullPointerException.
    */
   public static final void fireEventSend(IEData data_, ESend send_, double... values_) 
                                                          throws TineException
   {
      if(values_.length == 0) {
         throw new IllegalArgumentException("The length of the double array is null.");
      }
      
      if(data_ == null) {
         throw new NullPointerException("The data element is invalid.");
      }
      
      DoubleArrayWriter writer = null;
      if(data_.isCDI()) {
         if(CGeneralConstant.isWriteArmed(EServer.CDI))
         {
            // The CDI address ends with the transaction property, so send_ selects between the
            // WRITE and SEND properties of the element.
            writer = new DoubleArrayWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.toString() + '/' +
                  getTransactionSend(send_)
                  );
         }
         else
         {
            return;
         }
      }
      else
      {
         if (CGeneralConstant.isWriteArmed(EServer.TINE))
         {
            writer =  new DoubleArrayWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/'
                  + data_.getName(EName.PROPERTY)
                  );
         }
         else
         {
            return;
         }
      }
      
      try {
         if(!writer.hasError())
            writer.setValues(values_);
         else {
            throwTineException(writer, null); 
         }
      }
      catch(TineLinkException tle) {throwTineException(writer, data_);}
      close(writer);
   }
   
   /**
    * Writes one NAME16II value through a NAME16IIWriter, followed by the optional pause; addresses
    * and error handling follow the other scalar sends.
    */
   public static final void fireEventSend(IEData data_, 
                                          NAME16II value_, 
                                          int delay_, 
                                          ESend send_) 
                                                   throws TineException
   {
      if (value_ == null && data_ == null) {
         throw new NullPointerException("The value or the data element are invalid.");
      }
      NAME16IIWriter writer = null;
      if(data_.isCDI()) {
         if(CGeneralConstant.isWriteArmed(EServer.CDI))
         {         
            writer = new NAME16IIWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.toString() + '/' +
                  getTransactionSend(send_)
                  );
         }
         else
         {
            return;
         }
      }
      else
      {
         if (CGeneralConstant.isWriteArmed(EServer.TINE))
         {
            writer  = new NAME16IIWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.getName(EName.PROPERTY)
               );
         }
         else
         {
            return;
         }
      }
      
      try {
         // A TineLinkException from setValue is reported with data_, so the message names the
         // element.
         if(!writer.hasError())
            writer.setValue(value_);
         else {
            throwTineException(writer, null); 
         }
      }
      catch(TineLinkException tle) {throwTineException(writer, data_);}
      close(writer);
      
      if(delay_ <= 0)
          return;
      
      try
      {
         // Same cap rule: above MAX_DELAY_TIME there is no wait at all.
         Thread.sleep( (delay_ > MAX_DELAY_TIME) ? 0 : delay_ );
      }
      catch (InterruptedException ex)
      {
         Logger.SWApp.warn( CLAZZ + " - interrupting the sleep process.");
      }
   }
   
   /**
    * Send new values of the '16II' type to the proxy with the help of an '16II' array.
    * Please be aware that the 'PROPERTY' should be an '16II' array type.
    * 
    * @param data_  Data element to get the proxy
    * @param send_  Kind of the send transaction on a CDI path.
    * @param values_  '16II' elements which are send.
    * @throws TineException  Thrown in the case of an TINE error.
    */
   public static final void fireEventSend(IEData data_, ESend send_, NAME16II... values_) 
                                                 throws TineException
   {
      // The empty-array check comes before the data_ check, so an empty call fails with
      // IllegalArgumentException even when data_ is null.
      if(values_.length == 0) {
         throw new IllegalArgumentException("The length of the NAME16II values is null.");
      }
      
      if(data_ == null) {
         throw new NullPointerException("The value or the data element are invalid.");
      }
      
      NAME16IIArrayWriter writer = null;
      if(data_.isCDI()) {
         if(CGeneralConstant.isWriteArmed(EServer.CDI))
         {
         // CDI address: prefix, toString() and the transaction property, joined with '/'.
         writer = new NAME16IIArrayWriter(
               data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.toString() + '/'
               + getTransactionSend(send_) 
               );
         }
         else
         {
            return;
         }
      }
      else
      {
         if (CGeneralConstant.isWriteArmed(EServer.TINE))
         {
            writer =  new NAME16IIArrayWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/'
                  + data_.getName(EName.PROPERTY)
               );
         }
         else
         {
            return;
         }
      }

      try {
         // All values go out in one setValues call; the method returns right after closing, with
         // no pause.
         if(!writer.hasError())
            writer.setValues(values_);
         else {
            throwTineException(writer, null); 
         }
      }
      catch(TineLinkException tle) {throwTineException(writer, data_);}
      close(writer);
   }
   
   /**
    * Writes one NAME32I value through a NAME32IWriter, followed by the optional pause; addresses
    * and error handling follow the other scalar sends.
    */
   public static final void fireEventSend(IEData data_, 
         NAME32I value_, 
         int delay_, 
         ESend send_) 
               throws TineException
{
if (value_.ival < 0 && data_ == null) {
   throw new IllegalArgumentException("The value or the data element is invalid.");
}
NAME32IWriter writer = null;
if(data_.isCDI()) {
   if(CGeneralConstant.isWriteArmed(EServer.CDI))
   {         
      writer = new NAME32IWriter(
            data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.toString() + '/'
               + getTransactionSend(send_) 
         );
   }
   else
   {
      return;
   }
}
else
{
   if (CGeneralConstant.isWriteArmed(EServer.TINE))
   {
      writer  = new NAME32IWriter(
            data_.getName(EName.PRE_TINEADDRESS) + '/'
               + data_.getName(EName.PROPERTY)
         );
   }
   else
   {
      return;
   }
}

try {
   // A construction error gives the initializing message; a failure during setValue gives the
   // executing message naming data_.
   if(!writer.hasError())
      writer.setValue(value_);
   else {
      throwTineException(writer, null); 
   }
}
catch(TineLinkException tle) {throwTineException(writer, data_);}
close(writer);

if(delay_ <= 0)
    return;

try
{
   // delay_ above MAX_DELAY_TIME gives a sleep of 0, otherwise the thread sleeps delay_ ms.
   Thread.sleep( (delay_ > MAX_DELAY_TIME) ? 0 : delay_ );
}
catch (InterruptedException ex)
{
   Logger.SWApp.warn( CLAZZ + " - interrupting the sleep process.");
}
}

   /**
    * Send new values of the 'NAME32I' type to the proxy with the help of an 'NAME32I' array.
    * Please be aware that the 'PROPERTY' should be an 'NAME32I' array type.
    * 
    * @param data_  Data element to get the proxy.
    * @param send_  Kind of the send transaction on a CDI path.
    * @param values_  'NAME32I' elements which are send.
    * @throws TineException  Thrown in the case of an TINE error.
    */
   public static final void fireEventSend(IEData data_, ESend send_, NAME32I... values_) 
                                                 throws TineException
   {
      // Empty input is rejected before the null check on data_.
      if(values_.length == 0) {
         throw new IllegalArgumentException("The length of the NAME32I values is null.");
      }
      
      if(data_ == null) {
         throw new NullPointerException("The data element is invalid.");
      }
      
      NAME32IArrayWriter writer = null;
      if(data_.isCDI()) {
         if(CGeneralConstant.isWriteArmed(EServer.CDI))
         {
            // CDI address: prefix, toString() and the transaction property from
            // getTransactionSend.
            writer = new NAME32IArrayWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.toString() + '/'
                  + getTransactionSend(send_)
               );
         }
         else
         {
            return;
         }
      }
      else
      {
         if (CGeneralConstant.isWriteArmed(EServer.TINE))
         {
            writer =  new NAME32IArrayWriter(
                  data_.getName(EName.PRE_TINEADDRESS) + '/'
                  + data_.getName(EName.PROPERTY)
               );
         }
         else
         {
            return;
         }
      }

      try {
         // All values go out in one setValues call; no pause follows.
         if(!writer.hasError())
            writer.setValues(values_);
         else {
            throwTineException(writer, null); 
         }
      }
      catch(TineLinkException tle) {throwTineException(writer, data_);}
      close(writer);
   }
   
   /**
    * Reads one int from the element. Reads are not gated by any armed flag, so they run even when
    * writing is disabled. CDI elements read prefix/toString()/the property from
    * getTransactionRecv, others prefix/PROPERTY; a null receive_ reads the READ property.
    */
   public static final int fireEventRecvINT(IEData data_, ERecv  receive_) throws TineException 
   {  
      if(data_ == null) {
         throw new NullPointerException("The value or the data element are invalid.");
      }
      
      IntReader reader = null;
      int resultValue = 0;
      
      if(data_.isCDI()) 
         reader = new IntReader(data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.toString() + '/'
               + getTransactionRecv(receive_));
      else
         reader = new IntReader(data_.getName(EName.PRE_TINEADDRESS) + '/' 
                                             + data_.getName(EName.PROPERTY));
      
      
      try {
         // Any error throws, so the returned value is always one that getValue produced.
         if(!reader.hasError())
            resultValue = reader.getValue();
         else {
            throwTineException(reader, null); 
         }
      }
      catch(TineLinkException tle) {throwTineException(reader, data_);}
      // Closed only on success; the error paths close the reader inside throwTineException.
      close(reader);
      
      return resultValue;
   }
   
   /**
    * Float counterpart of fireEventRecvINT: same addresses, same lack of an armed check, same
    * error reporting.
    */
   public static final float fireEventRecvFLT(IEData data_, ERecv  receive_) throws TineException 
   {  
      if(data_ == null) {
         throw new NullPointerException("The value or the data element are invalid.");
      }
      
      FloatReader reader = null;
      float resultValue = 0f;
      
      // CDI_RECV_CLBR reads the RECEIVE property instead of READ.
      if(data_.isCDI()) 
         reader = new FloatReader(data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.toString() + '/' 
               + getTransactionRecv(receive_));
      else 
         reader = new FloatReader(data_.getName(EName.PRE_TINEADDRESS) + '/' +
               data_.getName(EName.PROPERTY));
      
      try {
         // A reader with a construction error never calls getValue; it ends in the initializing
         // error.
         if(!reader.hasError())
            resultValue = reader.getValue();
         else {
            throwTineException(reader, null); 
         }
      }
      catch(TineLinkException tle) {throwTineException(reader, data_);}
      close(reader);
      
      return resultValue;
   }
   
   /**
    * Double counterpart of fireEventRecvINT, with the same address rules and error reporting.
    */
   public static final double fireEventRecvDBL(IEData data_, ERecv receive_) throws TineException 
   {  
      if(data_ == null) {
         throw new NullPointerException("The data element is invalid.");
      }
      DoubleReader reader = null;
      double resultValue = 0.0;
      
      if(data_.isCDI()) 
         reader = new DoubleReader(data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.toString() + '/' 
               + getTransactionRecv(receive_));
      else 
         reader = new DoubleReader(data_.getName(EName.PRE_TINEADDRESS) + '/' + 
                               data_.getName(EName.PROPERTY));
      
      try {
         // A TineLinkException from getValue becomes a TineException with the reader's link status
         // and the element name.
         if(!reader.hasError())
            resultValue = reader.getValue();
         else {
            throwTineException(reader, null); 
         }
      }
      catch(TineLinkException tle) {throwTineException(reader, data_);}
      close(reader);
      
      return resultValue;
   }
   
   /**
    * Close the TINE accessor object.
    * 
    * @param assessor_  TINE Accessor object.
    */
   private static void close(ITineAccessor assessor_)
   {
      // A null accessor is ignored, so the method can be called on any path.
      if(assessor_ != null)
         assessor_.close();
   }
   
   /**
    * Closes the accessor and throws an exception which describes the error.
    * 
    * @param accessor_  TINElink object.
    * @param data_  Data element which facilitate the TINE link or null.
    * @throws TineException  Thrown in the case of a TINE problem.
    */
   private static void throwTineException(ITineAccessor accessor_, final IEData data_) 
                                                                            throws TineException
   {
      // Closing first releases the accessor even though this method never returns normally.
      close(accessor_);
      
      // Four cases: accessor and data give the link status with the element name and the
      // accessor's error text; accessor alone gives an initializing message with its status; data
      // alone gives code -1 naming the element.
      if(accessor_ != null && data_ != null)
         throw new TineException(accessor_.getLinkStatus(),
               "An error occurred on executing the TINE link of data element " + data_.toString() +
               ": " + accessor_.getErrorMessage() + " (" + accessor_.getLinkStatus() +")"
               );
      else if(accessor_ != null)
         throw new TineException(accessor_.getLinkStatus(),
               "An error occurred on initializing the TINE link: " + accessor_.getErrorMessage()
               );
      else if(data_ != null)
         throw new TineException(-1, "An error occurred on executing the TINE link of data element " +
               data_.toString() + ".");
      
      // Reached only when both arguments are null; code -1 with a generic message.
      throw new TineException(-1, "An error occurred on executing the TINE link.");
   }
   
   private static String getTransactionSend(final ESend send_)
   {
      // A null choice falls back to the WRITE property, the same as CDI_SEND.
      if(send_ == null)
         return ETineProperty.WRITE.getName(EName.PROPERTY);
      
      switch (send_)
      {
         case CDI_SEND :
            return ETineProperty.WRITE.getName(EName.PROPERTY);
         case CDI_SEND_CLBR :
            return ETineProperty.SEND.getName(EName.PROPERTY);
         default :
            // Not reached with the two current constants; a constant added to ESend without a case
            // here would throw EnumerationNotUsedException.
            throw new EnumerationNotUsedException("The enumeration of " + send_.toString() + 
                                                                        " is not used.");
      }
   }
   
   private static String getTransactionRecv(final ERecv recv_)
   {
      // A null choice falls back to the READ property, the same as CDI_RECV.
      if(recv_ == null)
         return ETineProperty.READ.getName(EName.PROPERTY);
      
      switch (recv_)
      {
         case CDI_RECV :
            return ETineProperty.READ.getName(EName.PROPERTY);
         case CDI_RECV_CLBR :
            return ETineProperty.RECEIVE.getName(EName.PROPERTY);
         default :
            // Not reached with the two current constants; a new ERecv constant without a case here
            // would throw EnumerationNotUsedException.
            throw new EnumerationNotUsedException("The enumeration of " + recv_.toString() + 
                                                                        " is not used.");
      }
   }
   
   /**
    * Upper bound in milliseconds for the pause after a scalar send; a delay_ above it leads to no
    * pause, while exactly 10000 still sleeps 10 s.
    */
   public static final int MAX_DELAY_TIME = 10000;
}
