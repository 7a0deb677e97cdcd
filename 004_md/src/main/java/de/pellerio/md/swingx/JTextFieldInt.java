/*
 * Text field that holds a whole number within an inclusive [min, max] range. Its document keeps
 * only digits and a leading minus sign. setValue checks the range and writes formatted text, and
 * getValue parses the text back and checks the range again. The range and default are plain fields
 * read at each call, so changing them affects only later checks.
 */
package de.pellerio.md.swingx;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class JTextFieldInt extends JTextFieldPastable
{
	private static final long serialVersionUID = 31031976L;

	private int max;
	private int min;
	private int deflt;
	/**
	 * Shared by all instances and uses the default locale; grouping separators it writes (for
	 * example 1,234,567) are stripped by the document filter during setText, leaving 1234567.
	 */
	private static NumberFormat formatter = NumberFormat.getNumberInstance();
	static
	{
		formatter.setParseIntegerOnly(true);
	}

	public JTextFieldInt() throws IllegalArgumentException
	{
		this(Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public JTextFieldInt(int value) throws IllegalArgumentException
	{
		this(value, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public JTextFieldInt(int min, int max) throws IllegalArgumentException
	{
		this(0, min, max);
	}

	public JTextFieldInt(int value, int min, int max)
	throws IllegalArgumentException
	{
		this(value, min, max, 0);
	}

	public JTextFieldInt(int value, int min, int max, int columns)
	throws IllegalArgumentException
	{
		super(columns);
		// A reversed range fails here before anything is stored; setValue below then throws
		// NumberFormatException for a value outside [min, max], e.g. value 5 with range 0 to 3.
		if (max < min) throw new IllegalArgumentException("min cannot be greater than max.");

		this.max = max;
		this.min = min;
		this.deflt = value;
		this.setValue(value);
	}


	public void setMax(int d)
	{ max = d; }
	public int getMax()
	{ return max; }

	public void setMin(int d)
	{ min = d; }
	public int getMin()
	{ return min; }

	public void setDefault(int i)
	{ deflt = i; }
	public int getDefault()
	{ return deflt; }

	public int getValue() throws ParseException
	{
		// Parsed as long so the range is checked before narrowing; empty or unparseable text
		// raises ParseException, an out-of-range number NumberFormatException.
		long value = formatter.parse(getText()).longValue();
		if (value < min || value > max)
			throw new NumberFormatException("Value out of range [" +
					min + ", " + max + "]" +
					", value = " + value);
		return (int) value;
	}

	public void setValue(int value) throws NumberFormatException
	{
		if (value > max || value < min)
			throw new NumberFormatException("Value out of range [" +
					min + ", " + max + "]" +
					", value = " + value);
		this.setText(formatter.format(value));
	}


	protected Document createDefaultModel()
	{
		return new PlainDocument()
		{
			private static final long serialVersionUID = 31031976L;

			public void insertString(int offs, String str, AttributeSet a)
			throws BadLocationException
			{
				char[] oldValue = JTextFieldInt.this.getText().toCharArray();
				char[] src = str.toCharArray();
				char[] newValue = new char[src.length];
				int j = 0;
				// Copies accepted characters into newValue and counts them in j; digits always
				// pass, a minus only when min is negative.
				for (int i = 0;  i < newValue.length; i++)
				{
					if (Character.isDigit(src[i])) newValue[j++] = src[i];
					else if (src[i] == '-' && JTextFieldInt.this.min < 0)
					{
						// A minus typed into text that lacks one sets offs to 0, so the filtered
						// string goes to the front: typing - into 42 gives -42. If the text
						// already starts with a minus, the new one is dropped.
						if (oldValue.length > 0 && oldValue[0] != '-')
						{
							offs = 0;
							newValue[j++] = src[i];
						}
						else if (oldValue.length == 0)
						{ newValue[j++] = src[i]; }
					}
				}
				super.insertString(offs, new String(newValue, 0, j), a);
			}
		};
	}

	/**
	 * Null or whitespace-only text counts as empty.
	 */
	public boolean isEmpty() {
		if (this.getText() != null && !this.getText().trim().isEmpty())
			return false;
		else
			return true;
	}

}
