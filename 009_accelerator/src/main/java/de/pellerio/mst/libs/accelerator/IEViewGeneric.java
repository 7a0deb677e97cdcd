/*
 * Declares no members of its own, inheriting just the IEEnum naming methods.
 */
package de.pellerio.mst.libs.accelerator;

public interface IEViewGeneric extends IEEnum {

}
