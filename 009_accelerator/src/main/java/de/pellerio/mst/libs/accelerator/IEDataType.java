/*
 * Reports a Class object describing the type of the implementer.
 */
package de.pellerio.mst.libs.accelerator;

public interface IEDataType {
	Class<?> getType();
}
