package de.pellerio.md.swingx.text;

import javax.swing.event.UndoableEditListener;
import javax.swing.text.JTextComponent;

/**
 * Hands the undoable edits of a text component's document to listeners, also after the
 * document is replaced.
 */
public class TextUndoableEditGenerator {
	private final JTextComponent text;

	public TextUndoableEditGenerator(JTextComponent text) {
		this.text = text;
	}

	public void addUndoableEditListener(final UndoableEditListener listener) {
		text.getDocument().addUndoableEditListener(listener);
		text.addPropertyChangeListener("document", evt -> {
			if (evt.getOldValue() != null) {
				((javax.swing.text.Document) evt.getOldValue()).removeUndoableEditListener(listener);
			}
			((javax.swing.text.Document) evt.getNewValue()).addUndoableEditListener(listener);
		});
	}
}
