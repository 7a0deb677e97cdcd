package CyvoTec;

import java.awt.BasicStroke;
import java.awt.Color;

import ttf.doocs.clnt.EqAdr;
import ttf.doocs.clnt.EqData;

/** One channel of a plot: its address, how it is drawn, and what its data mean. */
public class DOOCSChannel {

	public enum LineStyle {
		NoLine, Line, LineFilled, Bar, BarFilled, VarBar, CandleStickFull, CandleStickAvr, StepLine
	}

	public enum Marks {
		None, Dot, Cross, CrossSmall, Square, Cross45, Circle, Triangle, Diamond
	}

	/** Which column of the data is drawn: I and Q or the channels of a multi-channel value. */
	public enum Interpretation {
		Standard, Amplitude, Phase, I, Q, Chan1, Chan2, Chan3, YWithSigma
	}

	/** The data tip of the channel's history: its address and what it returned. */
	public static class InfoTip {
		public EqAdr tipAdr;
		public final EqData list = new EqData();
	}

	public final CyvoTec_2 plot;
	public String doocsAdr;
	public BasicStroke strokeSize = new BasicStroke(1.0f);
	public int channelIndex;
	public LineStyle lineStyle = LineStyle.Line;
	public Marks marks = Marks.None;
	public Interpretation interpretation = Interpretation.Standard;
	public Color lineColor = Color.BLUE;
	public final InfoTip infoTip = new InfoTip();
	public boolean hasDataTip;
	public boolean isRefChannel;
	public boolean isVisible = true;
	public DOOCSDataContainerHist refContainer;

	public DOOCSChannel(CyvoTec_2 plot, String doocsAdr) {
		this.plot = plot;
		this.doocsAdr = doocsAdr;
	}

	/** The colour of a value with this status: the line colour when it is 0. */
	public Color getErrorColor(int status) {
		switch (status) {
			case 0:
				return lineColor;
			case 1:
				return Color.RED;
			case 2:
				return Color.GRAY;
			case 4:
				return Color.ORANGE;
			case 6:
				return Color.DARK_GRAY;
			default:
				return Color.MAGENTA;
		}
	}

	/** The column of multi-column data that the interpretation draws. */
	public int getIndexFromInterpretation(EqData data) {
		switch (interpretation) {
			case Q:
			case Chan1:
				return 1;
			case Chan2:
				return 2;
			case Chan3:
				return 3;
			default:
				return 0;
		}
	}

	public boolean isCandleStick() {
		return (lineStyle == LineStyle.CandleStickFull) || (lineStyle == LineStyle.CandleStickAvr);
	}
}
