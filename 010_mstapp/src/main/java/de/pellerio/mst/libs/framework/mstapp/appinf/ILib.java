package de.pellerio.mst.libs.framework.mstapp.appinf;

/**
 * A library an application is built from.
 */
public interface ILib {
}
