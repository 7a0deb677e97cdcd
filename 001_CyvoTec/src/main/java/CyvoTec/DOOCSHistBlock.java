package CyvoTec;

import CyvoTec.utils.msTime;

import ttf.doocs.clnt.EqData;

/** One block of a channel's data: a reply, the span it covers and the span it was asked for. */
public class DOOCSHistBlock {
	public EqData data = new EqData();
	public boolean hasData;
	public boolean drawIt;
	public final msTime tFrom = new msTime();
	public final msTime tTo = new msTime();
	public final msTime tFromRequest = new msTime();
}
