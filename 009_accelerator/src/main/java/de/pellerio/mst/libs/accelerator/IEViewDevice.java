package de.pellerio.mst.libs.accelerator;

/**
 * <CODE>IEViewDevice</CODE> interface for all Components of the enumeration
 * <CODE>EViewDevice</CODE>.
 * 
 * <p>
 * The interface has the <CODE>IEEnum</CODE> interface as a superinterface which
 * defines the <CODE>getName()</CODE> and <CODE>putName()</CODE> interface. The
 * string names from <CODE>EName</CODE> are defined in the
 * <CODE>getName()</CODE> function.
 * 
 * @see IEEnum
 */
public interface IEViewDevice extends IEEnum {

}
