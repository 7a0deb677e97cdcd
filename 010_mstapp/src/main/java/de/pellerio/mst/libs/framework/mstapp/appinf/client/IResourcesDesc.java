/*
 * Typed view of resources, listing the descriptions of local JARs.
 */
package de.pellerio.mst.libs.framework.mstapp.appinf.client;

interface IResourcesDesc {
  IJARDesc[] getLocalJarDescs() throws UnsupportedOperationException, IllegalArgumentException;
}
