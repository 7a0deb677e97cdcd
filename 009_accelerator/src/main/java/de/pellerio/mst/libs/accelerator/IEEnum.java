package de.pellerio.mst.libs.accelerator;

import de.pellerio.mst.libs.accelerator.exception.EnumerationNotUsedException;

/**
 * 
 * An interface between the <CODE>IEData</CODE> en <CODE>Main</CODE> class
 * providing the naming architecture of an accelerator.
 * 
 * <pre>
 * MAIN</TT> <BR>
 * CURRENT_ANGLE
 * <CODE>
 * 
 * <p>
 * And a short description of the <CODE>IEData</CODE> element. <BR>
 * <CODE>ANGULAR_POSITION
 * </CODE>
 * 
 * <p>
 * In a deeper level. The interface provides the <CODE>getName()</CODE> method
 * to get the <B>absolute name</B> of the setter/getter reference (<TT>MAIN
 * CURRENT_ANGLE</TT>). <BR>
 * <BR>
 * The class <CODE>EName</CODE> provides different ways to read the name or
 * description of a given <CODE>EData</CODE> element.
 * 
 * @see EName
 */
public interface IEEnum {

	/**
	 * A getter methode for naming the enumeration based on an
	 * <CODE>EName</CODE> enumeration.
	 * 
	 * @param get
	 * @return A description of the enumeration
	 * @see EName
	 */
	String getName(EName get)
			throws EnumerationNotUsedException;

	/**
	 * A putter methode to put a name for a given <CODE>EName</CODE>
	 * enumeration. This method is only used to hide certain names.
	 * 
	 * @param name
	 * @param string
	 */
	void putName(EName name, String string)
			throws EnumerationNotUsedException;
}
