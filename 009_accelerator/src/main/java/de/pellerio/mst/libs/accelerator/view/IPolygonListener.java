package de.pellerio.mst.libs.accelerator.view;

import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Interface of an combobox listener, which will fire
 * messages for the underlying action and action world.
 * It helps to keep the code clean and could decouple
 * the listener from the component.
 *
 * @see IPolygonComponent
 * @see IPolygonContainer
 * @see APolygonAction
 *
 */
@Deprecated
public interface IPolygonListener extends MouseListener, MouseMotionListener, ActionListener {};
