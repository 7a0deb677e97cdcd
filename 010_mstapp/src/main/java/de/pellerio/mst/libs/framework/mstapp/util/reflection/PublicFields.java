/*
 * Serves an object's public instance fields as table columns. At construction, the public
 * non-static fields of the given class are collected once into an unmodifiable list, inherited
 * ones included. Their names become the column names, and getSpalte reads one field from each
 * entry by reflection. A null class yields no columns and counts as trivial.
 */
package de.pellerio.mst.libs.framework.mstapp.util.reflection;

import de.pellerio.mst.libs.framework.mstapp.logging.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PublicFields<E> implements ISpaltenInfo<E> {
    public final List<Field> fieldList;
    public final Class theClass;

    public PublicFields(final Class inspection) {
	theClass = inspection;
	fieldList = Collections.unmodifiableList(calcFieldList());
    }

    final Field getField(final String fieldName) {

	// Linear search by name: the first field with that name wins, and an unknown name gives null.
	for (Field field : fieldList) {
	    if (null != field && field.getName().equals(fieldName)) {
		return field;
	    }
	}
	return null;
    }

    @Override
    public List<Object> getSpalte(final String id, final String spaltenName, final Iterable<E> entryIterator) {

	final Field field = getField(spaltenName);
	final List<Object> spalte = new ArrayList<Object>();

	for (E entry : entryIterator) {
	    Object object = null;

	    try {
		// Null entries, unknown column names and failed reads all add null, so the column keeps
		// exactly one value per entry. For example, two entries with the second one null give
		// [value, null].
		if (null != entry && null != field) {
		    object = field.get(entry);
		}
	    } catch (IllegalArgumentException iae) {
		final String msg = createErrMsgForFieldRetrieval(id, spaltenName, entry);
		Logger.SW.error(msg);
	    } catch (IllegalAccessException iae) {
		final String msg = createErrMsgForFieldRetrieval(id, spaltenName, entry);
		Logger.SW.error(msg);
	    }

	    spalte.add(object);
	}
	return spalte;
    }

    @Override
    public List<String> getSpaltenNamen() {
	final ArrayList<String> namensListe = new ArrayList<String>(fieldList.size());

	for (Field field : fieldList) {
	    namensListe.add(field.getName());
	}
	return namensListe;
    }

    @Override
    public boolean isTrivial() {
	return null == theClass;
    }

    private List<Field> calcFieldList() {
	final List<Field> fieldList = new ArrayList<Field>();

	final Field[] fieldArray;
	if (null == theClass) {
	    // deshalb return 0 fields in der folgenden for-loop!
	    fieldArray = new Field[0];
	} else {
	    // getFields returns only public fields, inherited ones included, so the filter below in
	    // effect drops only the static ones.
	    fieldArray = theClass.getFields();
	}

	if (null != fieldArray) {
	    for (int i = 0; i < fieldArray.length; i++) {
		final Field field = fieldArray[i];
		if (isMyTypeOfField(field)) {
		    fieldList.add(field);
		}
	    }
	}
	return fieldList;
    }

    private boolean isMyTypeOfField(final Field field) {
	try {
	    final int modifiers = field.getModifiers();

	    return Modifier.isPublic(modifiers) && !Modifier.isStatic(modifiers);
	} catch (Exception e) {
	    Logger.SWFW.error("Probleme Felder einer Klasse zu analysieren", e);
	    return false;
	}
    }

    private final String createErrMsgForFieldRetrieval(String id, String spaltenName, E entry) {
	return "Kann Spalte '" + spaltenName + "' nicht fuellen fuer entry '" + entry + "' mit Id '" + id + "'.";
    }

}
