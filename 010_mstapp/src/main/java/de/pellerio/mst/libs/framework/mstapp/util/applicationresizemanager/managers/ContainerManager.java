/*
 * Walks a component tree recursively, giving each child a ComponentResizer and a
 * ComponentResizeListener, and doing the same for its component popup menu when it has one. Each
 * JLabel child also gets an IconChangeListener. The constructor must run findComponents,
 * addListeners and analyzeContainer in that order, because the later two index the arrays filled
 * by findComponents. analyzeContainer starts a new ContainerManager for each child that is not
 * excluded, so the whole hierarchy is descended. The same reference component and
 * ApplicationResizeManager are passed down every level.
 */
package de.pellerio.mst.libs.framework.mstapp.util.applicationresizemanager.managers;

import de.pellerio.mst.libs.framework.mstapp.util.applicationresizemanager.listeners.ComponentResizeListener;
import de.pellerio.mst.libs.framework.mstapp.util.applicationresizemanager.listeners.IconChangeListener;
import de.pellerio.mst.libs.framework.mstapp.util.applicationresizemanager.resizers.ComponentResizer;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.List;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

public class ContainerManager {
	private ApplicationResizeManager myApplicationResizeManager = null;
	private Component myReferenceComponent = null;
	private Container myContainer = null;
	/**
	 * Count of children; the four arrays below are parallel and indexed by child position.
	 */
	private int myNumberOfComponents = 0;
	private Component [] myContainerComponents;
	private JPopupMenu [] myContainerComponentsPopupMenues;
	private ComponentResizer [] myComponentResizer = null;
	private ComponentResizer [] myComponentPopupMenuResizer = null;
	
	public ContainerManager(ApplicationResizeManager applicationResizeManager,Component referenceComponent, Component container) {
		myApplicationResizeManager = applicationResizeManager;
		// A component that is not a Container throws ClassCastException here.
		myContainer = (Container) container;
		myReferenceComponent = referenceComponent;
		findComponents();
		addListeners();
		analyzeContainer();
	}
	
	private void findComponents() {
		int i;
		// A JMenu keeps its items in its popup menu, so they are read through getMenuComponent
		// rather than getComponents.
		if (myContainer instanceof JMenu){
			myNumberOfComponents = ((JMenu) myContainer).getMenuComponentCount();
			myContainerComponents = new Component[myNumberOfComponents];
			myContainerComponentsPopupMenues = new JPopupMenu [myNumberOfComponents];
			for (int menuIndex = 0; menuIndex < myNumberOfComponents; menuIndex ++){
				myContainerComponents[menuIndex] = ((JMenu) myContainer).getMenuComponent(menuIndex);
				// Children that are not JComponents have no component popup menu, so their slot
				// stays null.
				try {
					myContainerComponentsPopupMenues[menuIndex] =((JComponent) myContainerComponents[menuIndex])
					.getComponentPopupMenu();
				} catch (java.lang.ClassCastException e) {
				}
			}
		} else {
			myNumberOfComponents = myContainer.getComponentCount();
			myContainerComponents = myContainer.getComponents();
			myContainerComponentsPopupMenues = new JPopupMenu [myNumberOfComponents];
			for (i = 0; i < myNumberOfComponents; i++){
				try {
					myContainerComponentsPopupMenues[i] =((JComponent) myContainerComponents[i]).getComponentPopupMenu();
				} catch (java.lang.ClassCastException e) {
				}
			}
		}
		// A popup resizer slot stays null when the child has no popup menu.
		myComponentResizer = new ComponentResizer[myNumberOfComponents];
		myComponentPopupMenuResizer =  new ComponentResizer[myNumberOfComponents];
		for (i = 0; i < myNumberOfComponents; i++){
			try {
				myComponentResizer[i] = new ComponentResizer(myReferenceComponent, myContainerComponents[i],myApplicationResizeManager);
				if (myContainerComponentsPopupMenues[i] != null) {
					myComponentPopupMenuResizer[i] = new ComponentResizer(myReferenceComponent, myContainerComponentsPopupMenues[i],myApplicationResizeManager);
				}
			} catch (java.lang.ClassCastException e) {
				// Prints the child's class and moves on to the next child.
				System.out.println("Caught ClassCastException: Casting " + myContainerComponents[i].getClass().getName());
			}
		}
	}
	
	private void addListeners() {
		int i=0;
		IconChangeListener myComponentIconChangeListener = null;
		PropertyChangeEvent myComponentIconPropertyChangeEvent = null;
		
		for (i = 0; i < myNumberOfComponents; i++) {
			if (myContainerComponents[i] instanceof JLabel) {
				myComponentIconChangeListener = new IconChangeListener(myApplicationResizeManager,myReferenceComponent, myContainerComponents[i]);
				myContainerComponents[i].addPropertyChangeListener("icon",myComponentIconChangeListener);
				// Called once directly with a null event so that the label's current icon is
				// handled at setup, not only on later changes.
				myComponentIconChangeListener.propertyChange(myComponentIconPropertyChangeEvent);
			}
			new ComponentResizeListener(myReferenceComponent, myComponentResizer[i]);
			// Only children with a popup menu have a popup resizer to listen for.
			if (myContainerComponentsPopupMenues[i] != null) {
				new ComponentResizeListener(myReferenceComponent, myComponentPopupMenuResizer[i]);
			}
		}
	}
	
	
	private void analyzeContainer() {
		int i =0;
		for (i = 0; i < myNumberOfComponents; i++) {
			// create new container managers for each container
			// exclude some Java-Awt- and JTable-components
			if ( (! "de.pellerio.acop.displayers.AcopTable".equals(myContainerComponents[i].getClass().getName())) && (! (myContainerComponents[i] instanceof JTable)) ) {
				// These AWT classes are not Containers, so recursing into them would fail the cast
				// in the constructor.
				if ( ! (myContainerComponents[i] instanceof Button)
						&& ! (myContainerComponents[i] instanceof Checkbox)
						&& ! (myContainerComponents[i] instanceof Label)
						&& ! (myContainerComponents[i] instanceof List)
						&& ! (myContainerComponents[i] instanceof Scrollbar)
						&& ! (myContainerComponents[i] instanceof TextArea)
						&& ! (myContainerComponents[i] instanceof TextField) ) {
					// Recursion: each child becomes a container of its own and is scanned the same
					// way.
					new ContainerManager(myApplicationResizeManager, myReferenceComponent, myContainerComponents[i]);
					if (myContainerComponentsPopupMenues[i] != null) {
						// The items of a child's popup menu are scanned too, so they are resized
						// along with the rest of the tree.
						new ContainerManager(myApplicationResizeManager, myReferenceComponent, myContainerComponentsPopupMenues[i]);
					}
				}
			}
		}
	}
}
