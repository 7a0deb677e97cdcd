package CyvoTec;

/** The history of a channel whose values are x-y pairs, for plots of y over x. */
public class DOOCSDataContainerHistXY extends DOOCSDataContainerHist {

	public DOOCSDataContainerHistXY(DOOCSChannel ch) {
		super(ch);
	}
}
