package de.pellerio.mst.libs.accelerator;

import java.util.concurrent.atomic.AtomicBoolean;

// ==========================================================================
/**
 * Definition of an abstract class for runnables. The class holds an
 * {@link IEData} compound object and an activity flag.<br>
 * <br>
 * 
 */
public abstract class ADataRunnable implements IRunnable {
   protected final AtomicBoolean _isActive;
   protected final IEData _data;
   
   // ----------------------------------------------------------------------
   protected ADataRunnable(IEData data) {
      // The check runs before any field is set, so a null compound fails the constructor with a
      // NullPointerException and no half-built runnable exists.
      validate(data);
      // A new runnable always starts inactive; only subclasses change this flag.
      this._isActive = new AtomicBoolean(false);
      this._data = data;
   }

   // ----------------------------------------------------------------------
   private void validate(IEData data) {
      if (null == data) {
         throw new NullPointerException("The data compound object is null.");
      }
   }

   // ----------------------------------------------------------------------
   @Override
   public boolean isActive() {
      return this._isActive.get();
   }
}
