package de.pellerio.mst.libs.framework.mstapp.logging.filter;

/**
 * How a filter selects records. STANDARD: by level.
 */
public enum FilterModus {
  STANDARD;
}
