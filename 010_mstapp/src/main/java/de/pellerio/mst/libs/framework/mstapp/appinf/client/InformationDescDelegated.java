/*
 * Answers IInformationDesc queries by passing each getter's name to the inherited
 * getDelegatedResult and casting what it returns. Icon entries come back as plain objects, and
 * each one is wrapped in an IconDescDelegated so callers get only interface types.
 */
package de.pellerio.mst.libs.framework.mstapp.appinf.client;

import java.net.URL;

/**
 * The Class InformationDesc.
 * 
 */
class InformationDescDelegated extends Delegated implements
		IInformationDesc {

	/**
	 * Instantiates a new information desc.
	 * 
	 * @param deletegatedd
	 *            the delegated information desc
	 */
	InformationDescDelegated(final Object deletegatedd) {
		super(deletegatedd);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.pellerio.mst.libs.framework.mstapp.appinf.client.IInformationDesc#getHome
	 * ()
	 */
	@Override
	public URL getHome() throws UnsupportedOperationException, IllegalArgumentException {
		return (URL)this.getDelegatedResult("getHome");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.framework.mstapp.appinf.client.IInformationDesc#
	 * getDescription()
	 */
	@Override
	public String getDescription() throws UnsupportedOperationException, IllegalArgumentException  {
		int kind = 0;
		// The extra argument 0 is forwarded with the method name. A result that is not a String
		// makes the cast throw ClassCastException.
		return (String)this.getDelegatedResult("getDescription", kind);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.framework.mstapp.appinf.client.IInformationDesc#
	 * getVendor()
	 */
	@Override
	public String getVendor() throws UnsupportedOperationException, IllegalArgumentException {
		return (String)this.getDelegatedResult("getVendor");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.framework.mstapp.appinf.client.IInformationDesc#
	 * getIcons()
	 */
	@Override
	public IIconDesc[] getIcons()  {
		Object[] objects = (Object[]) this.getDelegatedResult("getIcons");
		// The returned array has the same length and order as the delegated result, with one
		// IconDescDelegated per element, so an empty result gives an empty array.
		IIconDesc[] iconDesc = new IIconDesc[objects.length];
		for(int i = 0; i < iconDesc.length; i++){
			iconDesc[i] =  new IconDescDelegated(objects[i]);
		}
		return iconDesc;
	}
}
