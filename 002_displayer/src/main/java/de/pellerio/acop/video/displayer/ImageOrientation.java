package de.pellerio.acop.video.displayer;

import java.util.LinkedHashMap;
import java.util.Map;

public enum ImageOrientation {
	NoChange("NONE"),			// no rotation with standard image orientation (left->right, top->bottom)
	RotationBy90CW("CW 90°"),			// rotate image clockwise (CW) by 90 degrees
	RotationBy180("180°"),		// rotate image by 180 degrees
	RotationBy90CCW("CCW 90°"),			// rotate image counter clockwise (CCW) by 90 degrees
	;
	
	private String descr;
	private ImageOrientation(String description) {
		this.descr=description;
	}

	
	private static Map<String,ImageOrientation> map=null;
	
	static {
		map=new LinkedHashMap<String,ImageOrientation>(ImageOrientation.values().length);
		for (ImageOrientation e:ImageOrientation.values()) {
			// A repeated description would make lookups ambiguous, so it fails class
			// initialization instead of silently overwriting.
			if (map.put(e.descr, e)!=null) {
				throw new InternalError("duplicate description: "+e.descr);
			}
		}
	}
	
	
	/**
	 * Entries come back in declaration order because the map is a LinkedHashMap.
	 */
	public static String[] descriptions() {
		return map.keySet().toArray(new String[map.size()]);
	}
	
	public String getDescription() {
		return descr;
	}

	
	/**
	 * Matches the exact description text, so null or unknown text throws.
	 */
	public static ImageOrientation getValue(String desc) throws IllegalArgumentException {
		ImageOrientation e=map.get(desc);
		if (e==null) {
			throw new IllegalArgumentException("non-existing image rotation description: "+desc);
		} else {
			return e;
		}
	}
}
