/*
 * Gives application information for a server app packaged as a jar. Most getters read main
 * attributes from the manifest, which the constructor fetches once. The application name comes
 * from the jar's file name, and getIcon uses that name to find a PNG inside the same jar. The jar
 * is held open so getIcon can read its entries later. getJars opens a new JarFile for each
 * Class-Path entry.
 */
package de.pellerio.mst.libs.framework.mstapp.appinf.server;

import de.pellerio.mst.libs.framework.mstapp.appinf.AApp;
import de.pellerio.mst.libs.framework.mstapp.appinf.ContactInformation;
import de.pellerio.mst.libs.framework.mstapp.appinf.IContactInformation;
import de.pellerio.mst.libs.framework.mstapp.appinf.ILib;
import de.pellerio.mst.libs.framework.mstapp.appinf.Lib;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * The Class ServerApp.
 */
class ServerApp extends AApp {
	
	/** The manifest. */
	private final Manifest manifest;

	/** The jar file containing the main class. */
	private final JarFile mainClassJarFile;
	
	/**
	 * Instantiates a new server app.
	 *
	 * @param jar the jar
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	ServerApp(JarFile jar) throws IOException {
		this.mainClassJarFile = jar;
		// The manifest is fetched only once, here; every attribute getter reads from this instance
		// rather than going back to the jar.
		this.manifest = jar.getManifest();
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.framework.mstapp.appinf.IApp#getDescription()
	 */
	@Override
	public String getDescription(){
		return this.manifest.getMainAttributes().getValue("Implementation-Description");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.framework.mstapp.appinf.IApp#getHelp()
	 */
	@Override
	public String getHelp() {
		return this.manifest.getMainAttributes().getValue("Implementation-Help");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.framework.mstapp.appinf.IApp#getJars()
	 */
	@Override
	public Collection<ILib> getJars(){
		String classPath = this.manifest.getMainAttributes().getValue("Class-Path");
		// With no Class-Path attribute the result is an empty list rather than null.
		if(classPath == null){
			return new ArrayList<ILib>();
		}
		// Class-Path entries are separated by spaces. For example, "lib/a.jar lib/b.jar" gives two
		// names, and each is opened as given, so relative paths resolve against the working
		// directory. An entry that cannot be opened, including an empty string from a double
		// space, has its stack trace printed and is left out.
		String[] jarNames = classPath.split(" ");

		ArrayList<ILib> jars =  new ArrayList<ILib>();
		for(String jarName: jarNames){
			
			try{
				JarFile jarFile = new JarFile(jarName);
				jars.add( new Lib(jarFile) );
			}catch(IOException ioe){
				ioe.printStackTrace();
				continue;
			}
		}
		return jars;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.framework.mstapp.appinf.IApp#getName()
	 */
	@Override
	public String getName() {
		return getProjectName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.framework.mstapp.appinf.IApp#getVersion()
	 */
	@Override
	public String getVersion() {
		return this.manifest.getMainAttributes().getValue("Implementation-Version");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.framework.mstapp.appinf.AApp#getContact()
	 */
	@Override
	public IContactInformation getContact() {
		String vendor = this.manifest.getMainAttributes().getValue("Implementation-Vendor");
		return new ContactInformation(vendor);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.framework.mstapp.appinf.AApp#getIcon()
	 */
	@Override
	public ImageIcon getIcon() {
		// For a jar named "tool.server.jar" the project name is "tool", so this looks up
		// "resources/webstart/tool.png". The case is kept exactly as in the file name.
		String entryName = "resources/webstart/"+ getProjectName()+".png";
		System.out.println("Look for "+entryName);
		
	    ZipEntry zipEntry = this.mainClassJarFile.getEntry(entryName);
	    if(zipEntry==null){
	    	System.out.println(entryName+" not found");
	        return null;
	    }

	    try {
	    	InputStream stream = this.mainClassJarFile.getInputStream(zipEntry);
	    	try {
	    		BufferedImage loaded = ImageIO.read(stream );
	    		// ImageIO.read returns null when no installed reader can decode the entry, and
	    		// that case also yields no icon.
	    		if(loaded == null){
	    			return null;
	    		}
	    		ImageIcon resultImageIcon = new ImageIcon(loaded);
	    		return resultImageIcon;
	    	} finally {
	    		// The finally block closes the entry stream on every path, including the early
	    		// null return.
	    		stream.close();
	    	}
	    } catch (IOException e) {
	        // An I/O failure gives null, the same result as a missing entry, so callers cannot
	        // tell the two apart.
	        return null;
	    }
	}

	/**
	 * Derives the project name from the file name of the main class jar.
	 *
	 * @return the project name
	 */
	private String getProjectName(){
		
		File jarFile = new File(this.mainClassJarFile.getName());
		System.out.println(jarFile.getName() );
		for( String str:jarFile.getName().split(".")){
			System.out.println(str);
		}
		for( String str:jarFile.getName().split("\\.")){
			System.out.println(str);
		}
		// The escaped dot splits on literal dots, so the name is everything before the first dot.
		// "my.app-1.0.jar" gives "my", and a name without dots is returned whole.
		String name = jarFile.getName().split("\\.")[0];
		System.out.println(name);
		return name;
		
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.framework.mstapp.appinf.AApp#getTitle()
	 */
	@Override
	public String getTitle() {
		return this.manifest.getMainAttributes().getValue("Implementation-Title");
	}	
}
