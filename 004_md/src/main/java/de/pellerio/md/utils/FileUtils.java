package de.pellerio.md.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtils {

	/**
	 * @param src
	 *            - a name of the file.
	 * @param newExt
	 *            - a new extension of the file.
	 * @return <code>true</code> if and only if the renaming succeeded;<br>
	 *         <code>false</code> otherwise
	 */
	public static boolean renameFileExtension(String src, String newExt) {
		String currentExtension = getFileExtension(src);

		String target;
		// Without an extension the new one is appended after a dot: "log" and "bak" give
		// "log.bak".
		if (currentExtension.equals("")) {
			target = src + "." + newExt;
		} else {
			target = src.substring(0, src.lastIndexOf('.') + 1) + newExt;
		}
		return new File(src).renameTo(new File(target));
	}

	/**
	 * Extracts extension of a file.
	 * 
	 * @param f
	 *            - a name of the file.
	 * @return a file extension or empty if file name does not have an extension.
	 */
	public static String getFileExtension(String f) {
		String ext = "";
		int i = f.lastIndexOf('.');
		int sep = Math.max(f.lastIndexOf('/'), f.lastIndexOf(File.separatorChar));

		// A leading-dot name like ".profile" or a name ending in a dot yields an empty extension.
		// "A.TXT" gives "txt".
		if (i > sep + 1 && i < f.length() - 1) {
			ext = f.substring(i + 1).toLowerCase();
		}
		return ext;
	}
	
	/**
	 * Checks whether a file is valid (that is, it can be read and it can be written).
	 * 
 	 * @throws NullPointerException if file is null
 	 * @throws FileNotFoundException if file does not exist
 	 * @throws IOException – if File exists but is not a normal file
	 * @return <code>true</code> if and only if the file satisfies all conditions.
	 */
	public static boolean checkFile(File aFile) throws IOException {
		if (aFile == null) {
			throw new NullPointerException("File should not be null.");
		}
		// A missing file gets FileNotFoundException before the directory and permission checks
		// run.
		if (!aFile.exists()) {
			throw new FileNotFoundException ("File does not exist: " + aFile);
		}
		if (aFile.isDirectory()) {
			throw new IOException("Should not be a directory: " + aFile);
		}
		if (!aFile.canRead()) {
			throw new IOException("File cannot be read: " + aFile);
		}
		if (!aFile.canWrite()) {
			throw new IOException("File cannot be written: " + aFile);
		}
		
		return true;
	}
	
	public static String replaceExtension(String src, String newExt) {
		if(src == null) throw new NullPointerException("src == null!");
		if(src.isEmpty()) throw new IllegalArgumentException("src is empty!");
		
		int extIndex = src.lastIndexOf(".");
		int sep = Math.max(src.lastIndexOf('/'), src.lastIndexOf(File.separatorChar));
		if (extIndex != -1 && extIndex > sep) {
			// newExt is appended as given, so it must include its dot. "a.txt" with ".csv" gives
			// "a.csv", and "a" gives "a.csv".
			return src.substring(0, extIndex) + newExt;
		} else {
			return src + newExt;			
		}
	}

}
