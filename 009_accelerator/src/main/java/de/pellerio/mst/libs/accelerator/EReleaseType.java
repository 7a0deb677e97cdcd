/*
 * Release stages for ClassVersion's release element, which defaults to ALPHA.
 */
package de.pellerio.mst.libs.accelerator;

public enum EReleaseType 
{
    ALPHA,
    BETA,
    PRODUCTION
}
