package de.pellerio.mst.libs.framework.mstapp.appinf;

/**
 * The person responsible for an application.
 */
public interface IContactInformation {
  String getName();

  String getPhone();

  String getEmail();
}
