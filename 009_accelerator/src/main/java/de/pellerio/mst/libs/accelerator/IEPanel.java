package de.pellerio.mst.libs.accelerator;

/**
 * 
 * At the current moment this interface is only use for further extensions.
 * 
 * 
 */
public interface IEPanel extends IEEnum {
}
