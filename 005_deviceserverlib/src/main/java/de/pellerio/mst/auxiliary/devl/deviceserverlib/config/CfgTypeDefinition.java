package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import java.util.LinkedList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A user-defined data type: its class, its fields and, for a tagged structure, its tag.
 */
@XmlRootElement
public class CfgTypeDefinition {

	/** A tag has at most 8 characters. */
	public static final int MAX_TAG_LENGTH = 8;

	private String className = ""; //$NON-NLS-1$
	private boolean tagged = false;
	private String tag = ""; //$NON-NLS-1$
	private LinkedList<CfgTypeField> fields = new LinkedList<CfgTypeField>();

	@XmlElement
	public String getClassName() {
		return className;
	}

	public void setClassName(final String className) {
		this.className = className;
	}

	@XmlElement
	public boolean isTagged() {
		return tagged;
	}

	public void setTagged(final boolean tagged) {
		this.tagged = tagged;
	}

	@XmlElement
	public String getTag() {
		return tag;
	}

	/**
	 * Longer tags are cut to {@link #MAX_TAG_LENGTH} characters.
	 */
	public void setTag(final String tag) {
		this.tag = ( tag != null && tag.length() > MAX_TAG_LENGTH ) ? tag.substring(0, MAX_TAG_LENGTH) : tag;
	}

	@XmlElementWrapper(name = "fields")
	@XmlElement(name = "field")
	public LinkedList<CfgTypeField> getFields() {
		return fields;
	}

	public void setFields(final LinkedList<CfgTypeField> fields) {
		this.fields = fields;
	}
}
