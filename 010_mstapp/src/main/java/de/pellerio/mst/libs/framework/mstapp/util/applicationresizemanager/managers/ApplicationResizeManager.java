package de.pellerio.mst.libs.framework.mstapp.util.applicationresizemanager.managers;

import de.pellerio.mst.libs.framework.mstapp.MstFrameMain;
import de.pellerio.mst.libs.framework.mstapp.util.applicationresizemanager.listeners.ApplicationResizeListener;
import de.pellerio.mst.libs.framework.mstapp.util.applicationresizemanager.listeners.ComponentResizeListener;
import de.pellerio.mst.libs.framework.mstapp.util.applicationresizemanager.resizers.ComponentResizer;

import java.awt.geom.AffineTransform;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Scales a frame and its components relative to the frame size at construction time.
 */
public class ApplicationResizeManager {
    
    private static final int NOZOOM = 0;
    private static final int ZOOM = 1;
    private static final int ZOOMMAXONLY = 2;
    private int myZoomMode = NOZOOM;
    private JFrame myFrame = null;
    private double myFrameWidth = 0;
    private double myFrameHeight = 0;
    private ComponentResizer [] myComponentResizer = null;
    private JPanel myContentPane = null;
    private JMenuBar myMenuBar = null;
    private JPopupMenu myContentPanePopupMenu = null;
    private JPopupMenu myMenuBarPopupMenu = null;
    private JPopupMenu myMstAppPopupMenu = null;
    
    /**
     * Constructor. Adds listeners only.
     *
     * @param frame       The application container object.
     */
    public ApplicationResizeManager(JFrame frame){
        myFrame = frame;
        // init must run first. It records the current frame size as the reference for every scale,
        // and it creates the resizers that the listeners and ContainerManagers use.
        init();
        addListeners();
        analyzeContainer();
        // This constructor leaves the size as it is and does not call setReferenceSize.
        setResizeModeToZoomMaxOnly();
    }

    /**
     * Constructor for String given ZoomMode
     *
     * @param frame         The application container object.
     * @param zoomMode      A valid mode, i.e. ZOOM, NOZOOM or ZOOMMAXONLY
     * @param xScale        The width ratio relating to the original size.
     * @param yScale        The height ratio relating to the original size.
     */
    public ApplicationResizeManager(JFrame frame, String zoomMode, double xScale,double yScale) {
        myFrame = frame;
        init();
        addListeners();
        analyzeContainer();
        // An unknown or null mode keeps NOZOOM from the field initializer without touching
        // setResizable. setReferenceSize then does nothing.
        if ("ZOOM".equals(zoomMode)){
            setResizeModeToZoom();
        }
        if ("NOZOOM".equals(zoomMode)){
            setResizeModeToNoZoom();
        }
        if ("ZOOMMAXONLY".equals(zoomMode)){
            setResizeModeToZoomMaxOnly();
        }
        setReferenceSize(xScale, yScale);
    }

    /**
     * Constructor for EZoomModes modes ZOOM, NOZOOM, ZOOMMAXONLY
     *
     * @param frame         The application container object.
     * @param zoomMode      A valid mode, i.e. ZOOM, NOZOOM or ZOOMMAXONLY
     * @param xScale        The width ratio relating to the original size.
     * @param yScale        The height ratio relating to the original size.
     */
    public ApplicationResizeManager(final JFrame frame, final EZoomModes zoomMode, double xScale,double yScale) {
        myFrame = frame;
        init();
        addListeners();
        analyzeContainer();
        // A null zoomMode throws NullPointerException here.
        switch (zoomMode) {
            case ZOOM:
                setResizeModeToZoom();
                break;
            case NOZOOM:
                setResizeModeToNoZoom();
                break;
            case ZOOMMAXONLY:
                setResizeModeToZoomMaxOnly();
                break;
            default:
                break;
        }
        setReferenceSize(xScale, yScale);
    }

    /** 
     * Instantiates the ComponentResizer s
     * 
     */
    private void init(){
        myFrameWidth = myFrame.getWidth();
        myFrameHeight = myFrame.getHeight();
        // Fixed slots: 0 content pane, 1 menu bar, 2 content pane popup, 3 menu bar popup, 4
        // MstFrameMain popup. A slot stays null when its part is absent or the cast fails.
        myComponentResizer = new ComponentResizer[5];
        
        try {
            // If the content pane is not a JPanel, the exception is swallowed and it is neither
            // resized nor analyzed.
            myContentPane = (JPanel) myFrame.getContentPane();
        } catch (Exception e) {
            
        }
        if (myContentPane!= null){
            myComponentResizer[0] = new ComponentResizer(myFrame, myContentPane, this);
        }
        
        try {
            myMenuBar =  myFrame.getJMenuBar(); 
        } catch (Exception e) {
            
        }
        if (myMenuBar!= null){
            myComponentResizer[1] = new ComponentResizer(myFrame, myMenuBar, this);
        }
        
        try {
            myContentPanePopupMenu = ((JComponent) myFrame.getContentPane()).getComponentPopupMenu(); 
        } catch (Exception e) {
            
        }
        if (myContentPanePopupMenu!= null){
            myComponentResizer[2] = new ComponentResizer(myFrame, myContentPanePopupMenu, this);
        }
        
        try {
            // A frame without a menu bar throws NullPointerException here, which is swallowed,
            // leaving slot 3 null.
            myMenuBarPopupMenu =  myFrame.getJMenuBar().getComponentPopupMenu(); 
        } catch (Exception e) {
            
        }
        if (myMenuBarPopupMenu!= null){
            myComponentResizer[3] = new ComponentResizer(myFrame, myMenuBarPopupMenu, this);
        }
        
        try {
            // This succeeds only for MstFrameMain frames. For others the ClassCastException is
            // swallowed.
            myMstAppPopupMenu =  ((JPopupMenu)((MstFrameMain)myFrame).getPopUpMenuMgr()); 
        } catch (Exception e) {
            
        }
        if (myMstAppPopupMenu!= null){
            myComponentResizer[4] = new ComponentResizer(myFrame, myMstAppPopupMenu, this);
        }
    }
    
    private void addListeners() {
        new ApplicationResizeListener(myFrame,this);
        if (myContentPane!= null){
            new ComponentResizeListener(myFrame, myComponentResizer[0]);
        }
        if (myMenuBar!= null){
            new ComponentResizeListener(myFrame, myComponentResizer[1]);
        }
        if (myContentPanePopupMenu!= null){
            new ComponentResizeListener(myFrame, myComponentResizer[2]);
        }
        if (myMenuBarPopupMenu!= null){
            new ComponentResizeListener(myFrame, myComponentResizer[3]);
        }
        if (myMstAppPopupMenu!= null){
            new ComponentResizeListener(myFrame, myComponentResizer[4]);
        }
    }
    
    private void analyzeContainer() {
        if (myContentPane!= null){
            new ContainerManager(this, myFrame, myContentPane);
        }
        if (myMenuBar!= null){
            new ContainerManager(this, myFrame, myMenuBar);
        }
        if (myContentPanePopupMenu!= null){
            new ContainerManager(this, myFrame, myContentPanePopupMenu);
        }
        if (myMenuBarPopupMenu!= null){
            new ContainerManager(this, myFrame, myMenuBarPopupMenu);
        }
        if (myMstAppPopupMenu!= null){
            new ContainerManager(this, myFrame, myMstAppPopupMenu);
        }
    }

    /**
     * Set to zoom mode. The application will be enlarged/decreased if it is enlarged/decreased
     * by the user. 	
     */
    public void setResizeModeToZoom(){
        myZoomMode = ZOOM;
        myFrame.setResizable(true);
    }

    /**
     * Set to no zoom mode. The application will not be enlarged/decreased, even if it is 
     * enlarged/decreased by the user. 	
     */
    public void setResizeModeToNoZoom(){
        myZoomMode = NOZOOM;
        myFrame.setResizable(false);
    }

    /**
     * Set to zoom max only mode. The application will be enlarged but not decreased below   
     * its original size if it is enlarged/decreased by the user. 	
     */
    public void setResizeModeToZoomMaxOnly(){
        myZoomMode = ZOOMMAXONLY;
        myFrame.setResizable(true);
    }
    
    /**
     * Set the absolute Size of the Application as ratio relating on the original size
     * 
     * @param xscale  Reference value of the absolute width of the main window 
     * @param yscale  Reference value of the absolute height of the main window
     */
    public void setReferenceSize(double xscale, double yscale) {
        // In NOZOOM mode the size is kept. Otherwise a reference of 800x600 with scales 1.5 and
        // 1.25 gives 1200x750.
        if (myZoomMode != NOZOOM) {
            myFrame.setSize((int)Math.round(myFrameWidth*xscale), 
                    (int) Math.round(myFrameHeight*yscale));
        }
    }
    
	/**
     * Resize the Application in alignment with the reference values. The initial size of 
     * the application is taken as reference. 
     */
    public void resizeApplication() {
        if (myZoomMode != NOZOOM) {
            if (myZoomMode == ZOOMMAXONLY) {
                // Shrinking either dimension below the reference restores both, e.g. 1200x500 on
                // an 800x600 reference becomes 800x600. ZOOM mode never corrects.
                if (myFrame.getWidth()<myFrameWidth || 
                        myFrame.getHeight() < myFrameHeight) {
                    myFrame.setSize((int)Math.round(myFrameWidth),(int)Math.round(myFrameHeight));
                }
            }
        }
    }
    
	/**
    * Return the transformation for scaling as ratio relating to the original size
    * 
    * @return AffineTransform  
    */
    public AffineTransform getScaleTransformation() {
        final AffineTransform scaleTransformation = AffineTransform.getScaleInstance(getScaleX(),getScaleY()); 
        return scaleTransformation; 
    }
    
    
    /**
     * Return the Xscale defined as actual Frame width compared with the original 
     * Frame width.
     * 
     * @return xScale 
     */
    public double getScaleX(){
        double xScale = 0;
        // This is current width over reference width, e.g. 1200/800 = 1.5. A zero reference width
        // yields Infinity or NaN.
        xScale = (double) (myFrame.getWidth()) /  myFrameWidth;
        return xScale;
    }
    
    /**
     * Return the Yscale defined as actual Frame height compared with the original 
     * Frame height.
     * 
     * @return yScale 
     */
    public double getScaleY(){
        double yScale = 0;
        yScale = (double) (myFrame.getHeight()) /  myFrameHeight;
        return yScale;	
    }
}
