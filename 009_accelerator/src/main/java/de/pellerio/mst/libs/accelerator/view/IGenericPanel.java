package de.pellerio.mst.libs.accelerator.view;

import de.pellerio.mst.libs.accelerator.IEViewGeneric;
import de.pellerio.mst.libs.accelerator.exception.EnumerationException;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * This interface will define a infrastructure for panels, which could be
 * used to implement and to share panels by dialogs, views and main panels.
 * The panels will build and will return an object class {@link JComponent}.
 * <p/>
 * The panel will prepare by convention a method, which is designed to return
 * the panel {@link JPanel} of the form implementation and return a tab
 * pane {@link JTabbedPane} of the view.
 *
 *
 */
public interface IGenericPanel {

    /**
     * This main method of this class returns the main panel of the utility,
     * which contains the form elements and the child panels.
     *
     * @see JForm Main panel of the dialog window
     */
    public JPanel fetchPanel();

    /**
     * Getter for the main tabbed pane of the form in order to access the
     * panel components, which could be added by the constructor of the
     * class or been removed by the descendant of the class.
     *
     * @see JForm
     */
    public JTabbedPane fetchTabbedPane();

    /**
     * Fetch a child panel of the form, e.g. a tab panel, a corner panel
     * for the global actions of the panel.
     *
     * @return panel The requested panel of the form.
     *
     * @see JComponent
     * @see CFrame
     */
    public JComponent fetchChildPanel(final IEViewGeneric view_);

    /**
     * Fetch a view container of the form, e.g. in order to set
     * the visible or the enable properties of the view containers.
     *
     * @return container The enumeration element of the encapsulated panel interface.
     */
    public IViewContainer fetchContainer(final IEViewGeneric view_) throws EnumerationException;

    /**
     * Fetch a DefaultList-Model using the view generic enumeration element.
     * @see DefaultListModel
     */
    public DefaultListModel fetchListModel(final IEViewGeneric view_) throws EnumerationException;

}
