package de.pellerio.mst.libs.framework.mstapp.appinf.client;

/**
 * The Class ResourcesDesc.
 */
class ResourcesDesc extends Delegated implements IResourcesDesc {

	/**
	 * Instantiates a new resources desc.
	 * 
	 * @param resourcesDesc
	 *            the resources desc
	 */
	ResourcesDesc(final Object resourcesDesc) {
		super(resourcesDesc);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.pellerio.mst.libs.framework.mstapp.appinf.client.IResourcesDesc#getLocalJarDescs
	 * ()
	 */
	@Override
	public IJARDesc[] getLocalJarDescs() throws UnsupportedOperationException, IllegalArgumentException {
		Object[] localJarDescs = (Object[]) this.getDelegatedResult("getLocalJarDescs");
		// The array's runtime type is JARDescDelegated[], so storing any other IJARDesc
		// implementation in it would throw ArrayStoreException.
		IJARDesc[] descs = new JARDescDelegated[localJarDescs.length];
		for (int desc = 0; desc < descs.length; desc++) {
			// One wrapper per delegated element, in the same order.
			descs[desc] = new JARDescDelegated(localJarDescs[desc]);
		}
		return descs;
	}
}
