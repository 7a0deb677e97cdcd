/*
 * Deprecated marker interface that only inherits the IEEnum naming contract.
 */
package de.pellerio.mst.libs.accelerator;

@Deprecated
public interface IEExpectList extends IEEnum {

}
