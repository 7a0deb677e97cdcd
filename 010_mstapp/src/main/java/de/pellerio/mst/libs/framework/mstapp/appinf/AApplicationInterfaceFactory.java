package de.pellerio.mst.libs.framework.mstapp.appinf;

/**
 * A factory is valid when the requirements of its kind of start are met.
 */
public abstract class AApplicationInterfaceFactory implements IApplikationInterfaceFactory {

  protected abstract boolean areKindSpecificRequirementsFulfilled();

  @Override
  public boolean isValidKind() {
    return areKindSpecificRequirementsFulfilled();
  }
}
