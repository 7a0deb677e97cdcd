/*
 * Keeps one channel's data for a time-history plot and draws it as a stepped line, as candlesticks
 * or as per-bit logic traces. A live value is monitored into block 0 of dataBlock, and history is
 * requested into blocks 1 and up from the ".HIST" address. dataCallback sends block 0 to
 * dataCallbackActValue and the other blocks to dataCallbackHist, which can call check; check then
 * calls readHistBlock to request the next span. pendingCall allows only one history request at a
 * time, and update, which the plot polls, times out a stuck request and starts refreshes.
 * plotWasCleared reacts to a changed time range by clearing the blocks and requesting again. The
 * shared block list and flags are changed mostly under channel.plot.SyncLock.
 */
package CyvoTec;

import DOOCSComponents.DOOCSParameter;

import CyvoTec.utils.PointInt2D;
import CyvoTec.utils.PointXYT;
import CyvoTec.utils.SampleCandleStickXY;
import CyvoTec.utils.msTime;
import CyvoTec.utils.msTimeRange;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ttf.doocs.clnt.EqAdr;
import ttf.doocs.clnt.EqCallback;
import ttf.doocs.clnt.EqData;
import ttf.doocs.clnt.dTDS;
import ttf.doocs.clnt.dTHUMBNAIL;
import ttf.doocs.clnt.time_t;

public class DOOCSDataContainerHist extends DOOCSDataContainer implements EqCallback {

	private final static int debug = 0;
	/**
	 * Request modes passed as the third argument of ed.set in readHistBlock. newArch is used on
	 * the new archive for candlesticks over long ranges, newArchWithTSD for other new-archive
	 * reads, and stdArch otherwise.
	 */
	private final static int newArch = 256 + 2;
	private final static int stdArch = 0;
	private final static int newArchWithTSD = 256 + 0;
	/**
	 * Address of the live value; startMonitoring monitors it with block tag 0.
	 */
	protected EqAdr adrActual;
	EqData actData;
	/**
	 * History address; the constructor derives it by appending ".HIST", and init may replace it.
	 */
	protected EqAdr adrHist;
	protected EqData reqActual;
	/**
	 * Monitor ids returned by eq.get_monitor. Zero means no monitor is open, and each id is reset
	 * to zero after eq.clear_monitor.
	 */
	protected int adrHistId = 0;
	protected int adrActId = 0;
	/**
	 * init compares the current address with this one so the address setup runs once per address;
	 * clear and update treat a length above 3 as "init has run".
	 */
	protected String adrStrInit = ""; // is set to the init address in the beginning
	protected boolean singleUpdate = false;
	int defaultLength = 2048;
	int dataLength = 0;
	int dataStatus[] = new int[1];
	time_t dataTime[] = new time_t[1];
	/**
	 * Request bounds in seconds, filled by readHistBlock just before ed.set.
	 */
	time_t tFrom = new time_t();
	time_t tTo = new time_t();
	protected Color bgColor; // background color
	protected int xPrevious;
	protected int yPrevious;
	protected int actValueX;
	protected double xMin, xMax;
	/**
	 * Index 0 holds the live value. Index 1 holds the newest history block, which refreshes
	 * replace or insert in front of. Higher indices hold older spans added by oldData requests.
	 * The constructor adds block 0, and clear removes every block but that one.
	 */
	final protected List<DOOCSHistBlock> dataBlock; // data
	/**
	 * True from readHistBlock until the history callback, a 1001 error or the timeout in update
	 * clears it; while set, readHistBlock and check issue no new request.
	 */
	protected volatile boolean pendingCall;
	/**
	 * paintComponent reads this and resets it; when set, every block is painted rather than only
	 * the live one.
	 */
	protected volatile boolean fullRedrawFlag;
	/**
	 * Highest block number seen in dataCallbackHist; check appends older data after this block.
	 */
	protected volatile int lastBlock; // last block number inserted
	/**
	 * When oldestDataRead is later than oldestDataAvailable and the plot start lies between them,
	 * check requests the missing older span.
	 */
	protected msTime oldestDataAvailable = new msTime(); // oldest data from call back
	protected msTime oldestDataRead = new msTime(); // oldest data read within selected range
	/**
	 * Time of the last history request; update uses it for the tTimeout limit and the 2 s poll
	 * spacing, and check uses it for the refresh interval.
	 */
	protected msTime callTimer = new msTime();
	protected msTimeRange plotTimeRange = new msTimeRange();
	/**
	 * A pending request older than this many seconds is dropped in update.
	 */
	protected final long tTimeout = 10; //second

	protected final int deltaToRefreshHistDef = 10; // seconds
	/**
	 * Recomputed in update as the plot width divided by 30, at least 10 and reset to 30 above 60;
	 * for example 600 s gives 20 and 3600 s gives 120, which becomes 30.
	 */
	protected int deltaToRefreshHist = deltaToRefreshHistDef;
	protected boolean isTine = false;
	protected boolean firstCall = true;
	protected boolean isNewArch = false;
	private boolean archError = false;
	private boolean isNoHist = false;
	protected boolean isFileData = false;
	protected double actMinOld = 0.;
	protected double actMaxOld = 0.;

	/**
	 * Request kinds passed to readHistBlock. firstData appends a block, oldData reuses or appends
	 * one after the given block, freshData inserts a new block at the given index, and refreshData
	 * overwrites the given block.
	 */
	protected final Integer firstData = 0, oldData = 2, freshData = 1, refreshData = 3, actualData = 4;
	protected double lastXmin = 0;
	protected double lastXmax = 0;
	protected int lastNpixel = 0;
	/**
	 * Candle buckets; convertToCandleSticks allocates Npoints + 1 of them, and the extra last one
	 * collects samples past the range.
	 */
	protected SampleCandleStickXY[] Ysample = null;
	protected PointXYT[] dataPoints2D = null;
	protected boolean isDataTypeXY = false;
	/**
	 * Candle bucket width in seconds, (Tmax - Tmin) / Npoints.
	 */
	protected double dT = 1.;
	/**
	 * Number of buckets painted and searched; it stays 0 until a conversion finds valid data.
	 */
	protected int maxNsamples = 0;
	protected double lastXcandle = 0.0;
	protected boolean useCandle = false;
	protected int countValidCandles = 0;
	protected boolean recalcFlag = false;
	/**
	 * Set when thumbnails (type 120) arrive; recalc then skips local candle conversion.
	 */
	protected boolean serverProvidesCandle = false;
	protected BasicStroke stroke1 = new BasicStroke(1.0f);
	protected Color colTransp; // transparent version of actual color
	protected int xMidLast, yMidLast;
	protected long lastRefresh = 0; // last time (in sec) history was refreshed
	protected boolean freshSingle = false; // can be used to as flag if a single point must be repainted
	protected boolean freshSingleRef = false; // can be used to as flag if a single point must be repainted
	protected boolean freshHist = false; // can be used to as flag if a hist point must be repainted
	protected boolean freshHistRef = false; // can be used to as flag if a hist point must be repainted
	/**
	 * Values for the allPoints argument of drawThis and the doAll argument of the paint methods:
	 * OnePoint paints only block 0 and AllPoints paints every block.
	 */
	public final boolean OnePoint = false;
	public final boolean AllPoints = true;
	/**
	 * While true, live and history updates are drawn at once in persistence mode without waiting
	 * for the reference channel.
	 */
	protected boolean noXY = true;
	protected boolean newDataFlag = false; // new data have return
	protected msTime actXsave = new msTime();
	/**
	 * Last sample of block 1, used as the start of the line that links history to the live point.
	 */
	protected double yHistLast;
	protected msTime xHistLast = new msTime();
	/**
	 * Time up to which block 1 has been drawn; the block-1 loop in paintComponentHist draws no
	 * lines at or before it.
	 */
	protected double histDrawnUpTo;
	/**
	 * actYsave, actXsave and actTsave hold the latest error-free live point; actSaveRef is a
	 * reference channel's copy, which paired containers read as their x value.
	 */
	protected double actYsave, actSaveRef;
	protected long actTsave;
	protected int actStatus;
	/**
	 * When set, each live value is paired with this container's actSaveRef to form an (x, y)
	 * point.
	 */
	protected DOOCSDataContainerHist refContainer = null;

	/**
	 * DrawIt is set when block 1 arrives or the plot is cleared; paintComponentHist draws the link
	 * line once and sets Done. Any state other than Done makes a full repaint ask for one more
	 * full redraw.
	 */
	protected enum ConnectLineStatus {
		Cleared, DrawIt, Done
	}
	protected ConnectLineStatus connectLineStatus = ConnectLineStatus.Cleared;
	protected Point2D pt_s, pt;

	public DOOCSDataContainerHist(DOOCSChannel ch) {
		// Builds the live, ".HIST" and ".EGU" addresses from the channel address. Block 0 is
		// created here so that later code finds index 0. An address with protocol "file" sets
		// isFileData, and lastXmin/lastXmax start at the current range so that plotWasCleared sees
		// no change until the range moves.
		super(ch);
		channel = ch;
		color = new Color(0, 0, 0);
		bgColor = new Color(128, 128, 128, 60);
		pt = new Point2D.Double();
		pt_s = new Point2D.Double();

		adrActual = new EqAdr(ch.doocsAdr);
		actData = new EqData();
		isFileData = adrActual.protocol().compareTo("file") == 0;
		adrHist = new EqAdr(ch.doocsAdr + ".HIST");
		adrEgu = new EqAdr(ch.doocsAdr + ".EGU");
		reqActual = new EqData();

		dataBlock = new ArrayList<>();

		dataPoints2D = new PointXYT[1];
		dataPoints2D[0] = new PointXYT();
		dataBlock.add(new DOOCSHistBlock());
		actValueX = 0;
		histDrawnUpTo = 0.;
		errorMsg = "no data";

		lastXmin = channel.plot.getTimeRangeFrom();
		lastXmax = channel.plot.getTimeRangeTo();
	}

	// ---------------------------------------------------------------------------------------
	protected void clearCandelSticks() {
		// Marks every candle bucket invalid without freeing them, so the next conversion can reuse
		// the array.
		if (Ysample != null) {
			for (int j = 0; j < Ysample.length; j++) {
				Ysample[j].valid = false;
			}
		}
	}

	// ---------------------------------------------------------------------------------------
	public void clear() {
		// -------------- history data ----------------------------------------
		if (adrStrInit.length() > 3) {
			// Runs only after init has stored an address. It frees and removes history blocks 1
			// and up but keeps block 0, so the live value stays drawable.
			try {
				for (int j = 1; j < dataBlock.size(); j++) {
					if (dataBlock.get(j).data != null) {
						dataBlock.get(j).data.free();
					}
					dataBlock.get(j).data = null;
					dataBlock.get(j).hasData = false;
				}
				if (dataBlock.size() > 1) {
					// Removes from the end so the remaining indices stay valid during the loop.
					for (int i = dataBlock.size() - 1; i > 0; i--) {
						dataBlock.remove(i);
					}
				}
			} catch (Exception ex) {
				System.out.println("Error in cleaning all data: " + ex);
			}

			clearCandelSticks();
			// Drops the history monitor and zeroes its id, so update no longer sees an open
			// request.
			if (adrHistId != 0) {
				eq.clear_monitor(adrHistId);
				adrHistId = 0;
			}
			// Zeroing callTimer lets update poll check at once, and lets check's refresh-interval
			// test pass.
			callTimer.set(0);
			xHistLast.set(0);
		}
		hasData = false;
		pendingCall = false;
		newDataFlag = false;
		// Forces the next paint to redraw all blocks.
		fullRedrawFlag = true;
		lastBlock = 0;
		connectLineStatus = ConnectLineStatus.Cleared;
		oldestDataAvailable.set(0);

		// In an XY plot nothing counts as read before now. Otherwise the oldest read time is put
		// at the right edge of the axis in absolute seconds, so check treats the whole visible
		// span as unread and requests it.
		if (channel.plot.plotType == CyvoTec_2.PlotType.PLOTXY) {
			oldestDataRead.setActual();
		} else {
			// move the oldest read data also in case of file data!
			oldestDataRead.setSec((int) channel.plot.cyvoTecAxisX.actMax + (int) channel.plot.cyvoTecAxisX.actTimeOffset);
		}
		lastRedraw = 0; // means not data available
	}

	// ---------------------------------------------------------------------------------------
	@Override
	void remove() {
		// Besides the base cleanup, stops the live monitor and frees its buffer.
		super.remove();
		if (adrActId != 0) {
			eq.clear_monitor(adrActId);
		}
		if (actData != null) {
			actData.free();
		}
		dataPoints2D[0] = null;
	}

	// ---------------------------------------------------------------------------------------
	@Override
	protected void init() {
		// Does nothing outside run mode, so no addresses are built and no requests are made.
		if (!channel.plot.doocsRunMode) {
			return;
		}
		String adrStrActual;
		String adrStrHist;

		if (reqActual == null) {
			reqActual = new EqData();
		}
		// For an address such as "A/B/C.HIST" the live address becomes "A/B/C"; a "file:" address
		// serves as both live and history address.
		if (channel.doocsAdr.endsWith(".HIST")) {
			adrStrActual = channel.doocsAdr.substring(0, channel.doocsAdr.length() - 5);
			adrStrHist = channel.doocsAdr;
		} else {
			adrStrActual = channel.doocsAdr;
			if (adrStrActual.startsWith("file:")) {
				adrStrHist = channel.doocsAdr;
			} else {
				adrStrHist = channel.doocsAdr + ".HIST";
			}
		}
		// If the option read for the live address starts with "TINE", readHistBlock reads
		// synchronously and check uses time-based refreshes.
		String protocol = eq.get_option(adrActual, 1);
		if (protocol != null && protocol.startsWith("TINE")) {
			isTine = true;
		}
		// Setup runs only when the live address differs from the one used last time.
		if (adrStrActual.compareTo(adrStrInit) != 0) {
			// init adrHist, must be done just once
			descriptionMsg = facDev2Desc(adrStrActual);
			adrHist.adr(adrStrHist);
			adrActual.adr(adrStrActual);
			readEGU(adrEgu);

			if (!isTine) {
				// test if it is the new archive format
				try {
					EqData led = new EqData();
					// A read of ".HSTAT" without error marks the new archive format, which changes
					// the request modes in readHistBlock. readDataTip then overwrites tipAdr with
					// the "._HIST" address.
					channel.infoTip.tipAdr = new EqAdr(adrStrActual + ".HSTAT");
					eq.get(channel.infoTip.tipAdr, led, led);
					if (led.error() == 0) {
						isNewArch = true;
					} else {
						isNewArch = false;
					}
					// also read data tip
					readDataTip();
					led.free();
				} catch (Exception ex) {
					channel.hasDataTip = false;
				}
			}
			// Storing the address keeps later init calls from repeating this setup, and tells
			// clear and update that init has run.
			adrStrInit = adrStrActual;

		}
		lastRedraw = 0;
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public void refresh() {
		readDataTip();
	}

	// ---------------------------------------------------------------------------------------
	protected void readDataTip() {
		// Reads "._HIST" of the live address into infoTip.list; hasDataTip becomes true only on
		// error 0, and an exception also marks it false. led only serves as the request object.
		EqData led = new EqData();
		try {
			channel.infoTip.tipAdr = new EqAdr(adrActual.toString() + "._HIST");
			channel.infoTip.list.init();
			eq.get(channel.infoTip.tipAdr, led, channel.infoTip.list);
			channel.hasDataTip = channel.infoTip.list.error() == 0;
			led.free();
		} catch (Exception ex) {
			channel.hasDataTip = false;
		}
	}

	// ---------------------------------------------------------------------------------------
	private void dataCallbackActValue(EqData dataOut) {
		msTime t = new msTime();
		// actual data
		if (channel.plot.getPersistanceMode() && !channel.isRefChannel) {
			drawThis(OnePoint, channel.plot.clearColor, new msTimeRange());
		}
		if (dataBlock.isEmpty()) { // block list may have been emptied before
			dataBlock.add(new DOOCSHistBlock());
		}
		DOOCSHistBlock block = dataBlock.get(0);
		// The live value is copied into block 0 because paint and autoscale read it from there.
		block.data.copy_from(dataOut);
		block.hasData = true;

		int colIdx = channel.getIndexFromInterpretation(block.data);
		dataValue = dataOut.get_double_2D(0, colIdx); // --> reading out directly
		t.set(dataOut.get_time());
		// A zero timestamp is replaced with the current time so that the point still gets an x
		// position.
		if (t.sec() == 0) {
			t.setActual();
		}
		block.tFrom.set(t);

		if (block.tFrom.ms() == 0) {
			block.tFrom.setActual();
		}
		// Only error-free values update the saved live point; column 0 is read with the scalar
		// getter and other columns with the 2D getter.
		if (dataOut.error() == 0) {
			actXsave.set(block.tFrom);
			if (colIdx == 0) {
				actYsave = dataOut.get_double();
			} else {
				actYsave = dataOut.get_double_2D(0, colIdx);
			}
			actTsave = t.ms();
		}

		if (this instanceof DOOCSDataContainerHistXY) {
			if (isDataTypeXY) {
				fillDataPoints();
			}
		}

		// A reference channel only stores its value for paired containers and tells the plot list
		// to redraw; it draws nothing itself.
		if (channel.isRefChannel) {
			actSaveRef = actYsave;
			// if no reference data (hist) yet available, issue a full redraw
			channel.plot.doocsAdrList.refWasUpdated(false, new msTimeRange());
		} else {
			// update single point --> for norm mode that's enough
			if (refContainer != null) {
				freshSingle = true;
				// XY data give x and y from columns 0 and 1; otherwise x is the reference
				// channel's latest value and y is this channel's.
				if (isDataTypeXY) {
					double x = dataOut.get_double_2D(0, 0);
					double y = dataOut.get_double_2D(0, 1);
					dataPoints2D[0].setXCenter(x);
					dataPoints2D[0].setYCenter(y);
				} else {
					dataPoints2D[0].setXCenter(refContainer.actSaveRef);
					dataPoints2D[0].setYCenter(actYsave);
				}
				dataPoints2D[0].setT(actTsave);

				// The paired point is drawn only when this container has no XY pairing or the
				// reference was updated; both fresh flags are then cleared, so the next pair waits
				// for new data.
				if (channel.plot.getPersistanceMode() && (noXY || freshSingleRef) && refContainer != null) {
					drawThis(OnePoint, channel.lineColor, new msTimeRange());
					freshSingle = false;
					freshSingleRef = false;
				}
			} else {
				if (channel.plot.getPersistanceMode() && noXY) {
					drawThis(OnePoint, channel.lineColor, new msTimeRange());
				}
			}
		}
		// Marks data present and records that the last update came from the live value.
		hasData = true;
		hasNewData = true;
		singleUpdate = true;
	}

	// ---------------------------------------------------------------------------------------
	private void dataCallbackHist(EqData dataOut, int blockN) {
		// Stores a history reply in block blockN, updates the oldest-time markers, recalculates
		// candles if the block overlaps the view, chains the next older request through check, and
		// then draws or notifies.
		msTime tF = new msTime();
		msTime tT = new msTime();
		msTime tNow = new msTime();
		msTimeRange tRange = new msTimeRange();
		tNow.setActual();
		firstCall = false;
		if (dataOut.type() == 0) {
			System.out.println("Null data returned: " + adrHist.toString() + " block= " + blockN);
		}
		// Cleared before check runs below, so that check can issue the follow-up request in this
		// same callback.
		pendingCall = false;
		// A block number beyond the list, for example after clear removed the blocks, is not
		// stored; the drawing step below still runs.
		if (blockN < dataBlock.size()) {
			DOOCSHistBlock block = dataBlock.get(blockN);
			block.drawIt = true;
			block.hasData = true;

			// remember timer
			if (blockN == 1) {
				// Records when block 1, the newest data, was last refreshed.
				lastRefresh = tNow.sec();
			}
			// Thumbnail replies go into block 1 whatever blockN is, and their span runs from the
			// first to the last thumbnail time. If the data start later than the requested start,
			// nothing older exists, so the oldest available time is set to the oldest read time.
			if (dataOut.type() == 120) {
				// has been called with store data is spectrum[thumbnail]
				block = dataBlock.get(1);
				block.data.copy_from(dataOut);
				int l = (int) dataOut.array_length();
				tF.set(dataOut.get_time(0));
				block.tFrom.set(tF);
				tT.set(dataOut.get_time(l - 1));
				block.tTo.set(tT);
				if (blockN == 1) {
					xHistLast.set(tT);
					yHistLast = dataOut.get_float(l - 1);
				}
				// update also begin of available data
				oldestDataRead.set(block.tFrom);

				if (oldestDataRead.sec() > block.tFromRequest.sec()) {
					oldestDataAvailable.set(oldestDataRead);
				}

				hasData = true;
				hasNewData = true;
				serverProvidesCandle = true;
				useCandle = false;
			} else {
				serverProvidesCandle = false;

				// should be always different except for the in data() part
				if (block.data != dataOut) {
					block.data.copy_from(dataOut);
				}
				int l = (int) dataOut.array_length();
				int colIdx = channel.getIndexFromInterpretation(block.data);
				// check tds or spectrum array of array
				if ((l < 1) || ((dataOut.type() != 101) && (dataOut.type() != 107)
				    && !((dataOut.type() >= 1000) && (dataOut.type() <= 1014)))) {
					// Scalar or empty reply: it carries one timestamp, which becomes the block
					// end. TINE keeps the tFrom that readHistBlock set from the request.
					tT.set(dataOut.get_time());
					block.tTo.set(tT);
					if (!isTine) {
						tF.set(dataOut.get_time());
						block.tFrom.set(tF);
					}
					if (blockN == 1) {
						xHistLast.set(tT);
						yHistLast = dataOut.get_double_2D(0, colIdx);
					}
				} else {
					// Array reply: the block spans the first to the last sample time.
					tF.set(dataOut.get_time(0));
					block.tFrom.set(tF);
					if (l > 0) {
						tT.set(dataOut.get_time(l - 1));
						block.tTo.set(tT);
					} else {
						tT.set(dataOut.get_time());
						block.tTo.set(tT);
					}
					// A short block (under 2000 samples) for an older span that starts later than
					// requested means the server has nothing earlier, so the available start is
					// set to its first sample. For example, a request from 1000 whose first sample
					// is at 1500 gives 1500. File data are complete after one read.
					if (((l < 2000) && (blockN > 2) && (block.tFromRequest.sec() < block.tFrom.sec())) || isFileData) { // from points before begin-->all data read
						oldestDataAvailable.set(dataOut.get_time(0));
					}
					if (blockN == 1) {
						// The last sample of the newest block anchors the link line to the live
						// point.
						xHistLast.set(tT);
						yHistLast = dataOut.get_double_2D(l - 1, colIdx);
					}
				}
				tRange.set(tF, tT);
				if (lastBlock < blockN) {
					lastBlock = blockN;
				}
				if ((block.tFrom.sec() < oldestDataRead.sec()) || (oldestDataRead.sec() == 0)) {
					oldestDataRead.set(block.tFrom);
				}
				// tds single pulse
				if (((l == 1) && (blockN > 1))) {
					// For a single pulse in an older block the requested start is counted as read;
					// check's test "start < oldestDataRead" then fails, so the same span is not
					// requested again.
					oldestDataRead.set(block.tFromRequest);
				}
				hasData = true;

				// The block overlaps the visible range if it contains the start, contains the end,
				// or lies inside. With a range of 1000..2000, a block 500..900 matches none of
				// these, so no recalculation happens.
				if ((((block.tFrom.sec() <= channel.plot.getTimeRangeFrom()) && (block.tTo.sec() >= channel.plot.getTimeRangeFrom()))
				     || ((block.tFrom.sec() <= channel.plot.getTimeRangeTo()) && (block.tTo.sec() >= channel.plot.getTimeRangeTo()))
				     || ((block.tFrom.sec() >= channel.plot.getTimeRangeFrom()) && (block.tTo.sec() <= channel.plot.getTimeRangeTo())))
				    || isFileData) {
					recalc(blockN); // new data in visible range, recalc candle sticks
				}

				// Outside TINE, every reply that still leaves the oldest data after the plot start
				// chains the next older request at once, so the history is filled backward block
				// by block.
				if (!isTine) {
					if (oldestDataRead.sec() > channel.plot.getTimeRangeFrom()) {
						if (pendingCall) {
							System.err.println("Still a pending call!!!!!");
						}
						check(tNow, channel.plot.getTimeRangeFrom(), oldestDataRead.sec());
					}
				}

				if ((l > 0) && !pendingCall) {
					channel.plot.scheduleUpdate();
				}
				// Guard against endless block growth: more than 10000 blocks clears everything,
				// and reading restarts.
				if (blockN >= 10000) {
					System.out.println("ERROR! Number of Blocks exceeds 10000! Cleared all and restart....");
					System.out.println("Block=" + blockN + " length=" + block.data.length() + " fromReq=" + block.tFromRequest + " from=" + block.tFrom);
					clear();
				}
				hasNewData = true;
			}
			fullRedrawFlag = true;
			singleUpdate = false;
			// New newest data change the last history sample, so the link line must be redrawn.
			if (blockN == 1) {
				connectLineStatus = ConnectLineStatus.DrawIt;
			}
		}
		if (channel.isRefChannel) {
			// A reference channel shifts the time axis and tells the plot list which range
			// changed, so paired containers can redraw.
			autoTimeScale();

			channel.plot.doocsAdrList.refWasUpdated(true, tRange);
		} else {
			freshHist = true;
			if (channel.isVisible) {
				if (noXY || freshHistRef || isDataTypeXY) {
					// When the channel has a reference, the whole plot is cleared and redrawn,
					// because paired points depend on both channels; otherwise only the new range
					// is drawn into the buffer.
					fillDataPoints();

					if (channel.refContainer != null) {
						channel.plot.scheduleClearPlot();
					} else {
						drawThis(AllPoints, channel.lineColor, tRange);
					}
					// reset fresh ref --> delete if times are not matching
					// because new data might have arrived
					double tMin = channel.plot.getTimeRangeFrom();
					if (!((tMin > oldestDataAvailable.sec()) && (tMin < oldestDataRead.sec()))) {
						freshHistRef = false;
					}
					if (refContainer != null) {
						if (!((tMin > refContainer.oldestDataAvailable.sec()) && (tMin < refContainer.oldestDataRead.sec()))) {
							freshHist = false;
						}
					}
				}
			}
		}
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public void dataCallback(EqData dataOut, Object userData) {
		boolean flagRedraw;
		// userData is the block tag given to eq.get_monitor: 0 for the live value, 1 and up for
		// history blocks.
		int blockN = (Integer) userData;
		msTime tNow = new msTime();
		tNow.setActual();
		if (dataOut == null) {
			return;
		}
		long nowMilli;
		nowMilli = System.currentTimeMillis();
		// A repaint is scheduled only if more than 100 ms passed since the last paint set
		// lastRedraw.
		flagRedraw = ((nowMilli - 100) > lastRedraw);
		synchronized (channel.plot.SyncLock) {
			if ((dataOut.error() == 0) && (dataOut.type() != 0)) {
				errorMsg = "";
				// These four types mark the data as XY pairs, which changes how points are paired
				// and filled.
				if ((dataOut.type() == 1008) || (dataOut.type() == 1014)
				    || (dataOut.type() == 102) || (dataOut.type() == 108)) {
					isDataTypeXY = true;
				} else {
					isDataTypeXY = false;
				}

				if (dataOut.type() == 120) {
					// Thumbnails that arrive on the live tag are treated as history block 1, and
					// local candles are switched off.
					if (blockN == 0) {
						blockN = 1;
					}
					useCandle = false;
				}

				if (blockN == 0) {
					dataCallbackActValue(dataOut);
				} else {
					dataCallbackHist(dataOut, blockN);
				}
			} else {
				if (dataOut.error() == 1001) {
					// no history available
					if ((blockN == 1) && (dataBlock.size() > 1)) {
						isNoHist = true;
						dataBlock.remove(1);
					}
					if (blockN >= 1) {
						pendingCall = false; // assume it was readout --> otherwise different action
					}
				} else if (dataOut.error() != 0) {
					// Other errors only set the message shown for the channel.
					errorMsg = dataOut.get_string_arg() + " @ " + channel.doocsAdr;
				}
			}
			if (flagRedraw) {
				channel.plot.scheduleRepaint(); // new range for oscilloscope
			}
			// update returns true once for each callback that set this.
			newDataFlag = true;
			updateCounter++;
		} // sync
	}

	// ---------------------------------------------------------------------------------------
	protected void fillDataPoints() {
	}

	// ---------------------------------------------------------------------------------------
	protected void drawThis(boolean allPoints, Color col, msTimeRange range) {
		// Draws at once into the plot's offscreen buffer instead of waiting for a paint, then asks
		// for a repaint so marks are placed too.
		Graphics2D g2D = channel.plot.getOffscreenGraphics();
		if ((g2D != null) && channel.isVisible) {
			if (channel.plot.isLogicPlot) {
				paintComponentLogic(g2D, channel.plot.cyvoTecAxisX, channel.plot.cyvoTecAxisY, allPoints, col, range);
			} else {
				paintComponentHist(g2D, channel.plot.cyvoTecAxisX, channel.plot.cyvoTecAxisY, allPoints, col, range);
			}
			channel.plot.scheduleRepaint(); // allows to correctly set also marks
		}
	}

	// ---------------------------------------------------------------------------------------
	void drawAllCandleSticks(Graphics2D g2d, CyvoTecAxis xaxis, CyvoTecAxis yaxis, final Color col, msTimeRange range) {
	}

	// ---------------------------------------------------------------------------------------
	protected void readHistBlock(int from, int to, int blockN, int type) {
		// Only one history request at a time; once isNoHist is set, no request is made.
		if (pendingCall || isNoHist) {
			return;
		}
		tTo.value  = to;
		tFrom.value = from;
		pendingCall = true;
		// TINE reads synchronously into the block's own buffer and feeds it to dataCallback as
		// block 1, so the reply is processed, and pendingCall normally cleared, before this method
		// returns.
		if (isTine) {
			// also store data in data Array because otherwise only data from first channel are shown
			DOOCSHistBlock block;
			// With only block 0 present a new block is appended and becomes index 1; otherwise the
			// block at blockN is reused.
			if (dataBlock.size() <= 1) {
				block = new DOOCSHistBlock();
				dataBlock.add(block);
			} else {
				block = dataBlock.get(blockN);
			}
			block.tFromRequest.setSec(from);
			// The buffer is allocated as type 1003 with room for 2000 entries only when its type
			// differs, so repeated reads reuse it.
			if (block.data.type() != 1003) {
				block.data.allocate_array(1003, 2000, 0);
			}
			block.tFrom.setSec(from);
			block.tTo.setSec(to);
			block.data.error(0); // set null to avoid problems
			ed.set(tFrom, tTo, 0, 0);
			eq.get(adrHist, ed, block.data);
			callTimer.setActual();
			block.drawIt = true;
			firstCall = false;
			dataCallback(block.data, 1);
		} else {
			if (isNewArch) {
				// On the new archive, candlestick channels with an axis longer than 3,000,000 s
				// (about 35 days) ask the server for thumbnails.
				if (channel.isCandleStick() && (channel.plot.cyvoTecAxisX.actDuration > 3000000)) {
					ed.set(tFrom, tTo, newArch, 100); // store data as spectrum of thumbnails (min, max, mean, time, num)
				} else {
					ed.set(tFrom, tTo, newArchWithTSD, 0);
				}
			} else if (archError) {
				ed.init(); // resets type to NULL
				archError = false;
			} else {
				ed.set(tFrom, tTo, stdArch, 0);
			}
			DOOCSHistBlock block;
			int l = dataBlock.size();
			// do not refresh FRESHDATA in case of candlestick
			boolean isThumbN = false;
			if (l > 1) {
				block = dataBlock.get(1);
				isThumbN = (block.data != null) && (block.data.type() == 120);
			}
			// A refresh, or block 1 holding thumbnails, overwrites block blockN in place with a
			// new requested start.
			if ((type == refreshData) || (isThumbN)) {
				//  old data must be replaced (for tested history)
				block = dataBlock.get(blockN);
				block.tFromRequest.setSec(from);
			} else {
				// With blocks [0,1,2] (l = 3), oldData with blockN = 2 becomes 3, which is not
				// below 3, so a new block is appended at index 3, matching the tag. firstData with
				// blockN = 0 appends index 1. freshData with blockN = 1 inserts at index 1 and
				// shifts the old newest block to 2.
				blockN = blockN + 1;
				if ((type == oldData) && ((blockN) < l)) {
					block = dataBlock.get(blockN);
				} else {
					block = new DOOCSHistBlock();
					if ((type == oldData) || (type == firstData)) {
						dataBlock.add(block);
					} else {
						blockN = blockN - 1;
						dataBlock.add(blockN, block);
					}
				}
				block.tFromRequest.setSec(from);
			}
			if (channel.plot.doocsRunMode) {
				// The monitor tag blockN tells dataCallback which block the reply belongs to; the
				// id is kept so clear, update and cancel can drop the monitor.
				data.init();
				adrHistId = eq.get_monitor(adrHist, ed, data, 1, 1.01f, this, blockN);
				if ((block.tFromRequest.sec() < 100000)) {
					int i = 0;
				}
			}
			// Timestamps the request for the timeout and refresh spacing.
			callTimer.setActual();
		}
	}

	// ---------------------------------------------------------------------------------------
	protected void check(msTime tSec, double tMin, double tMax) {
		// Picks the next history request from the plot range [tMin, tMax], given in axis seconds;
		// tOff converts them to absolute seconds.
		boolean flag = false;
		DOOCSHistBlock block = null;
		int tOff = (int) channel.plot.cyvoTecAxisX.actTimeOffset;
		// A pending request or missing history leaves nothing to do.
		if (pendingCall || isNoHist) {

		} else if (channel.plot.cyvoTecAxisX.getDuration() <= 0) {
			return; // no data requested
		} else {
			if (pendingCall) {
				return;
			}
			try {
				// TINE asks again when the range changed, on the first call, or when block 1 ended
				// more than 10 × deltaToRefreshHist seconds ago while the range reaches now; with
				// the default 10 that is 100 s.
				if (isTine) {
					flag = firstCall;
					if (dataBlock.size() > 1) {
						block = dataBlock.get(1);
						if ((tMax + tOff) > tSec.sec()) { // do not refresh in the past
							if ((block.tTo.sec() + (deltaToRefreshHist * 10)) < tSec.sec()) {
								flag = true;
							}
						}
					} else {
						flag = true;
					}
					if ((tMin != actMinOld) || (tMax != actMaxOld) || flag) {
						actMinOld = tMin;
						actMaxOld = tMax;

						// t is now in axis seconds. If now lies inside the range, only up to now
						// is read and a full redraw follows; otherwise the whole range is read.
						int t = (int) (System.currentTimeMillis() / 1000) - tOff;
						if ((t > tMin) && (t < tMax)) {
							readHistBlock((int) tMin + tOff, t + tOff, 1, refreshData); // for scope mode only acutal values are refreshed
							fullRedrawFlag = true; // actual data continuously updated --> full redraw
							channel.plot.scheduleClearPlot();
						} else {
							readHistBlock((int) tMin + tOff, (int) tMax + tOff, 1, refreshData);
						}
					}
				} else if ((dataBlock.size() == 1) && (dataBlock.get(0).tFromRequest.sec() == 0)) { // read whole range
					// Only block 0 exists and nothing was requested yet, so the whole visible
					// range is read as the first block.
					readHistBlock((int) (tMin) + tOff, (int) tMax + tOff, 0, firstData);
				} else if (dataBlock.size() > 1) {
					if (((tMin + tOff) > oldestDataAvailable.sec()) && ((tMin + tOff) < oldestDataRead.sec()) && (oldestDataRead.sec() > oldestDataAvailable.sec()) && (lastBlock > 0)) {
						// If the axis start is 1000 (offset 0), the oldest available time 500 and
						// the oldest read time 1500, then 1000..1500 is requested as a block after
						// lastBlock.
						readHistBlock((int) tMin + tOff, oldestDataRead.sec(), lastBlock, oldData); // add old data for range "from wanted till oldest available"
					} else { // for refresh: fill from end of latest data till end of axis
						// Otherwise block 1 is refreshed once deltaToRefreshHist seconds have
						// passed since the last request, reading up to 100 s past now.
						long tempLength;
						if ((dataBlock != null) && (dataBlock.size() > 0)) {
							block = dataBlock.get(1);
							tempLength = block.data.array_length();
						} else {
							tempLength = 0;
						}
						if (((callTimer.sec()) + deltaToRefreshHist) < tSec.sec() && (block != null)) {
							// When block 1 nearly holds 2000 samples (for an update time of 1 the
							// limit is 1990), only data after its end are fetched into a new block
							// 1; otherwise block 1 is read again from its start and replaced.
							if (tempLength > 2000.f - (channel.plot.doocsUpdateTime * 10.f)) {
								readHistBlock(block.tTo.sec(), tSec.sec() + 100, 1, freshData); // should be called once for block 1
							} else {
								readHistBlock(block.tFrom.sec(), tSec.sec() + 100, 1, refreshData); // should be called once for block 1
							}
						}
					}
				}
			} catch (Exception ex) {

			}
		}
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public boolean update() {
		// Polled by the plot. It clamps the refresh interval, drops a stuck request, calls check
		// at most every 2 s, restarts when too many blocks exist, and reports whether new data
		// came in.
		msTime tSec = new msTime();
		tSec.setActual();
		// oscilator mode: check time for new history reading
		// assume in a window you have 30 data points for an update

		double dt = (channel.plot.getTimeRangeTo() - channel.plot.getTimeRangeFrom()) / 30.;
		// The interval is about 1/30 of the plot width, with 10 s as the lower limit and reset to
		// 30 when above 60.
		if (deltaToRefreshHist < (int) dt) {
			deltaToRefreshHist = (int) dt;
		}
		if (deltaToRefreshHist < deltaToRefreshHistDef) {
			deltaToRefreshHist = deltaToRefreshHistDef;
		}
		if (deltaToRefreshHist > 60) {
			deltaToRefreshHist = 30;
		}

		// History work happens only with a valid history address and after init.
		if ((adrHist.isValidAdr()) && (adrStrInit.length() > 3)) {
			if (channel == null) {
				errorMsg = "Internal ERROR! No channel defined";
				return false;
			}
			if (pendingCall) {
				// reset pending call after time
				if (callTimer.sec() == 0) {
					return false;
				} else {
					if ((callTimer.sec() + tTimeout) < tSec.sec()) {
						if (adrHistId != 0) {
							eq.clear_monitor(adrHistId);
							adrHistId = 0;
						}
						callTimer.set(0);
						pendingCall = false;
					} else {
						return false;
					}
				}
				// scope mode: read data after x seconds
			} else if ((callTimer.sec() + 2) < tSec.sec()) {
				// A poll starts only after the live monitor is running and at least 2 s after the
				// last request.
				if (adrActId > 0) {
					synchronized (channel.plot.SyncLock) {
						check(tSec, channel.plot.getTimeRangeFrom(), channel.plot.getTimeRangeTo());
					}
				}
			}
		}
		// More than 300 blocks clears everything and starts a fresh read of the current range.
		if (dataBlock.size() > 300) {
			System.err.println("Too many history records in plot --> delete and restart: " + adrHist);
			synchronized (channel.plot.SyncLock) {
				clear();
				check(tSec, channel.plot.getTimeRangeFrom(), channel.plot.getTimeRangeTo());
			}
		}
		// Returns true once for each group of callbacks, then resets the flag.
		if (newDataFlag) {
			newDataFlag = false;
			return true;
		} else {
			return false;
		}
	}

	// ---------------------------------------------------------------------------------------
	@Override
	void cancel() {
		// Stops both monitors (the live one is kept for file data), clears the blocks and frees
		// the request object; startMonitoring's init builds a new request object, and firstCall is
		// set again.
		synchronized (channel.plot.SyncLock) {
			if (!isFileData) {
				if (adrActId != 0) {
					eq.clear_monitor(adrActId);
					adrActId = 0;
				}
			}
			if (adrHistId != 0) {
				eq.clear_monitor(adrHistId);
				adrHistId = 0;
			}
			clear();
			if (reqActual != null) {
				reqActual.free();
			}
			reqActual = null;
			firstCall = true;
			hasData = false;
			lastRedraw = 0;
		}
	}

	// ---------------------------------------------------------------------------------------
	@Override
	void startMonitoring() {
		init(); // may be called several times but internally checks if it has anything changed
		firstCall = true;
		// Any existing live monitor is dropped first, so a repeated start leaves only one.
		if (adrActId > 0) {
			eq.clear_monitor(adrActId);
			adrActId = 0;
		}
		// The live value is monitored with tag 0, which sends its replies to dataCallbackActValue.
		adrActId = eq.get_monitor(adrActual, reqActual, actData, 3, channel.plot.doocsUpdateTime, this, 0);

		msTime tNow = new msTime();
		tNow.setActual();
		// Starts the first history request right away instead of waiting for update.
		check(tNow, channel.plot.getTimeRangeFrom(), channel.plot.getTimeRangeTo());
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public void plotWasCleared() {
		// Refetches only when the range moved or recalc ran, and only in run mode. File data keep
		// their blocks, since the file was read whole, and only reset the candles; a moved range
		// otherwise clears and requests again.
		wasCleared = true;
		boolean flagXchange = (lastXmin != channel.plot.getTimeRangeFrom()) || (lastXmax != channel.plot.getTimeRangeTo());
		if ((flagXchange || recalcFlag) && channel.plot.doocsRunMode) {
			lastXmin = channel.plot.getTimeRangeFrom();
			lastXmax = channel.plot.getTimeRangeTo();
			plotTimeRange.setSec(lastXmin, lastXmax);

			// Stores the axis width in pixels at this range.
			lastNpixel = channel.plot.cyvoTecAxisX.getPixelLength();

			lastRefresh = 0; // force reading update history data
			synchronized (channel.plot.SyncLock) {
				if (isFileData) {
					clearCandelSticks();
				} else if (flagXchange) {
					clear();
				}
			}
			msTime tSec = new msTime();
			tSec.setActual();
			synchronized (channel.plot.SyncLock) {
				check(tSec, channel.plot.getTimeRangeFrom(), channel.plot.getTimeRangeTo());
			}
		}
		// After a clear the link line, the drawn-up-to mark and all blocks must be drawn again.
		connectLineStatus = ConnectLineStatus.DrawIt;
		histDrawnUpTo = 0;
		fullRedrawFlag = true;
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public void recalc() {
		// Recalculates for all blocks. recalcFlag makes the next plotWasCleared refetch.
		EqData d = null;
		recalcFlag = true; // used in plotWasCleared
		if ((dataBlock.size() > 1) && (dataBlock.get(1) != null)) {
			d = dataBlock.get(1).data;
		}
		// store data as spectrum (provided by server) or convert locally
		if (channel.isCandleStick() && !serverProvidesCandle) {
			if (checkSizeToConvert()) {
				convertToCandleSticksAll(channel.plot.nCandleSamples, channel.plot.getTimeRangeFrom(), channel.plot.getTimeRangeTo());
				fillDataPoints();
				useCandle = true;
			} else {
				useCandle = false;
			}
		} else {
			// Server-made candles follow the channel style, but thumbnails in block 1 are drawn
			// directly by paintComponentHist, so useCandle is off for them.
			useCandle = channel.isCandleStick();
			if ((d != null) && (d.type() == 120)) {
				useCandle = false;
			}
		}
		super.recalc();
		fullRedrawFlag = true;

	}

	// ---------------------------------------------------------------------------------------
	public void recalc(int blockN) {
		// store data as spectrum by server or convert locally
		if (channel.isCandleStick() && !serverProvidesCandle) {
			// Converts only the given block; dataCallbackHist calls this when a new block overlaps
			// the visible range.
			if (checkSizeToConvert()) {
				convertToCandleSticks(channel.plot.nCandleSamples, blockN, channel.plot.getTimeRangeFrom(), channel.plot.getTimeRangeTo());
				useCandle = true;
				channel.plot.scheduleRepaint();
			} else {
				useCandle = false;
			}
		} else {
			useCandle = false;
		}
		fullRedrawFlag = true;
	}

	// ---------------------------------------------------------------------------------------
	public boolean checkSizeToConvert() {
		// XY candlestick plots always convert. Otherwise conversion needs either more than one
		// history block or more than 500 samples in block 1; a single block of 300 samples stays a
		// plain line.
		if ((channel.plot.plotType == CyvoTec_2.PlotType.PLOTXY) && channel.isCandleStick()) {
			return true;
		}
		int N = dataBlock.size();
		if (N < 2) {
			return false;
		}
		EqData d = dataBlock.get(1).data;
		if (d != null) {
			if ((dataBlock.size() > 2) || (d.array_length() > 500)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public void autoScaleX(CyvoTecAxis xaxis, CyvoTecAxis yaxis) {
		// Only acts when block 0 holds data or the source is a file.
		if ((dataBlock != null) && (dataBlock.size() > 0)) {
			double t = System.currentTimeMillis() / 1000.;
			if ((dataBlock.get(0).data.type() != 0) || isFileData) {
				DOOCSHistBlock b = (dataBlock.size() > 1) ? dataBlock.get(1) : null;
				if (isFileData && (b != null)) {
					// File data widen the auto range to block 1's span.
					double d = b.tTo.deltaAbsSec(b.tFrom);
					if (xaxis.autoMin > b.tFrom.sec()) {
						xaxis.autoMin = b.tFrom.sec();
					}
					if (xaxis.autoMax < b.tTo.sec()) {

						xaxis.autoMax = b.tTo.sec();
					}
				} else if ((xaxis.actMin > t) || (t > xaxis.actMax)) {
					// When now lies outside the axis, the maximum becomes now plus a margin: 30
					// min above 10 h, else a tenth of the width. A width of 3600 s gives now +
					// 360.
					double d = Math.abs(xaxis.getDuration());
					double gap;
					if (d > 3600 * 10.) { // more than 10 hours
						gap = 30 * 60.;    // fixed 30 minutes
					} else {
						gap = d / 10.;     // the rest 10%
					}
					xaxis.autoMax = t + gap;
					if (channel.plot.cyvoTecAxisX.getAutoScaleXmax()) {
						xaxis.autoMin = xaxis.actMin;
					} else {
						// Without a fixed maximum, the auto minimum is kept within a 10 % band and
						// otherwise reset; for 3600 s and a 360 s margin it becomes now - 2880.
						if ((xaxis.autoMin > (xaxis.autoMax - d + gap)) || (xaxis.autoMin < (xaxis.autoMax - d * 1.1 + gap))) {
							xaxis.autoMin = xaxis.autoMax - d + gap;
						}
					}
				}
			}
		}
	}

	// ---------------------------------------------------------------------------------------
	void checkLimits(CyvoTecAxis yaxis, double y) {
		// Only widens the auto range; on a log axis, values at or below zero are ignored.
		if (yaxis.isLog && (y <= 0)) {
			return;
		}
		if (y > yaxis.autoMax) {
			yaxis.autoMax = y;
		}
		if (y < yaxis.autoMin) {
			yaxis.autoMin = y;
		}
	}

	// ---------------------------------------------------------------------------------------
	protected int get2DcolIndex() {
		// Chan1 and Q map to column 1, Chan2 to 2, Chan3 to 3, and any other interpretation to
		// column 0.
		int col = 0;
		switch (channel.interpretation) {
			case Chan1:
			case Q:
				col = 1;
				break;
			case Chan2:
				col = 2;
				break;
			case Chan3:
				col = 3;
				break;
			default:
				col = 0;
				break;
		}
		return col;
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public void autoScaleY(CyvoTecAxis xaxis, CyvoTecAxis yaxis) {
		// Widens the Y auto range with every point whose time lies inside the X axis, over all
		// blocks and, when in use, over the candles.
		double xmin = xaxis.actMin;
		double xmax = xaxis.actMax;
		double xLast = 0;
		double yLast = 0;
		double y = 0;
		double saveAutoMax = yaxis.autoMax;
		if (dataBlock == null) {
			return;
		}
		if (((CyvoTecHist) channel.plot).isLogicPlot) {
			// A logic plot shows bits, so its range starts at 0.
			yaxis.autoMin = 0;
		} else {
			for (int j = 0; j < dataBlock.size(); j++) {
				DOOCSHistBlock block = dataBlock.get(j);
				if (block != null) {
					// With candles only block 0 is scanned raw; the buckets are added at the end.
					if (useCandle && (j > 0)) {
						break;
					}
					if (hasData && (block.data.error() == 0)) {
						int colIdx = channel.getIndexFromInterpretation(block.data);
						int l = (int) block.data.array_length();
						// Scalar data have no array length, so the plain length is used instead.
						if (l == 0) {
							l = (int) block.data.length();
						}
						if (block.data.type() != 0) {
							// Block 0 may hold an older array reply, but only its first value is
							// the live one.
							if ((j == 0) && (l > 1)) {
								l = 1; // change for "old" hist data --> only the first value must be considered , not the whole block
							}
							for (int i = 0; i < l; i++) {
								double x;
								if (block.data.type() == 101) {
									dTDS tds = block.data.get_tds(i);
									if (tds == null) {
										continue;
									}
									if (tds.tm == null) {
										continue;
									} else {
										y = tds.data;
										x = tds.tm.value;
									}
								} else if (block.data.type() == 100) {
									// Spectrum times are spread evenly from tFrom to tTo using
									// whole-number arithmetic; with tFrom 1000, tTo 1100 and 50
									// points, index 10 falls at 1020.
									yLast = y = block.data.get_double(i);
									long delta = block.tTo.deltaAbsSec(block.tFrom);
									x = xLast = block.tFrom.sec() + delta * i / block.data.array_length();     // direct spectrum values
								} else if ((block.data.type() >= 1000) && (block.data.type() <= 1014)) {
									yLast = y = block.data.get_double_2D(i, colIdx); // direct spectrum values
									x = xLast = block.data.get_time(i) / 1000.0;     // direct spectrum values
								} else if (block.data.type() == 120) {
									// Each thumbnail's maximum and minimum count only if their own
									// timestamps lie in the axis; the last thumbnail is skipped
									// and the generic test below is bypassed.
									if (i < (l - 1)) {
										yLast = block.data.get_thumbnail(i).data_max;
										if ((block.data.get_thumbnail(i).data_max != 0)
										    && (block.data.get_thumbnail(i).time_sec_max > xmin)
										    && (block.data.get_thumbnail(i).time_sec_max < xmax)) {
											checkLimits(yaxis, yLast);
										}
										yLast = block.data.get_thumbnail(i).data_min;
										if ((block.data.get_thumbnail(i).time_sec_min > xmin) && (block.data.get_thumbnail(i).time_sec_min < xmax)) {
											checkLimits(yaxis, yLast);
										}
									}
									continue;
								} else {
									y = block.data.get_double_2D(i, colIdx);
									x = block.data.get_time() / 1000.0;
								}
								// Points outside the axis update yLast/xLast; when a point past
								// xmax follows a remembered point before xmax, that remembered
								// value also counts, since the stepped line carries it into view.
								if ((x >= xmin) && (x <= xmax)) {
									checkLimits(yaxis, y);
								} else {
									if ((x > xmax) && (xLast != 0) && (xLast < xmax)) {
										checkLimits(yaxis, yLast);
									}
									yLast = y;
									xLast = x;
								}
							}
						}
					}
				}
			}
			// If nothing raised the maximum, the last remembered value is still counted, so a
			// trace lying outside the visible range still gets a scale.
			if ((saveAutoMax == yaxis.autoMax) && (yLast != 0)) {
				checkLimits(yaxis, yLast);
			}
			// Candle means, minima and maxima widen the range as well.
			if (useCandle && (Ysample != null) && channel.isCandleStick()) {
				for (int i = 0; i < maxNsamples; i++) {
					y = Ysample[i].Y;
					if (Ysample[i].isValid()) {
						checkLimits(yaxis, y);
						checkLimits(yaxis, Ysample[i].Ymin);
						checkLimits(yaxis, Ysample[i].Ymax);
					}
				}
			}
		}
	}

	// ---------------------------------------------------------------------------------------
	public void autoTimeScale() {
		double t2;
		double t1 = channel.plot.getTimeRangeFrom();
		// Only with X auto-scaling; with a fixed start (getAutoScaleXmax) only the end moves to
		// start + duration.
		if (channel.plot.cyvoTecAxisX.getAutoScale()) {
			// shift time only
			long tSec = System.currentTimeMillis() / 1000;
			double d = channel.plot.cyvoTecAxisX.getDuration();
			if (!channel.plot.cyvoTecAxisX.getAutoScaleXmax()) { // shift time
				t1 = tSec + deltaToRefreshHist - d;
			}
			// Example: now 1000, refresh 10, duration 60 gives a range of 950..1010.
			t2 = t1 + d;
			((CyvoTecXY) channel.plot).setTimeRangeFrom(t1);
			((CyvoTecXY) channel.plot).setTimeRangeTo(t2);
		}
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public float[] getSelectedData() {
		return null; // simplification
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public int getDataLength() {
		// Counts the valid candles, or the plain lengths of all blocks including block 0; the
		// cached dataLength bounds getYData and getXData.
		int block, l = 0;
		if (dataBlock == null) {
			return 0;
		}
		if (useCandle) {
			return countValidCandles;
		} else {
			int blocks = dataBlock.size();
			for (block = 0; block < blocks; block++) {
				l += dataBlock.get(block).data.length();
			}
		}
		dataLength = l;
		return dataLength;
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public double getDataInc() {
		return 0;
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public double getYData(int idx) { // only used for storing files
		double d = 0;
		// With candles, idx counts only valid buckets, so the value of the idx-th valid bucket is
		// returned.
		if (useCandle) {
			if (idx >= countValidCandles) {
				return 0;
			}
			int cnt = 0;
			for (int i = 0; i < Ysample.length; i++) {
				if (Ysample[i].isValid()) {
					if (cnt == idx) {
						d = Ysample[i].Y;
						break;
					} else {
						cnt++;
					}
				}
			}
		} else {
			if ((idx < dataLength) && (dataBlock != null)) {
				int blocks = dataBlock.size();
				int l = 0;
				int block = 0;
				// Walks the blocks, subtracting each length; with lengths [1, 100, 50], idx 120
				// ends in block 2 at index 19.
				for (block = 0; block < blocks; block++) {
					l = dataBlock.get(block).data.length();
					if (idx >= l) {
						idx -= l;
					} else {
						break;
					}
				}
				l = dataBlock.get(block).data.length();
				d = dataBlock.get(block).data.get_double(idx);
				if ((block >= blocks) || (idx >= l)) {
					d = 0;
				}
			}
		}
		return d;
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public double getXData(int idx) { // only used for storing files
		double result = 0;
		// A candle's x is its bucket centre; on an axis of 0..1000 with 100 buckets, bucket 4
		// gives 45.
		if (useCandle) {
			if (idx >= countValidCandles) {
				return 0;
			}
			int cnt = 0;
			for (int i = 0; i < Ysample.length; i++) {
				if (Ysample[i].isValid()) {
					if (cnt == idx) {
						double xmin = channel.plot.cyvoTecAxisX.getMin();
						double xmax = channel.plot.cyvoTecAxisX.getMax();
						result = ((xmax - xmin) / Ysample.length) * (i + 0.5) + xmin;
						break;
					} else {
						cnt++;
					}
				}
			}
		} else {
			if ((idx < dataLength) && (dataBlock != null)) {
				int l = 0;
				int block = 0;
				int blocks = dataBlock.size();
				for (; block < blocks; block++) {
					l = dataBlock.get(block).data.length();
					if (idx < l) {
						break;
					} else {
						idx -= l;
					}
				}
				l = dataBlock.get(block).data.length();
				if ((block < blocks) && (idx < l)) {
					// TINE blocks have no per-sample times: block 0 uses tFrom, and the others
					// interpolate between tFrom and tTo; other sources use the sample time in ms
					// divided by 1000.
					if (isTine) {
						long delta = dataBlock.get(block).tTo.deltaAbsSec(dataBlock.get(block).tFrom);
						if (block == 0) {
							result = dataBlock.get(block).tFrom.sec();
						} else {
							result = dataBlock.get(block).tFrom.sec() + delta * idx / dataBlock.get(block).data.array_length();
						}
					} else {
						result = dataBlock.get(block).data.get_time(idx) / 1000.0;
					}
				} else {
					result = 0;
				}
			}
		}
		return result;
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public boolean hasValidData() {
		return hasData;
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public String getToolTipText(double dataX, double dataY, double sigmaY, String adrString, String yExtra, Color fg) {

		String delta = "";
		double y;
		// Log axes pass log10 values, so the real value is restored for display.
		if (channel.plot.cyvoTecAxisY.isLog) {
			y = Math.pow(10, dataY);
		} else {
			y = dataY;
		}
		String str[] = ((CyvoTecXAxisHist) channel.plot.cyvoTecAxisX).time_to_str(Math.round(dataX * 1000));
		// A coloured dot in the line colour, given in hex, leads each text line.
		String tcol = String.format("<span style='color:#%06X;'>&#9679;&nbsp;</span>", channel.lineColor.getRGB() & 0xffffff);
		String tfg = String.format("style='color:#%06X;'", fg.getRGB() & 0xffffff);

		// With the cross marker shown at another x, value and time are given as differences from
		// the marker.
		if (channel.plot.crossDP.isCrossVisible() && (dataX != channel.plot.crossDP.getDataX())) {
			double y2 = channel.plot.crossDP.getDataY();
			if (channel.plot.cyvoTecAxisY.isLog) {
				y2 = Math.pow(10, y2);
			}
			y -= y2;
			str = ((CyvoTecXAxisHist) channel.plot.cyvoTecAxisX).delta_time_to_str(Math.round(channel.plot.crossDP.getDataX() * 1000), Math.round(dataX * 1000));
			delta = "&Delta;";
		}
		// An empty second time part selects the shorter format.
		if (str[1].isEmpty()) {
			return String.format(Locale.ENGLISH, "<html><div %s>%s %sT=%s &nbsp;<br/>%s %sY=%g %s<br/> %s : %s &nbsp;</div></html>",
			                     tfg, tcol, delta, str[0], tcol, delta, y, eguText, yExtra, adrString);
		}
		// Logic plots show the value as hex bits.
		if (((CyvoTecHist) channel.plot).isLogicPlot) {
			return String.format("<html><div %s>%s %sT=%s %s &nbsp;<br/>%s %sY=0x%X &nbsp;<br/> %s : %s &nbsp;</div></html>",
			                     tfg, tcol, delta, str[0], str[1], tcol, delta, (int) y, yExtra, adrString);
		} else {
			if (eguText.startsWith("[dBm]")) {
				// A [dBm] unit also shows the power in watts, 10^(y/10)/1000; 0 dBm gives 0.001 W.
				String eng = DOOCSParameter.convertToEngineering(Math.pow(10, y / 10.) / 1000., 2);
				return String.format(Locale.ENGLISH, "<html><div %s>%s %sT=%s %s &nbsp;<br/>%s %sY=%g %s = %sW &nbsp;<br/> %s : %s &nbsp;</div></html>",
				                     tfg, tcol, delta, str[0], str[1], tcol, delta, y, eguText, eng, yExtra, adrString);
			} else {
				return String.format(Locale.ENGLISH, "<html><div %s>%s %sT=%s %s &nbsp;<br/>%s %sY=%g %s &nbsp;<br/> %s : %s &nbsp;</div></html>",
				                     tfg, tcol, delta, str[0], str[1], tcol, delta, y, eguText, yExtra, adrString);
			}
		}
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public void findClosestDataPoint(DOOCSFindDataPoint dp, CyvoTecAxis xaxis, CyvoTecAxis yaxis) {
		double x = 0;
		double xLast = 0;
		double xmin = xaxis.actMin;
		double xmax = xaxis.actMax;
		double ymin = yaxis.actMin;
		double ymax = yaxis.actMax;
		int xIoff = 0;
		int yIoff = 0;
		int ists = 0;
		// Hands each point's pixel position and value to dp.find, which keeps the closest one.
		setTransform(true);
		// A normalized plot has an axis of 0..1, so the bounds are mapped back to raw values; with
		// normalizedYmin 5 and normalizedYmax 15 the range becomes 5..15.
		if (channel.plot.isNormalized) {
			double d = normalizedYmax - normalizedYmin;
			if (d != 0.) {
				ymin = ymin * d + normalizedYmin;
				ymax = ymax * d + normalizedYmin;
			} else {
				ymin = normalizedYmin;
				ymax = normalizedYmax;
			}
		}

		if (hasData) {
			// Candle mode offers three points per valid bucket: the mean at the bucket centre, and
			// the minimum and maximum at their own sample times.
			if ((maxNsamples > 0) && useCandle && (!((CyvoTecHist) channel.plot).isLogicPlot)) {

				for (int i = 0; i < maxNsamples; i++) {
					if (Ysample[i].isValid()) {
						double y = Ysample[i].Y;
						x = xaxis.actMin + dT * i + dT / 2.;
						convertValueToPixel(tr, pt, xaxis, x, yaxis, y);
						int x2 = (int) (pt.getX()) + xIoff;
						int y2 = (int) (pt.getY()) + yIoff;
						if ((x >= xmin) && (x <= xmax) && (y >= ymin) && (y <= ymax)) {
							// On log axes, values at or below zero are placed at -20 in log space,
							// as in the painting code.
							if (yaxis.isLog) {
								if (y <= 0) {
									y = -20;
								} else {
									y = Math.log10(y);
								}
							}
							dp.find(x2, y2, x, y, 0, getLocationAdr(0), getStatusMsg(i), channel, "(mean) ");
						}
						// min
						y = Ysample[i].Ymin;
						x = Ysample[i].Xmin;
						convertValueToPixel(tr, pt, xaxis, x, yaxis, y);
						x2 = (int) (pt.getX()) + xIoff;
						y2 = (int) (pt.getY()) + yIoff;
						if ((x >= xmin) && (x <= xmax) && (y >= ymin) && (y <= ymax)) {
							if (yaxis.isLog) {
								if (y <= 0) {
									y = -20;
								} else {
									y = Math.log10(y);
								}
							}
							dp.find(x2, y2, x, y, 0, getLocationAdr(0), getStatusMsg(i), channel, "(min) ");
						}
						// max
						y = Ysample[i].Ymax;
						x = Ysample[i].Xmax;
						convertValueToPixel(tr, pt, xaxis, x, yaxis, y);
						x2 = (int) (pt.getX()) + xIoff;
						y2 = (int) (pt.getY()) + yIoff;
						if ((x >= xmin) && (x <= xmax) && (y >= ymin) && (y <= ymax)) {
							if (yaxis.isLog) {
								if (y <= 0) {
									y = -20;
								} else {
									y = Math.log10(y);
								}
							}
							dp.find(x2, y2, x, y, 0, getLocationAdr(0), getStatusMsg(i), channel, "(max) ");
						}
					}
				}
			} else {
				// Raw mode compares in axis space, so log axes need log bounds.
				if (xaxis.isLog) {
					xmin = Math.log10(xmin);
					xmax = Math.log10(xmax);
				}
				if (yaxis.isLog) {
					ymin = Math.log10(ymin);
					ymax = Math.log10(ymax);
				}
				for (int j = 0; j < dataBlock.size(); j++) {
					DOOCSHistBlock block = dataBlock.get(j);
					if (block != null) {
						double y;
						int colIdx = channel.getIndexFromInterpretation(block.data);
						int len = (int) block.data.array_length();
						// Scalar replies count as one sample, while an empty TDS list gives none.
						if ((len == 0) && (block.data.type() != 101)) {
							len = 1;
						}
						// One fewer thumbnail is scanned, because each mean is placed using the
						// next thumbnail's start.
						if (block.data.type() == 120) {
							len--;
						}
						for (int i = 0; i < len; i++) {
							if (block.data.type() == 101) {
								dTDS tds = block.data.get_tds(i);
								double xSec;
								if (tds != null) {
									if (tds.tm == null) {
										continue;
									}
									y = tds.data;
									ists = tds.status.value;
									xSec = tds.tm.value;
									if (xSec == 0) {
										continue;
									}
									// Equal timestamps are shifted by 0.1 s, so each sample stays
									// a separate target.
									if (xSec != xLast) {
										x = xSec;
									} else {
										x = x + 0.1;    //make unique assuming 100 Ms resolution
									}
									xLast = xSec;

								} else {
									y = 0;
									x = 0;
									ists = 0;
								}
							} else if (block.data.type() == 100) {
								// Spectrum samples are spaced evenly between tFrom and tTo, as in
								// autoScaleY.
								y = block.data.get_double(i);
								long delta = block.tTo.deltaAbsSec(block.tFrom);
								x = block.tFrom.sec() + delta * i / block.data.array_length();     // direct spectrum values
							} else if ((block.data.type() >= 1000) && (block.data.type() <= 1014)) {
								y = block.data.get_double_2D(i, colIdx);
								xLast = x = block.data.get_time(i) / 1000.0;
								ists = block.data.get_status(i);
								x = block.data.get_time(i) / 1000.0;
							} else if (block.data.type() == 120) {
								// check maximum value
								y = block.data.get_thumbnail(i).data_max;
								x = block.data.get_thumbnail(i).time_sec_max;
								if (xaxis.isLog) {
									if (x <= 0) {
										x = -20;
									} else {
										x = Math.log10(x);
									}
								}
								if (yaxis.isLog) {
									if (y <= 0) {
										y = -20;
									} else {
										y = Math.log10(y);
									}
								}
								pt_s.setLocation(x, y); // logscaling
								tr.transform(pt_s, pt);
								int x2 = (int) (pt.getX()) + xIoff;
								int y2 = (int) (pt.getY()) + yIoff;
								if ((x >= xmin) && (x <= xmax) && (y >= ymin) && (y <= ymax)) {
									dp.find(x2, y2, x, y, 0, getLocationAdr(0), getStatusMsg(i), channel, "(max)");
								}
								// check minimum value
								y = block.data.get_thumbnail(i).data_min;
								x = block.data.get_thumbnail(i).time_sec_min;
								if (xaxis.isLog) {
									if (x <= 0) {
										x = -20;
									} else {
										x = Math.log10(x);
									}
								}
								if (yaxis.isLog) {
									if (y <= 0) {
										y = -20;
									} else {
										y = Math.log10(y);
									}
								}
								pt_s.setLocation(x, y); // logscaling
								tr.transform(pt_s, pt);
								x2 = (int) (pt.getX()) + xIoff;
								y2 = (int) (pt.getY()) + yIoff;
								if ((x >= xmin) && (x <= xmax) && (y >= ymin) && (y <= ymax)) {
									dp.find(x2, y2, x, y, 0, getLocationAdr(0), getStatusMsg(i), channel, "(min)");
								}
								// check result (mean) value
								y = block.data.get_thumbnail(i).average;
								// The mean is placed midway between this thumbnail's start and the
								// next one's, then goes through the common test below.
								x = ((double) block.data.get_thumbnail(i).time_sec_0 + (double) block.data.get_thumbnail(i + 1).time_sec_0) / 2.0;
							} else if ((j == 0) && (block.data.type() == 0)) {
								// A block 0 without data uses the saved live point.
								y = actYsave;
								x = actXsave.sec();
								ists = 0;
							} else {
								y = block.data.get_double_2D(i, colIdx);
								ists = block.data.error();
								x = block.data.get_time() / 1000.0;    // TDS
							}
							if (xaxis.isLog) {
								if (x <= 0) {
									x = -20;
								} else {
									x = Math.log10(x);
								}
							}
							if (yaxis.isLog) {
								if (y <= 0) {
									y = -20;
								} else {
									y = Math.log10(y);
								}
							}
							pt_s.setLocation(x, y); // logscaling
							tr.transform(pt_s, pt);
							int x2 = (int) (pt.getX()) + xIoff;
							int y2 = (int) (pt.getY()) + yIoff;

							String txt;
							// Status codes 1, 2, 4 and 6 get names, and other non-zero codes are
							// shown in hex.
							if (ists != 0) {
								switch (ists) {
									case 0:
										txt = "Sts=ok";
										break;
									case 1:
										txt = "Sts=error";
										break;
									case 2:
										txt = "Sts=off";
										break;
									case 4:
										txt = "Sts=alt.";
										break;
									case 6:
										txt = "Sts=offline";
										break;
									default:
										txt = String.format("Sts=%x", ists);
										break;
								}
							} else {
								txt = "";
							}
							// On a logic plot any bit row matches, so the mouse y is passed
							// instead of the point's y.
							if (((CyvoTecHist) channel.plot).isLogicPlot) {
								if ((x >= xmin) && (x <= xmax)) {
									dp.find(x2, dp.mouseY, x, y, 0, getLocationAdr(0), getStatusMsg(i), channel, txt);
								}
							} else {
								dp.find(x2, y2, x, y, 0, getLocationAdr(0), getStatusMsg(i), channel, txt);
							}
						}
					}
				}
			}
		}
	}

	// ---------------------------------------------------------------------------------------
	public void convertToCandleSticks(int Npoints, int blockN, double Tmin, double Tmax) {
		// Sorts the block's samples into Npoints time buckets between Tmin and Tmax, with mean,
		// spread, extremes and status for each.
		double lastY = 0;
		int last = -1;
		int lastSts = 0, sts;
		useCandle = true;
		if (hasData) {
			// One slot more than Npoints: Ysample[Npoints] takes the samples past the range.
			if ((Ysample == null) || (Ysample.length <= Npoints)) {
				Ysample = new SampleCandleStickXY[Npoints + 1];
				for (int j = 0; j < Npoints + 1; j++) {
					Ysample[j] = new SampleCandleStickXY();
				}
			}
			// A range of 0..600 with 60 points gives buckets of 10 s.
			dT = (Tmax - Tmin) / Npoints;
			int cntMean = 0;
			lastXcandle = 0;
			double sxx = 0;
			double res = 0;
			Ysample[Npoints].valid = false;
			EqData d = dataBlock.get(blockN).data;
			if (d == null) {
				return;
			}
			if (d.error() == 0) {
				int colIdx = channel.getIndexFromInterpretation(d);
				int l = (int) d.array_length();
				for (int i = 0; i < l; i++) {
					double x = d.get_time(i) / 1000.0;
					double y = d.get_double_2D(i, colIdx);
					sts = d.get_status(i);
					// A sample earlier than the last accepted one is skipped, so time never runs
					// backward within the block.
					if (x < lastXcandle) {
						continue;
					}
					// With Tmin 1000 and dT 10, a sample at 1035 goes to bucket 3.
					int n = (int) ((x - Tmin) / dT);
					// check if it is within range
					if (n < 0) {
						// Samples before the range overwrite bucket 0, so it ends up holding the
						// last value before the range.
						Ysample[0].set(y, x, x, y, y, 0, sts, sts, sts, true);
						lastY = y;
						lastSts = sts;
						last = 0;
					} else {
						// If the first sample already lies past the range, nothing is drawn; later
						// ones go to the extra bucket, and the loop stops once that bucket is
						// valid.
						if (n > Npoints) {
							if (i == 0) {
								break; // no single point must be plotted
							} else {
								n = Npoints;
								if (Ysample[n].isValid()) {
									break;    // at least one valid
								}
							}
						}
						// normalization/end of mean
						if ((last != -1) && (n > last)) {
							// Closes the previous bucket when a later one starts: its mean is Σy/N
							// and its spread sqrt(N·Σy² − (Σy)²)/N. Values 1 and 3 give mean 2 and
							// spread sqrt(20 − 16)/2 = 1.
							if (cntMean > 0) {
								Ysample[last].Y = (float) (res / cntMean);
							}
							if (cntMean > 1) {
								double s = cntMean * sxx - res * res;
								if (s <= 0) {
									s = 0.;
								}
								Ysample[last].sigma = (float) (Math.sqrt(s)) / cntMean;
							} else {
								Ysample[last].sigma = 0;
							}
							Ysample[last].setValid(true);
							cntMean = 0;
							sxx = 0;
							res = 0;
						}
						if (last >= 0) {
							// Empty buckets between two filled ones get a flat candle at the last
							// value, so the line has no holes.
							for (int k = last + 1; k < n; k++) {
								Ysample[k].set(lastY, x, x, lastY, lastY, 0, lastSts, lastSts, lastSts, true);
							}
						}
						if (n == last) {
							// A further sample in the same bucket updates its minimum or maximum
							// and takes the higher of its status and the previous status.
							if (y > Ysample[n].Ymax) {
								Ysample[n].Ymax = y;
								Ysample[n].Xmax = x;
								Ysample[n].YstatusMax = sts;
							} else if (y < Ysample[n].Ymin) {
								Ysample[n].Ymin = y;
								Ysample[n].Xmin = x;
								Ysample[n].YstatusMin = sts;
							}
							Ysample[n].Y = y;
							Ysample[n].setValid(true);
							if (sts > lastSts) {
								Ysample[n].Ystatus = sts;
							} else {
								Ysample[n].Ystatus = lastSts;
							}
						} else {
							// The first sample of a new bucket sets every field of that bucket.
							Ysample[n].sigma = 0;
							Ysample[n].Ymax = y;
							Ysample[n].Xmax = x;
							Ysample[n].Ymin = y;
							Ysample[n].Xmin = x;
							Ysample[n].Y = y;
							Ysample[n].Ystatus = sts;
							last = n;
							Ysample[n].setValid(true);
						}
						res += y;
						sxx += y * y;
						cntMean++;
						lastXcandle = x;
						lastY = y;
						lastSts = sts;
					}
				}
			}
			if ((last != -1) && (cntMean > 0)) {
				// The last open bucket gets a spread only with more than 3 samples, from (Σy² −
				// (Σy)²/N)/N; the values 2, 4, 6 and 8 give (120 − 100)/4 = 5, so about 2.24.
				Ysample[last].Y = (float) (res / cntMean);
				if (cntMean > 3) {
					double dc = cntMean - 1;
					dc = dc * cntMean;
					double sTemp = (cntMean * sxx - res * res) / dc;
					double s = (sxx - res * res / cntMean) / cntMean;
					if (s <= 0) {
						s = 0.;
					}
					Ysample[last].sigma = (float) Math.sqrt(s);
				} else {
					Ysample[last].sigma = 0;
				}
				Ysample[last].Ystatus = lastSts;
				Ysample[last].setValid(true);
			}
			if (last < 0) {
				last = 0;
			} else {
				// maxNsamples is raised only when a bucket was filled, so an empty block does not
				// enable painting.
				maxNsamples = Npoints; // only set if valid data available
			}

			if (blockN == 1) {
				// For the newest block, buckets after its last sample are invalidated, so no
				// candles remain from earlier data.
				for (int j = last + 1; j < Npoints; j++) {
					Ysample[j].set(0, 0, 0, 0, 0, 0, 0, 0, 0, false);
				}
			}
			int cnt = 0;
			// Counts valid buckets without the extra one; getDataLength and the getters read this
			// count.
			for (int j = 0; j < Npoints; j++) {
				if (Ysample[j].isValid()) {
					cnt++;
				}
			}
			countValidCandles = cnt;
		}
	}

	// ---------------------------------------------------------------------------------------
	public void convertToCandleSticksAll(int Npoints, double Tmin, double Tmax) {
		if (hasData) {
			// Resets the buckets, then converts from the oldest block down to block 1. Newer
			// blocks overwrite shared buckets, and block 1 runs last so that its tail cleanup
			// applies. A missing or short array is allocated by the conversion.
			lastXcandle = 0; // clear points
			maxNsamples = 0;
			if ((Ysample == null) || (Ysample.length < Npoints)) {

			} else {
				for (int i = 0; i < Npoints; i++) {
					Ysample[i].valid = false;
				}
			}
			for (int j = dataBlock.size() - 1; j > 0; j--) {
				convertToCandleSticks(Npoints, j, Tmin, Tmax);
			}
		}
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public void printDebugInfo() {
		EqData d;
		if (hasData) {
			try {
				// Totals the array lengths of all blocks; an exception is reported on stdout.
				int sum = 0;
				for (int j = 0; j < dataBlock.size(); j++) {
					d = dataBlock.get(j).data;
					if (d != null) {
						sum += d.array_length();
					}
				}
			} catch (Exception ex) {
				System.out.println("Error in printing to data file: " + ex);
			}
		}

	}

	// ---------------------------------------------------------------------------------------
	@Override
	public void print(PrintStream stream) {
		EqData d;
		if (stream == null) {
			return;
		}
		// Only samples within the current X axis are written.
		double xmin = channel.plot.cyvoTecAxisX.getMin();
		double xmax = channel.plot.cyvoTecAxisX.getMax();
		if (hasData) {
			synchronized (channel.plot.SyncLock) {
				try {
					// Block 0, the live value, is skipped; each history block gets a header line
					// followed by one line per sample, or a single line for a scalar reply.
					for (int j = 1; j < dataBlock.size(); j++) {
						d = dataBlock.get(j).data;
						if (d != null) {
							stream.println(d.getHeaderString(channel.doocsAdr) + " Block=" + j);
							if (d.error() == 0) {
								int l = (int) d.array_length();
								for (int i = 0; i < l; i++) {
									double x = d.get_time(i) / 1000.0;
									if ((x >= xmin) && (x <= xmax)) {
										stream.println(d.get_string(i));   //--> outputs strike flag only for first channel
									}
								}
								if (l == 0) {
									stream.println(d.get_string());
								}
							} else {
								System.out.println("Block=" + j + "; Error=" + d.get_string()); // error return in TDS
							}
						}
					}
				} catch (Exception ex) {
					System.out.println("Error in printing to data file: " + ex);
				}
			}

		}
	}

	// ---------------------------------------------------------------------------------------
	private void convertValueToPixel(AffineTransform tr, Point2D p, CyvoTecAxis xaxis, double x, CyvoTecAxis yaxis, double y) {
		// Maps values to pixels through tr, using log10 and -20 for non-positive values on log
		// axes. The field pt_s serves as scratch space, so its content changes.
		if (xaxis.isLog) {
			if (x <= 0) {
				x = -20;
			} else {
				x = Math.log10(x);
			}
		}
		if (yaxis.isLog) {
			if (y <= 0) {
				y = -20;
			} else {
				y = Math.log10(y);
			}
		}
		pt_s.setLocation(x, y); // logscaling
		tr.transform(pt_s, p);
	}

	// ---------------------------------------------------------------------------------------
	protected void drawData(Graphics g, CyvoTecAxis xaxis, CyvoTecAxis yaxis, final Color col, msTimeRange range) {
		// Draws all blocks, choosing the logic view for logic history plots.
		if ((channel.plot instanceof CyvoTecHist) && ((CyvoTecHist) channel.plot).isLogicPlot) {
			paintComponentLogic(g, xaxis, yaxis, AllPoints, col, range);
		} else {
			paintComponentHist(g, xaxis, yaxis, AllPoints, col, range);
		}
	}

	// ---------------------------------------------------------------------------------------
	@Override
	void paintComponent(Graphics g, CyvoTecAxis xaxis, CyvoTecAxis yaxis) {
		Graphics2D offScreenGraphics;
		boolean flag;
		// Paints all blocks when a full redraw was asked for or any history block is waiting to be
		// drawn.
		flag = this.fullRedrawFlag;
		if (!flag) {
			for (int i = 1; i < dataBlock.size(); i++) {
				flag |= dataBlock.get(i).drawIt;
			}
		}
		// Reset before drawing, so that a callback arriving during the paint asks for the next
		// one.
		fullRedrawFlag = false;    // reset immediately

		// In persistence mode the paint goes into the offscreen buffer, so earlier drawings
		// remain.
		if (channel.plot.getPersistanceMode() && ((offScreenGraphics = channel.plot.getOffscreenGraphics()) != null)) {
			g = offScreenGraphics; // draw to background
		}

		setTransform(false);
		synchronized (channel.plot.SyncLock) {
			if (((CyvoTecHist) channel.plot).isLogicPlot) {
				paintComponentLogic(g, xaxis, yaxis, flag, channel.lineColor, plotTimeRange);
			} else {
				paintComponentHist(g, xaxis, yaxis, flag, channel.lineColor, plotTimeRange);
			}
		} // synchronized
	}

	// ---------------------------------------------------------------------------------------
	void drawCandleStick(Graphics2D g2d, CyvoTecAxis xaxis, CyvoTecAxis yaxis, double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4, boolean firstPoint, int stsMin, int stsMax, final Color col) {
		// Draws one candle: a body from (x1,y1) to (x2,y2) around the mean, with whiskers to the
		// minimum (x3,y3) and the maximum (x4,y4), plus a link from the previous candle's
		// midpoint. The mean is computed before any log mapping.
		double yMean = (y2 + y1) / 2.0;

		if (xaxis.isLog) {
			if (x1 <= 0) {
				x1 = -20;
			} else {
				x1 = Math.log10(x1);
			}
			if (x2 <= 0) {
				x2 = -20;
			} else {
				x2 = Math.log10(x2);
			}
		}

		if (yaxis.isLog) {
			if (yMean <= 0) {
				yMean = -20.;
			} else {
				yMean = Math.log10(yMean);
			}
			if (y2 <= 0) {
				y2 = -20;
			} else {
				y2 = Math.log10(y2);
			}
		}
		pt_s.setLocation(x1, yMean); // logscaling
		tr.transform(pt_s, pt);
		int ix1 = (int) (pt.getX()), iyMean = (int) (pt.getY()), iy1;

		pt_s.setLocation(x2, y2);   // logscaling
		tr.transform(pt_s, pt);
		int ix2, iy2, idx, idy;

		ix2 = (int) (pt.getX());
		iy2 = (int) (pt.getY());
		// The body width leaves 2 px between candles.
		idx = Math.abs(ix2 - ix1) - 2;
		idy = Math.abs((iy2 - iyMean) * 2);
		// The body's lower edge mirrors the upper one about the mean; with the mean at 100 px and
		// the top at 80 px the bottom is 120 px.
		iy1 = iyMean + iyMean - iy2;

		if (ix2 > 0) {
			// The CandleStickAvr style draws only the line of means, without bodies or whiskers.
			if (channel.lineStyle != DOOCSChannel.LineStyle.CandleStickAvr) {
				int gap = 1;
				// Narrow candles lose the gap, and their width becomes 2 px.
				if (idx < 4) {
					gap = 0;
					idx = 2;
					if (idx < 2) {
						idx = 2;
					}

				}
				if (idy < 1) {
					idy = 1;
				}

				int ixMin, ixMax, iyMin, iyMax, iy3, iy4;
				convertValueToPixel(tr, pt, xaxis, x3, yaxis, y3);
				ixMin = (int) (pt.getX());
				iyMin = (int) (pt.getY());
				// A maximum time of 0 places the maximum whisker at the body centre.
				if (x4 == 0) {
					convertValueToPixel(tr, pt, xaxis, (x1 + x2) / 2, yaxis, y4);
				} else {
					convertValueToPixel(tr, pt, xaxis, x4, yaxis, y4);
				}
				ixMax = (int) (pt.getX());
				iyMax = (int) (pt.getY());
				// iy4 is the smallest value of the candle
				if (iy2 < iyMax) {
					iy2 = iyMax;  // avoid drawing of candles which are not yet updated --> different than in plot!
				}
				if (iy1 > iyMin) {
					iy1 = iyMin;
				}
				idy = (iy1 - iy2);

				g2d.setColor(colTransp);
				g2d.fillRect(ix1 + gap, iy2, idx, idy);
				iy3 = iy1;
				iy4 = iy2;

				g2d.setStroke(stroke1);
				if (stsMax != 0) {
					g2d.setColor(channel.getErrorColor(stsMax));
				}
				g2d.drawLine(ixMax, iy4, ixMax, iyMax); // plot also error flags
				if (stsMin != 0) {
					g2d.setColor(channel.getErrorColor(stsMin));
				}
				g2d.drawLine(ixMin, iy3, ixMin, iyMin); // plot also error flags
				g2d.setColor(col);
			}
			g2d.setStroke(channel.strokeSize);
			// Links the previous candle's midpoint to this one; the first candle of a pass is
			// drawn with the first-point flag set.
			if (firstPoint) {
				drawDataPoint(g2d, xMidLast, yMidLast, (ix1 + ix2) / 2, iyMean, yMidLast, true, false, false);        //(prevX,ActY),(actX,ActY) but with action point
			} else {
				drawDataPoint(g2d, xMidLast, yMidLast, (ix1 + ix2) / 2, iyMean, yMidLast, false, false, false);        //(prevX,ActY),(actX,ActY) but with action point
			}
		}
		// Stores this midpoint for the next candle.
		xMidLast = (ix1 + ix2) / 2;
		yMidLast = iyMean;

	}

	// ---------------------------------------------------------------------------------------
	void paintComponentHist(Graphics g, CyvoTecAxis xaxis, CyvoTecAxis yaxis, final boolean doAll, final Color color, msTimeRange range) {
		// Draws blocks as stepped lines. Samples sharing one pixel column are merged into one
		// vertical stroke, status changes switch the colour, and the result is followed by the
		// candles and the link line from history to the live value.
		double x, xLast, y;
		int y0;
		int x1, x11, x2, y1, y11, y2, stsPrev, stsSave = 0, stsCollect = 0;
		double xOffset = 0;
		double xi = 1000, xx = 0;
		int l;
		boolean isTDS, isTHB, isTS_type;
		PointInt2D pt = new PointInt2D();


		Graphics2D g2d = (Graphics2D) g;
		g2d.setColor(color);
		g2d.setStroke(channel.strokeSize);
		stsPrev = 0;
		// Half-brightness version of the line colour for candle bodies and the link line.
		colTransp = new Color(channel.lineColor.getRed() / 2, channel.lineColor.getGreen() / 2, channel.lineColor.getBlue() / 2);
		Rectangle clip = g2d.getClipBounds();
		singleUpdate = false;
		actValueX = 0;
		if (!hasData) {
			return;
		}
		lastRedraw = System.currentTimeMillis();
		msTime t = new msTime();
		t.setActual();

		setTransform(false);

		try {
			// With doAll every block is drawn, otherwise only block 0, the live value.
			for (int j = 0; (j < dataBlock.size()) && (doAll || (j <= 0)); j++) {
				DOOCSHistBlock block = dataBlock.get(j);

				if (block != null) {
					int colIdx = channel.getIndexFromInterpretation(block.data);
					if (j > 0) {
						block.drawIt = false;
					}
					// With candles, history blocks are drawn as buckets further below instead.
					if (useCandle && (j > 0)) {
						break;
					}

					// History blocks with an error are skipped, but block 0 is always drawn.
					if ((block.data.error() == 0) || (j <= 0)) {
						xLast = x = xaxis.actMin;
						y = yaxis.actMin;
						// Baseline y0 is 0 when the axis spans zero, else the edge nearer zero:
						// -5..5 gives 0, 2..8 gives 2 and -8..-2 gives -2.
						if (yaxis.actMin < 0 && yaxis.actMax > 0) {
							y = 0;
						} else if (yaxis.actMax < 0) {
							y = yaxis.actMax;
						}
						convertPoint(x, y, pt, xaxis, yaxis);
						y0 = pt.getY();

						// An empty history block is skipped.
						if ((block.data.type() == 0) && (j > 0)) {
							continue;        // no data
						}
						isTDS = block.data.type() == 101;
						isTHB = block.data.type() == 120;
						isTS_type = ((block.data.type() >= 1000) && (block.data.type() <= 1014));

						if (isTDS) {
							dTDS tds = block.data.get_tds(0);
							if (tds != null) {
								y = tds.data;
								if (tds.tm == null) {
									continue;
								}
								x = tds.tm.value - xOffset;
								stsCollect = block.data.get_status(0); // make sure that it is netered
								stsSave = stsCollect;
								g2d.setColor(channel.getErrorColor(stsSave));
							} else {
								y = 0;
								x = 0;
							}
						} else if ((block.data.type() >= 100) && (block.data.type() <= 206)) {
							// Other array types in 100..206 start at the block's tFrom.
							y = block.data.get_double_2D(0, colIdx);
							x = block.tFrom.sec() - xOffset;
						} else if (isTHB) {
							dTHUMBNAIL thb = block.data.get_thumbnail(0);
							y = thb.average;
							x = thb.time_sec_0 - xOffset;   // start time
						} else if (isTS_type) {
							y = block.data.get_double_2D(0, colIdx);
							x = block.data.get_time(0) / 1000.0 - xOffset;
							stsCollect = block.data.get_status(0); // make sure that it is netered
							stsSave = stsCollect;
							g2d.setColor(channel.getErrorColor(stsSave));
						} else if (block.data.type() == 0) {
							// A block 0 without data starts at the saved live point.
							y = actYsave;
							x = actXsave.sec();
						} else {
							y = block.data.get_double_2D(0, colIdx);
							x = block.data.get_time() / 1000.0 - xOffset;
							stsCollect = block.data.get_status(0); // make sure that it is netered
							stsSave = stsCollect;
						}

						convertPoint(x, y, pt, xaxis, yaxis);
						x2 = x1 = pt.getX();
						x11 = x1;
						xMidLast = x1;
						y2 = y1 = pt.getY();
						y11 = y1;
						yMidLast = y1;
						boolean flagSave = false;
						// These start outside any pixel range, so the first merged sample sets
						// both the minimum and the maximum.
						int ySave1 = 100000;
						int ySave2 = -100000;
						int xSave = 0;
						// The sample loop runs for history blocks and for thumbnails; block 0
						// draws only its start point.
						if ((j > 0) || isTHB) {
							l = (int) block.data.array_length();

							if (isTHB) {
								double xe;
								dTHUMBNAIL thb, thb0;
								// Each thumbnail interval is drawn as a candle with average ±
								// deviation as its body and its extremes as whiskers, unless these
								// tests put the interval outside the axis.
								double dT2 = (xaxis.actMax - xaxis.actMin) / 2;
								for (int i = 1; i < l; i++) {
									thb0 = block.data.get_thumbnail(i - 1);
									thb = block.data.get_thumbnail(i);
									if (thb == null) {
										continue;
									}
									xe = thb.time_sec_0;
									y = thb0.average + thb0.deviation;
									double ye = thb0.average - thb0.deviation;
									if (((x < xaxis.actMin) && (xe > (xaxis.actMin + dT2) || (xe < xaxis.actMin)))
									    || ((x < xaxis.actMin + dT2) && (xe > xaxis.actMax))
									    || (x > xaxis.actMax)) {       // time period not in range
										xe = thb.time_sec_0;
									} else {
										drawCandleStick(g2d, xaxis, yaxis, x, ye, xe, y, thb0.time_sec_min, thb0.data_min, thb0.time_sec_max, thb0.data_max, false, 0, 0, color);
									}
									x = xe;

								}
							} else {
								// The loop starts at 1 because sample 0 already gave the start
								// point.
								for (int i = 1; i < l; i++) {
									dTDS tds = block.data.get_tds(i);
									double xSec;
									if (tds != null) {
										if (tds.tm == null) {
											continue;
										}
										y = tds.data;
										xSec = tds.tm.value - xOffset;
										if (xSec == 0) {
											continue;
										}
										if (xSec != xLast) {
											x = xSec;
										} else {
											// Equal timestamps are shifted by 0.1 s, so each step
											// stays distinct.
											x = x + 0.1;    //make unique assuming 100 Ms resolution
										}
									} else if (isTS_type) {
										y = block.data.get_double_2D(i, colIdx);
										xSec = block.data.get_time(i) / 1000.0 - xOffset;
										x = xSec;
									} else {
										// Spectrum samples are spread evenly between tFrom and
										// tTo.
										y = block.data.get_double_2D(i, colIdx);        // only spectrum
										long delta = block.tTo.deltaAbsSec(block.tFrom);
										xSec = block.tFrom.sec() - xOffset + delta * i / l;
										x = xSec;
									}
									stsPrev = block.data.get_status(i);
									xLast = xSec;
									convertPoint(x, y, pt, xaxis, yaxis);
									x2 = pt.getX();
									y2 = pt.getY();

									// Both ends left of the clip (fl1) or right of it (fl2) means
									// the segment is invisible.
									boolean fl1 = (clip != null) && (x11 < clip.x) && (x2 < clip.x); // x2 or x11
									boolean fl2 = (clip != null) && (x11 > (clip.x + clip.width)) && (x2 > (clip.x + clip.width));        // x2 or x11
									// Types other than TDS, TINE and timed spectra, invisible
									// segments, and parts of block 1 up to histDrawnUpTo draw
									// nothing; the status is only carried forward.
									if (!isTDS && !isTine && !isTS_type || fl1 || fl2 || ((j == 1) && !(x > histDrawnUpTo))) {
										stsCollect = stsPrev;
									} else if (isTDS || isTine || isTS_type) {
										// status change not in last point
										// status == 0 or has changed
										if (x11 == x2 && stsCollect == stsPrev) {
											stsCollect = stsPrev;
											flagSave = true;
											xSave = x11;
											// initialize save flag
											if (y11 < ySave1) {
												ySave1 = y11;
											}
											if (y2 < ySave1) {
												ySave1 = y2;
											}
											if (y11 > ySave2) {
												ySave2 = y11;
											}
											if (y2 > ySave2) {
												ySave2 = y2;
											}
										} else {
											if (x2 < 0) {
												stsCollect = stsPrev;
											} else {
												// A status change switches the colour before
												// drawing.
												if (stsCollect != stsSave) {
													g2d.setColor(channel.getErrorColor(stsCollect)); // plot also error flags
													stsSave = stsCollect;
												}
												// Flushes the collected column as one vertical
												// stroke and resets the bounds.
												if (flagSave) {
													stsSave = stsCollect;
													drawDataPoint(g2d, xSave, ySave1, xSave, ySave2, y0, false, false, false);
													if (channel.marks != DOOCSChannel.Marks.None) { // consistent with stroke for isTDS
														drawDataPoint(g2d, xSave, ySave2, xSave, ySave2, y0, false, false, false);
													}
													flagSave = false;
													ySave1 = 100001;
													ySave2 = -100000;
												}

												// A step is drawn as a horizontal line at the old
												// value followed by a vertical line to the new one.
												drawDataPoint(g2d, x11, y11, x2, y11, y0, false, false, false);
												drawDataPoint(g2d, x2, y11, x2, y2, y0, false, true, false);

												if (i == 1 && stsPrev != stsSave) {
													g2d.setColor(channel.getErrorColor(stsPrev)); // plot also error flags at START point
													stsSave = stsPrev; // data is displayed with color of next error flag
												}
												stsCollect = stsPrev;
											}
										}
										if (x11 < xi) {
											xi = x11;
										}
										if (x2 > xx) {
											xx = x2;
										}
									}
									x11 = x2;
									y11 = y2;
								}
							}
						}    // only for j>0
						// Flushes any collected column and draws the last segment of the block.
						if (j > 0) {
							if (!isTHB) {
								if (flagSave) {
									flagSave = false;
									drawDataPoint(g2d, xSave, ySave1, xSave, ySave2, y0, false, false, false);
								}
								drawDataPoint(g2d, x11, y11, x2, y2, y0, false, true, false);
							}
						} else {
							actValueX = x11; // for scope mode: save value which must be replace
							// The live value is drawn as a single marked point at its start.
							drawDataPoint(g2d, x11, y11, x11, y11, y0, true, false, true); // start value

							// Records the live point's pixel position when it moved.
							if (xPrevious != x11) {
								xPrevious = x11;
								yPrevious = y11;
							}
						}
					}
				}
			}
		} catch (Exception ex) {
		}
		if (!doAll) {
			return;
		}

		// ---------------------------------------------------------------------------------------
		if (useCandle) {
			// Candles are drawn only on a full redraw; each covers [x, x + dT], and a bucket
			// reaching into the future ends at the live time.
			int cnt = 0;
			if ((Ysample != null) && channel.isCandleStick() && doAll) {
				boolean isFirst = true;
				double T = System.currentTimeMillis() / 1000.;
				for (int i = 0; i < maxNsamples; i++) {
					y = Ysample[i].Y;
					x = xaxis.actMin + dT * i;
					double xE = x + dT;
					if (xE > T) {
						xE = actXsave.sec();
					}
					// Only valid buckets inside the given range (extended by one bucket width) are
					// drawn, coloured by the status of their last sample.
					if (Ysample[i].isValid() && (range.inRangeExtended((long) (x * 1000), (long) (dT * 1000)))) {
						int lastSts = Ysample[i].Ystatus; // use status of last point
						Color col;
						if (lastSts != 0) {
							col = channel.getErrorColor(lastSts);
						} else {
							col = color;
						}
						g2d.setColor(col); // plot also error flags
						drawCandleStick(g2d, xaxis, yaxis, x, y - Ysample[i].sigma, xE, y + Ysample[i].sigma, Ysample[i].Xmin, Ysample[i].Ymin, Ysample[i].Xmax, Ysample[i].Ymax, isFirst, Ysample[i].YstatusMin, Ysample[i].YstatusMax, col);
						isFirst = false;
						stsSave = lastSts;
						cnt++;
					}
				}
			}
		}

		// Drawn once after new history arrives: a step from the last history sample to the live
		// point, but only when the live point lies more than 100 px to the right. histDrawnUpTo
		// then stops the block-1 loop from drawing over the part already drawn.
		if (connectLineStatus == ConnectLineStatus.DrawIt) {
			y = actYsave;
			x = actXsave.sec();
			convertPoint(x, y, pt, xaxis, yaxis);
			x2 = pt.getX();
			y2 = pt.getY();

			if ((dataBlock.size() > 1) && (dataBlock.get(1).data.error() == 0) && (xHistLast.sec() != 0)) {
				y = yHistLast;
				x = xHistLast.ms() / 1000.;
				histDrawnUpTo = x;
				convertPoint(x, y, pt, xaxis, yaxis);
				x11 = pt.getX();
				y11 = pt.getY();
				if (x2 > (x11 + 100)) {
					// draw only if there is a gap between history and actual data
					g2d.setColor(colTransp);
					g2d.drawLine(x11, y11, x2, y11);
					g2d.drawLine(x2, y11, x2, y2);
				} else {
					xx = 0;    // delete last marking of data
				}
			}
			connectLineStatus = ConnectLineStatus.Done;
		} else {
			// at start if actualPoint is not drawn yet
			if (doAll && (connectLineStatus != ConnectLineStatus.Done)) {
				fullRedrawFlag = true; // draw once more with AllPoints
			}

		}
	}

	// ---------------------------------------------------------------------------------------
	void paintComponentLogic(Graphics g, CyvoTecAxis xaxis, CyvoTecAxis yaxis, final boolean doAll, final Color color, msTimeRange range) {
		// Draws integer values as one trace per bit between the axis limits: a raised line for 1
		// and a base line for 0, with an edge at each change. Live markers and a link from history
		// to the live value follow.
		int x1, x2 = 0, y = 0, y2, yPrev, stsPrev = 0;
		double x;
		int dY;
		// At most bits up to 48 are drawn, and the lowest bit drawn is at most 47.
		int maxBit = (int) yaxis.actMax;
		if (maxBit > 48) // limit the number of displayed bits
		{
			maxBit = 48;
		}
		int minBit = (int) yaxis.actMin;
		if (minBit > 47) {
			minBit = 47;
		}
		Point2D po = new Point2D.Double();

		Graphics2D g2d = (Graphics2D) g;
		g2d.setColor(color);
		// Darker version of the line colour for the link from history to the live value.
		colTransp = channel.lineColor.darker();
		g2d.setStroke(channel.strokeSize);

		Rectangle clip = g2d.getClipBounds();
		if (hasData) {
			lastRedraw = System.currentTimeMillis();
		}

		setTransform(false);
		singleUpdate = false;
		// A raised bit is drawn dY pixels higher, 60 % of one unit's height; 20 px per unit gives
		// 12.
		x = xaxis.actMin;
		y = 0;
		po.setLocation(x, y); // logscaling
		tr.transform(po, pt);
		dY = (int) (pt.getY());
		po.setLocation(x, 1); // logscaling
		tr.transform(po, pt);
		dY = Math.abs(dY - (int) (pt.getY())) * 6 / 10;

		try {
			for (int j = 0; j < dataBlock.size(); j++) {
				DOOCSHistBlock block = dataBlock.get(j);
				if (block != null) {
					if (hasData && (block.data.error() == 0)) {
						if ((j > 0) && !doAll) {
							break;
						}
						block.drawIt = false;
						if (block.data.type() != 0) {
							int colIdx = channel.getIndexFromInterpretation(block.data);
							boolean isTDS = block.data.type() == 101;
							boolean isTS = ((block.data.type() >= 1000) && (block.data.type() <= 1014));
							// The first sample depends on the type: TDS entry, timed spectrum or
							// scalar integer.
							if (isTDS) {
								dTDS tds = block.data.get_tds(0);
								if (tds != null) {
									y = (int) tds.data;
									if (tds.tm == null) {
										continue;
									}
									x = tds.tm.value;
									stsPrev = tds.status.value;
								} else {
									y = 0;
									x = 0;
									stsPrev = 0;
								}
							} else {
								if (isTS) {
									y = (int) block.data.get_double_2D(0, colIdx);
									x = block.data.get_time(0) / 1000.0;
									stsPrev = block.data.get_status(0); // make sure that it is netered
								} else {
									y = block.data.get_int();
									x = block.data.get_time() / 1000.0;
									stsPrev = block.data.get_status(0); // make sure that it is netered
								}
							}
							if (xaxis.isLog) {
								if (x <= 0) {
									x = -20;
								} else {
									x = Math.log10(x);
								}
							}

							pt_s = new Point2D.Double();
							pt_s.setLocation(x, y); // logscaling
							tr.transform(pt_s, pt);
							x1 = (int) (pt.getX());
							yPrev = y;
							// Entries that are neither TDS samples nor timed spectrum values are
							// skipped.
							for (int i = 1; i < block.data.array_length(); i++) {
								dTDS tds = block.data.get_tds(i);
								isTS = ((block.data.type() >= 1000) && (block.data.type() <= 1014));
								int status;
								if (tds != null) {
									if (tds.tm == null) {
										continue;
									}
									y = (int) tds.data;
									x = tds.tm.value;
									status = tds.status.value;
									if (x == 0) {
										continue;
									}
								} else {
									if (!isTS) {
										continue;
									}
									y = (int) block.data.get_double_2D(i, colIdx);        // only spectrum
									x = block.data.get_time(i) / 1000.0;
									status = block.data.get_status(i);
								}
								double xTime = x;
								if (xaxis.isLog) {
									if (x <= 0) {
										x = -20;
									} else {
										x = Math.log10(x);
									}
								}
								// Each segment takes the colour of the status at its start.
								g2d.setColor(channel.getErrorColor(stsPrev));
								// For each bit, a high level draws the raised line plus a falling
								// edge if the next value has the bit clear; a low level draws the
								// base line plus a rising edge if it is set.
								for (int b = minBit; b < maxBit; b++) {
									pt_s.setLocation(x, b); // logscaling
									tr.transform(pt_s, pt);
									x2 = (int) (pt.getX());
									y2 = (int) (pt.getY()) - 1;
									if ((clip == null) || (x1 >= clip.x) || (x2 >= clip.x) || ((x1 > (clip.x + clip.width)) && (x2 > (clip.x + clip.width)))) {

										if (((yPrev >> b) & 1) == 1) {
											drawDataPoint(g2d, x1, y2 - dY, x2, y2 - dY, y2, false, false, false);
											if (((y >> b) & 1) == 0) {
												drawDataPoint(g2d, x2, y2 - dY, x2, y2, y2, false, false, false);
											}
										} else {
											drawDataPoint(g2d, x1, y2, x2, y2, y2, false, false, false);
											if (((y >> b) & 1) == 1) {
												drawDataPoint(g2d, x2, y2, x2, y2 - dY, y2, false, false, false);
											}
										}
									}
								}
								x1 = x2;
								yPrev = y;
								stsPrev = status; // do overwrite also if value did not change
								// If the first step of a block is newer than the saved live time,
								// it becomes the saved live value and status.
								if ((i == 1) && (xTime > actXsave.sec())) {
									actXsave.set((long) (xTime * 1000));
									actYsave = y;
									actStatus = status;
								}
							}
							// if only refresh data --> check if value has changed
							if (!isTDS && (j == 0)) {
								if ((clip != null) && ((x1 < clip.x) && (x2 < clip.x) || (x1 > (clip.x + clip.width)) && (x2 > (clip.x + clip.width)))) {
									actValueX = 0;
								} else {
									int w = 2;
									actValueX = x1 - w; // do overwrite also if value did not change
									g2d.setColor(channel.lineColor);
									for (int b = minBit; b < maxBit; b++) {
										pt_s.setLocation(x, b); // logscaling
										tr.transform(pt_s, pt);
										x2 = (int) (pt.getX());
										y2 = (int) (pt.getY()) - 1;
										if (((y >> b) & 1) == 1) {
											g2d.drawLine(x2 - w, y2 - dY, x2 + w, y2 - dY);
											g2d.drawLine(x2, y2 - dY - w, x2, y2 - dY + w);
										} else {
											g2d.drawLine(x2 - w, y2, x2 + w, y2);
											g2d.drawLine(x2, y2 - w, x2, y2 + w);
										}
									}
								}
							}
						}
					}
				}
			}
			// On a full redraw with history present, each bit is linked from the end of block 1,
			// or from its requested start when it is empty, to the live point.
			if (doAll && (dataBlock.size() > 1)) {
				y = (int) actYsave;
				x = actXsave.sec();
				if (xaxis.isLog) {
					if (x <= 0) {
						x = -20;
					} else {
						x = Math.log10(x);
					}

				}
				pt_s.setLocation(x, y); // logscaling
				tr.transform(pt_s, pt);
				x2 = (int) (pt.getX());

				DOOCSHistBlock block = dataBlock.get(1);
				// Errors in block 1 other than 603 stop the link.
				if ((block.data.error() != 0) && (block.data.error() != 603)) {
					return;
				}
				if (block.data.type() == 0) {
					x = block.tFromRequest.sec();
				} else {
					x = block.tTo.sec(); // has reached end of selected period
				}

				if (xaxis.isLog) {
					if (x <= 0) {
						x = -20;
					} else {
						x = Math.log10(x);
					}

				}
				// The link is drawn only when its start lies inside the axis; a non-zero live
				// status switches to the error colour.
				if ((x < xaxis.actMax) && (x > xaxis.actMin)) {
					pt_s.setLocation(x, y); // logscaling
					tr.transform(pt_s, pt);
					x1 = (int) (pt.getX());
					if (actStatus == 0) {
						g2d.setColor(colTransp);
					} else {
						g2d.setColor(channel.getErrorColor(actStatus));
					}

					int w = 2;
					for (int b = minBit; b < maxBit; b++) {
						pt_s.setLocation(x, b); // logscaling
						tr.transform(pt_s, pt);
						y2 = (int) (pt.getY()) - 1;
						if (((y >> b) & 1) == 1) {
							g2d.drawLine(x1, y2 - dY, x2, y2 - dY);
						} else {
							g2d.drawLine(x1, y2, x2, y2);
						}
					}
				}
			} else {
				// at start if actualPoint is not drawn yet
				if (doAll && (connectLineStatus != ConnectLineStatus.Done)) {
					fullRedrawFlag = true; // draw once more with AllPoints
				}
			}
		} catch (Exception ex) {
		}
	}
}
