/*
 * Text field that holds a decimal number within an inclusive [min, max] range. It uses a
 * per-instance formatter fixed to Locale.ROOT without grouping, so formatted text uses a dot and
 * parses back unchanged. The document accepts digits, at most one decimal separator and a leading
 * minus sign. setValue checks the range before writing formatted text, and getValue parses and
 * checks again. The digit-count setters affect only later formatting.
 */
package de.pellerio.md.swingx;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class JTextFieldReal extends JTextFieldPastable
{

	private static final long serialVersionUID = 31031976L;

	private NumberFormat formatter;
	private double max;
	private double min;
	private double deflt;

	public JTextFieldReal()
	{
		this(Double.NEGATIVE_INFINITY, Double.MAX_VALUE);
	}

	public JTextFieldReal(double value)
	{
		this(value, Double.NEGATIVE_INFINITY, Double.MAX_VALUE);
	}

	public JTextFieldReal(double min, double max)
	throws IllegalArgumentException
	{
		this(0, min, max);
	}

	public JTextFieldReal(double value, double min, double max)
	throws IllegalArgumentException
	{
		this(value, min, max, 0);
	}

	public JTextFieldReal(double value, double min, double max, int columns)
	throws IllegalArgumentException
	{
		super(columns);
		if (max < min) throw new IllegalArgumentException("min cannot be greater than max.");

		this.max = max;
		this.min = min;
		this.deflt = value;
		formatter = NumberFormat.getNumberInstance(Locale.ROOT);
		formatter.setParseIntegerOnly(false);
		formatter.setGroupingUsed(false);
		// With 1 to 8 fraction digits, 2 is shown as 2.0 and 1/3 as 0.33333333.
		formatter.setMaximumFractionDigits(8);
		formatter.setMinimumFractionDigits(1);
		// Must come after the formatter is configured, because setValue formats through it.
		this.setValue(value);
	}


	public void setMinimumFractionDigits(int i)
	{
		// Returns without effect while formatter is unset, which holds until the constructor
		// assigns it.
		if (formatter == null) return;

		formatter.setMinimumFractionDigits(i);
	}
	public void setMaximumFractionDigits(int i)
	{
		if (formatter == null) return;
		formatter.setMaximumFractionDigits(i);
	}
	public void setMinimumIntegerDigits(int i)
	{
		if (formatter == null) return;
		formatter.setMinimumIntegerDigits(i);
	}
	public void setMaximumIntegerDigits(int i)
	{
		if (formatter == null) return;
		formatter.setMaximumIntegerDigits(i);
	}

	public void setMax(double d)
	{ max = d; }
	public double getMax()
	{ return max; }

	public void setMin(double d)
	{ min = d; }
	public double getMin()
	{ return min; }

	public void setDefault(double d)
	{ deflt = d; }
	public double getDefault()
	{ return deflt; }

	public double getValue() throws ParseException
	{
		// Empty text raises ParseException; because the formatter uses a dot and the filter turns
		// commas into dots, typed text parses the same regardless of the default locale.
		double value = formatter.parse(getText()).doubleValue();
		if (value < min || value > max)
			throw new NumberFormatException("Value out of range [" +
					min + ", " + max + "]" +
					", value = " + value);
		return value;
	}

	public void setValue(double value) throws NumberFormatException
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

			@Override
			public void insertString(int offs, String str, AttributeSet a)
					throws BadLocationException
			{
				char[] oldValue = JTextFieldReal.this.getText().toCharArray();
				// Separators already present are counted so that a second one is rejected, e.g.
				// typing , into 3.5 is dropped.
				int countDot = 0;
				for (int i = 0; i < oldValue.length; i++)
				{
					if (oldValue[i] == '.' || oldValue[i] == ',')
						countDot++;
				}

				char[] src = str.toCharArray();
				char[] newValue = new char[src.length];
				int j = 0;
				for (int i = 0;  i < newValue.length; i++)
				{
					if (Character.isDigit(src[i]))
						newValue[j++] = src[i];
					else if (src[i] == '.' || src[i] == ',')
					{
						if (countDot == 0)
						{
							// A comma is stored as a dot, and later separators in the same insert
							// are dropped, so pasting 1,2.3 into an empty field gives 1.23.
							newValue[j++] = '.';
							countDot++;
						}
					}
					else if (src[i] == '-' && JTextFieldReal.this.min < 0)
					{
						// A minus typed into text that lacks one sets offs to 0, so the filtered
						// string goes to the front; if the text already starts with a minus, the
						// new one is dropped.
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
