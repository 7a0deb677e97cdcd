/*
 * Keeps an ordered list of USCProperty rows and shows them in a Swing table as three text columns:
 * name, description, and readback value with units. addEntry appends a row, fires an insert event,
 * and then listens to that property so that later "stale" or RDBK changes repaint only that row.
 * close passes close on to every property held.
 */
package de.pellerio.usc.client.ui;

import de.pellerio.md.swingx.app.Application;
import de.pellerio.usc.client.model.USCProperty;
import de.pellerio.vs.usc.model.EUscSubProperty;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

/**
 * Model of the Property table
 *
 */
public class EntryTableModel extends AbstractTableModel implements Closeable {

    private static final Logger logger = Logger.getLogger(EntryTableModel.class);

    /**
     * Serialized instances of this class can only be deserialized by other instances of this class with identical values of
     * the following serialVersionUID.
     */
    private static final long serialVersionUID = 310376L;

    private static final int NUM_COLUMNS = 3;
    private static final int INDEX_NAME = 0;
    private static final int INDEX_DESCRIPTION = 1;
    private static final int INDEX_VALUE = 2;

    /**
     * Row order is insertion order, and a row's index is its position in this list, which is what
     * table events and the indexOf lookup in the listener use.
     */
    private final List<USCProperty> entries = new ArrayList<USCProperty>();

    /**
     * @return entries of this {@link EntryTableModel}
     */
    public List<USCProperty> getEntries() {
        return entries;
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    public USCProperty getEntry(final int index) {
        return entries.get(index);
    }

    public int getSize() {

        if (entries == null) {
            return 0;
        }

        return entries.size();
    }

    public boolean addEntry(final USCProperty entry) {

        // The index is taken before the add so it equals the new row's position; with 2 rows
        // already present, the new row is 2 and rows 2..2 are reported as inserted.
        int index = entries.size();
        boolean res = entries.add(entry);

        if (res) {
            fireTableRowsInserted(index, index);
            entry.addPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(final PropertyChangeEvent evt) {
                    String propertyName = evt.getPropertyName();
                    // Only these two property names change what the table shows, so any other
                    // property event causes no repaint.
                    if ("stale".equals(propertyName) || EUscSubProperty.RDBK.toString().equals(propertyName)) {
                        // The row is looked up when the event arrives, not captured at add time,
                        // so it matches the property's current position in the list.
                        entryUpdated(entries.indexOf(evt.getSource()));
                    }
                }
            });
        }

        return res;
    }

    public void entryUpdated(final Integer index) {
        fireTableRowsUpdated(index, index);
    }

    @Override
    public int getColumnCount() {
        return NUM_COLUMNS;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {

        USCProperty entry = null;

        // An empty list, or a null entry at that row, gives an empty cell instead of a value.
        if (entries.isEmpty() || (entry = entries.get(rowIndex)) == null) {
            return null;
        }

        try {
            switch (columnIndex) {
            case INDEX_NAME:
                return entry.getName();
            case INDEX_DESCRIPTION:
                return entry.getDescription();
            case INDEX_VALUE:

                // A null readback shows as an empty string; otherwise units are appended after one
                // space, e.g. value 12.5 with units "mA" gives "12.5 mA", and without units only
                // "12.5".
                Object value = entry.getRdbkValue();

                if (value == null) {
                    return "";
                } else {
                    String units = entry.getUnits();
                    if (units == null || units.isEmpty()) {
                        return value.toString();
                    } else {
                        String s = value.toString() + " " + units;
                        return s;
                    }
                }
            default:
                assert false;
            }
        } catch (Exception e) {
            logger.error("uncatched exception", e);
            return null;
        }

        return null;
    }

    @Override
    public int getRowCount() {
        return entries.size();
    }

    @Override
    public String getColumnName(final int column) {

        switch (column) {
        case INDEX_NAME:
            return Application.getResourceAsString("table.name");
        case INDEX_DESCRIPTION:
            return Application.getResourceAsString("table.description");
        case INDEX_VALUE:
            return Application.getResourceAsString("table.rdbk");
        default:
            return null;
        }
    }

    /**
     * Every column is declared String, so the default renderer shows each value as plain text.
     */
    @Override
    public Class<String> getColumnClass(final int c) {

        return String.class;
    }

    @Override
    public void close() {
        logger.debug("Closing entry table model...");
        // Each property is closed; the list keeps its entries.
        for (USCProperty entry : entries) {
            entry.close();
        }
    }
}
