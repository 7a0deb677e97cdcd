package de.pellerio.mst.libs.accelerator;

/**
 * Deprecated, so any use raises a compiler deprecation warning.
 */
@Deprecated
public interface IEButton extends IEEnum {

	/**
	 * The position of the setter/getter browser.
	 * 
	 * @return The string format of the panel.
	 */
	public String position();
}
