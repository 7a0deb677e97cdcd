package de.pellerio.mst.libs.framework.mstapp.appinf.server;

import de.pellerio.mst.libs.framework.mstapp.appinf.AApplicationInterfaceFactory;
import de.pellerio.mst.libs.framework.mstapp.appinf.IApp;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.jar.JarFile;

/**
 * A factory for creating ServerApp objects.
 */
public final class ServerFactory extends AApplicationInterfaceFactory {

	/** The app ref. */
	private static final AtomicReference<IApp> appRef = new AtomicReference<IApp>(null);

	/* (non-Javadoc)
	 * @see de.pellerio.mst.libs.framework.mstapp.appinf.AApplicationInterfaceFactory#getApplicationInformation()
	 */
	@Override
	public IApp getApplicationInformation() throws IllegalStateException {
		boolean cached = appRef.get() != null;
		JarFile file = getMainClassJarFile();
		try {
			return getApplicationInformation( file );
		} finally {
			if (cached) {
				closeQuietly(file);
			}
		}
	}

	/**
	 * Closes the given jar file, logging a failure instead of throwing.
	 * 
	 * @param jar
	 *            the jar file
	 */
	private static void closeQuietly(JarFile jar) {
		try {
			jar.close();
		} catch (IOException e) {
			Logger.SWFW.info("error closing jar file", e); //$NON-NLS-1$
		}
	}

	/**
	 * Gets the application information.
	 * 
	 * @param mainClassJarFile
	 *            the main class jar file
	 * @return the application information
	 * @throws IllegalStateException
	 *             if instantiation is not allowed since it is not server
	 *             application
	 */
	public IApp getApplicationInformation(JarFile mainClassJarFile) throws IllegalStateException {
		// checks
		if (this.isValidKind()) {
			// The kind check runs on every call, before the cached instance is consulted.
			System.out.println("detected serverapp");
		} else {
			throw new IllegalStateException("This is not a server applikation");
		}

		// One app per JVM, shared by all factory instances. The lock keeps two threads from both
		// creating it. Once set, later calls return it even if a different jar is passed.
		synchronized (ServerFactory.class) {
			if (appRef.get() == null) {
				try {
					appRef.set(new ServerApp(mainClassJarFile));
				} catch (IOException e) {
					// A failure reading the manifest surfaces as IllegalStateException, the only
					// exception this method declares.
					throw new IllegalStateException("Manifest not found", e); //$NON-NLS-1$
				}
			}
		}
		return appRef.get();
	}

	/**
	 * Gets the main class jar file.
	 * 
	 * @return the main class jar file
	 */
	private static JarFile getMainClassJarFile() throws IllegalStateException {
		String classpath = System.getProperty("java.class.path", null); //$NON-NLS-1$
		if (classpath == null)
		{
			throw new IllegalStateException( "Classpath not found"); //$NON-NLS-1$
		}

		// Only the first classpath entry is treated as the main jar, e.g. "app.jar:lib/a.jar" on
		// Unix gives "app.jar". The suffix check ignores case.
		String mainElement = classpath.split(System.getProperty("path.separator"))[0]; //$NON-NLS-1$
		if (mainElement.toLowerCase().endsWith(".jar")) { //$NON-NLS-1$
			try {
				return new JarFile(mainElement);
			} catch (IOException e) {
				throw new IllegalStateException("Jar not found", e); //$NON-NLS-1$
			}

		} else {
			throw new IllegalStateException( "Not a jar file"); //$NON-NLS-1$
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.framework.mstapp.appinf.AApplicationInterfaceFactory#areKindSpecificRequirementsFulfilled()
	 */
	@Override
	protected boolean areKindSpecificRequirementsFulfilled() {
		try {
			JarFile jar = getMainClassJarFile();
			// A server app needs a main jar with a manifest. Any failure reports false instead of
			// throwing.
			try {
				return jar.getManifest() != null;
			} finally {
				closeQuietly(jar);
			}
		} catch (IOException e) {
			Logger.SWFW.info("error accessing jar file while checking for server",e); //$NON-NLS-1$
			return false;
		} catch (IllegalStateException e){
			return false;
		}
	}

}
