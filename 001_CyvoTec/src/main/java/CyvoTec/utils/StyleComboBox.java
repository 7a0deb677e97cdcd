/*
 * Combo box listing nine line-drawing styles as icons and mapping the chosen row to a
 * DOOCSChannel.LineStyle through a parallel array. Each constructor step adds an icon and then
 * fills the array slot of the same index, so row i pairs with styles[i]. The image a row shows is
 * set by the file path passed to ImageIcon, not by the local variable name. Row 2 shows
 * LineFilled.gif and row 3 shows Bar.gif, matching their enum slots.
 */
package CyvoTec.utils;

import CyvoTec.DOOCSChannel;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;

public class StyleComboBox extends JComboBox<ImageIcon>{
    int selectedItem=-1;
    /**
     * The length of nine equals the number of rows; adding a style needs a larger array as well as
     * a new addItem.
     */
    private final DOOCSChannel.LineStyle styles[]= new DOOCSChannel.LineStyle [9];

    public StyleComboBox ( ) {
    	super();
		ImageIcon styleNoLineIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/NoLine.gif"));
		this.addItem (styleNoLineIcon);
		styles[0]=DOOCSChannel.LineStyle.NoLine;
		ImageIcon styleLineIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/Line.gif"));
		this.addItem (styleLineIcon);
		styles[1]=DOOCSChannel.LineStyle.Line;
		ImageIcon styleBarIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/LineFilled.gif"));
		this.addItem (styleBarIcon);
		styles[2]=DOOCSChannel.LineStyle.LineFilled;
		ImageIcon styleLineFilledIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/Bar.gif"));
		this.addItem (styleLineFilledIcon);
		styles[3]=DOOCSChannel.LineStyle.Bar;
		ImageIcon styleBarFilledIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/BarFilled.gif"));
		this.addItem (styleBarFilledIcon);
		styles[4]=DOOCSChannel.LineStyle.BarFilled;		
		ImageIcon styleVarBarIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/VarBar.gif"));
		this.addItem (styleVarBarIcon);
		styles[5]=DOOCSChannel.LineStyle.VarBar;
		ImageIcon styleCancleFullIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/CandleStickFull.gif"));
		this.addItem (styleCancleFullIcon);
		styles[6]=DOOCSChannel.LineStyle.CandleStickFull;
		ImageIcon styleCandleAvrIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/CandleStickAvr.gif"));
		this.addItem (styleCandleAvrIcon);
		styles[7]=DOOCSChannel.LineStyle.CandleStickAvr;
		ImageIcon styleStepLineIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/StepLine.gif"));
		this.addItem (styleStepLineIcon);
		styles[8]=DOOCSChannel.LineStyle.StepLine;
		this.setEditable(true);
    }  
 
	public DOOCSChannel.LineStyle getStyle()
	{
		// No selection (-1) yields NoLine from slot 0.
		int i=this.getSelectedIndex();
		if (i>=0) return styles[this.getSelectedIndex()];
		else return styles[0];  	
	}

}
