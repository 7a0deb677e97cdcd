/*
 * Combo box whose five icon entries stand for channel interpretations. A parallel array maps each
 * item index to its DOOCSChannel.Interpretation value. The constructor adds each icon and fills
 * the array slot of the same index, so the two stay aligned only while additions and slots keep
 * this order.
 */
package CyvoTec.utils;

import CyvoTec.DOOCSChannel;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;

public class InterpretationComboBox extends JComboBox<ImageIcon>{
    int selectedItem=-1;
    private final DOOCSChannel.Interpretation interpretation[]= new DOOCSChannel.Interpretation [5];
    
    public InterpretationComboBox ( ) {
    	super();
		ImageIcon interpretationStdIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/Standard.gif"));
		this.addItem (interpretationStdIcon);
		interpretation[0]=DOOCSChannel.Interpretation.Standard;
		ImageIcon interpretationAmplitudeIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/Amplitude.gif"));
		this.addItem (interpretationAmplitudeIcon);
		interpretation[1]=DOOCSChannel.Interpretation.Amplitude;
		ImageIcon interpretationPhaseIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/Phase.gif"));
		this.addItem (interpretationPhaseIcon);
		interpretation[2]=DOOCSChannel.Interpretation.Phase;
		ImageIcon interpretationIIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/I.gif"));
		this.addItem (interpretationIIcon);
		interpretation[3]=DOOCSChannel.Interpretation.I;		
		ImageIcon interpretationQIcon = new ImageIcon(getClass().getResource("/editor/icons/choiceIcons/Q.gif"));
		this.addItem (interpretationQIcon);
		interpretation[4]=DOOCSChannel.Interpretation.Q;
		this.setEditable(true);
    }  
 
	public DOOCSChannel.Interpretation getStyle()
	{
		// With no selection getSelectedIndex gives -1, so Standard in slot 0 is returned as the
		// fallback instead of indexing out of range.
		int i=this.getSelectedIndex();
		if (i>=0) return interpretation[this.getSelectedIndex()];
		else return interpretation[0];  	
	}

}
