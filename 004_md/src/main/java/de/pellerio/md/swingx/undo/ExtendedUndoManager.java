package de.pellerio.md.swingx.undo;

import javax.swing.undo.UndoManager;

/**
 * The undo manager of the dialogs.
 */
public class ExtendedUndoManager extends UndoManager {
	private static final long serialVersionUID = 1L;
}
