package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

/**
 ** A classes implementing this interface is responsible for creating
 ** the directory paths for the run time environment which is a <code>DirectorySet</code>.
 ** 
 **/
public interface IDirectorySetFactory {
	
	
	/**
	 * Only builds the paths for the given application name. GenericDeviceServer creates the
	 * directories afterwards with createDirectoryTree.
	 */
	public DirectorySet createDirectorySet(String applicationName);

}
