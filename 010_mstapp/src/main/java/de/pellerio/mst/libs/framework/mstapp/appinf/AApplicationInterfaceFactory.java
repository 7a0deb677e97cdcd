package de.pellerio.mst.libs.framework.mstapp.appinf;

/**
 * A factory is valid when its kind's requirements are met and the information it gives is valid.
 */
public abstract class AApplicationInterfaceFactory implements IApplikationInterfaceFactory {

  protected abstract boolean areKindSpecificRequirementsFulfilled();

  @Override
  public boolean isValidKind() {
    if (!areKindSpecificRequirementsFulfilled()) {
      return false;
    }
    try {
      return getApplicationInformation().isInformationValid();
    } catch (final IllegalStateException e) {
      return false;
    }
  }
}
