/*
 * Text field that holds a float within [min, max], shown in locale-independent form with '.' as
 * the separator and no grouping. The document filters each insertion, keeping digits, at most one
 * separator, and a leading minus only when min is negative. setValue formats and range-checks a
 * value. getValue parses the text and range-checks it again.
 */
package de.pellerio.md.swingx;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class JTextFieldFloat extends JTextFieldPastable
{
	private static final long serialVersionUID = 31031976L;

	private NumberFormat formatter;
	private float    max;
	private float    min;
	private float    deflt;

	public JTextFieldFloat() {
		// The lowest allowed value is negative infinity, and the highest is the largest finite
		// float.
		this( Float.NEGATIVE_INFINITY, Float.MAX_VALUE );
	}

	public JTextFieldFloat(float value)  throws IllegalArgumentException {
		this( value, Float.NEGATIVE_INFINITY, Float.MAX_VALUE );
	}

	public JTextFieldFloat(float min, float max)  throws IllegalArgumentException {
		// Starts at 0.0, so a range that excludes zero makes setValue throw NumberFormatException
		// during construction.
		this( 0.0f, min, max );
	}

	public JTextFieldFloat(float value, float min, float max) throws IllegalArgumentException {
		this( value, min, max, 0 );
	}

	public JTextFieldFloat(float value, float min, float max, int columns) throws IllegalArgumentException {
		super( columns );

		if( max < min ) {
			throw new IllegalArgumentException("min cannot be greater than max.");
		}

		this.max = max;
		this.min = min;
		this.deflt = value;

		// With Locale.ROOT and at least one fraction digit, setValue(3) shows "3.0" and
		// setValue(0.125f) shows "0.125". At most 8 fraction digits are printed.
		formatter = NumberFormat.getNumberInstance( Locale.ROOT );
		formatter.setParseIntegerOnly( false );
		formatter.setGroupingUsed( false );
		formatter.setMaximumFractionDigits( 8 );
		formatter.setMinimumFractionDigits( 1 );

		setValue( value );
	}

	/**
	 * Format settings apply only to later formatting; the current text is not reformatted.
	 */
	public void setMinimumFractionDigits(int i)
	{
		if( formatter == null )
		{
			return;
		}

		formatter.setMinimumFractionDigits( i );
	}

	public void setMaximumFractionDigits(int i)
	{
		if( formatter == null )
		{
			return;
		}

		formatter.setMaximumFractionDigits( i );
	}

	public void setMinimumIntegerDigits(int i)
	{
		if( formatter == null )
		{
			return;
		}

		formatter.setMinimumIntegerDigits( i );
	}

	public void setMaximumIntegerDigits(int i)
	{
		if( formatter == null )
		{
			return;
		}

		formatter.setMaximumIntegerDigits( i );
	}

	/**
	 * Neither setMin nor setMax checks against the other bound or re-checks the current text.
	 */
	public void setMax(float d)
	{
		max = d;
	}

	public float getMax()
	{
		return max;
	}

	public void setMin(float d)
	{
		min = d;
	}

	public float getMin()
	{
		return min;
	}

	public void setDefault(float d)
	{
		deflt = d;
	}

	public float getDefault()
	{
		return deflt;
	}

	public float getValue() throws ParseException
	{
		// Empty text, or text that is only "-", throws ParseException. A parsed value outside the
		// range throws the unchecked NumberFormatException.
		float value = formatter.parse( getText() ).floatValue();

		if( value < min ||
			value > max )
		{
			throw new NumberFormatException( "Value out of range [" + min + ", " + max + "], value = " + value );
		}

		return value;
	}

	public void setValue(float value) throws NumberFormatException
	{
		if( value > max ||
			value < min )
		{
			throw new NumberFormatException( "Value out of range [" + min + ", " + max + "], value = " + value );
		}

		setText( formatter.format( value ) );
	}

	@Override
	protected Document createDefaultModel()
	{
		return new PlainDocument()
		{
			private static final long	serialVersionUID	= 31031976L;

			@Override
			public void insertString(int offs, String str, AttributeSet a)
					throws BadLocationException
			{
				// The existing separators are counted first, so a second '.' or ',' is dropped
				// even when it arrives in a later insertion.
				char[] oldValue = JTextFieldFloat.this.getText().toCharArray();
				int countDot = 0;

				for( int i = 0; i < oldValue.length; ++i )
				{
					if( oldValue[ i ] == '.' || oldValue[ i ] == ',' )
					{
						++countDot;
					}
				}

				char[] src = str.toCharArray();
				char[] newValue = new char[ src.length ];

				int j = 0;

				for( int i = 0; i < newValue.length; i++ )
				{
					if( Character.isDigit( src[ i ] ) )
					{
						newValue[ j++ ] = src[ i ];
					}
					else if( src[ i ] == '.' || src[ i ] == ',' )
					{
						if( countDot == 0 )
						{
							// A comma is stored as '.', so typing "1,5" gives "1.5", which the
							// ROOT formatter can parse.
							newValue[ j++ ] = '.';
							++countDot;
						}
					}
					else if( src[ i ] == '-' && min < 0.0 )
					{
						/* text has no leading '-': put the sign at the beginning */
						if( oldValue.length > 0 && oldValue[ 0 ] != '-' )
						{
							// When the text lacks a leading minus, the insertion is moved to
							// offset 0. Typing '-' after "12" therefore gives "-12", and a second
							// '-' is dropped.
							offs = 0;
							newValue[ j++ ] = src[ i ];
						}
						/* field is empty */
						else if( oldValue.length == 0 )
						{
							newValue[ j++ ] = src[ i ];
						}
					}
				}

				// Only the first j filtered characters are inserted, and the rest of the buffer is
				// ignored.
				super.insertString( offs, new String( newValue, 0, j ), a );
			}
		};
	}

	/**
	 * Text made only of whitespace counts as empty.
	 */
	public boolean isEmpty()
	{
		if( getText() != null &&
		    !getText().trim().isEmpty() )
		{
			return false;
		}

		return true;
	}
}
