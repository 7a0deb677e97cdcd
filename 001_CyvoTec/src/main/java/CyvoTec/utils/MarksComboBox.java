/*
 * Combo box offering nine plot marker icons, None through Diamond. The selected row is turned into
 * a DOOCSChannel.Marks value through a parallel array filled in the same order as the icons were
 * added. Icons are loaded from the classpath folder /editor/icons/choiceIcons. Adding or
 * reordering a marker means changing both the addItem call and its array slot, and enlarging the
 * array beyond nine entries.
 */
package CyvoTec.utils;

import CyvoTec.DOOCSChannel;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;

public class MarksComboBox extends JComboBox<ImageIcon>{
    int selectedItem=-1;
    /**
     * Size must equal the number of addItem calls; slot i holds the mark for item i.
     */
    private final DOOCSChannel.Marks marks[]= new DOOCSChannel.Marks [9];

    public MarksComboBox ( ) {
    	super();
		ImageIcon markNoneIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/None.gif"));
		this.addItem (markNoneIcon);
		marks[0]=DOOCSChannel.Marks.None;
		ImageIcon markDotIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/Dot.gif"));
		this.addItem (markDotIcon);
		marks[1]=DOOCSChannel.Marks.Dot;
		ImageIcon markCrossIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/Cross.gif"));
		this.addItem (markCrossIcon);
		marks[2]=DOOCSChannel.Marks.Cross;
		ImageIcon markCrossSmallIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/CrossSmall.gif"));
		this.addItem (markCrossSmallIcon);
		marks[3]=DOOCSChannel.Marks.CrossSmall;
		ImageIcon marksSquareIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/Square.gif"));
		this.addItem (marksSquareIcon);
		marks[4]=DOOCSChannel.Marks.Square;		
		ImageIcon markCross45Icon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/Cross45.gif"));
		this.addItem (markCross45Icon);
		marks[5]=DOOCSChannel.Marks.Cross45;
		ImageIcon markCircleIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/Circle.gif"));
		this.addItem (markCircleIcon);
		marks[6]=DOOCSChannel.Marks.Circle;
		ImageIcon markTriangleIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/Triangle.gif"));
		this.addItem (markTriangleIcon);
		marks[7]=DOOCSChannel.Marks.Triangle;
		ImageIcon markDiamondIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/Diamond.gif"));
		this.addItem (markDiamondIcon);
		marks[8]=DOOCSChannel.Marks.Diamond;
		this.setEditable(true);
    }  
 
	public DOOCSChannel.Marks getStyle()
	{
		// A selection index of -1 falls back to None in slot 0.
		int i=this.getSelectedIndex();
		if (i>=0) return marks[this.getSelectedIndex()];
		else return marks[0];  	
	}

}
