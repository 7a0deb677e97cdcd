/*
 * Supplies the crate, address and subaddress integers that locate a data element.
 */
package de.pellerio.mst.libs.accelerator;

public interface IEDataAddress {
	int crate();

	int address();

	int subaddress();
}
