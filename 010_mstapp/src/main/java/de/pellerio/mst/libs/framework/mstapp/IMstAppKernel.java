package de.pellerio.mst.libs.framework.mstapp;

/**
 * What the framework's dialogs need of the running application.
 */
public interface IMstAppKernel {
  PopUpMenuMgr getPopUpMenuMgr();

  HelpMgr getHelpMgr();
}
