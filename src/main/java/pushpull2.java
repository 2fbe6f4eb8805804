/*
 * Simulates push-pull pest management in one AWT window. Insects take one fixed-length, randomly
 * turning step per second across a square plot of tree rows that holds attractive traps,
 * attractive infestations and repellent points set around each tree. The constructor reads sixteen
 * settings from pushpull2@.txt, builds the menus and starts a thread. That thread's run loop polls
 * the volatile flag: at 1, when not paused, it calls pshb to move every living insect, redraws the
 * offscreen image and asks for a repaint. paint switches on the same flag to show a pause banner,
 * to build and animate an intro scene, or, at 2, to record a finished run and then either call
 * initialize for the next run or write pushpull2ss.txt. initialize must run before flag becomes 1,
 * since it fills the arrays that pshb and run read, and nearly all state, down to loop counters
 * such as w, k, x1 and h, lives in fields shared by the event thread and the run thread.
 */
import com.sun.management.OperatingSystemMXBean;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.MediaTracker;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;
import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**_________________________________________________________________________________________________

 PUSH-PULL PEST INFESTATION MANAGEMENT

 *_________________________________________________________________________________________________



 *
 **********************************   Members Variables
 */
/**
 * Main window of the push-pull trapping simulation. One object is the listener for its own menus,
 * mouse, keys, wheel and window, and it is also the Runnable for the animation thread started in
 * the constructor.
 * <p>
 * Shared state for a simulation window, with its menus, dialogs, text fields,
 * buttons and numeric settings.
 * <p>
 * The window handles its own window, key, mouse, slider, button and checkbox events and also runs
 * as a thread. This part builds the help dialog and turns slider, checkbox, key and wheel input
 * into fields.
 * <p>
 * The window handles its own window, key, mouse, scroll, action and item events, and can also run
 * as a thread.
 */
@SuppressWarnings("serial") // Avoids a warning
public class pushpull2 extends Frame implements WindowListener, KeyListener,
        MouseListener, MouseMotionListener, MouseWheelListener,
                           AdjustmentListener, ActionListener, ItemListener, Runnable {

    /**
     * Both images come from the same png. cup becomes the window icon and cupNeg is put in picture
     * at the end of the constructor; if the file is missing, ImageIcon gives an empty image rather
     * than throwing.
     */
    private Image cup, cupNeg;
    
   
    // frame title
    private final static String title = "";

    /**
     * Assigned only at the start of run(). createWindow calls runt.gc(), so the help dialog needs
     * the run thread to have started first.
     */
    Runtime runt;
    /**
     * Set once in the constructor and used to read the screen size that fixes the window size.
     */
    Toolkit tool;

    /**
     * A status text that is assigned here and when an image loads.
     */
    String showstatus;

    // definition of menus
    Menu menu;
    Menu menu1;
    Menu menu2;
    Menu menu3;
    Menu menu4;
    Menu menu5;
    Menu menu6;
    Menu menu7;
    Menu menu8;
    Menu menu9;
    Menu menu10;
    Menu menu11;
    Menu menu12;

    /**
     * Holds every menu built in the constructor. Each item reports to this object's
     * actionPerformed, which tells them apart by object identity.
     */
    MenuBar menubar;

    /**
     * The menu item fields are compared by identity in actionPerformed. A field whose item is
     * never created stays null and can never equal an event source.
     */
    MenuItem menuitem0;
    MenuItem menuitem1;
    MenuItem menuitem2;
    MenuItem menuitem3;
    MenuItem menuitem4;
    MenuItem menuitem5;
    MenuItem menu1item0;
    MenuItem menu1item1;
    MenuItem menu1item2;
    MenuItem menu1item3;
    MenuItem menu1item4;
    MenuItem menu1item5;
    MenuItem menu1item6;
    MenuItem menu1item7;
    MenuItem menu1item8;
    MenuItem menu1item9;
    MenuItem menu1item10;
    MenuItem menu1item11;
    MenuItem menu1item12;
    MenuItem menu1item13;
    MenuItem menu1item14;
    MenuItem menu1item15;
    MenuItem menu1item16;
    MenuItem menu2item0;
    MenuItem menu2item1;
    MenuItem menu2item2;
    MenuItem menu2item3;
    MenuItem menu2item4;
    MenuItem menu2item5;
    MenuItem menu2item6;
    MenuItem menu2item7;
    MenuItem menu2item8;
    MenuItem menu3item0;
    MenuItem menu3item1;
    MenuItem menu3item2;
    MenuItem menu3item3;
    MenuItem menu3item4;
    MenuItem menu3item5;
    MenuItem menu3item6;
    MenuItem menu3item7;
    MenuItem menu3item8;
    MenuItem menu3item9;
    MenuItem menu3item10;
    MenuItem menu3item11;
    MenuItem menu3item12;
    MenuItem menu3item13;
    MenuItem menu3item14;
    MenuItem menu4item0;
    MenuItem menu4item1;
    MenuItem menu4item2;
    MenuItem menu4item3;
    MenuItem menu4item4;
    MenuItem menu4item5;
    MenuItem menu4item6;
    MenuItem menu4item7;
    MenuItem menu5item0;
    MenuItem menu5item1;
    MenuItem menu5item2;
    MenuItem menu5item3;
    MenuItem menu5item4;
    MenuItem menu5item5;
    MenuItem menu5item6;
    MenuItem menu5item7;
    MenuItem menu5item8;
    MenuItem menu5item9;
    MenuItem menu6item0;
    MenuItem menu6item1;
    MenuItem menu6item2;
    MenuItem menu6item3;
    MenuItem menu6item4;
    MenuItem menu6item5;
    MenuItem menu6item6;
    MenuItem menu6item7;
    MenuItem menu6item8;
    MenuItem menu6item9;
    MenuItem menu6item10;
    MenuItem menu7item0;
    MenuItem menu7item1;
    MenuItem menu7item2;
    MenuItem menu7item3;
    MenuItem menu7item4;
    MenuItem menu7item5;
    MenuItem menu7item6;
    MenuItem menu7item7;
    MenuItem menu7item8;
    MenuItem menu8item0;
    MenuItem menu8item1;
    MenuItem menu8item2;
    MenuItem menu8item3;
    MenuItem menu8item4;
    MenuItem menu8item5;
    MenuItem menu8item6;
    MenuItem menu8item7;
    MenuItem menu8item8;
    MenuItem menu9item0;
    MenuItem menu9item;
    MenuItem menu9item1;
    MenuItem menu9item2;
    MenuItem menu9item3;
    MenuItem menu9item4;
    MenuItem menu9item5;
    MenuItem menu9item6;
    MenuItem menu9item7;
    MenuItem menu9item8;
    MenuItem menu9item9;
    MenuItem menu9item10;
    MenuItem menu9item11;
    MenuItem menu9item12;
    MenuItem menu9item13;

    MenuItem menu10item0;
    MenuItem menu10item1;
    MenuItem menu10item2;
    MenuItem menu10item3;
    MenuItem menu10item4;
    MenuItem menu10item5;
    MenuItem menu10item6;
    MenuItem menu10item7;
    MenuItem menu11item0;
    MenuItem menu11item1;
    MenuItem menu11item2;
    MenuItem menu11item3;
    MenuItem menu11item4;
    MenuItem menu11item5;
    MenuItem menu11item6;
    MenuItem menu11item7;
    MenuItem menu12item0;
    MenuItem menu12item1;
    MenuItem menu12item2;
    MenuItem menu12item3;
    MenuItem menu12item4;
    MenuItem menu12item5;
    MenuItem menu12item6;
    MenuItem menu12item7;

    // dialog for open file or save file
    FileDialog dialog;
    /**
     * dialog is set to LOAD mode and dialog1 to SAVE mode just before each is shown; the mode is
     * not fixed here.
     */
    FileDialog dialog1;

    /**
     * Scratch image rebuilt, ximg by yimg, for each Save Image and each time-lapse frame, so that
     * the offscreen image can be handed to ImageIO.
     */
    BufferedImage bufferedImage;
    int gag = 0;
    int xflag = 0;


    // block of variables needed to define 3d objects
    double[] xtc = new double[151];    // trig calculations
    /**
     * Along with xtc and ztc, the base position and height of each intro-scene tree. Case 22 of
     * paint fills indexes 1 to 100 and case 0 moves indexes 1 to 30.
     */
    double[] ytc = new double[151];
    double[] ztc = new double[151];
    double[] tsize = new double[151];   // tree size
    /**
     * Branch end points, indexed as [tree][branch]. Case 22 makes 100 branches per tree and case 0
     * moves and redraws the first 10.
     */
    double[][] treebx = new double[151][151];  // x coordinates for trees
    double[][] treeby = new double[151][151];  // y coordinates
    double[][] treebz = new double[151][151];  // z coordinates
    int[] redtree = new int[151]; // red component of tree coordinates
    int[] greentree = new int[151]; // green component
    int[] bluetree = new int[151]; // blue component
    /**
     * Camera offset (movex3, movey3, movez3), focal factor dv3 and screen shift (transx, transy)
     * for coord3d. x3d, y3d and z3d are its input and sx3, sy3 its output.
     */
    double movex3, movey3, movez3, xsl3, zsl3, sx3, sy3, transx, transy, xlen,
            ylen, zlen, dv3, x3d, y3d, z3d;
    // coordinates for ground lines in 3d
    double[][] linex = new double[100][500];
    /**
     * With linex, the outline points drawn on the intro screen, indexed as [line][point] from 1,
     * filled by cerambycid.
     */
    double[][] liney = new double[100][500];
    /**
     * The matching point for each linex entry; in the table each pair sits mirrored about x = 512,
     * which is centerx.
     */
    double[][] rlinex = new double[100][500];
    double[][] rliney = new double[100][500];
    int[] numpts = new int[100];

    /**
     * The pole for the polar conversion in cerambycid; numlines is how many outline lines exist.
     */
    double centerx, centery;
    int numlines;

    // block of variables for polar coordinates
    double[][] xyang1 = new double[100][500];
    /**
     * xyang1 and xydis1 give each left-side outline point's angle in radians and its scaled
     * distance from the pole. Case 0 redraws them around (xwidth/2, ywidth-100), turned by bb.
     */
    double[][] xydis1 = new double[100][500];
    /**
     * The same polar data for the rlinex/rliney side.
     */
    double[][] xyang2 = new double[100][500];
    double[][] xydis2 = new double[100][500];

    /**
     * Shrinks outline distances: with 0.1, a point 100 px from the pole is drawn 10 px from the
     * new centre.
     */
    double scalepolar;  // scaling factor for polar plots

    long durTime;  // duration for timing
    long startingTime;
    long endingTime;

    /**
     * cs, ra and anglerad are written by findangles: cosine of the offset, distance, and the
     * resulting angle in radians.
     */
    double cs;  // cosine variable
    double ra;  // angular variable in radians
    double anglerad;  // angular variable in radians

    /**
     * An empty string means no error. initialize fills it when placement fails, run replaces it
     * with a short notice, and paint shows it when it is longer than one character.
     */
    String errmes;

    /**
     * Set to 1 by initialize when the crowding test fails. run then skips stepping, sets flag to 0
     * and writes the error text.
     */
    int errorpar;

    /**
     * 0 gives one summary row per simulation in sdata. 1 gives one row per event, prefixed "c,"
     * for caught, "m," for settled and "r," for turned away.
     */
    int timeon;

    /**
     * Loop control for the random non-overlapping trap layout: 0 means the pass gave up and must
     * restart.
     */
    int toomany;

    /**
     * Eight colours at indexes 1 to 8, chosen by brightcolor, for the letters of the intro title.
     */
    int[] rc = new int[15];
    int[] gc = new int[15];
    int[] bc = new int[15];

    String stringvary;
    double varydx, varydy;
    int varyix, varyiy;

    // tracking variables
    int bp, bq, at, pp, qq, ww;

    // tracking array
    int[][] pz = new int[11][3];

    int a;     // array addressing
    int zm;   // a counter


    int obj;  // flag indicating 3d object to copy
    int cz;   // state of toggle to change color every x number of steps


    int col1, col2, col3, col4, col5;

    int diagonal; // diagonal to 3d matrix

    /**
     * countpixels uses this as the number of pixels that matched the target colour; normalcurve
     * scales the expected counts by it.
     */
    int ni;       // menu selection

    int xlocal;
    int ylocal;

    double[][] aw = new double[20][15];
    double locallow, localhigh, localwstep;

    // general purpose integer variables
    int gu, ju, ku, nu, vu, wu;

    int gp, startn;

    int sw;  // jump variable
    int rw;
    int dum;
    double dummy;  // dummy variable
    int[] nx1 = new int[1001];
    int[] nx2 = new int[1001];
    double sumx, sumx2, sd;
    int hq;
    /**
     * Histogram of matched pixels per horizontal strip, indexes 1 to nbins, filled by countpixels
     * and compared with expected counts in normalcurve.
     */
    int[] bin = new int[20];

    /**
     * Number of the last time-lapse frame file written. Ok Show resets it to 0.
     */
    int timepic; // generic time indicator
    /**
     * 0 turns frame saving off. Otherwise paint saves a png at step 100 and at each step that is a
     * multiple of this value.
     */
    int timelapse; // plot pictures every x number of time units
    int scale;  // scaling factors
    int release;

    double windlow, windhigh, wdirlow, wdirhigh, wdirlow1, wdirhigh1, sdalow,
            sdahigh, sdalow1, sdahigh1;
    int nup;
    double initialwindspeed, partstep;
    int ttime;
    double rndwalksda, rndwalkwspeed, rndwalkwdirangle;
    double degreewind, degreewind1;

    //nbeetles can't exceed array sizes 10000
    int ntraps, nbeetles, naggregations; // nbeetles: number of beetles
    /**
     * Radius in metres within which a trap (eartrap) or an infestation (earaggregation) takes an
     * insect whose step reaches it.
     */
    double eartrap, earaggregation;
    /**
     * Metres moved per step. Each step stands for one second, since nsteps is the flight hours
     * times 3600.
     */
    double groundspeed;
    /**
     * simduration is in hours. xlen1 and ylen1 are the plot sides in metres and are kept equal.
     * gridspace and trapgap are the distance between trap centres and the gap between their
     * circles.
     */
    double simduration, xlen1, ylen1, boxoutside, boxside, multiple, gridspace,
            trapgap;
    int nshowsteps, noshow;
    /**
     * These nine arrays share the bound 10001, so one index 0 to 10000 addresses the same entry in
     * each; growing one without the others breaks that pairing.
     * Beetle, trap and aggregation arrays are 1-based; slot 0 is never used.
     * Beetle, trap and aggregation entries are used from index 1, so counts may reach 10000.
     */
    double[] xv = new double[10001]; // beetle x position
    double[] yv = new double[10001]; // beetle y position
    /**
     * Heading of each insect in radians, changed every step by pshb and wrapped back into 0 to 2π.
     */
    double[] av = new double[10001];
    /**
     * 1.0 while the current step passes a repellent. pshb then turns the insect at an infestation
     * instead of removing it, and it clears this at the start of the insect's next check.
     */
    double[] inhibited = new double[10001];
    /**
     * Trap centres in metres, indexes 1 to ntraps, written by initialize for the layout chosen by
     * grid.
     */
    double[] jv = new double[10001]; // trap x position
    double[] kv = new double[10001]; // trap y position
    /**
     * Infestation centres in metres, indexes 1 to naggregations, each placed near a randomly
     * chosen tree.
     */
    double[] pv = new double[10001]; // aggregation x position
    double[] qv = new double[10001]; // aggregation y position
    int[] caught = new int[10001];
    /**
     * Bound 50001 is separate from the 10001 arrays above, so indexes here do not line up with xv
     * or yv.
     * Repellent entries are used from index 1, so ninhibitors may reach 50000.
     */
    double[] inhibx = new double[50001];
    /**
     * Repellent positions, indexes 1 to ninhibitors, set on a small circle around every tree
     * centre.
     */
    double[] inhiby = new double[50001];

    /*=======================================
    inhibitors are fitted around trees spaced within a row and between rows
    In this manner many inhibitor arrangements can be selected
    e.g. 6 inhibitors per tree and 100 trees arranged as 10 trees in each of 10 rows is
    in effect the same as 3 inhibitors per tree and
    200 trees arranged as 20 trees in each of 10 rows
    possible arrangements are in effect limited by cpu time and array sizes
    */
    double rowspace, treespace, treerad;
    /**
     * Repellents per tree, spaced evenly by angleinhib = 2π / ninhibpertree. With 0 the angle is
     * infinite, but the placing loop then runs no times.
     */
    int ninhibpertree;
    double angleinhib;
    double inhibrad;
    /**
     * Total repellents: trees × per tree. For a 100 m plot: 16 rows × 25 trees × 3 = 1200.
     */
    int ninhibitors;
    /**
     * ntreesinrow = int(ylen1/treespace) and nofrows = int(xlen1/rowspace); infestation placement
     * picks a tree by these counts.
     */
    int ntreesinrow;
    int nofrows;
    /**
     * Turn in degrees applied when a repelled insect meets an infestation. It becomes radians in
     * anglerepelled, for example 90 → π/2.
     */
    double repelangle;
    /**
     * Written only in the Ok Show branch of actionPerformed; pshb adds or subtracts it from the
     * heading.
     */
    double anglerepelled;

    /**
     * Infestation colour set by aggcolor in initialize: 2 gives yellow, 3 orange, any other value
     * violet.
     */
    int aggRed, aggGreen, aggBlue, aggcolor;
    /**
     * Pixel scales for the catch graph: scalex per step across a quarter of the width, scaley per
     * insect across a sixth of the height.
     */
    double scalex, scaley;

    int[] oxz = new int[10];
    int[] oyz = new int[10];

    /**
     * Column 0 holds the trap count sampled every 100 steps at row istep/100, so step 300 fills
     * row 3. Rows reach 4999, which covers steps below 500000.
     */
    double[][] trapcatch = new double[5000][2]; // 0=catches 1=maxcatch
    /**
     * Same sampling as trapcatch, for insects that settled at infestations.
     */
    double[][] hostcatch = new double[5000][2]; // 0=catches 1=maxcatch
    /**
     * 1 places insects anywhere in the plot at start; 2 places them on one of the four edges, 0.01
     * m inside.
     */
    int model;
    /**
     * groundspeed + earaggregation: the half-width of the box test before the exact contact test
     * for infestations.
     */
    double mad;
    /**
     * groundspeed + eartrap: the half-width of the box test for traps and also for repellents.
     */
    double dsr;
    /**
     * Minimum spacing for random placement, half of 1.0746 / sqrt(count / area); initialize also
     * compares it with the radii to reject crowded setups.
     */
    double smax;
    /**
     * Side of the square trap grid, the integer part of sqrt(ntraps); traps left over are placed
     * at random.
     */
    int nrows;
    /**
     * Steps per simulation: int(simduration × 3600), so 4 hours gives 14400.
     */
    int nsteps;
    /**
     * Pixel origin of the plot's top-left corner, (50, 77), added to every plotted position.
     */
    int xo, yo;
    /**
     * sde is the spread of the turn per step in radians; Ok Show reports it in degrees as sde / π
     * × 180. ph and qh are the position an insect would reach this step.
     */
    double sde, ph, qh;
    /**
     * Steps done in the current simulation. run raises it after each pshb call; initialize resets
     * it.
     */
    int istep; // current step
    /**
     * Sum of istep at each removal of an insect; reset by initialize.
     */
    double meansteps;
    /**
     * Trap layout: 0 square grid, 1 random with spacing smax, 2 random with circles not
     * overlapping, 3 evenly along the border.
     */
    int grid;
    /**
     * Label for the trap layout, written into the results header and kept in step with grid.
     */
    String grids;

    // parameters for multiple runs
    int nsimulations;
    /**
     * Number of the current simulation in a set, counted from 1; paint case 2 raises it until it
     * reaches nsimulations.
     */
    int sim;
    /**
     * Starts with 2001 entries at indexes 0 to 2000 and doubles when a record would not fit; unused
     * slots stay null.
     */
    String[] sdata = new String[2001];  // string array to store data from multiple runs
    /**
     * Index of the last filled entry of sdata. Rows start at index 1 because it is raised before
     * each write.
     */
    int sdct;  // number of strings in sdata
    String[][] sdatag = new String[6][2001];  // string array to store data from multiple runs
    int[] sdctg = new int[6];  // number of strings in sdatag
    String[][] sdatag1 = new String[6][2001];  // string array to store data from multiple runs
    int[] sdctg1 = new int[6];  // number of strings in sdatag1

    int rpt;
    int variable;

    int donesim;  // flag for all simulations done
    int nvar1, nvar2;  // number of points to plot for var 1 and var 2
    int var1n, var2n;
    int fig;

    int part;  // particle
    /**
     * Insects trapped this simulation. Living insects occupy slots 1 to nbeetles-killm-mated,
     * because each removal moves the last living insect into the freed slot.
     */
    int killm;
    /**
     * Insects that reached an infestation this simulation, counted out of the living range the
     * same way as killm.
     */
    int mated;
    /**
     * Dot size for insects: 1 draws 4-pixel dots and 2 draws 6-pixel dots; the menu toggles
     * between them.
     */
    int big;
    /**
     * pptr, ppfa and pplast keep the trapped percent, settled percent and final step of the last
     * finished simulation for the side text.
     */
    double pptr;
    double ppfa;
    int pplast;
    /**
     * Pause toggle. 0 lets run step; 1 is set by the first mouse press while simulating and
     * cleared by the next.
     */
    volatile int mousetog;
    /**
     * 1 makes run repaint and sleep only on every 100th step, so the steps between run without a
     * visible frame.
     */
    int superfast;
    /**
     * jdialogx is -1 until the first values dialog. createWindow1 then uses default bounds, and
     * Cancel or Ok Show save the last bounds so the dialog reopens there.
     */
    int jdialogx, jdialogy, jdialogwidth, jdialogheight;
    Dimension jbox;
    /**
     * One Random drives placement and movement, so reseeding with the same seed repeats a run's
     * layout and paths.
     */
    long seed;  // seed for random number generator
    /**
     * Begin Simulation rebuilds this from seed, Ok Show from a new clock seed, and each seed menu
     * item from a fixed value.
     */
    Random rnd;
    double rdb;

    /**
     * Handle of the busy window; not used by the dialog methods shown.
     */
    JDialog wd;
    /**
     * The Enter values dialog; disposed by Cancel, Ok Show, or a reopen.
     */
    JDialog wd1;
    /**
     * The help dialog; helpflag is 1 while it exists.
     */
    JDialog wdhelp;

    List lister;

    int group;
    int measure;
    int tolerance;
    int htol;  // half the tolerance

    // general variables
    String pathtofile;
    String pathtoexe;
    String exefile;
    String soundfilename;
    int expx;
    int expy;
    int selecti;
    int jcount;
    double distance;
    /**
     * Polygon vertices for inpoly, indexes 1 to npt, each edge running from vertex q-1 to vertex
     * q.
     */
    int[] segx = new int[1000];  // segmentation arrays
    int[] pixels = new int[3000];
    int[] segy = new int[1000];
    int npt;
    double cylarea;
    double spabx;
    double spaby;
    double spthx;
    double spthy;
    double tspabx;
    double tspaby;
    double spheadr;
    double spthorr;
    double spabr;
    double spangle;
    double spleg;
    double splegrotang;
    double splegbendang;
    /**
     * run sets only index 1 of t, xx and yy, to a random angle and random window position.
     */
    double[] t = new double[1001];
    double[] xx = new double[1001];
    double[] yy = new double[1001];

    // definition of text fields
    TextField text1;
    TextField text2;
    TextField text3;
    TextField text4;
    TextField text5;
    TextField text6;
    TextField text7;
    TextField text8;
    TextField text9;
    TextField text10;

    TextField text11;
    TextField text12;
    TextField text13;
    TextField text14;
    TextField text15;
    TextField text16;

    TextField text17;
    TextField text18;
    TextField text19;
    TextField text20;

    TextField text21;
    TextField text22;
    TextField text23;
    TextField text24;
    TextField text25;

    TextField text26;
    TextField text27;
    TextField text28;
    TextField text29;
    TextField text30;
    TextField text31;

    TextField text32;
    TextField text33;
    TextField text34;
    TextField text35;

    /**
     * Read-only text fields in createWindow3 showing minimumred and maximumred.
     */
    TextField maxred;
    TextField minred;
    /**
     * The largest value of the level set; createWindow3 and itemStateChanged split it into five
     * equal levels.
     */
    int maximumred;
    int minimumred;

    TextField level0;
    TextField level1;
    TextField level2;
    TextField level3;
    TextField level4;
    TextField level5;
    TextField level6;

    /**
     * Level limits as text, indexes 0 to 5, copied into the level fields of createWindow3.
     */
    String[] levels = new String[10];
    /**
     * The same levels as integers, filled in step with levels.
     */
    int[] level = new int[10];

    TextField redob0;
    TextField redob1;
    TextField redob2;
    TextField redob3;
    TextField redob4;
    TextField redob5;
    TextField redob6;

    /**
     * Count of objects per size band, indexes 1 to 5, shown read-only in createWindow3.
     */
    int[] redobj = new int[10];

    /**
     * Colour labels at indexes 1 to 8; index 0 stays null.
     */
    String[] colornames = new String[12];

    // variables for segmentation
    int[] rlow = new int[20];
    int[] rhigh = new int[20];
    int[] glow = new int[20];
    int[] ghigh = new int[20];
    int[] blow = new int[20];
    int[] bhigh = new int[20];  // low and high ranges for rgb analysis
    int[] webx = new int[40];
    int[] weby = new int[40];
    String[] names = new String[20];

    // text boxes for selecting and naming objects
    TextField selecttext;
    TextField attributext;
    TextField savenametext;
    String selectedtext;
    String attributes;
    String[] tmpp = new String[30];  //saved sim data for file "pushpull2@.txt"

    int oil;

    int reset;
    int cint;

    int size;
    int ncol;
    int[] areacolor = new int[10];
    double redarea;

    int blink;

    int[] markcolor = new int[10];
    int[] exbin = new int[20];

    /**
     * helpflag is 1 while the help dialog exists and inflag is 1 while the values dialog is open;
     * the menu handlers check them before opening another.
     */
    int cflag, helpflag, inflag;

    /**
     * Destination and source rectangles for a loaded image, reset to the whole window and moved by
     * the wheel and drag handlers.
     */
    int desx1, desy1, desx2, desy2, srcx1, srcy1, srcx2, srcy2;

    /**
     * Enter values opens its dialog only while this is 0.
     */
    int editm;

    /**
     * 1 lets playsoundfile play; any other value makes it do nothing.
     */
    int sounds;
    int sharp;

    /**
     * parseoutbad strips every character of bad from temp, using chs as a one-character scratch
     * string.
     */
    String bad;
    /**
     * One-character slice of bad, searched for in temp by parseoutbad.
     */
    String chs;

    /**
     * Source rectangle corners, set to the whole window at start.
     */
    int sourcex1, sourcey1, sourcex2, sourcey2;

    /**
     * Width and height of the visible part of a loaded image; the wheel and drag handlers add them
     * to the scroll offset to get the source corners.
     */
    int xscale, yscale;
    int xstart, ystart, xend, yend;
    double dist;
    double dist1, millimm, mmperpixel, radius;
    double sphere, areacircle;
    double areacirc;
    double[] ring = new double[10];
    double tring;
    /**
     * xwd and ywd are copied from the first two scrollbars by adjustmentValueChanged.
     */
    int xwd, ywd, yid, xid, xypix;
    int io;
    double dn;
    /**
     * Checkbox in createWindow3 whose state mirrors defaults; its changes arrive in
     * itemStateChanged.
     */
    Checkbox default1;
    /**
     * 1 when the Default box is ticked, which makes the level fields follow maximumred split into
     * fifths.
     */
    int defaults;
    String[] favorites = new String[1000];
    int[] attrib = new int[12];
    int xsz, ysz;
    int redboost, greenboost, blueboost;
    int rndcolor, range;
    double rndc;
    int p;
    double volume;
    double radcircle;

    int kookoo;

    Date localtime;

    /**
     * Memory figures in bytes from runt, shown in MB in the help text.
     */
    float freememory, totalmemory, maxmemory;

    /**
     * Milliseconds run sleeps after each drawn step: 5, 30, 100 or 1000 from the menu, starting at
     * 30.
     */
    long time1, time2, delay, elapsed;

    double wi, zave;

    /**
     * Wrap column and row count for the help TextArea; without the side picture the width becomes
     * 120.
     */
    int textareawidth, textareaheight;
    /**
     * Screen size read in the constructor; the window takes it, but at least 800 by 600.
     */
    int scnwidth, scnheight;

    int tog;

    /**
     * Top line and line spacing of the side text: a tenth and a fiftieth of the height, but at
     * least 100 and 15 pixels.
     */
    int ypixel;
    /**
     * Line spacing for the side text; row n is drawn at ypixel + ylinesp × n.
     */
    int ylinesp;

    /**
     * Scratch pixel coordinates that run, paint and the dialog builders all overwrite; no value is
     * kept between uses.
     */
    int xz1, xz2, xz3, xz4, yz1, yz2, yz3, yz4, xdd, ydd, xtm, ytm, xps, yps,
            sz, den, shape;
    /**
     * adjustmentValueChanged indexes this with the shape scrollbar's value, so that value must
     * stay within 0 to 4.
     */
    String[] shapes = new String[5];
    int statusheight;
    double[][] kernal = new double[8][8];

    /**
     * Image loading sets error to 1 and errormessage to the cause when a file fails or memory runs
     * out.
     */
    int error;
    /**
     * Text of the last image-loading problem; paired with error.
     */
    String errormessage;

    int noesc;

    int once;

    /**
     * Set to 1.0 by case 0 of paint while a tree is respawned, so its branches are rebuilt;
     * cleared after that tree is drawn.
     */
    double mark;
    int didit;

    /**
     * dx steps the intro title's font size from 1 to 20 in case 0 of paint; the other names are
     * image-view scratch values.
     */
    int low, ximg, yimg, dx, leftx, topy, rightx, boty, xdif, ydif, lowx, lowy,
            lowxx, lowyy, highxx, highyy;
    double[] debug = new double[20];
    int lastlowx, lastlowy, lastxdif, lastydif, highx, highy, tries;

    double[] stsize = new double[7];

    /**
     * Decimal places for roundoff; 1 turns 13.746 into 13.7.
     */
    int deci;
    /**
     * Not read by the methods shown; roundoff works only through roff and x1.
     */
    String rndo;
    /**
     * Input to roundoff, which scales it in place; the rounded result comes back in x1, not here.
     */
    double roff;
    int cbox;
    double sumroff;
    /**
     * The t-table value that ttval writes for df, used by arraystats for the 95% limit.
     */
    double tvals;
    double sumroff2;
    int sumnum;
    /**
     * Statistics scratch; arraystats keeps its results in the per-slot arrays instead.
     */
    double sdyv, sexyv, meanvalue, cl95;
    int df;

    /**
     * Per-slot sums over a set of simulations, indexed by used: total, total of squares and count,
     * then mean, sd, standard error and 95% limit.
     */
    double[] smroff = new double[20];
    double[] smroff2 = new double[20];
    double[] smnum = new double[20];
    double[] sdyva = new double[20];
    double[] sexyva = new double[20];
    double[] cl95a = new double[20];
    double[] meanval = new double[20];

    int used;
    int[] xp = new int[2000];
    int[] yp = new int[2000];
    int[] c = new int[2000];
    int points, startx;
    int[][] xcl = new int[3][100];
    int[][] ycl = new int[3][100];
    int nsg;
    int count;

    int graphsize;

    int fontvs, fontht;

    int mright;

    double halfrange, tz;
    double highx1, lowx1, mean, leftstart, rightend;
    double sy, tly;
    int stx, sty;
    double scx, scy;

    int color, ctt, ct, rmean, gmean, bmean, mrgb, myy, mxx, mxxa;
    double maxwave, xlast;
    String temp, temp1, inline, sred, sgreen, sblue, hexdec, sub1, sub2, pret,
            subdir;
    int oldlast;

    int xwidth, ywidth, xmemwidth, ymemwidth, qrate;

    double redsd, greensd, bluesd;
    int rsd, gsd, bsd;

    int red1, green1, blue1;
    double redave, greenave, blueave;
    /**
     * x1, x2, y1 and y2 are also scratch inputs shared with findangles. They are overwritten
     * before every call.
     */
    double x1, x2, y1, y2, x11, y11, x22, y22, x33, y33, x3, y3, x4, y4, xc, yc,
            ma, mb;
    int jk;
    /**
     * aa, bb and cc are triangle sides in pshb. bb also holds the intro scene's sideways drift and
     * is moved by the arrow keys, so each use overwrites the other.
     */
    double xe, ye, bb1, bb2, bb3, bb4, bb5, aa2, aa3, max, sum, chix2, binwidth;
    int nbins;
    /**
     * zz, zi, z, gg and ff hold the angle and distance steps of the contact test in pshb; tx and
     * bx are scratch for normalcurve.
     */
    double tx, bx, aa, bb, cc, dd, a11, b11, c11, xt, yt, zi, z, zz, gg, ff;
    float zcon;
    /**
     * pshb contact codes: 0 for no contact, 1 when the target lies behind the step, 3 for a hit.
     * gflag is for traps, gflag1 for infestations and gflag2 for repellents.
     */
    int gflag, gflag1, gflag2;
    int jump;

    int kk, pc, ft;

    double[] xpos = new double[7];
    double[] ypos = new double[7];
    double[] angle = new double[7];

    int xsim, ysim;

    int lowcolor, highcolor;
    int min;

    /**
     * 3.1415926, used by run for the random angle t[1]; other code uses Math.PI.
     */
    double pi;

    /**
     * k and w are fields rather than locals, so two overlapping runs of the loop in cerambycid
     * would corrupt each other's counters.
     */
    int x, y, q, i, j, k, m, h, v, minutes, w;
    int mpics = 35;
    int npics = 27;
    int picwidth, picheight;
    String pics;
    /**
     * red, green and blue hold the channels that handlesinglepixel unpacks from one packed pixel.
     */
    int ptw, red, green, blue;
    /**
     * Values read here: 0 intro animation, 1 stepping, 2 end-of-run bookkeeping, 3 hold still, 4
     * and 5 text screens, 6 all runs done, 15 paused, 22 build the intro, 100 stop the loop.
     */
    volatile int flag;  // set by the event thread, read by the run thread
    int yline, a1, b1;

    int flames;
    double xl, yl;
    int lmm, iyl, le, by, columns, ok, circ;

    double xx1, yy1, xx2;
    String sa, sb;

    // flags and parameters for running in separate thread
    boolean isrunning = true; // keeps the run loop going
    long maxdelay;

    /**
     * Image slots: picture starts as cupNeg, and picture2 gets a loaded file or the image
     * countpixels rebuilds.
     */
    Image picture;
    Image boxpic;
    Image picture2;
    /**
     * The image-load branch uses a local MediaTracker, not this field.
     */
    MediaTracker mt;
    /**
     * The help text area, replaced each time createWindow builds the dialog.
     */
    TextArea notesArea;
    TextArea statusArea;
    String mynotes;
    String note;
    String linenote;
    String word;

    // fonts
    Font helvetic10 = new java.awt.Font("Helvetica", Font.BOLD, 10);
    /**
     * helvetic10 to helvetic32 are bold sizes stepped through by dx for the intro title; 40 and 52
     * serve the pause and error text.
     */
    Font helvetic12 = new java.awt.Font("Helvetica", Font.BOLD, 12);
    Font helvetic14 = new java.awt.Font("Helvetica", Font.BOLD, 14);
    Font helvetic16 = new java.awt.Font("Helvetica", Font.BOLD, 16);
    Font helvetic18 = new java.awt.Font("Helvetica", Font.BOLD, 18);
    Font helvetic20 = new java.awt.Font("Helvetica", Font.BOLD, 20);
    Font helvetic22 = new java.awt.Font("Helvetica", Font.BOLD, 22);
    Font helvetic24 = new java.awt.Font("Helvetica", Font.BOLD, 24);
    Font helvetic26 = new java.awt.Font("Helvetica", Font.BOLD, 26);
    Font helvetic28 = new java.awt.Font("Helvetica", Font.BOLD, 28);
    Font helvetic30 = new java.awt.Font("Helvetica", Font.BOLD, 30);
    Font helvetic32 = new java.awt.Font("Helvetica", Font.BOLD, 32);
    Font helvetic40 = new java.awt.Font("Helvetica", Font.BOLD, 40);
    Font helvetic52 = new java.awt.Font("Helvetica", Font.BOLD, 52);

    

    /**
     * Every frame is drawn here and paint copies it to the screen. It is made after setVisible and
     * replaced when an image loads.
     */
    Image offscreenImg;
    /**
     * Graphics of offscreenImg. destroy disposes it, so it must be replaced before anything draws
     * again.
     */
    Graphics offscreenG; // Offscreen drawing area.
    /**
     * Last mouse position from click, move, drag or wheel events.
     */
    int pressX;
    int pressY;

    /**
     * Thread running this object's run(); started last in the constructor.
     */
    Thread runner;
    Button Notes;
    Button Exit;
    Button but1;
    Button but2;
    Button but3;
    Window w1;
    Window w2;
    Window w3;
    /**
     * adjustmentValueChanged reads sb1 to sb10, so all ten must exist before it is called.
     */
    Scrollbar sb1;
    Scrollbar sb2;
    Scrollbar sb3;
    Scrollbar sb4;
    Scrollbar sb5;
    Scrollbar sb6;
    Scrollbar sb7;
    Scrollbar sb8;
    Scrollbar sb9;
    Scrollbar sb10;
    /**
     * Text areas that echo each scrollbar; sb11tx gets the full summary line.
     */
    TextArea sb1tx;
    TextArea sb2tx;
    TextArea sb3tx;
    TextArea sb4tx;
    TextArea sb5tx;
    TextArea sb6tx;
    TextArea sb7tx;
    TextArea sb8tx;
    TextArea sb9tx;
    TextArea sb10tx;
    TextArea sb11tx;
    /**
     * Labels shared by all dialogs; each builder puts new Label objects into these fields.
     */
    Label lb1;
    Label lb2;
    Label lb2a;
    Label lb3;
    Label lb4;
    Label lb5;
    Label lb6;
    Label lb7;
    Label lb8;
    Label lb9;
    Label lb10;
    Label lb11;
    Label lb12;
    Label lb13;
    Label lb14;
    Label lb15;
    Label lb16;
    Label lb17;
    Label lb18;

    /**
     * Builds the menu bar, sizes the window to the screen, loads the settings file and writes it
     * back, then shows the window and starts the worker thread. Menu items all report to this
     * object, so each item field must stay distinct for the action handler to tell them apart.
     */
    public pushpull2(){
        // The empty title is replaced by setTitle further down.
        super("");
        // ImageIcon loads the file at once; if it is missing, an empty image is returned instead
        // of an exception.
        cup = new ImageIcon("pshb1.png").getImage();
        cupNeg = new ImageIcon("pshb1.png").getImage();
        setIconImage(cup);
        setLayout(new FlowLayout(FlowLayout.LEFT));
        setBackground(new Color(255,255,255));
        menubar = new MenuBar();
        menubar.setFont(helvetic14);
        // File menu: save image, help, website, exit.
        menu = new Menu(" File ");
        menuitem2 = new MenuItem("Save Image...");
            menu.add(menuitem2);
            menuitem2.addActionListener(this);
        menuitem3 = new MenuItem("Help Notes");
            menu.add(menuitem3);
            menuitem3.addActionListener(this);
        menuitem5 = new MenuItem("Goto Website...");
            menu.add(menuitem5);
            menuitem5.addActionListener(this);
        menuitem4 = new MenuItem("Exit program");
            menu.add(menuitem4);
            menuitem4.addActionListener(this);
        menubar.add(menu);

        // Trap counts. Square numbers fill a regular grid and others put the remainder at random;
        // the last two items set the layout instead.
        menu1 = new Menu(" # Traps ");
        menu1item0 = new MenuItem("1");
            menu1.add(menu1item0);
            menu1item0.addActionListener(this);
        menu1item1 = new MenuItem("2");
            menu1.add(menu1item1);
            menu1item1.addActionListener(this);
        menu1item2 = new MenuItem("4");
            menu1.add(menu1item2);
            menu1item2.addActionListener(this);
        menu1item3 = new MenuItem("9");
            menu1.add(menu1item3);
            menu1item3.addActionListener(this);
        menu1item4 = new MenuItem("16");
            menu1.add(menu1item4);
            menu1item4.addActionListener(this);
        menu1item5 = new MenuItem("25");
            menu1.add(menu1item5);
            menu1item5.addActionListener(this);
        menu1item6 = new MenuItem("36");
            menu1.add(menu1item6);
            menu1item6.addActionListener(this);
        menu1item7 = new MenuItem("49");
            menu1.add(menu1item7);
            menu1item7.addActionListener(this);
        menu1item8 = new MenuItem("64");
            menu1.add(menu1item8);
            menu1item8.addActionListener(this);
        menu1item9 = new MenuItem("81");
            menu1.add(menu1item9);
            menu1item9.addActionListener(this);
        menu1item10 = new MenuItem("100");
            menu1.add(menu1item10);
            menu1item10.addActionListener(this);
        menu1item11 = new MenuItem("400");
            menu1.add(menu1item11);
            menu1item11.addActionListener(this);
        menu1item12 = new MenuItem("1024");
            menu1.add(menu1item12);
            menu1item12.addActionListener(this);
        menu1item13 = new MenuItem("Spaced Grid");
            menu1.add(menu1item13);
            menu1item13.addActionListener(this);
        menu1item14 = new MenuItem("Spaced along Periphery");
            menu1.add(menu1item14);
            menu1item14.addActionListener(this);
        menubar.add(menu1);

        // Trap radius in metres. Each choice also calls initialize at once.
        menu2 = new Menu(" Trap EARc ");
        menu2item1 = new MenuItem("0.1");
            menu2.add(menu2item1);
            menu2item1.addActionListener(this);
        menu2item2 = new MenuItem("0.25");
            menu2.add(menu2item2);
            menu2item2.addActionListener(this);
        menu2item3 = new MenuItem("0.5");
            menu2.add(menu2item3);
            menu2item3.addActionListener(this);
        menu2item4 = new MenuItem("1");
            menu2.add(menu2item4);
            menu2item4.addActionListener(this);
        menu2item5 = new MenuItem("2");
            menu2.add(menu2item5);
            menu2item5.addActionListener(this);
        menu2item6 = new MenuItem("3");
            menu2.add(menu2item6);
            menu2item6.addActionListener(this);
        menu2item7 = new MenuItem("4");
            menu2.add(menu2item7);
            menu2item7.addActionListener(this);
        menu2item8 = new MenuItem("5");
            menu2.add(menu2item8);
            menu2item8.addActionListener(this);
        menubar.add(menu2);

        // Number of insects at the start.
        menu3 = new Menu(" # Beetles ");
        menu3item1 = new MenuItem("10");
            menu3.add(menu3item1);
            menu3item1.addActionListener(this);
        menu3item2 = new MenuItem("50");
            menu3.add(menu3item2);
            menu3item2.addActionListener(this);
        menu3item3 = new MenuItem("200");
            menu3.add(menu3item3);
            menu3item3.addActionListener(this);
        menu3item4 = new MenuItem("1000");
            menu3.add(menu3item4);
            menu3item4.addActionListener(this);
        menu3item5 = new MenuItem("5000");
            menu3.add(menu3item5);
            menu3item5.addActionListener(this);
        menubar.add(menu3);

        // Infestation radius in metres; 0 is allowed.
        menu4 = new Menu(" Natural EARc ");
        menu4item1 = new MenuItem("0");
            menu4.add(menu4item1);
            menu4item1.addActionListener(this);
        menu4item2 = new MenuItem("0.1");
            menu4.add(menu4item2);
            menu4item2.addActionListener(this);
        menu4item3 = new MenuItem("0.25");
            menu4.add(menu4item3);
            menu4item3.addActionListener(this);
        menu4item4 = new MenuItem("0.5");
            menu4.add(menu4item4);
            menu4item4.addActionListener(this);
        menu4item5 = new MenuItem("1");
            menu4.add(menu4item5);
            menu4item5.addActionListener(this);
        menu4item6 = new MenuItem("2");
            menu4.add(menu4item6);
            menu4item6.addActionListener(this);
        menu4item7 = new MenuItem("3");
            menu4.add(menu4item7);
            menu4item7.addActionListener(this);
        menubar.add(menu4);

        // Infestation count; the last three items only set the colour.
        menu5 = new Menu(" # Infestations ");
        menu5item1 = new MenuItem("1");
            menu5.add(menu5item1);
            menu5item1.addActionListener(this);
        menu5item2 = new MenuItem("5");
            menu5.add(menu5item2);
            menu5item2.addActionListener(this);
        menu5item3 = new MenuItem("10");
            menu5.add(menu5item3);
            menu5item3.addActionListener(this);
        menu5item4 = new MenuItem("20");
            menu5.add(menu5item4);
            menu5item4.addActionListener(this);
        menu5item5 = new MenuItem("50");
            menu5.add(menu5item5);
            menu5item5.addActionListener(this);
        menu5item6 = new MenuItem("100");
            menu5.add(menu5item6);
            menu5item6.addActionListener(this);
        menu5item7 = new MenuItem("Purple color");
            menu5.add(menu5item7);
            menu5item7.addActionListener(this);
        menu5item8 = new MenuItem("Yellow color");
            menu5.add(menu5item8);
            menu5item8.addActionListener(this);
        menu5item9 = new MenuItem("Orange color");
            menu5.add(menu5item9);
            menu5item9.addActionListener(this);
        menubar.add(menu5);

        // Repellent radius in metres.
        menu11 = new Menu(" Repellent ERRc ");
        menu11item1 = new MenuItem("0");
            menu11.add(menu11item1);
            menu11item1.addActionListener(this);
        menu11item2 = new MenuItem("0.1");
            menu11.add(menu11item2);
            menu11item2.addActionListener(this);
        menu11item3 = new MenuItem("0.25");
            menu11.add(menu11item3);
            menu11item3.addActionListener(this);
        menu11item4 = new MenuItem("0.5");
            menu11.add(menu11item4);
            menu11item4.addActionListener(this);
        menu11item5 = new MenuItem("1");
            menu11.add(menu11item5);
            menu11item5.addActionListener(this);
        menu11item6 = new MenuItem("2");
            menu11.add(menu11item6);
            menu11item6.addActionListener(this);
        menu11item7 = new MenuItem("3");
            menu11.add(menu11item7);
            menu11item7.addActionListener(this);
        menubar.add(menu11);

        // Repellents placed around each tree.
        menu12 = new Menu(" Repellents/tree ");
        menu12item1 = new MenuItem("0");
            menu12.add(menu12item1);
            menu12item1.addActionListener(this);
        menu12item2 = new MenuItem("1");
            menu12.add(menu12item2);
            menu12item2.addActionListener(this);
        menu12item3 = new MenuItem("2");
            menu12.add(menu12item3);
            menu12item3.addActionListener(this);
        menu12item4 = new MenuItem("3");
            menu12.add(menu12item4);
            menu12item4.addActionListener(this);
        menu12item5 = new MenuItem("4");
            menu12.add(menu12item5);
            menu12item5.addActionListener(this);
        menu12item6 = new MenuItem("5");
            menu12.add(menu12item6);
            menu12item6.addActionListener(this);
        menu12item7 = new MenuItem("6");
            menu12.add(menu12item7);
            menu12item7.addActionListener(this);
        menubar.add(menu12);

        // Metres moved per one-second step.
        menu6 = new Menu(" Searching Speed ");
        menu6item1 = new MenuItem("0.5");
            menu6.add(menu6item1);
            menu6item1.addActionListener(this);
        menu6item2 = new MenuItem("1");
            menu6.add(menu6item2);
            menu6item2.addActionListener(this);
        menu6item3 = new MenuItem("1.5");
            menu6.add(menu6item3);
            menu6item3.addActionListener(this);
        menu6item4 = new MenuItem("2");
            menu6.add(menu6item4);
            menu6item4.addActionListener(this);
        menubar.add(menu6);

        // Flight hours, which set the step count at 3600 per hour.
        menu7 = new Menu(" Flight Duration ");
        menu7item1 = new MenuItem(".25");
            menu7.add(menu7item1);
            menu7item1.addActionListener(this);
        menu7item2 = new MenuItem(".5");
            menu7.add(menu7item2);
            menu7item2.addActionListener(this);
        menu7item3 = new MenuItem("1");
            menu7.add(menu7item3);
            menu7item3.addActionListener(this);
        menu7item4 = new MenuItem("5");
            menu7.add(menu7item4);
            menu7item4.addActionListener(this);
        menu7item5 = new MenuItem("10");
            menu7.add(menu7item5);
            menu7item5.addActionListener(this);
        menubar.add(menu7);

        // Plot side in metres; both sides take the same value.
        menu8 = new Menu(" Side of AREA ");
        menu8item1 = new MenuItem("100");
            menu8.add(menu8item1);
            menu8item1.addActionListener(this);
        menu8item2 = new MenuItem("200");
            menu8.add(menu8item2);
            menu8item2.addActionListener(this);
        menu8item3 = new MenuItem("300");
            menu8.add(menu8item3);
            menu8item3.addActionListener(this);
        menu8item4 = new MenuItem("1000");
            menu8.add(menu8item4);
            menu8item4.addActionListener(this);
        menu8item5 = new MenuItem("2000");
            menu8.add(menu8item5);
            menu8item5.addActionListener(this);
        menu8item6 = new MenuItem("10000");
            menu8.add(menu8item6);
            menu8item6.addActionListener(this);
        menubar.add(menu8);

        // Model, start, stop, values dialog, delay and display toggles, and the number of
        // simulations.
        menu9 = new Menu(" Run/Stop Simulation ");
        menu9item0 = new MenuItem("Model 1 initially from anywhere");
            menu9.add(menu9item0);
            menu9item0.addActionListener(this);
        menu9item = new MenuItem("Model 2 initially from outside area");
            menu9.add(menu9item);
            menu9item.addActionListener(this);
        menu9item1 = new MenuItem("Begin Simulation");
            menu9.add(menu9item1);
            menu9item1.addActionListener(this);
        menu9item2 = new MenuItem("End Simulation");
            menu9.add(menu9item2);
            menu9item2.addActionListener(this);
        menu9item3 = new MenuItem("Enter values");
            menu9.add(menu9item3);
            menu9item3.addActionListener(this);
        menu9item4 = new MenuItem("Delay = 5 (fast)");
            menu9.add(menu9item4);
            menu9item4.addActionListener(this);
        menu9item5 = new MenuItem("Delay = 30 (default)");
            menu9.add(menu9item5);
            menu9item5.addActionListener(this);
        menu9item6 = new MenuItem("Delay = 100 (slower)");
            menu9.add(menu9item6);
            menu9item6.addActionListener(this);
        menu9item12 = new MenuItem("Delay = 1000 (very slow)");
            menu9.add(menu9item12);
            menu9item12.addActionListener(this);
        menu9item11 = new MenuItem("Toggle Visible Size of Searchers");
            menu9.add(menu9item11);
            menu9item11.addActionListener(this);
        menu9item13 = new MenuItem("Toggle SuperFast (update every 100 steps)");
            menu9.add(menu9item13);
            menu9item13.addActionListener(this);
        menu9item9 = new MenuItem("1 Simulation");
            menu9.add(menu9item9);
            menu9item9.addActionListener(this);
        menu9item10 = new MenuItem("8 simulations");
            menu9.add(menu9item10);
            menu9item10.addActionListener(this);
        menubar.add(menu9);

        setMenuBar(menubar);

        // Titles only; loading and saving go through actionPerformed.
        dialog = new FileDialog(this, "Load *.png only");
        dialog1 = new FileDialog(this, "Save as *.png only");

        tool = Toolkit.getDefaultToolkit();
        scnwidth = tool.getScreenSize().width;
        scnheight = tool.getScreenSize().height;
        statusheight=16;

        showstatus=" drop down File at upper left to open image or Exit program";

        // A screen smaller than 800 by 600 still gets a window of that size.
        xwidth=scnwidth;
        if(xwidth<800){xwidth=800;}
        ywidth=scnheight;
        if(ywidth<600){ywidth=600;}

        setForeground(new Color(0,0,0));
        xsim=xwidth;
        ysim=ywidth;
        startx=0;

        // The source and destination rectangles start as the whole window; the wheel and drag
        // handlers move the source corner.
        desx1=0;
        desy1=0;
        desx2=xwidth;
        desy2=ywidth;
        sourcex1=0;
        sourcey1=0;
        sourcex2=xwidth;
        sourcey2=ywidth;
        editm=0;
        radius=0;
        dist=0.0;
        dist1=0.0;
        cflag=0;
        helpflag=0;
        inflag=0;
        xflag=0;
        maximumred=0;
        minimumred=0;
        ximg=xwidth;
        yimg=ywidth;
        scale=1;
        xlocal=0;
        // Unrelated starting values, most read only by code not shown.
        release=50;
        windlow=1.0;
        windhigh=2.0;
        wdirlow=-30.0;
        wdirhigh=30.0;
        degreewind=3.0;
        partstep=0.5;
        pc=1;
        diagonal=0;
        nbins=10;
        big=2;
        // Default infestation colour is violet; initialize sets it again from aggcolor.
        aggRed=255;aggGreen=0;aggBlue=255;
        // The other sizes follow from spheadr: with 3 it gives a thorax of 6, an abdomen of 9 and
        // a leg of 13.5.
        spheadr=3.0;
        spthorr=spheadr*2.0;
        spabr=spheadr*3.0;
        spabx=200.0*Math.random()+200.0;
        spaby=300.0*Math.random()+100.0;
        spangle=Math.random()*2.0*Math.PI;	//radians
        spleg=spabr*1.5;
        splegrotang=2.0*Math.PI/10.0;
        splegbendang=Math.PI/10.0;

        addMouseListener(this);
        addMouseMotionListener(this);
        addMouseWheelListener(this);
        addKeyListener(this);
        addWindowListener(this);

        // xwidth/100 is integer division before it is stored, so a width of 1366 gives 13.
        x1=xwidth/100;y1=ywidth/100;expx=(int) x1;expy=(int) y1;

        setTitle("Semiochemical Push-Pull Trapping of Euwallacea fornicatus - (c) 2016-2021 by Sample Author - pushpull2.jar");
        // With pc at 0, the first image load skips removing and flushing an earlier image.
        pc=0;
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        columns=10;

        mark=0;group=1;
        blink=0;measure=0;tolerance=6;jump=0;sd=45.0;
        stx=50;sty=50;
        mxx=400;mxxa=700;myy=150;
        rmean=650;
        gmean=550;
        bmean=450;

        lowx1=380.0;highx1=780.0;
        fontht=10;fontvs=10;
        graphsize=1;
        halfrange=5.0;
        lastlowx=0;lastlowy=0;lastxdif=0;lastydif=0;

        mmperpixel=1.0;

        // Begin Simulation reseeds with this same value, so starting again repeats the layout; Ok
        // Show and some seed items replace it.
        seed = System.currentTimeMillis();
        rnd=new Random(seed);
        superfast=0;

        // Clearing slots 1 to 29 makes the empty checks below see "" instead of null for lines the
        // file lacks.
        for(k=1;k<=29;k++) {tmpp[k]="";}
        try {
            // Lines go into tmpp from index 1 in file order; the fixed slots below give each line
            // its meaning.
            BufferedReader reader = new BufferedReader(new FileReader("pushpull2@.txt"));
            jcount= 0;
            while((inline=reader.readLine()) != null){
                jcount=jcount+1;
                tmpp[jcount]=inline;
            }
            reader.close();
        } catch(Exception e){
            // A missing file only prints this; every setting then takes its default and the file
            // is written further down.
            System.out.println("no pushpull2@.txt file...making one");
        }
        // Each line is parsed as a double and cast when the setting is a count, so "25.0" gives
        // 25. A line that is not a number throws NumberFormatException out of the constructor.
        if(tmpp[1].length() == 0){
            ntraps=25;
            tmpp[1]=""+ntraps;
        } else {
            x1=Double.valueOf(tmpp[1]).doubleValue();
            ntraps=(int) x1;
        }
        if(tmpp[2].length() == 0){
            grid=0;
            tmpp[2]=""+grid;
        } else {
            x1=Double.valueOf(tmpp[2]).doubleValue();
            grid=(int) x1;
        }
        if(tmpp[3].length() == 0){
            eartrap=2.86;
            tmpp[3]=""+eartrap;
        } else {
            x1=Double.valueOf(tmpp[3]).doubleValue();
            eartrap=x1;
        }
        if(tmpp[4].length() == 0){
            nbeetles=1000;
            tmpp[4]=""+nbeetles;
        } else {
            x1=Double.valueOf(tmpp[4]).doubleValue();
            nbeetles=(int) x1;
        }
        if(tmpp[5].length() == 0){
            earaggregation=1.0;
            tmpp[5]=""+earaggregation;
        } else {
            x1=Double.valueOf(tmpp[5]).doubleValue();
            earaggregation=x1;
        }
        if(tmpp[6].length() == 0){
            naggregations=20;
            tmpp[6]=""+naggregations;
        } else {
            x1=Double.valueOf(tmpp[6]).doubleValue();
            naggregations=(int) x1;
        }
        if(tmpp[7].length() == 0){
            groundspeed=0.5;
            tmpp[7]=""+groundspeed;
        } else {
            x1=Double.valueOf(tmpp[7]).doubleValue();
            groundspeed=x1;
        }
        if(tmpp[8].length() == 0){
            simduration=4;
            tmpp[8]=""+simduration;
        } else {
            x1=Double.valueOf(tmpp[8]).doubleValue();
            simduration=x1;
        }
        if(tmpp[9].length() == 0){
            xlen1=100;
            ylen1=100;
            tmpp[9]=""+xlen1;
        } else {
            x1=Double.valueOf(tmpp[9]).doubleValue();
            xlen1=x1;
            ylen1=xlen1;
        }
        if(tmpp[10].length() == 0){
            nsimulations=8;
            tmpp[10]=""+nsimulations;
        } else {
            x1=Double.valueOf(tmpp[10]).doubleValue();
            nsimulations=(int) x1;
        }
        if(tmpp[11].length() == 0){
            model=1;
            tmpp[11]=""+model;
        } else {
            x1=Double.valueOf(tmpp[11]).doubleValue();
            model=(int) x1;
        }
        if(tmpp[12].length() == 0){
            timelapse=0;
            tmpp[12]=""+timelapse;
        } else {
            x1=Double.valueOf(tmpp[12]).doubleValue();
            timelapse=(int) x1;
        }
        if(tmpp[13].length() == 0){
            ninhibpertree=3;
            tmpp[13]=""+ninhibpertree;
        } else {
            x1=Double.valueOf(tmpp[13]).doubleValue();
            ninhibpertree=(int) x1;
        }
        if(tmpp[14].length() == 0){
            inhibrad=0.6;
            tmpp[14]=""+inhibrad;
        } else {
            x1=Double.valueOf(tmpp[14]).doubleValue();
            inhibrad=x1;
        }
        if(tmpp[15].length() == 0){
            repelangle=90.0;
            tmpp[15]=""+repelangle;
        } else {
            x1=Double.valueOf(tmpp[15]).doubleValue();
            repelangle=x1;
        }
        if(tmpp[16].length() == 0){
            aggcolor=1;
            tmpp[16]=""+aggcolor;
        } else {
            x1=Double.valueOf(tmpp[16]).doubleValue();
            aggcolor=(int) x1;
        }

        // Writing all 16 lines back creates the file on first use with the defaults filled in;
        // write errors are ignored.
        try{
            BufferedWriter writer = new BufferedWriter(new FileWriter("pushpull2@.txt"));
            for(w=1;w<=16;w++){
                writer.write(tmpp[w]+System.getProperty("line.separator"));
            }
            writer.flush();
            writer.close();
        } catch(Exception e){}
        // Plot origin in pixels; every drawn position adds it.
        xo=50;yo=77;
        // Turn spread per step in radians; Ok Show reports it as 6 degrees through sde/π×180.
        sde=0.10471975511965977;
        // Label for each layout code; codes 1 and 2 are reached only through the settings file.
        if(grid==0) {grids="Spaced in Grid";}
        if(grid==1) {grids="Spaced Random";}
        if(grid==2) {grids="No Overlap, Random";}
        if(grid==3) {grids="spaced along Periphery";}

        xps=0;yps=0;
        pi=3.1415926;
        circ=50;
        count=6;
        lowcolor=100;
        highcolor=255;
        xscale=xwidth;
        yscale=ywidth;
        colornames[1]="Yellow:";
        colornames[2]="Red:";
        colornames[3]="Cyan:";
        colornames[4]="Green:";
        colornames[5]="Purple:";
        colornames[6]="Blue:";
        colornames[7]="White:";
        colornames[8]="Orange:";

        for(w=1;w<=5;w++){names[w]="";}
        soundfilename="cookoo.au";
        sounds=1;
        scalepolar=0.1;
        // Flag 22 makes the first paint build the intro scene; run sets it again when it starts.
        flag=22;
        // Default pause between drawn steps, in milliseconds.
        delay=30;
        errmes="";
        errorpar=0;timeon=0;

        // -1 tells createWindow1 to use its default size and place the first time.
        jdialogx=-1;
        multiple=1.0;

        // The window is shown and the thread started last: paint() and run() use the same scratch
        // fields (w, k, x1 ...) as the settings code above, which would otherwise lose or garble lines.
        // The frame must be visible before createImage, because Component.createImage returns null
        // while the component is not displayable. The offscreen buffer would then be unusable.
        setBounds(0,0,xwidth,ywidth);
        setVisible(true);
        offscreenImg = createImage(xwidth,ywidth);
        offscreenG = offscreenImg.getGraphics();
        // picture holds the icon image until an image is loaded.
        picture=cupNeg;
        // From here on the run thread and the event thread share every field.
        runner=new Thread(this);
        runner.start();
   }

/**
 * Routes each event: menu items by object identity and dialog buttons by their label text. A menu
 * item that changes a setting stores the new value in its tmpp slot and calls initialize at once,
 * but tmpp reaches the disk only through Ok Show, the end of a set of runs, or the next start.
 */
public void actionPerformed(ActionEvent e) {
		
		// Loads an image chosen in the dialog, waits for it to load, and resizes the offscreen
		// buffer to the image.
		if(e.getSource()==menuitem1) {
			dialog.setMode (FileDialog.LOAD);
 	      	dialog.setVisible(true);
 	      	// A cancelled dialog returns a null file name, so equals throws and the outer catch
 	      	// quietly ends the branch.
 	      	try{ if(dialog.getFile().equals("")) ;
 	      	else {
 	      		// Clears the scroll offsets and rectangles so the new image is shown from its
 	      		// top-left corner.
 	      		jump=3;
				error=0;  xps=0;  yps=0;  highx=0;  lowx=0;  highy=0;  lowy=0; xdif=0; ydif=0;
				sourcex1=0; sourcey1=0; sourcex2=xwidth; sourcey2=ywidth;
				desx1=0; desy1=0; desx2=xwidth; desy2=ywidth;
 	      		pathtofile = dialog.getDirectory() + dialog.getFile();
		      	pics=dialog.getFile();
		      	
		      		// Toolkit.getImage loads lazily, so the MediaTracker wait below is what makes
		      		// the width and height readable.
		      		picture2=Toolkit.getDefaultToolkit().getImage(pathtofile);
		  	      MediaTracker mt=new MediaTracker(this);
		  	      // pc above 0 means an earlier image exists; it is removed from the tracker and
		  	      // flushed first.
		  	      if(pc>0) { mt.removeImage(picture2, 0); picture2.flush(); } 
		  	      pc=1;mt.addImage(picture2,0);
		  	      try {mt.waitForID(0);}catch(Exception exgh) {} 
		  	      // A load error sets the message and error, sets flag to 1, and returns before
		  	      // the buffer is touched.
		  	      if((mt.statusAll(false) & MediaTracker.ERRORED)!=0) { errormessage=pathtofile+" is not GIF/JPG format / OR OUT OF MEMORY !";  error=1;flag=1;return; }
		  	    showstatus="Waiting for "+pathtofile+" to Load";
		  	      if(mt.statusID(0,true)!=MediaTracker.COMPLETE) { 
		  	    	  error=1; errormessage="Problem loading "+pathtofile;  flag=1;return;  }
		  	     // These are valid here because waitForID finished and the status was COMPLETE.
		  	     ximg=picture2.getWidth(this); yimg=picture2.getHeight(this); 
		  	    // Disposes the old Graphics before a new buffer of the image's size replaces it.
		  	    destroy();
		  	    // An image smaller than the window shrinks the source and destination corners to
		  	    // its own size.
		  	    if(ximg<xwidth) { sourcex2=ximg; desx2=ximg;	}
		        if(yimg<ywidth) { sourcey2=yimg; desy2=yimg;	}
				// Integer division again: a 640-pixel-wide image gives expx = 6.
				x1=ximg/100; y1=yimg/100;expx=(int)x1; expy=(int)y1;
		  	    xscale=xwidth; yscale=ywidth;
		  	     // If the image is too large, an OutOfMemoryError is caught and a window-sized
		  	     // buffer is made instead, with the message set.
		  	     try {offscreenImg=createImage(ximg, yimg); } catch (Exception | OutOfMemoryError ery) {destroy();System.out.println("OUT OF MEMORY"); errormessage=" OUT OF MEMORY - load a smaller Image";error=1;offscreenImg = createImage(xwidth, ywidth); }
		  	     offscreenG = offscreenImg.getGraphics();
		  	     requestFocus();
		  	     // Flag 2 makes paint do its end-of-run bookkeeping next.
		  	     flag=2;
    	      	}
 	      	}catch(Exception error) {}
		}
		// Saves the offscreen image to the chosen file; the format comes from the file name.
		if(e.getSource()==menuitem2) {
			  	dialog1.setMode (FileDialog.SAVE);
	 	      	dialog1.setVisible(true);  
	 	      	try{  
	 	      	   if(dialog1.getFile().equals("")) ;
	 	      	   else {
	 	      	      String fileName = dialog1.getFile();
	 	      	      File outputFile = new File(dialog1.getDirectory() + fileName);
					// The saved image is ximg by ximg's height yimg, the size of the last loaded
					// image or the window.
					bufferedImage=new BufferedImage(ximg,yimg,BufferedImage.TYPE_INT_BGR);
					Graphics2D gg=bufferedImage.createGraphics();
					gg.drawImage(offscreenImg,0,0,this);
					// the letters after the file name's last dot give the image format
					if(!ImageIO.write(bufferedImage,fileName.substring(fileName.lastIndexOf('.')+1) ,outputFile)) System.out.println("no image format for "+fileName);
	 	      	    }
	 	      	}catch(Exception error) {System.out.println(error.getMessage()); }
		}
		// Opens the help site in the system browser when the desktop supports browsing; failures
		// only print a stack trace.
		if(e.getSource()==menuitem5) {
			Desktop desktop = Desktop.getDesktop();
			if( desktop.isSupported( Desktop.Action.BROWSE ) )
			{
				try
				{
					URI uri = new URI( "http://www.simulation-help.example/h.htm" );
					desktop.browse( uri );
				}
				catch ( URISyntaxException use )
				{
					use.printStackTrace(); 
				}
				catch ( IOException ioe )
				{
					ioe.printStackTrace();
				}
			}
		}
		// Any open help dialog is disposed first, so each choice builds a new one.
		if(e.getSource()==menuitem3) {
			if(helpflag==1) { wdhelp.dispose(); helpflag=0; }
			if(helpflag==0) {createWindow();}
		}
		// The count is stored as text in tmpp[1] so a later save keeps it; initialize rebuilds the
		// plot at once.
		if(e.getSource()==menu1item0)  { ntraps=1;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item1)  { ntraps=2;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item2)  { ntraps=4;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item3)  { ntraps=9;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item4)  { ntraps=16;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item5)  { ntraps=25;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item6)  { ntraps=36;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item7)  { ntraps=49;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item8)  { ntraps=64;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item9)  { ntraps=81;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item10)  { ntraps=100;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item11)  { ntraps=400;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item12)  { ntraps=1024;  tmpp[1]=ntraps+""; initialize(); }
		// Layout codes 0 and 3 are reachable from the menu; the label is set with them.
		if(e.getSource()==menu1item13)  { grid=0;  tmpp[2]=grid+""; grids="Spaced Grid";initialize(); }
		if(e.getSource()==menu1item14)  { grid=3;  tmpp[2]=grid+""; grids="Spaced along Periphery";initialize(); }
		// Changing the trap radius can make the crowding test in initialize fail and stop the
		// simulation.
		if(e.getSource()==menu2item1)  { eartrap=0.1;  tmpp[3]=eartrap+""; initialize(); }
		if(e.getSource()==menu2item2)  { eartrap=0.25;  tmpp[3]=eartrap+""; initialize(); }
		if(e.getSource()==menu2item3)  { eartrap=0.5;  tmpp[3]=eartrap+""; initialize(); }
		if(e.getSource()==menu2item4)  { eartrap=1.0;  tmpp[3]=eartrap+""; initialize(); }
		if(e.getSource()==menu2item5)  { eartrap=2.0;  tmpp[3]=eartrap+""; initialize(); }
		if(e.getSource()==menu2item6)  { eartrap=3.0;  tmpp[3]=eartrap+""; initialize(); }
		if(e.getSource()==menu2item7)  { eartrap=4.0;  tmpp[3]=eartrap+""; initialize(); }
		if(e.getSource()==menu2item8)  { eartrap=5.0;  tmpp[3]=eartrap+""; initialize(); }
		
		// The insect arrays have 10001 slots used from index 1, so 5000 fits.
		if(e.getSource()==menu3item1)  { nbeetles=10;  tmpp[4]=nbeetles+""; initialize(); }
		if(e.getSource()==menu3item2)  { nbeetles=50;  tmpp[4]=nbeetles+""; initialize(); }
		if(e.getSource()==menu3item3)  { nbeetles=200;  tmpp[4]=nbeetles+""; initialize(); }
		if(e.getSource()==menu3item4)  { nbeetles=1000;  tmpp[4]=nbeetles+""; initialize(); }
		if(e.getSource()==menu3item5)  { nbeetles=5000;  tmpp[4]=nbeetles+""; initialize(); }
		// An infestation radius of 0 passes the crowding test only when there is at least one
		// infestation.
		if(e.getSource()==menu4item1)  { earaggregation=0.0;  tmpp[5]=earaggregation+""; initialize(); }
		if(e.getSource()==menu4item2)  { earaggregation=0.1;  tmpp[5]=earaggregation+""; initialize(); }
		if(e.getSource()==menu4item3)  { earaggregation=0.25;  tmpp[5]=earaggregation+""; initialize(); }
		if(e.getSource()==menu4item4)  { earaggregation=0.5;  tmpp[5]=earaggregation+""; initialize(); }
		if(e.getSource()==menu4item5)  { earaggregation=1.0;  tmpp[5]=earaggregation+""; initialize(); }
		if(e.getSource()==menu4item6)  { earaggregation=2.0;  tmpp[5]=earaggregation+""; initialize(); }
		if(e.getSource()==menu4item7)  { earaggregation=3.0;  tmpp[5]=earaggregation+""; initialize(); }
		// More infestations lower the spacing limit smax; too many for the radius set errorpar.
		if(e.getSource()==menu5item1)  { naggregations=1;  tmpp[6]=naggregations+""; initialize(); } 
		if(e.getSource()==menu5item2)  { naggregations=5;  tmpp[6]=naggregations+""; initialize(); } 
		if(e.getSource()==menu5item3)  { naggregations=10;  tmpp[6]=naggregations+""; initialize(); }
		if(e.getSource()==menu5item4)  { naggregations=20;  tmpp[6]=naggregations+""; initialize(); }
		if(e.getSource()==menu5item5)  { naggregations=50;  tmpp[6]=naggregations+""; initialize(); }
		if(e.getSource()==menu5item6)  { naggregations=100;  tmpp[6]=naggregations+""; initialize(); }
		// Colour choice only; initialize turns the number into RGB.
		if(e.getSource()==menu5item7)  { aggcolor=1;  tmpp[16]=aggcolor+""; initialize(); }
		if(e.getSource()==menu5item8)  { aggcolor=2;  tmpp[16]=aggcolor+""; initialize(); }
		if(e.getSource()==menu5item9)  { aggcolor=3;  tmpp[16]=aggcolor+""; initialize(); }
		// Speed also sets the box-test margins dsr and mad in initialize.
		if(e.getSource()==menu6item1)  { groundspeed=0.5;  tmpp[7]=groundspeed+""; initialize(); }
		if(e.getSource()==menu6item2)  { groundspeed=1.0;  tmpp[7]=groundspeed+""; initialize(); }
		if(e.getSource()==menu6item3)  { groundspeed=1.5;  tmpp[7]=groundspeed+""; initialize(); }
		if(e.getSource()==menu6item4)  { groundspeed=2.0;  tmpp[7]=groundspeed+""; initialize(); }
		// Duration in hours; initialize turns it into nsteps.
		if(e.getSource()==menu7item1)  { simduration=0.25;  tmpp[8]=simduration+""; initialize(); }
		if(e.getSource()==menu7item2)  { simduration=0.5;  tmpp[8]=simduration+""; initialize(); }
		if(e.getSource()==menu7item3)  { simduration=1.0;  tmpp[8]=simduration+""; initialize(); }
		if(e.getSource()==menu7item4)  { simduration=5.0;  tmpp[8]=simduration+""; initialize(); }
		if(e.getSource()==menu7item5)  { simduration=10.0;  tmpp[8]=simduration+""; initialize(); }
		// Both sides get the same value; scx then changes, so the plot keeps its pixel size.
		if(e.getSource()==menu8item1)  { xlen1=100.0; ylen1=100; tmpp[9]=xlen1+""; initialize(); }
		if(e.getSource()==menu8item2)  { xlen1=200.0; ylen1=200; tmpp[9]=xlen1+""; initialize(); }
		if(e.getSource()==menu8item3)  { xlen1=300.0; ylen1=300; tmpp[9]=xlen1+""; initialize(); }
		if(e.getSource()==menu8item4)  { xlen1=1000.0; ylen1=1000; tmpp[9]=xlen1+""; initialize(); }
		if(e.getSource()==menu8item5)  { xlen1=2000.0; ylen1=2000; tmpp[9]=xlen1+""; initialize(); }
		if(e.getSource()==menu8item6)  { xlen1=10000.0; ylen1=10000; tmpp[9]=xlen1+""; initialize(); }
		// tmpp[11] is stored as literal text, which also matches what Ok Show writes.
		if(e.getSource()==menu9item0)  { model=1; tmpp[11]="1"; initialize();}
		if(e.getSource()==menu9item)  { model=2;  tmpp[11]="2"; initialize();}		
		// flag is set to 3 before initialize so run stops calling pshb while the arrays are
		// rebuilt, then back to 1. sdct=0 clears earlier records and mousetog=0 lifts any pause.
		if(e.getSource()==menu9item1)  {flag=3;sim=1;rnd=new Random(seed); initialize(); sdct=0; mousetog=0; flag=1; } 
		// Flag 0 sends run back to the intro animation; the plot is left as it was.
		if(e.getSource()==menu9item2)  {flag=0;  }
		// An open values dialog is closed first; a new one opens only when editm is 0, and the
		// pause is lifted.
		if(e.getSource()==menu9item3)  { if(inflag==1) { wd1.dispose(); inflag=0; }  if(inflag==0 && editm==0) {mousetog=0; createWindow1();  }}
		// Only the sleep after a drawn step changes; the steps themselves do not.
		if(e.getSource()==menu9item4) { delay=5; }	
		if(e.getSource()==menu9item5) { delay=30; }	
		if(e.getSource()==menu9item6) { delay=100; }
		if(e.getSource()==menu9item12) { delay=1000; } 		
		if(e.getSource()==menu9item7) { timeon=1; }
		if(e.getSource()==menu9item8) { timeon=0; }
		if(e.getSource()==menu9item9) { nsimulations=1; tmpp[10]="1";}
		if(e.getSource()==menu9item10) { nsimulations=8;tmpp[10]="8"; }
		// Each choice flips superfast between 0 and 1.
		if(e.getSource()==menu9item13) { if(superfast==1) superfast=0; else superfast=1; }
		// The return after each change stops the second test from flipping big straight back.
		if(e.getSource()==menu9item11) {if(big==2) {big=1;return; } if(big==1) {big=2;return;} }
		
		// Fixed seeds repeat the same placements and paths on every run.
		if(e.getSource()==menu10item0) { seed=1L; rnd=new Random(seed); initialize(); }
		if(e.getSource()==menu10item1) { seed=5L; rnd=new Random(seed); initialize(); }
		if(e.getSource()==menu10item2) { seed=68L; rnd=new Random(seed); initialize(); }
		if(e.getSource()==menu10item3) { seed=12345L; rnd=new Random(seed); initialize(); }
		if(e.getSource()==menu10item4) { seed=System.currentTimeMillis(); rnd=new Random(seed); initialize(); }
		
		// 0 repellents per tree leaves the repellent list empty, since the placing loop never
		// runs.
		if(e.getSource()==menu12item1) { ninhibpertree=0;  tmpp[13]=ninhibpertree+""; initialize(); }
		if(e.getSource()==menu12item2) { ninhibpertree=1;  tmpp[13]=ninhibpertree+""; initialize(); }
		if(e.getSource()==menu12item3) { ninhibpertree=2;  tmpp[13]=ninhibpertree+""; initialize(); }
		if(e.getSource()==menu12item4) { ninhibpertree=3;  tmpp[13]=ninhibpertree+""; initialize(); }
		if(e.getSource()==menu12item5) { ninhibpertree=4;  tmpp[13]=ninhibpertree+""; initialize(); }
		if(e.getSource()==menu12item6) { ninhibpertree=5;  tmpp[13]=ninhibpertree+""; initialize(); }
		if(e.getSource()==menu12item7) { ninhibpertree=6;  tmpp[13]=ninhibpertree+""; initialize(); }
		// Repellent radius; 0 still counts contact when a step ends exactly on a point.
		if(e.getSource()==menu11item1) { inhibrad=0.0; tmpp[14]=inhibrad+"";  initialize();  }
		if(e.getSource()==menu11item2) { inhibrad=0.1; tmpp[14]=inhibrad+"";  initialize();  }
		if(e.getSource()==menu11item3) { inhibrad=0.25; tmpp[14]=inhibrad+"";  initialize();  }
		if(e.getSource()==menu11item4) { inhibrad=0.5; tmpp[14]=inhibrad+"";  initialize();  }
		if(e.getSource()==menu11item5) { inhibrad=1.0; tmpp[14]=inhibrad+"";  initialize();  }
		if(e.getSource()==menu11item6) { inhibrad=2.0; tmpp[14]=inhibrad+"";  initialize();  }
		if(e.getSource()==menu11item7) { inhibrad=3.0; tmpp[14]=inhibrad+"";  initialize();  }
		
			// == compares references. It matches because the command is the label string given to
			// the button or menu item, and equal literals in one class are the same interned
			// object.
			String command=e.getActionCommand();
			// The help dialog's Close button.
			if(command=="Close") { wdhelp.dispose(); helpflag=0; }
			// isrunning is cleared before System.exit; the process ends anyway.
			if(command=="Exit program")   { isrunning=false; System.exit(0); }
			// Saves the dialog's size and place so the next createWindow1 reopens it there.
			if (command=="Cancel")			{ 
				jbox=wd1.getSize();jdialogwidth=jbox.width;jdialogheight=jbox.height; jdialogx=wd1.getX();jdialogy=wd1.getY(); wd1.dispose();}	
			if (command=="Close Box")			{ 
				w3.dispose(); }		
			// Reads every field of the values dialog, clamps bad values, saves the file, records a
			// results header, then starts a fresh set with a new seed.
			if (command=="Ok Show")			{ 
				jbox=wd1.getSize();jdialogwidth=jbox.width;jdialogheight=jbox.height; jdialogx=wd1.getX();jdialogy=wd1.getY();
				inflag=1;

				// Counts are parsed as doubles and cast, so "25.7" becomes 25 and is written back
				// to the field. Text that is not a number throws NumberFormatException, leaving
				// the fields read before it already applied.
				tmpp[1]=text1.getText(); x1=Double.valueOf(tmpp[1]);ntraps=(int)x1; tmpp[1]=""+ntraps; text1.setText(tmpp[1]);
				tmpp[2]=text2.getText(); x1=Double.valueOf(tmpp[2]);grid=(int)x1;	 tmpp[2]=""+grid; text2.setText(tmpp[2]);
				// Real-valued fields keep the text as typed in tmpp.
				tmpp[3]=text3.getText(); x1=Double.valueOf(tmpp[3]);eartrap=x1;
				tmpp[4]=text4.getText(); x1=Double.valueOf(tmpp[4]);nbeetles=(int)x1; tmpp[4]=""+nbeetles;text4.setText(tmpp[4]); 				
				tmpp[5]=text5.getText(); x1=Double.valueOf(tmpp[5]);earaggregation=x1;
				tmpp[6]=text6.getText(); x1=Double.valueOf(tmpp[6]);naggregations=(int)x1;tmpp[6]=""+naggregations;text6.setText(tmpp[6]);  
				tmpp[7]=text7.getText(); x1=Double.valueOf(tmpp[7]);groundspeed=x1;
				tmpp[8]=text8.getText(); x1=Double.valueOf(tmpp[8]);simduration=x1;
				// One side value sets both sides.
				tmpp[9]=text9.getText(); x1=Double.valueOf(tmpp[9]);xlen1=x1;ylen1=xlen1; 
				
				tmpp[10]=text10.getText(); x1=Double.valueOf(tmpp[10]);nsimulations=(int)x1;tmpp[10]=""+nsimulations; text10.setText(tmpp[10]); 
				tmpp[11]=text11.getText(); x1=Double.valueOf(tmpp[11]);model=(int)x1;tmpp[11]=""+model;	text11.setText(tmpp[11]);
				// Time-lapse is turned off whenever values come from the dialog.
				timelapse=0; tmpp[12]="0";
				tmpp[13]=text13.getText(); x1=Double.valueOf(tmpp[13]);ninhibpertree=(int)x1; tmpp[13]=""+ninhibpertree; text13.setText(tmpp[13]);
				
				tmpp[14]=text14.getText(); x1=Double.valueOf(tmpp[14]);inhibrad=x1;
				tmpp[15]=text15.getText(); x1=Double.valueOf(tmpp[15]);repelangle=x1;	
				// Clamps: nbeetles at least 1, speed at least 0.1, duration at least 0.05 h, side
				// at least 1 m, at least 1 simulation.
				if(ntraps<0) {ntraps=0; tmpp[1]=""+ntraps; text1.setText(tmpp[1]);}
				// Only the grid (0) and periphery (3) layouts are accepted here; any other code
				// becomes 0.
				if((grid!=0) && (grid!=3)) {grid=0; tmpp[2]=""+grid; text2.setText(tmpp[2]);}  else { tmpp[2]=""+grid; }
				if(eartrap<0) {eartrap=0;  tmpp[3]=""+eartrap;  text3.setText(tmpp[3]);} 
				if(nbeetles<1) {nbeetles=1; tmpp[4]=""+nbeetles; text4.setText(tmpp[4]); }
				if(earaggregation<0.0) {earaggregation=0.0; tmpp[5]=""+earaggregation; text5.setText(tmpp[5]); } 
				if(naggregations<0) {naggregations=0; tmpp[6]=""+naggregations; text6.setText(tmpp[6]);  }
				if(groundspeed<0.1) {groundspeed=0.1; tmpp[7]=""+groundspeed; text7.setText(tmpp[7]); }
				// 0.05 h is the least duration allowed, which gives 180 steps.
				if(simduration<0.05) {simduration=0.05; tmpp[8]=""+simduration; text8.setText(tmpp[8]); }
				if(xlen1<1.0) {xlen1=1; ylen1=xlen1; tmpp[9]=""+xlen1; text9.setText(tmpp[9]); }
				if(nsimulations<1) { nsimulations=1; tmpp[10]=""+nsimulations; text10.setText(tmpp[10]); }
				// Only models 1 and 2 exist; any other value becomes 1.
				if((model!=1)&&(model!=2)) { model=1; tmpp[11]=model+""; text11.setText(tmpp[11]); }
				
				if(ninhibpertree<0) { ninhibpertree=0; tmpp[13]=""+ninhibpertree; text13.setText(tmpp[13]); }	
				if(inhibrad<0.0) { inhibrad=0.0; tmpp[14]=""+inhibrad;  text14.setText(tmpp[14]);  }
				if(repelangle<0.0) { repelangle=0.0; tmpp[15]=""+repelangle;  text15.setText(tmpp[15]);  }
				// Degrees to radians; 90 gives π/2 = 1.5708.
				anglerepelled=repelangle/180d*Math.PI;
				// With a 100 m side, radius 2.86 and 25 traps: gridspace = 94.28 / 4 = 23.57 and
				// trapgap = 23.57 − 5.72 = 17.85.
				if(grid==0) {
				gridspace=(xlen1-(2.0*eartrap))/((Math.sqrt(ntraps))-1.0);//re-calculate the gridspace
				trapgap=gridspace-(2.0*eartrap);//re-calculate the trapgap
				}
				
				// Restarts time-lapse frame numbers.
				timepic=0;
				System.out.println("what is tmpp[16] = "+tmpp[16]);
				try {
					// Saves all 16 settings so they are used at the next start.
					BufferedWriter writer = new BufferedWriter(new FileWriter("pushpull2@.txt"));
					for(w=1;w<=16;w++) {
					writer.write(tmpp[w]+System.getProperty("line.separator")); }
					writer.flush(); writer.close();
					
				}catch(Exception ex) { System.out.println("no pushpull2@.txt file"); }
				
				// The dialog is disposed after its values are read and saved.
				wd1.dispose();
				
				//what follows records the settings for printing out the data
				sdct=0;
				// sdct starts again from 0, so this header begins a fresh record set at index 1.
				if(model==1) { sdct++;sdata[sdct]="Attractive infestations, searchers start anywhere = "+tmpp[11]; }
				if(model==2) { sdct++;sdata[sdct]="Attractive infestations, searchers start from outside = "+tmpp[11]; }
				
				// The recorded rows use the text in tmpp, so they show exactly what was saved.
				sdct++; sdata[sdct]="Number traps = "+tmpp[1]; 	
			// grids is refreshed so the header names the layout that was accepted.
			if(grid==0) grids="Spaced in Grid";
			if(grid==1) grids="Spaced Random";
			if(grid==2) grids="No Overlap, Random";
			if(grid==3) grids="Spaced along Periphery";
					 sdct++; sdata[sdct]=grids; 	//puts the trap layout into the records
				     sdct++; sdata[sdct]="EARc of trap = "+tmpp[3]; 	
				     sdct++; sdata[sdct]="Number of aggregations = "+tmpp[6]; 	
				     sdct++; sdata[sdct]="EARc of aggregation = "+tmpp[5]; 	
				     sdct++; sdata[sdct]="Number of searching insects = "+tmpp[4]; 	
				     sdct++; sdata[sdct]="Ground speed = "+tmpp[7]; 	
				     sdct++; sdata[sdct]="Flight duration (h) = "+tmpp[8];
				     
				     										//number of steps is calculated here
				     x1=simduration*3600;
				    
					// Repellent settings follow the trap and insect rows in the header.
					sdct++; sdata[sdct]="Number of repellents per tree = "+tmpp[13]; 	
				    sdct++; sdata[sdct]="ERRc of repellent = "+tmpp[14]; 	
				    sdct++; sdata[sdct]="Repel Angle right/left former direction = "+tmpp[15]; 	
				     // x1 is hours times 3600 here, so 4 h is recorded as 14400.0.
				     sdct++; sdata[sdct]="Number of steps = "+x1; 	
				     sdct++; sdata[sdct]="X Area length = "+xlen1; 	
				     sdct++; sdata[sdct]="Y Area length = "+ylen1; 
				     // Square metres over one million: 100 by 100 m gives 0.01 km².
				     aa=xlen1*ylen1;aa=aa/1000000;
				     sdct++; sdata[sdct]="Number of square km = "+aa; 
				     // sde in degrees; π/30 radians gives 6.
				     x1=(sde/Math.PI)*180.0; 
				        sdct++; sdata[sdct]="Insect turning angle SDA in degrees = "+x1;				    
					if(model==1) { sdct++; sdata[sdct]="Searchers arise from anywhere"; }
				    if(model==2) { sdct++; sdata[sdct]="Searchers arise from outside";   }
				    // The last header row; paint case 2 adds results under it.
				    sdct++; sdata[sdct]="Number simulations = "+tmpp[10];
				// A clock seed makes each accepted set differ; flag 3 keeps run from stepping
				// while initialize runs.
				flag=3; sim=1; seed=System.currentTimeMillis(); rnd=new Random(seed);
				// Flag 1 starts stepping with the arrays just built.
				initialize(); flag=1; 
				}
		
	}

	/**
	 * Builds one simulation: traps by layout, repellents around each tree, infestations beside
	 * random trees, and insects by model. It then removes insects that start inside a trap and
	 * moves those that start inside an infestation. If the crowding tests fail it sets errmes and
	 * errorpar and returns before any insect is placed.
	 */
	public void initialize()
	{
		// Clears the step count and any earlier error so run will step again.
		istep = 0;meansteps = 0;
		errmes="";errorpar=0;
		// Pixels per metre: (ywidth − 200)/xlen1, so a 768-pixel height and 100 m give 5.68.
		scx=(ywidth - 200) / xlen1;

		//Trap generation
		if (ntraps>=1)
		smax = (1.0746 / (Math.sqrt(ntraps / (xlen1 * ylen1)))) / 2;
		else smax = 2*eartrap;
		// Crowding test: 25 traps on 100 m give smax = 1.0746/0.05/2 = 10.75, above 1.3 × 2.86 =
		// 3.72, so it passes. With no traps, smax = 2 × eartrap, which fails if eartrap is 0.
		if (smax > 1.3*eartrap)
		{
			// Fills an nrows × nrows grid first, then places the remainder, ntraps − nrows², at
			// random.
			if (grid == 0 && ntraps > 0) //Grid
			{
				smax = (1.0746 / (Math.sqrt(ntraps / (xlen1 * ylen1)))) / 2;
				x1 = Math.sqrt(ntraps);
				nrows = (int) x1;
				xz1 = ntraps - nrows * nrows;
				x1 = eartrap;
				x2 = eartrap;
				h = 0;
				boxside = xlen1 - 2 * eartrap;
				// Steps of boxside/(nrows − 1); the 0.01 margin keeps rounding from dropping the
				// last row. With 25 traps and radius 2.86, centres fall at 2.86, 26.43, 50, 73.57
				// and 97.14. With nrows 1 the step is infinite, so one trap sits at (eartrap,
				// eartrap).
				for (x3 = x1; x3 <= boxside + x1 + .01; x3 = x3 + (boxside) / (nrows - 1))
				{
					for (y1 = x2; y1 <= boxside + x2 + .01; y1 = y1 + (boxside) / (nrows - 1))
					{
						h = h + 1;
						jv[h] = x3;
						kv[h] = y1;
					} //for
				} //for
				// Leftover traps are drawn again until they are at least smax from every earlier
				// trap; there is no limit on tries.
				for (w = 1; w <= xz1; w++)
				{
					ok = 0;
					while (ok == 0)
					{
						ok = 1;
						jv[h + w] = rnd.nextDouble() * (xlen1 - 2 * eartrap) + eartrap;
						kv[h + w] = rnd.nextDouble() * (ylen1 - 2 * eartrap) + eartrap;
						// The cheap box test runs first, and the square root only for traps inside
						// the box.
						for (v = 1; v < h + w; v++)
							if (jv[h + w] > jv[v] - smax && jv[h + w] < jv[v] + smax && kv[h + w] > kv[v] - smax
									&& kv[h + w] < kv[v] + smax)
								if (Math.sqrt((jv[h + w] - jv[v]) * (jv[h + w] - jv[v])
										+ (kv[h + w] - kv[v]) * (kv[h + w] - kv[v])) < smax)
									{
										ok = 0;break;
									}
					}
				} //for
			} //if

			// Every trap is placed at random at least smax from those before it; there is no limit
			// on tries.
			if (grid == 1 && ntraps >= 1) //Random grid
			{
				smax = (1.0746 / (Math.sqrt(ntraps / (xlen1 * ylen1)))) / 2;
				for (w = 1; w <= ntraps; w++)
				{
					ok = 0;
					while (ok == 0)
					{
						ok = 1;
						jv[w] = rnd.nextDouble() * (xlen1 - 2 * eartrap) + eartrap;
						kv[w] = rnd.nextDouble() * (ylen1 - 2 * eartrap) + eartrap;
						for (v = 1; v < w; v++)
							if (jv[w] > jv[v] - smax && jv[w] < jv[v] + smax && kv[w] > kv[v] - smax
									&& kv[w] < kv[v] + smax)
								if (Math.sqrt((jv[w] - jv[v]) * (jv[w] - jv[v])
										+ (kv[w] - kv[v]) * (kv[w] - kv[v])) < smax)
									{
										ok = 0;break;
									}
					}
				} //for
			} //if

			// Random layout where trap circles must not overlap (centres at least 2 × eartrap
			// apart). After more than ntraps × 100 rejections, for example 1000 for 10 traps, the
			// whole layout starts again.
			if (grid == 2 && ntraps >= 1) //Random, non-overlapping traps; restarts after too many rejections
			{
				toomany = 0;
				while (toomany == 0)
				{
					i = 0;
					// i counts rejections across one whole pass, not per trap.
					for (w = 1; w <= ntraps; w++)
					{
						ok = 0;
						while (ok == 0)
						{
							ok = 1;
							jv[w] = rnd.nextDouble() * (xlen1 - 2 * eartrap) + eartrap;
							kv[w] = rnd.nextDouble() * (ylen1 - 2 * eartrap) + eartrap;
							for (v = 1; v < w; v++)
								if (jv[w] > jv[v] - 2 * eartrap && jv[w] < jv[v] + 2 * eartrap && kv[w] > kv[v] - 2 * eartrap
										&& kv[w] < kv[v] + 2 * eartrap)
									if (Math.sqrt((jv[w] - jv[v]) * (jv[w] - jv[v]) + (kv[w] - kv[v])
											* (kv[w] - kv[v])) < 2 * eartrap)
										{
											ok = 0;i = i + 1;break;
										}
							// Stops retrying this trap once the pass has failed; the break and the
							// test below then restart the pass.
							if (i > ntraps * 100) ok = 1;
						} //while
						if (i > ntraps * 100) break;
					} //for
					// toomany stays 0 after a failed pass, so the outer loop makes a new layout.
					if (i > ntraps*100) toomany=0;
					else toomany=1;
				} //while
			} //if

			// Spaces traps evenly along a path eartrap inside the border: first along y = eartrap,
			// then x = xlen1 − eartrap, then y = ylen1 − eartrap, then x = eartrap.
			if (grid == 3 && ntraps >= 1) //Perimeter to boundary
			{ //Perimeter
				// Path length is 4 × (xlen1 − 2 × eartrap); with 100 m, radius 2.86 and 25 traps
				// the spacing is 377.12/25 = 15.08.
				x1 = (xlen1 - 2 * eartrap) * 4;
				x2 = x1 / ntraps;
				gridspace = x2;
				trapgap = gridspace - 2 * eartrap;
				v = 1;
				w = 1;
				p = 1;
				y3 = eartrap;
				x3 = y3;
				jv[w] = x3;
				kv[w] = y3;
				// w is raised before each store, so the first trap stays at the starting corner
				// placed above.
				while (w <= ntraps)
				{
					w = w + 1;
					// p is the current side, from 1 to 4, and changes when a step passes a corner.
					if (p == 1)
					{
						x3 = x3 + x2;
						if (x3 <= xlen1 - eartrap)
						{
							jv[w] = x3;
							kv[w] = y3;
							v = v + 1;
						} //if
						else
						{
							p = 2;
							// Distance past the corner carries on along the next side:
							// overshooting x by 3 m moves y 3 m down the right side.
							y3 = y3 + (x3 - (xlen1 - eartrap));
							x3 = xlen1 - eartrap;
							kv[w] = y3;
							jv[w] = x3;
							v = v + 1;
						} //else
					} //if
					else if (p == 2)
					{
						y3 = y3 + x2;
						if (y3 <= ylen1 - eartrap)
						{
							jv[w] = x3;
							kv[w] = y3;
							v = v + 1;
						} //if
						else
						{
							p = 3;
							// Same carry-over at the second corner, now moving back along x.
							x3 = x3 - (y3 - (ylen1 - eartrap));
							jv[w] = x3;
							y3 = ylen1 - eartrap;
							kv[w] = y3;
							v = v + 1;
						} //else
					} //if
					else if (p == 3)
					{
						x3 = x3 - x2;
						if (x3 >= eartrap)
						{
							jv[w] = x3;
							kv[w] = y3;
							v = v + 1;
						} //if
						else
						{
							p = 4;
							// Carry-over at the third corner onto the left side.
							y3 = y3 - (eartrap - x3);
							jv[w] = eartrap;
							kv[w] = y3;
							v = v + 1;
						} //else
					} //if
					else if (p == 4)
					{
						// On the last side, a position below eartrap is not stored.
						y3 = y3 - x2;
						if (y3 >= eartrap)
						{
							jv[w] = eartrap;
							kv[w] = y3;
							v = v + 1;
						} //if
					} //if
				} //while - ntraps
			} //if - grid==3 - perimeter

			//Aggregation generation
			if (naggregations>=1)
			smax = (1.0746 / (Math.sqrt(naggregations / (xlen1 * ylen1)))) / 2;
			else smax = 3*earaggregation;

			// Infestation crowding test: 20 infestations on 100 m give smax = 12.01, well above 2
			// × 1.0 m.
			if (smax>2*earaggregation)
			{
				// Colour from aggcolor: 2 yellow, 3 orange, anything else violet.
				if (aggcolor==2) //yellow
				{
					aggRed = 255; aggGreen = 255; aggBlue = 0;
				}
				else
				if (aggcolor==3) //orange
				{
					aggRed = 255; aggGreen = 155; aggBlue = 0;
				}
				else //Violet
				{
					aggRed = 255; aggGreen = 0; aggBlue = 255;
				}

				//Trees
				rowspace=6.0;treespace=4.0;treerad=2.0;
				// Fixed orchard: rows 6 m apart, trees 4 m apart in a row, tree radius 2 m. A 100
				// m plot gives 25 trees per row and 16 rows.
				ntreesinrow=(int)(ylen1/treespace);
				nofrows=(int)(xlen1/rowspace);
				// Even angular spacing: 3 per tree gives 2π/3, or 120°.
				angleinhib=2*Math.PI/ninhibpertree;
				w=0;
				// Tree centres start half a spacing in from the edge, at 3 m and 2 m; each gets
				// ninhibpertree repellents on a 1 m circle, as treerad/2.
				for (x1=rowspace/2;x1<=xlen1-rowspace/2;x1=x1+rowspace)
				{
					for (y1=treespace/2;y1<=ylen1-treespace/2;y1=y1+treespace)
					{
						// k starts at 1, so with 3 repellents the angles are 120°, 240° and 360°.
						for (k=1;k<=ninhibpertree;k=k+1)
						{
							w=w+1;
							inhibx[w]=x1+treerad/2*Math.cos(k*angleinhib);
							inhiby[w]=y1+treerad/2*Math.sin(k*angleinhib);
						}
					}
				}
				// w now counts every repellent placed. The arrays hold 50000, the help text's
				// stated limit.
				ninhibitors=w;

				// Each infestation goes beside a randomly chosen tree, then is redrawn while it
				// lies within 2 × earaggregation of an earlier one; there is no limit on tries.
				for (w = 1; w <= naggregations; w++)
				{
					ok = 0;
					while (ok == 0)
					{
						ok = 1;
						// Picks the row index, from 0 to nofrows − 1.
						xz1=(int)(rnd.nextDouble()*nofrows);
						// Row centre plus an offset of at most treerad/2 = 1 m, from an
						// independent random angle and length.
						pv[w] = xz1*rowspace+rowspace/2+Math.cos(2*Math.PI*rnd.nextDouble())*rnd.nextDouble()*treerad/2;
						xz1=(int)(rnd.nextDouble()*ntreesinrow);
						qv[w] = xz1*treespace+treespace/2+Math.sin(2*Math.PI*rnd.nextDouble())*rnd.nextDouble()*treerad/2;
						// The same cheap box test before the exact distance as the trap loops.
						for (v = 1; v < w; v++)
							if (pv[w] > pv[v] - 2 * earaggregation && pv[w] < pv[v] + 2 * earaggregation
									&& qv[w] > qv[v] - 2 * earaggregation && qv[w] < qv[v] + 2 * earaggregation)
								if (Math.sqrt((pv[w] - pv[v]) * (pv[w] - pv[v])
										+ (qv[w] - qv[v]) * (qv[w] - qv[v])) < 2 * earaggregation)
									{
										ok = 0;break;
									}
					}
				} //for
			} //if
			else { errmes="Too many aggregations or traps or too large aggregation or trap EARc in "+xlen1+" x "+ylen1+" m area";errorpar=1; System.out.println("Too many aggregations or traps or too large aggregation or trap EARc in "+xlen1+" x "+ylen1+" m area"); return;}
		}
		else { errmes="Too many traps or too large Trap EARc in "+xlen1+" x "+ylen1+" m area";errorpar=1; System.out.println("Too many traps or too large Trap EARc in "+xlen1+" x "+ylen1+" m area"); return;}

		// Steps per run: hours × 3600, so 4 h gives 14400.
		x1=simduration*3600;
		nsteps=(int)(x1);
		// Box margins are one step plus the radius, so anything a step can reach lies inside the
		// box test.
		dsr = groundspeed + eartrap;
		mad = groundspeed + earaggregation;
		// Model 1: position uniform over the whole plot and heading uniform over 0 to 2π.
		if (model==1)
			for (h = 1; h <= nbeetles; h++)
			{
				xv[h] = rnd.nextDouble() * (xlen1);
				yv[h] = rnd.nextDouble() * (ylen1);
				av[h] = rnd.nextDouble() * Math.PI * 2;
				inhibited[h] = 0;
			}

		// Model 2: a uniform draw from 0 to 4 picks the edge, bottom, left, right or top by whole
		// part, 0.01 m inside the border.
		if (model==2)
		{
			System.out.println("model="+model);
			for (h = 1; h <= nbeetles; h++)
			{
				av[h] = rnd.nextDouble() * Math.PI * 2;
				inhibited[h]=0;
				x1=rnd.nextDouble()*4;
				if (x1<1) {xv[h] = rnd.nextDouble() * (xlen1);yv[h] = .01;}
				else if (x1<2) {xv[h] = .01;yv[h] = rnd.nextDouble() * (ylen1);}
				else if (x1<3) {xv[h] = xlen1-.01;yv[h] = rnd.nextDouble() * (ylen1);}
				else if (x1<4) {xv[h] = rnd.nextDouble() * (xlen1);yv[h] = ylen1-.01;}
			}
		}

		//Beetle trapping
		killm=0; h=0;ok=0;
		// Removes insects that start inside a trap circle. The last living insect is copied into
		// slot h and killm grows; h − 1 makes the copied insect checked next.
		while (ok==0)
		{
			h++;ok=1;
			for (v = 1; v <= ntraps; v++)
			{
				x1 = Math.sqrt((xv[h] - jv[v]) * (xv[h] - jv[v]) + (yv[h] - kv[v]) * (yv[h] - kv[v]));
				// Inside the trap radius counts as caught before the first step.
				if (x1 <= eartrap)
				{
					xv[h] = xv[nbeetles - killm]; yv[h] = yv[nbeetles - killm]; av[h] = av[nbeetles - killm];
					killm = killm + 1;h--;break;
				}
			}
			// Runs until every slot in the shrinking living range has been checked.
			if (h < nbeetles-killm) ok=0;
		} //while

		//Beetle mating clean
		mated=0;h=0;ok=0;
		// Insects that start inside an infestation are moved, not removed, so mated stays 0.
		while (ok==0)
		{
			h++;ok=1;
			for (v = 1; v <= naggregations; v++)
			{
				x1 = Math.sqrt((xv[h] - pv[v]) * (xv[h] - pv[v]) + (yv[h] - qv[v]) * (yv[h] - qv[v]));
				if (x1 <= earaggregation)
				{
					// Model 1 re-drops the insect anywhere.
					if (model==1)
					{
						xv[h] = rnd.nextDouble() * (xlen1);yv[h] = rnd.nextDouble() * (ylen1);
					}
					if (model==2)
					{
						//the beetle is checked again on whichever edge it is moved to
						x1=rnd.nextDouble()*4;
						if (x1<1) {xv[h] = rnd.nextDouble() * (xlen1);yv[h] = .01;}
						else if (x1<2) {xv[h] = .01;yv[h] = rnd.nextDouble() * (ylen1);}
						else if (x1<3) {xv[h] = xlen1-.01;yv[h] = rnd.nextDouble() * (ylen1);}
						else if (x1<4) {xv[h] = rnd.nextDouble() * (xlen1);yv[h] = ylen1-.01;}
						// h − 1 rechecks the moved insect against every infestation.
						h--;break;
					}
					else
					{
						h--;break;
					}
				}
			}
			// mated stays 0 here, so the bound is the living range after trapping.
			if (h < nbeetles - killm - mated) ok=0;
		} //while
		istep=0;
	} //initialize

	/**
	 * Builds a small red "please wait" window a third of the way across the screen.
	 */
	public void createWindow2()
	{
		w2 = new Window(this);
		xz1 = xwidth / 3;
		w2.setBounds(xz1, 150, 350, 60);
		w2.setLayout(new FlowLayout(FlowLayout.LEFT));
		w2.setBackground(new Color(200, 0, 0));
		Panel pnu = new Panel();
		pnu.setBackground(new Color(195, 195, 195));
		lb1=new Label("Simulating...Please Wait...");
		lb1.setFont(new java.awt.Font("Helvetica",Font.BOLD,16));
		lb1.setAlignment(Label.CENTER);
		pnu.add(lb1);
		w2.add(pnu);
		w2.setVisible(true);
	}

/**
 * Builds the Enter values dialog with fields filled from tmpp. The Ok Show and Cancel buttons are
 * handled by actionPerformed through their labels.
 */
public void createWindow1()
  {     
  wd1 = new JDialog(this, "Modelling Push-Pull Pest Management" );
  // jdialogx of −1 means no earlier bounds were saved, so a default size and place are used.
  if(jdialogx == -1)
    {
    jdialogx = xwidth/3;
    jdialogy = 100;
    jdialogwidth = 780;
    jdialogheight = 320; 
    }
  // Reuses the last saved bounds otherwise.
  wd1.setBounds(jdialogx, jdialogy, jdialogwidth, jdialogheight );    
  wd1.setLayout(new FlowLayout(FlowLayout.LEFT));
  Color myColor1 =  new Color(115,115,115); 
  wd1.setBackground(myColor1);
  Panel np1 = new Panel(); 
  Color myColor2 =  new Color(195,195,195);         
  np1.setBackground(myColor2);
    // The heading depends on model; Ok Show keeps model at 1 or 2.
    if(model == 1) lb1 = new Label ("Simulation Parameters (searchers begin anywhere to find infestations among traps):"); 
    if(model == 2) lb1 = new Label ("Simulation Parameters (searchers begin from outside to find infestations among traps):");
  lb1.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb1.setAlignment (Label.CENTER);
  np1.add (lb1);
  wd1.add(np1);  
  Panel np2 = new Panel(); 
    np2.setBackground(myColor2);
  lb2 = new Label ("Number traps:");
  lb2.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb2.setAlignment (Label.CENTER);
  np2.add (lb2);      
  // Field numbers follow tmpp slots (text1 is tmpp[1] and so on), though the screen order differs.
  text1 = new TextField (3);
  text1.setFont (new Font ("Serif", Font.BOLD, 12));
  text1.setText(tmpp[1]);
  text1.setEditable(true);
  np2.add(text1); 
  lb3 = new Label ("Grid=0; periphery=3:");
  lb3.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb3.setAlignment (Label.CENTER);
  np2.add (lb3);      
  text2 = new TextField (3);
  text2.setFont (new Font ("Serif", Font.BOLD, 12));
  text2.setText(tmpp[2]);
  text2.setEditable(true);
  np2.add(text2); 
  lb4 = new Label ("EARc trap (m):");
  lb4.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb4.setAlignment (Label.CENTER);
  np2.add (lb4);      
  text3 = new TextField (4);
  text3.setFont (new Font ("Serif", Font.BOLD, 12));
  text3.setText(tmpp[3]);
  text3.setEditable(true);
  np2.add(text3); 
  wd1.add(np2);
  Panel np5 = new Panel(); 
    np5.setBackground(myColor2);
  lb5 = new Label ("# Infestations:");
  lb5.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb5.setAlignment (Label.CENTER);
  np5.add (lb5);      
  text6 = new TextField (3);
  text6.setFont (new Font ("Serif", Font.BOLD, 12));
  text6.setText(tmpp[6]);
  text6.setEditable(true);
  np5.add(text6);        
  lb6 = new Label ("Infestation EARc (m):");
  lb6.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb6.setAlignment (Label.CENTER);
  np5.add (lb6);      
  text5 = new TextField (4);
  text5.setFont (new Font ("Serif", Font.BOLD, 12));
  text5.setText(tmpp[5]);
  text5.setEditable(true);
  np5.add(text5); 
  lb7 = new Label ("# Searching insects:");
  lb7.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb7.setAlignment (Label.CENTER);
  np5.add (lb7);      
  // text4 holds the insect count, tmpp[4], shown after the infestation fields.
  text4 = new TextField (4);
  text4.setFont (new Font ("Serif", Font.BOLD, 12));
  text4.setText(tmpp[4]);
  text4.setEditable(true);
  np5.add(text4);     
  lb8 = new Label ("Insect speed (m/s):");
  lb8.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb8.setAlignment (Label.CENTER);
  np5.add (lb8);      
  text7 = new TextField (3);
  text7.setFont (new Font ("Serif", Font.BOLD, 12));
  text7.setText(tmpp[7]);
  text7.setEditable(true);
  np5.add(text7);
  wd1.add(np5);
  Panel np7 = new Panel(); 
    np7.setBackground(myColor2);
  lb9 = new Label ("Flight time (h):");
  lb9.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb9.setAlignment (Label.CENTER);
  np7.add (lb9);      
  text8 = new TextField (3);
  text8.setFont (new Font ("Serif", Font.BOLD, 12));
  text8.setText(tmpp[8]);
  text8.setEditable(true);
  np7.add(text8);   
  lb14 = new Label ("# Repellents/tree:");
  lb14.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb14.setAlignment (Label.CENTER);
  np7.add (lb14);      
  text13 = new TextField (2);
  text13.setFont (new Font ("Serif", Font.BOLD, 12));
  text13.setText(tmpp[13]);
  text13.setEditable(true);
  np7.add(text13);         
  lb15 = new Label ("Repellent ERRc:");
  lb15.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb15.setAlignment (Label.CENTER);
  np7.add (lb15);      
  text14 = new TextField (3);
  text14.setFont (new Font ("Serif", Font.BOLD, 12));
  text14.setText(tmpp[14]);
  text14.setEditable(true);
  np7.add(text14);      
  lb16 = new Label ("Repel angle (90):");
  lb16.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb16.setAlignment (Label.CENTER);
  np7.add (lb16);      
  text15 = new TextField (2);
  text15.setFont (new Font ("Serif", Font.BOLD, 12));
  text15.setText(tmpp[15]);
  text15.setEditable(true);
  np7.add(text15);   wd1.add(np7);
  Panel np6 = new Panel(); 
    np6.setBackground(myColor2);
  lb10 = new Label ("X = Y axes (m)");
  lb10.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb10.setAlignment (Label.CENTER);
  np6.add (lb10);      
  text9 = new TextField (4);
  text9.setFont (new Font ("Serif", Font.BOLD, 12));
  text9.setText(tmpp[9]);
  text9.setEditable(true);
  np6.add(text9);      
  lb11 = new Label ("# Simulations");
  lb11.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb11.setAlignment (Label.CENTER);
  np6.add (lb11);      
  // text10 holds the simulation count; Ok Show forces it to at least 1.
  text10 = new TextField (1);
  text10.setFont (new Font ("Serif", Font.BOLD, 12));
  text10.setText(tmpp[10]);
  text10.setEditable(true);
  np6.add(text10);
  lb12 = new Label ("from anywhere=1, outside=2");
  lb12.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb12.setAlignment (Label.CENTER);
  np6.add (lb12);      
  text11 = new TextField (1);
  text11.setFont (new Font ("Serif", Font.BOLD, 12));
  text11.setText(tmpp[11]);
  text11.setEditable(true);
  np6.add(text11);
  wd1.add(np6);
  Panel np8 = new Panel(); 
    np8.setBackground(myColor2);
  // Ok Show reads and checks every field; Cancel only saves the dialog bounds.
  but2 = new Button("Ok Show");
  but2.addActionListener(this);
  but3 = new Button("Cancel");
  but3.addActionListener(this);
  np8.add(but2);
  np8.add(but3);
  wd1.add(np8);  
  // inflag = 1 lets the next Enter values choice dispose this dialog first.
  inflag = 1;
  wd1.setVisible (true);
  }

  
/**
 * Builds a window of size levels and object counts for red objects, with a Default checkbox and
 * Update and Close Box buttons.
 */
public void createWindow3()
  {      
  w3 = new Window(this);
  xz1 = 1*xwidth/5;
  w3.setBounds(xz1, 150, 420, 360 );
  w3.setLayout(new FlowLayout(FlowLayout.LEFT));
  Color myColor1 =  new Color(195,195,195);          
  w3.setBackground(myColor1);
  
  // Default levels split maximumred into fifths: 100 gives 20, 40, 60 and 80, with level 5 at 100.
  // The fraction is dropped at each step, so 103 also gives 20, 40, 60 and 80.
  if((maximumred > 0) && (defaults == 1)) 
    {
    // default levels: split the maximum into five equal steps
    x1 = maximumred/5.0;
    xz1 = 0;
    for(w=1; w<=4;w++) 
      { 
      xz1 = xz1 + (int) x1;
      levels[w] = ""+xz1; level[w] = xz1; 
      }
    levels[5] = ""+maximumred; level[5] = maximumred;   
    levels[0] = "0"; level[0] = 0;  
    // This writes into the level fields made by an earlier call, if any, before they are replaced
    // below. The new fields then take their text from levels[], which is why levels[] must be
    // filled first.
    if(level4 != null) { level4.setText(levels[4]);  level3.setText(levels[3]); level2.setText(levels[2]); level1.setText(levels[1]); level0.setText("0"); }
    }
  
  // The minimum and maximum are shown read-only.
  Panel n0 = new Panel(); 
  lb11 = new Label ("Minimum:");
  lb11.setFont (new Font ("Helvetica", Font.BOLD, 14));
  lb11.setAlignment (Label.CENTER);
  n0.add (lb11);      
  minred = new TextField (5);
  minred.setFont (new Font ("Serif", Font.BOLD, 14));
  minred.setText(""+minimumred);
  minred.setEditable(false);
  n0.add(minred);      
  lb12 = new Label ("Maximum:");
  lb12.setFont (new Font ("Helvetica", Font.BOLD, 14));
  lb12.setAlignment (Label.CENTER);
  n0.add (lb12);      
  maxred = new TextField (5);
  maxred.setFont (new Font ("Serif", Font.BOLD, 14));
  maxred.setText(""+maximumred);
  maxred.setEditable(false);
  n0.add(maxred); 
   // The checkbox starts in the state of defaults; itemStateChanged applies later changes.
   if(defaults == 1) 
        {
        default1 = new Checkbox("Default");
        default1.setState(true);
        }
    else
        {
        default1 = new Checkbox("Default");
        default1.setState(false);
        }
        default1.addItemListener(this);
        n0.add(default1);
  w3.add(n0);  
        
  Panel n00 = new Panel(); 
    n00.setBackground(myColor1);      
  lb1 = new Label ("Red Objects: Size Levels AND Numbers");
  lb1.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb1.setAlignment (Label.CENTER);
  n00.add (lb1);   
  w3.add(n00);
  
  Panel n3 = new Panel(); 
    n3.setBackground(myColor1);   
    
  lb2 = new Label ("Enter Level 5:");
  lb2.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb2.setAlignment (Label.CENTER);
  n3.add (lb2);      
  // Level fields take their text from levels, which is why levels is filled above first.
  level5 = new TextField (5);
  level5.setFont (new Font ("Serif", Font.BOLD, 14));
  level5.setText(levels[5]);
  level5.setEditable(true);

  lb7 = new Label (" # of size 4-5:");   
  lb7.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb7.setAlignment (Label.CENTER);
  n3.add (level5);  
  n3.add (lb7);      
  // The count fields are read-only copies of redobj.
  redob5= new TextField (5);
  redob5.setFont (new Font ("Serif", Font.BOLD, 14));
  redob5.setText(redobj[5]+"");
  redob5.setEditable(false);
  n3.add (redob5);  
  
  w3.add(n3); 
  Panel n4 = new Panel(); 
  n4.setBackground(myColor1);
  lb3 = new Label ("Enter Level 4:");
  lb3.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb3.setAlignment (Label.CENTER);
  n4.add (lb3);      
  level4 = new TextField (5);
  level4.setFont (new Font ("Serif", Font.BOLD, 14));
  level4.setText(levels[4]);
  level4.setEditable(true);
  n4.add(level4); 
  lb8 = new Label (" # of size 3-4:");
  lb8.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb8.setAlignment (Label.CENTER);
  n4.add (lb8);                   
  redob4= new TextField (5);
  redob4.setFont (new Font ("Serif", Font.BOLD, 14));
  redob4.setText(redobj[4]+"");
  redob4.setEditable(false);
  n4.add (redob4); 
  w3.add(n4);  
  Panel n5 = new Panel(); 
  n5.setBackground(myColor1);  
  lb4 = new Label ("Enter Level 3:");
  lb4.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb4.setAlignment (Label.CENTER);
  n5.add (lb4);      
  level3 = new TextField (5);
  level3.setFont (new Font ("Serif", Font.BOLD, 14));
  level3.setText(levels[3]);
  level3.setEditable(true);
  n5.add(level3);
  lb9 = new Label (" # of size 2-3:");
  lb9.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb9.setAlignment (Label.CENTER);
  n5.add (lb9);   
  redob3= new TextField (5);
  redob3.setFont (new Font ("Serif", Font.BOLD, 14));
  redob3.setText(redobj[3]+"");
  redob3.setEditable(false);
  n5.add (redob3); 
  w3.add(n5);  
  Panel n6 = new Panel(); 
  n6.setBackground(myColor1);
  lb5 = new Label ("Enter Level 2: ");
  lb5.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb5.setAlignment (Label.CENTER);
  n6.add (lb5);      
  level2 = new TextField (5);
  level2.setFont (new Font ("Serif", Font.BOLD, 14));
  level2.setText(levels[2]);
  level2.setEditable(true);
  n6.add(level2);
  lb10 = new Label (" # of size 1-2:");
  lb10.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb10.setAlignment (Label.CENTER);
  n6.add (lb10);   
  redob2= new TextField (5);
  redob2.setFont (new Font ("Serif", Font.BOLD, 14));
  redob2.setText(redobj[2]+"");
  redob2.setEditable(false);
  n6.add (redob2); 
  w3.add(n6);  
  Panel n7 = new Panel(); 
   n7.setBackground(myColor1);
  lb6 = new Label ("Enter Level 1: ");
  lb6.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb6.setAlignment (Label.CENTER);
  n7.add (lb6);      
  level1 = new TextField (5);
  level1.setFont (new Font ("Serif", Font.BOLD, 14));
  level1.setText(levels[1]);
  level1.setEditable(true);
  n7.add(level1);
  lb11 = new Label (" # of size min.-1:");
  lb11.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb11.setAlignment (Label.CENTER);
  n7.add (lb11); 
  redob1= new TextField (5);
  redob1.setFont (new Font ("Serif", Font.BOLD, 14));
  redob1.setText(redobj[1]+"");
  redob1.setEditable(false);
  n7.add (redob1); 
  w3.add(n7); 
  Panel n01 = new Panel(); 
  n01.setBackground(myColor1);
  lb7 = new Label ("Enter Minimum: ");
  lb7.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb7.setAlignment (Label.CENTER);
  n01.add (lb7);      
  // Level 0 is the lower bound.
  level0 = new TextField (5);
  level0.setFont (new Font ("Serif", Font.BOLD, 14));
  level0.setText(levels[0]);
  level0.setEditable(true);
  n01.add(level0);
  w3.add(n01);   
  
  Panel n8 = new Panel(); 
    n8.setBackground(myColor1);
  // Close Box disposes w3 in actionPerformed.
  but1 = new Button("Update");
  but1.addActionListener(this);
  but2 = new Button("Close Box");
  but2.addActionListener(this);
  n8.add(but1);
  n8.add(but2);
  w3.add(n8);  
  w3.setVisible(true);
  }

/**
 * Builds the help dialog: an optional picture, a TextArea with wrapped text and system details,
 * and a Close button. runt must be set by run() first, since it is used for the memory figures.
 */
public void createWindow(){

    // helpflag = 1 makes the next Help Notes choice dispose this dialog before building another.
    helpflag=1;
    wdhelp=new JDialog(this,"  Help Notes - PUSHPULL2.JAR  (Pest Management Science)");
    textareaheight=32;
    textareawidth=70;
    JPanel pan2=new JPanel();
      try{
        // If the picture cannot be read, the catch widens the text to 120 columns and adds an
        // empty label.
        BufferedImage image = ImageIO.read(new File("pushpull2a50.jpg"));
        JLabel icon2=new JLabel(new ImageIcon(image));
        pan2.add(icon2);
            }catch(Exception e){
                // without the picture the text area gets the full width
                textareawidth=120;
                JLabel icon2=new JLabel("");
                pan2.add(icon2);
            }
  // The text area takes textareawidth as set by the picture attempt above.
  notesArea=new TextArea(textareaheight,textareawidth);
  notesArea.setFont(new Font("Helvetica",Font.PLAIN,12));
  // The wrap loop below reads two marks in this text: "*" ends a paragraph with a blank line and
  // "^" ends a line.
  note="(c) 2011-2022 by Alex Sample*";

    note=note+"Sample, A. and Tester, B. 2022. Modelling push-pull management of pest insects using repellents and attractive traps in fruit tree orchards. Pest Management Science  https://doi.example/10.0000/example.0001*";

      temp=System.getProperty("os.name");
      note=note+" "+temp+"  OS      ";
      temp=System.getProperty("os.arch");
      // An x86 arch name without "64" is reported as 32-bit; anything else as 64-bit.
      if(temp.indexOf("x86")>=0 && temp.indexOf("64")<0)temp="VM  32-bit"; 
      else temp="VM  64-bit";
      note=note+" System "+temp+"^";
      note=note+ "  ("+ System.getProperty("sun.arch.data.model")+"-bit version)^";// either"32" or "64"
      
   // Disk above 950,000,000 bytes is shown in whole GB by integer division: 500,107,862,016 gives
   // 500.
   long disksize=new File("/").getTotalSpace();
   // The cast needs a runtime whose bean implements the com.sun.management interface, since
   // getTotalPhysicalMemorySize is not in the standard one.
   final OperatingSystemMXBean osb =(OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();
   String username=System.getProperty("user.name");
   long ramsize=osb.getTotalPhysicalMemorySize();
   if(disksize>950000000l)temp=" "+(disksize/(1000000000l))+" GigaBytes";
   else temp=" "+(disksize/(1000000l))+ " MegaBytes";
   note=note+" Hard Disk Size = "+temp+"^";
   // RAM below 9,500,000 bytes is shown in MB, otherwise in whole GB: 8,589,934,592 gives 8.
   if(ramsize<9500000l)temp=" "+(ramsize/(1000000))+" MegaBytes^";
   else temp=" "+(ramsize/(1000000000))+" GigaBytes^";
   note=note+" RAM Size = "+temp;
   note=note+" User Name = "+username+"^";
  temp=System.getProperty("java.version");
  note=note+" "+ temp + " Java Runtime Version ";
  temp=System.getProperty("java.vendor") ;
  note=note+"from "+ temp +"^";
      // Runs garbage collection first so the memory figures below are current.
      runt.gc();
    maxmemory=runt.maxMemory();
    // The maximum heap in whole MB, dividing by 1024 × 1024.
    xz1=(int)(maxmemory/(1024*1024));
   note=note+" Memory allotted (Xmx) to Java = "+(xz1)+" MB^";
   totalmemory=runt.totalMemory();
   freememory=runt.freeMemory();
   // totalMemory is the heap reserved now, shown as the peak figure.
   xz1=(int)(totalmemory/(1024*1024));
   note=note+" Java memory used at peak activity = "+(xz1)+" MB*";
   // The rest is user text built from the same markup.
   note=note+" HOW TO USE PROGRAM...see TOP MENU LINE*";
   note=note+" [File] (see top left)._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" [Save image] - Has file dailog to save screen as JPG, PNG, or GIF image. Or use Print Screen key and paste into graphic program.^";
   note=note+" [Help Notes] - The help file you are looking at now.^";
   note=note+" [Goto Website] - go to the website of Alex Sample at www.sample-site.example^";
   note=note+" [Exit program] - leave the program or use Red [X] at top right.*";
   note=note+" [# Traps]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" drop down menu of number of attractive traps and how they are arranged. All of the parameters can be entered more easily in menu at far right top [Run/Stop Simulation].*";
   note=note+" [Trap EARc]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" choose from drop down menu an Effective Attraction Radius of circle for attractive trap, or enter exact value in drop down menu [Run/Stop Simulation].*";
   note=note+" [# Beetles]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" choose number of initial insects (1 to 5000 or less), or enter exact value in drop down menu at top right.*";
   note=note+" [Natural EARc]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" choose radius of infestations, aggregations, or females (natural attraction), or enter exact value in drop down menu at top right.*";
   note=note+" [# Infestations]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" choose number of infestations (1 to 5000 or less), or enter exact value in drop down menu at top right.*";
   note=note+" [Repellent ERRc]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" choose ERRc of repellent (effective repellent radius of circle), or enter exact value in drop down menu at top right.*";
   note=note+" [Repellents/tree]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" choose number of repellents per tree <6 but can try more if smaller radii, or enter exact value in drop down menu at top right.*";
   note=note+" [Searchin speed]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" choose search speed in m/sec (should be appropriate for your insect flight speed, or enter exact value in drop down menu at top right.*";
   note=note+" [Flight Duration]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" choose hours of flight duration (sum total), or enter exact value in drop down menu at top right.*";
   note=note+" [Side of AREA]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" chose side of plot area (1 ha = 100 m sides), or enter exact value in drop down menu at top right.*";
   note=note+" [Run/Stop Simulation]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" All parameters above can be selected in the drop down menu [Enter Values] by entering exact values and these are saved for next time, even if you leave the program, hopefully self explanatory but can experiment.*";

   note=note+" when selected you can choose number of traps (Blue disks, use 4, 9, 16, 25, 36, 49, 64 etc. for regular grids) but keep the number of traps reasonable, whether the traps are placed ";
   note=note+" in grid (if possible, and if not then uses smaller even grid and rest are placed at random) or ";
   note=note+" on the periphery (just inside the square).^";

   note=note+" You then select the EARc of trap, number of infestations (usually < 100), select radius of infestation (remember if high number infestations ";
   note=note+" then smaller radius or will give error. You can have <=10,000 insects but will be very slow, usually 1000 insects or less. ";
   note=note+" Enter an insects flight speed (m/s) like 0.5 or 1 m/s. Flight hours should be the total until exhaustion, so not much more than 2 to 4 hours probably. ";
   note=note+" Enter repellents per tree (0, 1, 2, 3, or up to 5 or 6 depending on radius ERRc which is entered next. The total repellents in area must be <=50,000. ";
   note=note+" The seconds repelled (or steps repelled) - this is how long after contacting EERc of repellent that the insects seems blind and does not land in an aggregation. ";
   note=note+" However, the insect can be caught by a pheromone trap. This is the push part. The X- and Y- axes are the same and usually 100 m but can be varied. ";
   note=note+" You can have 1 to many simulations before program stops. The insects can start from anywhere inside the plot area or they can come initially from ";
   note=note+" the perimeter as if they had immigrated into the area. However, no insects can leave the area. ";
   note=note+" Finally you click mouse on [Ok Show] to see the simulation. Click the mouse anywhere to toggle PAUSE of simulation. (this means click mouse again and simulation continues). ";
   note=note+" In the drop down menu [Run/Stop Simulation] it also possible to start and stop the simulations, slow down or speed up the movement, or really superfast (shows image update every 100 steps, not every step). ";
   note=note+" You can also change size of insects, small or large (default).*";

 note=note+" If there is a program crash (i.e. too many traps, too large EARc etc.). However, I put some limitations but may not have thought of all possible. In case of freeze try to exit with red [X] at top right. You can also go to the Command Window and close it, but if this does not work then you may need to press [Ctrl][Alt][Delete] for Task Manager and then stop the program...can take some time.^";

note=note+" Have FUN ! - Alex Sample, (c) 2011-2021^";// end helpfile

note=note+"*";
note=note+"To make Icons of this program: (1) mouse right click anywhere on Desktop screen, a popup window appears and (2) select [New], (3) then select [Shortcut...], (4) A wizard appears and you, (5) [Browse...] to the directory";
note=note+" and pushpull2.jar (select this), (6) This will create a Desktop Icon and shortcut to pushpull2.jar^";
note=note+" Then right-click the icon and see [Properties] at bottom of popup window. Then";
note=note+" (7) click [Change Icon...], (8) then [Browse...] and browse to the pshb64x64.ico which is the only image showing up.";
note=note+" (9) then [OK], (10) and [Apply] then [OK].*";
note=note+" To put a folder and programs into the Start -> All Programs menu, (1) right-click [start] button (lower left screen)";
note=note+" [Open All Users], [Programs folder], [File] and [New Folder], type in any name such as Java Programs and <Enter>.";
note=note+" In Windows Explorer, Browse to the program and then Drag the program to the [start] button, then [All Programs] and into the new folder";
note=note+" named Java Programs. You can change the icon by right click the program in All Programs menu and then [Customize] and [Change Icon] and [Browse...] and follow instructions.*";

      // wrap the text: break at a space past the width, "*" ends a paragraph, "^" ends a line
      mynotes="";
      // i counts characters since the last break and min marks where the current line starts.
      i=0;
      min=0;
      k=0;
      // Scans note one character at a time, breaking lines by the marks and the width.
      while(k<note.length()){
         sa=note.substring(k,k+1);
         i++;
         // A space after more than textareawidth characters ends the line and keeps the space, so
         // with width 70 the break falls at the first space after character 70.
         if((sa.equals(" "))&&(i>textareawidth)){mynotes=mynotes+note.substring(min,k+1)+"\n";min=k+1;i=0;}
         // "*" is dropped and gives a blank line.
         if(sa.equals("*")){mynotes=mynotes+note.substring(min,k)+"\n\n";min=k+1;i=0;}
         // "^" is dropped and gives a line break.
         if(sa.equals("^")){mynotes=mynotes+note.substring(min,k)+"\n";min=k+1;i=0;}
         k++;
      }
      // Adds any text after the last break.
      if(i>0)mynotes=mynotes+note.substring(min,k);
      notesArea.setText(mynotes);
      notesArea.setEditable(false);
    // The panel with picture, text and button sits in a scroll pane in the dialog's centre.
    Container contentPane = wdhelp.getContentPane();
    pan2.setBackground(new Color(0,0,255));
    pan2.add(notesArea);
    JButton close=new JButton("Close");
    close.setBorder(BorderFactory.createRaisedBevelBorder());
    close.addActionListener(this);
    pan2.add(close);
    // The scroll pane lets the panel be larger than the 1300 × 600 dialog.
    JScrollPane scroll=new JScrollPane(pan2);
    contentPane.add(scroll,BorderLayout.CENTER);
    wdhelp.setBounds(50,150,1300,600);//X,Y, width, height
    wdhelp.setVisible(true);
}// end createwindow Help Notes





   /**
    * Follows the Default checkbox: ticking it sets defaults to 1, plays a sound, and refills
    * levels from maximumred. The level fields exist here because createWindow3 makes them with the
    * checkbox.
    */
   public void itemStateChanged(ItemEvent e2){
      Checkbox s3=(Checkbox)e2.getItemSelectable();
              {
                    {
                    {
                        // The state decides defaults; unticking leaves the current levels alone.
                        boolean t=s3.getState();
                        if(t)defaults=1;
                        else defaults=0;
                        if(defaults==1)playsoundfile("lt-drip.au");
                        // Same split into fifths as createWindow3: maximumred 50 gives 10, 20, 30
                        // and 40.
                        if((maximumred>0)&&(defaults==1)){
                                        x1=(double)maximumred/5.0d;
                                              xz1=0;
                                              for(w=1;w<=4;w++){
                                                    // x1 is added to xz1 as a double before the cast, so
                                                    // with 103 the levels are 20, 41, 61 and 82, unlike
                                                    // createWindow3, which casts x1 first.
                                                    xz1=(int)((double)xz1+x1);
                                                    levels[w]=(""+xz1);
                                                    level[w]=xz1;
                                              }
                                              levels[5]=(""+maximumred);
                                              level[5]=maximumred;
                                              levels[0]="0";
                                              level[0]=0;
                                              // Pushes the new levels into the fields on screen.
                                              level4.setText(levels[4]);
                                              level3.setText(levels[3]);
                                              level2.setText(levels[2]);
                                              level1.setText(levels[1]);
                                              level0.setText("0");
                        }//emd maximumred>0
                    }
           }
     }
   }// end itemStateChanged



/**
 * Copies every scrollbar value into its text area and into the matching field, then writes a
 * one-line summary.
 */
public void adjustmentValueChanged(AdjustmentEvent e2){
   sb1tx.setText("X\n"+sb1.getValue());
   sb2tx.setText("Y\n"+sb2.getValue());
   // shape indexes shapes, so the shape scrollbar's range must stay within 0 to 4.
   shape=sb3.getValue();
   sb3tx.setText("Shape\n"+shapes[shape]);
   sb4tx.setText("Size\n"+sb4.getValue());
   sb5tx.setText("Density\n"+sb5.getValue());
   sb6tx.setText("Red\n"+sb6.getValue());
   sb7tx.setText("Green\n"+sb7.getValue());
   sb8tx.setText("Blue\n"+sb8.getValue());
   sb9tx.setText("RND\n"+sb9.getValue());
   sb10tx.setText("Sim\n"+sb10.getValue());
       // The fields below take the slider values for later use.
       xwd=sb1.getValue();
       ywd=sb2.getValue();
       sz=sb4.getValue();
       den=sb5.getValue();
       redboost=sb6.getValue();
       greenboost=sb7.getValue();
       blueboost=sb8.getValue();
       rndcolor=sb9.getValue();
       range=sb10.getValue();
                 if((range!=0)&&(range/2==Math.floor(range/2)))range++;
                 if(range==2)range=3;
         // The summary also shows the image name and its size.
         sb11tx.setText("X="+xwd+" Y="+ywd+" Shape="+shapes[shape]+" Size="+sz+" Density="+den+" R="+redboost+" G="+greenboost+" B="+blueboost+" RND="+rndcolor+" Sim="+range+"\n"+pics+"   "+ximg+" x "+yimg);
   }// end adjustmentvalueChanged








   public void keyTyped(KeyEvent e2){
   }
   /**
    * Every key press goes to processKeys and is consumed.
    */
   public void keyPressed(KeyEvent e2){
               processKeys(e2);
               e2.consume();
               return;
   }
   public void keyReleased(KeyEvent e2){
   }
   /**
    * Only acts on the intro screen, at flag 0.
    */
   public void processKeys(KeyEvent e2){
      if(flag==4)return;
      if(flag==0){
        // This local j hides the field j inside this block.
        int j=e2.getKeyCode();
        // The else pairs with the inner if; since flag is 0 here, Escape sets flag to 1 and run
        // resumes stepping with whatever initialize last built.
        if(j==KeyEvent.VK_ESCAPE)if(flag==1)flag=3;
        else flag=1;
        // The arrow keys steer the intro drift bb, kept within −1 to 1.
        if(j==KeyEvent.VK_LEFT){
        bb=bb+0.05;if(bb>1.0)bb=1.0;
        }
        if(j==KeyEvent.VK_RIGHT){
          bb=bb-0.05;if(bb< -1.0)bb=-1.0;
        }
      }
   }

   /**
    * Scrolls a loaded image 20 pixels per wheel notch, vertically only, and keeps the view inside
    * the image.
    */
   public void mouseWheelMoved(MouseWheelEvent e2){
               // This local i hides the field i inside this method.
               int i=e2.getWheelRotation();
               pressX=e2.getX();
               pressY=e2.getY();
               xdd=pressX;
               ydd=pressY;
               xtm=xps;
               // Two notches down give ytm = yps + 40.
               ytm=yps+20*i;
               // xdd was just set to pressX, so the mouse terms are 0 and only the wheel moves the
               // view.
               xz1=pressX-xdd;
               xps=xtm-xz1;
               yz1=pressY-ydd;
               yps=ytm-yz1;
               // The upper clamp keeps the view within the image; when the image is smaller than
               // the window, the lower clamp brings the offset to 0.
               if(xps>(ximg-xwidth))xps=ximg-xwidth;
               if(yps>(yimg-ywidth))yps=yimg-ywidth;
               if(xps<0)xps=0;
               if(yps<0)yps=0;
               // The new source corner sets which part of the image is shown.
               sourcex1=xps;
               sourcey1=yps;
               sourcex2=xps+xscale;
               sourcey2=yps+yscale;
               desx1=0;
               desy1=0;
               desx2=xwidth;
               desy2=ywidth;
             }

	/**
	 * Pause toggle while simulating: the first press sets mousetog to 1 and flag to 15, so PAUSED
	 * is drawn; the next press clears both back to stepping.
	 */
	public void mousePressed(MouseEvent evt) {
 	// Other flags ignore the press.
 	if (flag==1 || flag==15) {
 		mousetog++;
 		// At mousetog 2 the pause ends; run steps only when flag is 1 and mousetog is 0.
 		if (mousetog > 1) {mousetog=0;flag=1;} else flag=15;
 		}
 	evt.consume();
  } // end mousePressed


	/**
	 * Restores the normal cursor after a drag set the hand cursor.
	 */
	public void mouseReleased(MouseEvent evt) {
	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * The cursor is reset whenever the mouse enters.
	 */
	public void mouseEntered(MouseEvent evt) {
	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	evt.consume();
	}

	public void mouseExited(MouseEvent evt) {
	}

	/**
	 * Records where the click was; the bounds test has no body.
	 */
	public void mouseClicked(MouseEvent evt) {
 	pressX = evt.getX();
    pressY = evt.getY();
	if (pressX>0 && pressX<=ximg && pressY>0 && pressY<=yimg) {}
	}

	/**
	 * Records the anchor for a drag: where the mouse is now and the current scroll offset.
	 */
	public void mouseMoved(MouseEvent evt) {
	   // Ignored on the intro screen and at flag 4 and above.
	   if (flag==0 || flag>=4) return;
 	 	pressX = evt.getX();
     pressY = evt.getY();
	 xdd = pressX;
	 ydd = pressY;
	 xtm = xps;
	 ytm = yps;
	 evt.consume();
    } // end mouse moved

	/**
	 * Drags a loaded image view. The offset is the anchor offset minus the mouse movement, so
	 * dragging right by 30 pixels lowers xps by 30.
	 */
	public void mouseDragged(MouseEvent evt) {
		// Dragging does nothing on the intro screen.
		if (flag==0) return;
	  pressX = evt.getX();
    pressY = evt.getY();
	  // Hand cursor while dragging; mouseReleased restores the default.
	  setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	  xz1=pressX-xdd;
 	  xps=xtm-xz1;
 	  yz1=pressY-ydd;
 	  yps=ytm-yz1;
 	  // Offsets are kept between 0 and the image size.
 	  if (xps>ximg) xps=ximg;
 	  if (yps>yimg) yps=yimg;
 	  if (xps<0) xps=0;
 	  if (yps<0) yps=0;

 	  // The new source corner moves the view.
 	  sourcex1=xps;
 	  sourcey1=yps;
 	  sourcex2=xps+xscale;
 	  sourcey2=yps+yscale;
 	  desx1=0;
 	  desy1=0;
 	  desx2=xwidth;
 	  desy2=ywidth;
 	  evt.consume();
	  } // end mouse mDragged

	/**
	 * Closing the window ends the process.
	 */
	public void windowClosing(WindowEvent evt) {
      isrunning = false;
      System.exit(0);
    }// end windowClosing()

	public void windowClosed(WindowEvent evt) {
    }

	public void windowOpened(WindowEvent evt) {
    }
	public void windowIconified(WindowEvent evt) {}
	public void windowDeiconified(WindowEvent evt) {}
	public void windowActivated(WindowEvent evt) {}
	public void windowDeactivated(WindowEvent evt) {}


/**
 * The constructor does all setup and starts the thread, so nothing else is needed here.
 */
public static void main(String[] argv) {
	new pushpull2();
	}


/**
 * Thread loop: polls flag, steps and draws the simulation at flag 1, and for other flags only
 * repaints and sleeps so paint can do the work. Flag 0 repaints every 25 ms for the intro
 * animation.
 */
public void run()
{
  // Takes keyboard focus so processKeys receives key presses.
  requestFocus();
  // runt is set here, which createWindow relies on.
  runt=Runtime.getRuntime();
  runt.gc();

  // Starting values for shared scratch fields, overwritten almost at once.
  x1 = 0.0;
  y1 = 0.0;
  x2 = xwidth;
  y2 = ywidth;
  xz1 = (int)x1;
  yz1 = (int)y1;
  xz2 = (int)x2;
  yz2 = (int)y2;
  pi = 3.1415926;
  size = 3;
  // circ is a twelfth of the height and keeps xx[1] and yy[1] at least that far from the edges.
  circ = ywidth/12;
  xx[1] = Math.random() * (xwidth-circ*2) + circ;
  yy[1] = Math.random() * (ywidth-circ*2) + circ;
  t[1] = Math.random() * pi * 2.0;
  // Flag 22 makes the next paint build the intro scene.
  flag = 22;

  // Each pass runs every block whose flag matches, then sleeps 1 ms; the loop ends when isrunning
  // is false or flag is 100.
  while (isrunning) {
	//////////////////////////////Go time!/////////////////////////////////////////////////////////

	  if (flag==0) {repaint(); try {Thread.sleep(25);} catch (InterruptedException ex) {}
	  }

	  // Steps only while simulating and not paused; the pause in mousePressed relies on this.
	  if (flag==1 && mousetog==0) {

      // A failed initialize leaves errorpar at 1, which goes to the else below instead.
      if (errorpar==0) {

      // pshb moves every living insect once, and istep counts the step after it.
      pshb();

			istep++;
      offscreenG.setColor (new Color (195,195,195));
			offscreenG.fillRect (0,0, xwidth, ywidth);

      // Plot size in pixels: a 100 m side at 5.68 px/m gives 568.
      xz2 = (int)(xlen1*scx);
      yz2 = (int)(ylen1*scx);

      offscreenG.setColor (new Color (245,245,210));
      offscreenG.fillRect (xo, yo, xz2, yz2);
      offscreenG.setColor (new Color (0,0,0));
      offscreenG.drawRect (xo, yo, xz2, yz2);
      offscreenG.setFont (helvetic18);
      offscreenG.drawString (xlen1+" m",xo+xz2/2-30,yo+yz2+20);

			// Trees as green discs, drawn from the same spacing loops that initialize uses for
			// repellents.
			offscreenG.setColor(new Color (110,230,110));
			for (x1=rowspace/2.0; x1<=xlen1-rowspace/2.0; x1=x1+rowspace) {
					for (y1=treespace/2.0; y1<=ylen1-treespace/2.0; y1=y1+treespace) {
						offscreenG.fillOval((int)(xo+(x1-treerad)*scx), (int)(yo+(y1-treerad)*scx),
							 (int)(treerad*2.0*scx), (int)(treerad*2.0*scx));
						}
					}

//trap inhibitors
			  offscreenG.setColor(new Color (255,0,0));
				// Each repellent is drawn as a red disc of radius inhibrad.
				for (w=1; w<=ninhibitors; w++) {
						offscreenG.fillOval((int)(xo+(inhibx[w]-inhibrad)*scx),
								(int)(yo+(inhiby[w]-inhibrad)*scx),
								(int)(inhibrad*2.0*scx), (int)(inhibrad*2.0*scx));
						}
//traps

        xz2 = (int)(2.0*eartrap*scx);
        // A trap too small to see is drawn 2 pixels wide inside the loop.
        if (xz2<=1) {xz2=4;yz2=4;}
				// Each trap is drawn as a blue disc with its number at the centre.
				for (w=1; w<=ntraps; w++) {
           x1 = xo+(jv[w]-eartrap)*scx;
           xz1 = (int)(x1);
           x1 = yo+(kv[w]-eartrap)*scx;
           yz1 = (int)(x1);
					 offscreenG.setColor (new Color (100,190,255));
           xz2 = (int)(2.0*eartrap*scx);
           if (xz2<=1) {xz2=2;yz2=2;}
					 offscreenG.fillOval(xz1, yz1, xz2, xz2);
				   offscreenG.setColor (new Color (0,0,0));
				   // Trap numbers follow jv/kv indexes, which start at 1.
				   offscreenG.drawString (w+"",(int)(xo+jv[w]*scx),(int)(yo+kv[w]*scx));
					}
//aggregation center
				offscreenG.setColor (new Color (aggRed, aggGreen, aggBlue));
				// Infestations drawn in their colour, at least 4 pixels wide.
				for (w=1; w<=naggregations; w++) {
                   x1 = xo+(pv[w]-earaggregation)*scx;
                   xz1 = (int)(x1);
                   x1 = yo+(qv[w]-earaggregation)*scx;
                   yz1 = (int)(x1);
					xz2 = (int)(2.0*earaggregation*scx);
					// Sizes of 2 pixels or less are raised to 4.
					if (xz2<=2) {xz2=4;yz2=4;}
					offscreenG.fillOval(xz1, yz1, xz2, xz2);
					}

//bugs
        offscreenG.setColor (new Color (0,0,0));
        // Only slots 1 to nbeetles − killm − mated hold living insects, since removals swap the
        // last one in.
        for (w=1; w<=nbeetles-killm-mated; w++) { // alive beetles
        	xz1 = xo+(int)(xv[w]*scx); // offset by plot origin
			      yz1 = yo+(int)(yv[w]*scx);
         	if (big ==1) offscreenG.fillOval ((xz1-2), (yz1-2), 4, 4);
  			  if (big ==2) offscreenG.fillOval ((xz1-3), (yz1-3), 6, 6);
        }

//graph
        offscreenG.setColor (new Color (0,0,0));
        offscreenG.setFont (helvetic12);

        // Every 100th step the counts go into row istep/100 of the graph arrays.
        if (istep%100==0) {
    				trapcatch[istep/100][0] = killm;
    				hostcatch[istep/100][0] = mated;
        }

     		// Lays out the side text from the window height.
     		ypixel=ywidth/10;
     		if (ypixel<100) ypixel=100;
     		ylinesp=ywidth/50;
     		if (ylinesp<15) ylinesp=15;

        x2 = xo+xlen1*scx+10.0;
        xz1 = (int)x2;
        // Percent settled, rounded by roundoff into x1: 137 of 1000 gives 13.7.
        x1=(double)mated/nbeetles*100.0;
        roff = x1;
		    deci = 1;
		    roundoff();
		    // x2 keeps the percent because x1 is reused below.
		    x2 = x1;

       	if (superfast==1) temp ="ON"; else temp ="OFF";

     		offscreenG.drawString("Model = "+model+" Sim = "+sim+" of "+nsimulations+
              		             "   infestations = "+naggregations+"   Natural EARc = "+earaggregation+
                  		         "   # finding infestations = "+mated+" or "+x1+" %"+
                    		       "    #traps = "+ntraps+"   EARc trap = "+eartrap+
         		               "   xlen=ylen = "+xlen1+"    SuperFast = "+temp,
         		               15, ywidth - 87);

          // Elapsed hours: 7200/14400 × 4 = 2.0.
          x1=(double)istep/nsteps*simduration;
          roff = x1;
		      deci = 2;
		      roundoff();

        offscreenG.drawString(" #beetles = "+nbeetles+"   beetle speed = "+groundspeed+
              "   sde = "+sde+
                "   beetles caught = "+killm+"   step = "+istep+
                  "   total steps = "+nsteps+
                    "   duration = "+simduration+" hrs   elapsed hours = "+x1+
            		                     "   delay = "+delay, 15, ywidth - 75);


	     	offscreenG.setFont (helvetic16);
			  offscreenG.drawString
  				 ("Percent Population Finding Aggregations = "+x2+ " %", xz1, ypixel);

         x1 = (double)killm/nbeetles*100.0;
         roff = x1;
		     deci = 1;
		     roundoff();

  			 offscreenG.drawString
  				 ("Percent Beetles Trapped = "+x1+ " %", xz1, ypixel+ylinesp*1);


        // Trap spacing is shown only for a square grid of more than 2 traps: 25 traps on 100 m
        // give 20.0.
        if (grid == 0 && Math.sqrt(ntraps) == (int)Math.sqrt(ntraps) && ntraps > 2) {
         		  x1 = xlen1/Math.sqrt(ntraps);
   		      	roff = x1;
  		     		deci = 2;
  		     		roundoff();

            	offscreenG.drawString ("spacing between grid traps = "+x1+
  				" m", xz1, ypixel+ylinesp*2);
            }

    	    if (model == 1) temp = "from everywhere";
	        if (model == 2) temp = "from outside plot";

            offscreenG.drawString(nbeetles+" Insects arise initially "+temp,
                 xz1, ypixel+ylinesp*3);


       offscreenG.drawString ("Last Simulation: % Finding infestations = "+ppfa+ " %", xz1, ypixel+ylinesp*4);
        offscreenG.drawString ("Last Simulation: % Trapped = "+pptr+ " % by step "+pplast, xz1, ypixel+ylinesp*5);

            // Graph scales: width a quarter of the screen over nsteps, height a sixth of the
            // screen over nbeetles, so catching every insect reaches the top.
            scalex = xwidth/4.0/nsteps;
			      offscreenG.setColor(new Color(255,255,255));

				  x1 = xo*1.2+xlen1*scx;
				  xz1 = (int)x1;
				  y1 = ywidth-ywidth/5.0;
				  yz1 = (int)y1;
				  x2 = x1 + xwidth/4.0;
				  xz2 = (int)x2;
				  y2 = y1-ywidth/6.0;
				  yz2 = (int)y2;
				  offscreenG.fillRect(xz1,yz2,xz2-xz1,yz1-yz2);
			      offscreenG.setColor (new Color (0,0,0));
			      offscreenG.drawRect(xz1,yz2,xz2-xz1,yz1-yz2);
			      // scaley is per insect, so the graph height is the whole population.
			      scaley = ywidth/6.0/nbeetles;

		      // Plots one point per 100 steps, joining each to the one before; the first segment
		      // starts from row 0, which holds 0.
		      count = 0;
		      for (v=100; v<= istep; v=v+100) {
		      count++;
		      // Points are spaced by steps, so position follows time.
		      xz4 = (int)(x1+scalex*v);
		      yz4 = (int)(scaley*trapcatch[count][0]);
          offscreenG.setColor (new Color (100,190,255));
          offscreenG.fillOval (xz4-2, yz1-yz4-2, 4, 4);
       		// v starts at 100, so every point has a segment back to the one before.
       		if (v > 1) {
       		    xz2 = (int)(x1+scalex*(v-100)); // 100 back
       		    yz3 = (int)(scaley*trapcatch[count-1][0]); // 100 back
       		    offscreenG.drawLine(xz2, yz1-yz3, xz4, yz1-yz4);
       		}
					// The settled curve uses the infestation colour and the same rows.
					offscreenG.setColor (new Color (aggRed, aggGreen, aggBlue));
          yz4 = (int)(scaley*hostcatch[count][0]);
          offscreenG.fillOval (xz4-2, yz1-yz4-2, 4, 4);
       		if (v > 1) {
       		    xz2 = (int)(x1+scalex*(v-100)); // 100 back
       		    yz3 = (int)(scaley*hostcatch[count-1][0]); // 100 back
       		    offscreenG.drawLine(xz2, yz1-yz3, xz4, yz1-yz4);
       		}
		      }
          // Legend with colour disc and text for traps, infestations and repellents.
          offscreenG.setColor (new Color (100,190,255));
          offscreenG.fillOval (xz1, ypixel+ylinesp*7-15, 15, 15);
          offscreenG.setColor (new Color (0,0,0));
                 offscreenG.drawString ( ntraps+" traps each of EARc = "+eartrap+" m",xz1+18, ypixel+ylinesp*7);
				offscreenG.setColor (new Color (aggRed, aggGreen, aggBlue));
				 offscreenG.fillOval(xz1, ypixel+ylinesp*8-15, 15, 15);
				offscreenG.setColor (new Color (0,0,0));
                 offscreenG.drawString ( naggregations+" host infestations of EARc = "+earaggregation+" m",xz1+18, ypixel+ylinesp*8);
				  offscreenG.setColor (new Color (255,0,0));
				  offscreenG.fillOval (xz1, ypixel+ylinesp*9-15, 15, 15);
          offscreenG.setColor (new Color (0,0,0));
          offscreenG.drawString (ninhibpertree+" repellents per tree each of ERRc = "+inhibrad+" m",
   				     xz1+18, ypixel+ylinesp*9);
			offscreenG.setColor (new Color (0,0,0));
           offscreenG.drawString ( ninhibitors+" total repellents in plot", xz1, ypixel+ylinesp*10);

				offscreenG.setFont (helvetic14);
				offscreenG.setColor (new Color (0,0,0));
        offscreenG.drawString ("Number of trees = "+(nofrows*ntreesinrow), xz1, ypixel+ylinesp*11);
        offscreenG.drawString ("Diameter of tree = "+(treerad*2.0)+" m", xz1, ypixel+ylinesp*12);
        offscreenG.drawString ("Spacing between trees in row = "+(treespace)+" m", xz1, ypixel+ylinesp*13);
   		  offscreenG.drawString("Spacing between rows = "+rowspace+" m", xz1, ypixel+ylinesp*14);

				offscreenG.setFont (helvetic18);

          offscreenG.drawString
				 (" Beetles finding infestations = "+mated,
   				     xz1, ypixel+ylinesp*15);
          offscreenG.drawString
				 (" Beetles trapped = "+killm,
   				     xz1, ypixel+ylinesp*16);

				offscreenG.setFont (helvetic14);
				offscreenG.drawString
   				("inside ERRc and aggregation, Repel angle = "+repelangle,
   				     xz1, ypixel+ylinesp*17);

				if (grid==0)
					offscreenG.drawString
   				 ("between trap centers = "+gridspace+", gap between trap EARc = "+trapgap,
   				     xz1, ypixel+ylinesp*18);

				if (grid==3)
					offscreenG.drawString
   				 ("between trap centers = "+gridspace+", gap between trap EARc = "+trapgap,
   				     xz1, ypixel+ylinesp*18);

    			// Axis labels; the step number goes under the last plotted point.
    			offscreenG.drawString ("Y at 100% Catch",xz1,yz2-10);
          offscreenG.drawString (""+istep, xz4-5,yz1+20);
          offscreenG.drawString("Time",xz1+xwidth/10,yz1+45);

          // In superfast mode only every 100th step is repainted and followed by the delay; other
          // steps go straight on.
          if (superfast==1) { if (istep%100==0) { repaint(); try {
        	  Thread.sleep(delay);} catch (InterruptedException e) {}}

          }
          else { repaint(); try {
        	  Thread.sleep(delay);} catch (InterruptedException e) {}}
		}

		else {
      // Bad parameters send run back to the intro at flag 0 with a notice.
      flag = 0;

	    errmes="BAD PARAMETERS";

	    System.out.println("Bad Parameers");
	  }
	 } // end flag==1 && mousetog==0


// /////////////animated drawing////////////////////////
	// //////////////////////////////////////////////////

   if (flag==2) {
   	 // Flags 2 to 6, 15 and 22 only repaint here; paint does the work for each.
   	 repaint(); try {
   		 Thread.sleep(50);} catch (InterruptedException e) {}

    }
   if (flag==3) {
   	repaint(); try {
   		Thread.sleep(50);} catch (InterruptedException e) {}
    }
   if (flag==4){
   	repaint();try {
   		Thread.sleep(50);} catch (InterruptedException e) {}
   	}
   if (flag==5) {
   	repaint(); try {
   		Thread.sleep(10);} catch (InterruptedException e) {}
    }
   if (flag==6) {
   	repaint(); try {
   		Thread.sleep(50);} catch (InterruptedException e) {}
    }
   if (flag==15) {
   	repaint();try {
   		Thread.sleep(50);} catch (InterruptedException e) {}
    }
   // Flag 22 waits 500 ms; paint builds the intro scene and sets flag 0.
   if (flag==22) {
   	repaint(); try {
       		Thread.sleep(500);} catch (InterruptedException e) {}

    }

   	// A 1 ms sleep on every pass keeps the loop from spinning without a pause.
   	try {
   		Thread.sleep(1);} catch (InterruptedException e) {}



   // Flag 100 ends the loop.
   if (flag==100) isrunning = false;



} // end of while (isrunning)

try {
	Thread.sleep(10);} catch (InterruptedException e) {}

} // end run

   /**
    * Switches on flag to draw or act in the event thread. Case 2 ends a simulation: it records the
    * result, and either calls initialize for the next run or writes the output files and sets flag
    * 6.
    */
   public void paint(Graphics g)  {
      // A flag with no case draws nothing.
      switch(flag) {
        case 15:
          // Writes PAUSED over the last frame; the next drawn step clears it.
          offscreenG.setColor(new Color(0,0,0));
          offscreenG.setFont(helvetic40);
          offscreenG.drawString("PAUSED...",xwidth/2+50,ywidth/2);
          g.drawImage(offscreenImg,0,0,this);
          break;
        case 22:
          // set up the 3D view and draw the trees of the start screen
          xlen=100.; ylen=100.; zlen=10;
          // Camera for the intro scene: focal 590, offset (−970, 580, −510).
          dv3=590; movex3=-970; movey3=580; movez3=-510;
          // Scales: with 1024 × 768, xsl3 = 3080/150 = 20.53 and zsl3 = 4460/150 = 29.73. The
          // integer part of 3080 × xwidth / 1024 is kept before dividing.
          xsl3=3080*xwidth/1024/(xlen*1.5);
          zsl3=4460*ywidth/768/(xlen*1.5);
          // Projected points are moved to near the window centre.
          transx=xwidth/2; transy=ywidth/2+15;
          offscreenG.setColor(new Color(0,0,0));
          // 100 trees with x within ±250, depth 0 to 600 and height 5 to 15.
          for(w=1;w<=100;w++) {
            xtc[w]=Math.random()*xlen*5.0-xlen*5/2.0;
            ytc[w]=Math.random()*ylen*6.0;
            ztc[w]=Math.random()*zlen+zlen/2.0;
            offscreenG.setColor(new Color(150,80,0));
            // Projects the trunk base, then its top; y is flipped with ywidth − y for the screen.
            x3d=xtc[w]*xsl3; y3d=ytc[w]*zsl3; z3d=0;
            coord3d();
            sx3+=transx; sy3+=transy;
            xz1=(int)sx3; yz1=(int)sy3;
            x3d=xtc[w]*xsl3; y3d=ytc[w]*zsl3; z3d=ztc[w]*zsl3;
            coord3d();
            sx3+=transx; sy3+=transy;
            xz2=(int)sx3; yz2=(int)sy3;
            // The trunk line, then two lines from points ±0.3 at the base to the top.
            offscreenG.drawLine(xz1,ywidth-yz1,xz2,ywidth-yz2);
            x3d=(xtc[w]-.3)*xsl3; y3d=(ytc[w])*zsl3; z3d=0;
            coord3d();
            sx3+=transx; sy3+=transy;
            xz1=(int)sx3; yz1=(int)sy3;
            offscreenG.drawLine(xz1,ywidth-yz1,xz2,ywidth-yz2);
            x3d=(xtc[w]+.3)*xsl3; y3d=(ytc[w])*zsl3; z3d=0;
            coord3d();
            sx3+=transx; sy3+=transy;
            xz1=(int)sx3; yz1=(int)sy3;
            offscreenG.drawLine(xz1,ywidth-yz1,xz2,ywidth-yz2);
            // Dark green branches from a point on the trunk out to a random spot around it.
            offscreenG.setColor(new Color(40,55,0));
            // branches from random points around the trunk
            for(v=1;v<=100;v++) {
                 // Random direction around the trunk.
                 aa=Math.random()*Math.PI*2;
                 // Branch height lies between 30% and 100% of the tree height.
                 treebz[w][v]=ztc[w]-ztc[w]*Math.random()*(0.7);
                 // Reach equals the height left above the branch, so lower branches reach further:
                 // tree 10, branch at 4, reach 6.
                 treeby[w][v]=ytc[w]+Math.sin(aa)*
                                      (ztc[w]-treebz[w][v]);
                 treebx[w][v]=xtc[w]+Math.cos(aa)*
                                      (ztc[w]-treebz[w][v]);
                 x3d=treebx[w][v]*xsl3; y3d=treeby[w][v]*zsl3;
                 z3d=(treebz[w][v]-ztc[w]*0.05)*zsl3;
                 coord3d();
                 sx3+=transx; sy3+=transy;
                 xz1=(int)sx3; yz1=(int)sy3;
                 x3d=xtc[w]*xsl3; y3d=ytc[w]*zsl3;
                 z3d=treebz[w][v]*zsl3;
                 coord3d();
                 sx3+=transx; sy3+=transy;
                 xz2=(int)sx3; yz2=(int)sy3;
                 offscreenG.drawLine(xz1,ywidth-yz1,xz2,ywidth-yz2);
            }
          }
          // Fills the polar outline data read by case 0.
          cerambycid();
          // Flag 0 starts the animation in case 0.
          flag=0;
          break;
        case 0:
          // sky and ground
          offscreenG.setColor(new Color(0,100,255));
          // Upper half blue sky, lower half green ground.
          x1=ywidth; x1*=.50; xz1=(int)x1;
          offscreenG.fillRect(0,0,xwidth,xz1);
          offscreenG.setColor(new Color(55,155,55));
          offscreenG.fillRect(0,xz1,xwidth,ywidth);
          // random drift, kept within -1..1
          bb+=Math.random()*0.1-0.05;
          // bb drifts at random by up to ±0.05 per frame within −1 to 1; the arrow keys also
          // change it.
          if(bb>1.0) bb=1.0;
          if(bb<-1.0) bb=-1.0;
          // Only the first 30 trees are animated.
          for(w=1;w<=30;w++) {
            offscreenG.setColor(new Color(250,80,0));
            // Each frame moves a tree one unit nearer and shifts it sideways by bb.
            ytc[w]--; xtc[w]=xtc[w]+bb;
            x3d=xtc[w]*xsl3; y3d=ytc[w]*zsl3; z3d=0;
            coord3d();
            sx3+=transx; sy3+=transy;
            xz1=(int)sx3; yz1=(int)sy3;
            // tree base passes near the bottom center: scatter dots and play a sound
            if(xz1>xwidth/2-100 && xz1<xwidth/2+100 && yz1>0 && yz1<100) {
              // A tree base near the bottom centre scatters 60 orange dots and plays a sound.
              for(v=1;v<=30;v++) {
                x1=Math.random()*100-50; y1=Math.random()*80-40;
                xz1=(int)x1; yz1=(int)y1;
                offscreenG.fillOval(xwidth/2+xz1,ywidth-100+yz1,
                    5,5);
                x1=Math.random()*50-25;  y1=Math.random()*30-15;
                xz1=(int)x1;  yz1=(int)y1;
                offscreenG.fillOval(xwidth/2+xz1,ywidth-100+yz1,
                    5,5);
              }
              // playsoundfile does nothing unless sounds is 1.
              playsoundfile("lt-pop.wav");
            }
            // tree left the view: place a new one at the far end
            if(ytc[w]<-14) {
              // A tree nearer than −14 is respawned far back, and mark rebuilds its branches.
              mark=1.0;
              // New tree at x within ±250, depth 500 to 600, height 5 to 15.
              xtc[w]=Math.random()*xlen*5-xlen*5/2.0;
              ytc[w]=ylen*5+Math.random()*ylen;
              ztc[w]=Math.random()*zlen+zlen/2.0;
            }
            // Trunk drawn as in case 22.
            x3d=xtc[w]*xsl3; y3d=ytc[w]*zsl3; z3d=0;
            coord3d();
            sx3+=transx; sy3+=transy;
            xz1=(int)sx3; yz1=(int)sy3;
            x3d=xtc[w]*xsl3; y3d=ytc[w]*zsl3; z3d=ztc[w]*zsl3;
            coord3d();
            sx3+=transx; sy3+=transy;
            xz2=(int)sx3; yz2=(int)sy3;
            offscreenG.drawLine(xz1,ywidth-yz1,xz2,ywidth-yz2);
            x3d=(xtc[w]-.3)*xsl3; y3d=ytc[w]*zsl3; z3d=0;
            coord3d();
            sx3+=transx; sy3+=transy;
            xz1=(int)sx3; yz1=(int)sy3;
            offscreenG.drawLine(xz1,ywidth-yz1,xz2,ywidth-yz2);
            x3d=(xtc[w]+.3)*xsl3; y3d=ytc[w]*zsl3; z3d=0;
            coord3d();
            sx3+=transx; sy3+=transy;
            xz1=(int)sx3; yz1=(int)sy3;
            offscreenG.drawLine(xz1,ywidth-yz1,xz2,ywidth-yz2);
            // Green level 110 to 119 picked at random per tree.
            xz1=(int)(Math.random()*10+110);
            offscreenG.setColor(new Color(10,xz1,10));
            // Only 10 branches per tree are drawn here.
            for(v=1;v<=10;v++) {
              treeby[w][v]--;
              treebx[w][v]=treebx[w][v]+bb;
              // A respawned tree gets new branches around its new position.
              if(mark==1.0) {
                aa=Math.random()*Math.PI*2;
                treebz[w][v]=ztc[w]-ztc[w]*Math.random()*(0.7);
                treeby[w][v]=ytc[w]+Math.sin(aa)*
                                   (ztc[w]-treebz[w][v]);
                treebx[w][v]=xtc[w]+Math.cos(aa)*
                                   (ztc[w]-treebz[w][v]);
              }
              x3d=treebx[w][v]*xsl3; y3d=treeby[w][v]*zsl3;
              z3d=(treebz[w][v]-ztc[w]*0.05)*zsl3;
              coord3d();
              sx3+=transx; sy3+=transy;
              xz1=(int)sx3; yz1=(int)sy3;
              x3d=xtc[w]*xsl3; y3d=ytc[w]*zsl3; z3d=treebz[w][v]*zsl3;
              coord3d();
              sx3+=transx; sy3+=transy;
              xz2=(int)sx3; yz2=(int)sy3;
              // Branches behind the cutoff are not drawn.
              if(treeby[w][v]>-14) {
                // foliage size grows with nearness to the viewer
                xz2=(int)(Math.exp(2.66+0.00001030*Math.pow(
                       ylen*6-treeby[w][v],2))*0.5);
                // Oval size grows with nearness: exp(2.66 + 1.03e−5 × (600 − y)²) × 0.5 gives
                // about 7 pixels at y 600 and about 291 at y 0.
                yz2=xz2;
                offscreenG.fillOval(xz1-xz2/2,ywidth-yz1-yz2/2,xz2,yz2);
              }
            }
            // mark is cleared after this tree, so later trees keep their branches.
            if(mark==1.0) mark=0;
          }
          // Draws the outline lines turned by bb around (xwidth/2, ywidth − 100).
          offscreenG.setColor(new Color(125,80,0));
          for(w=1;w<=numlines;w++) {
            for(k=1;k<=numpts[w];k++) {
              if(k>1) {
                // Polar to screen: angle minus bb, scaled distance, from the new centre.
                x1=xwidth/2+Math.cos(xyang1[w][k-1]-bb)*xydis1[w][k-1];
                xz1=(int)x1;
                y1=ywidth-100+Math.sin(xyang1[w][k-1]-bb)*xydis1[w][k-1];
                yz1=(int)y1;
                x1=xwidth/2+Math.cos(xyang1[w][k]-bb)*xydis1[w][k];
                xz2=(int)x1;
                y1=ywidth-100+Math.sin(xyang1[w][k]-bb)*xydis1[w][k];
                yz2=(int)y1;
                offscreenG.drawLine(xz1,yz1,xz2,yz2);
                // Each segment is drawn again with 1-pixel jitter for a sketched look.
                offscreenG.drawLine(xz1+(int)(Math.random()*3)-1,
                                yz1+(int)(Math.random()*3)-1,
                                  xz2+(int)(Math.random()*3)-1,
                                    yz2+(int)(Math.random()*3)-1);
                // The same for the mirrored point set.
                x1=xwidth/2+Math.cos(xyang2[w][k-1]-bb)*xydis2[w][k-1];
                xz1=(int)x1;
                y1=ywidth-100+Math.sin(xyang2[w][k-1]-bb)*xydis2[w][k-1];
                yz1=(int)y1;
                x1=xwidth/2+Math.cos(xyang2[w][k]-bb)*xydis2[w][k];
                xz2=(int)x1;
                y1=ywidth-100+Math.sin(xyang2[w][k]-bb)*xydis2[w][k];
                yz2=(int)y1;
                offscreenG.drawLine(xz1,yz1,xz2,yz2);
                offscreenG.drawLine(xz1+(int)(Math.random()*3)-1,
                          yz1+(int)(Math.random()*3)-1,
                            xz2+(int)(Math.random()*3)-1,
                              yz2+(int)(Math.random()*3)-1);
              }
            }
          }
          // title: font size cycles through dx, colours change each cycle
          dx++;
          // dx runs from 1 to 20 and new colours are picked each time it wraps.
          if(dx>20) {
            dx=1;
            brightcolor();
          }
          // Font grows with dx up to 32 points at dx 12 and stays there until the wrap.
          if(dx==1) offscreenG.setFont(helvetic10);
          if(dx==2) offscreenG.setFont(helvetic12);
          if(dx==3) offscreenG.setFont(helvetic14);
          if(dx==4) offscreenG.setFont(helvetic16);
          if(dx==5) offscreenG.setFont(helvetic18);
          if(dx==6) offscreenG.setFont(helvetic20);
          if(dx==7) offscreenG.setFont(helvetic22);
          if(dx==8) offscreenG.setFont(helvetic24);
          if(dx==9) offscreenG.setFont(helvetic26);
          if(dx==10) offscreenG.setFont(helvetic28);
          if(dx==11) offscreenG.setFont(helvetic30);
          if(dx>=12) offscreenG.setFont(helvetic32);
          // brightcolor is called before each letter at dx 1, so the last call sets every letter's
          // colour.
          if(dx==1) brightcolor();
          offscreenG.setColor(new Color(rc[1],gc[1],bc[1]));
          offscreenG.drawString("P",60,170);
          if(dx==1) brightcolor();
          offscreenG.setColor(new Color(rc[2],gc[2],bc[2]));
          offscreenG.drawString("U",80,170);
          if(dx==1) brightcolor();
          offscreenG.setColor(new Color(rc[3],gc[3],bc[3]));
          offscreenG.drawString("S",100,170);
          if(dx==1) brightcolor();
          offscreenG.setColor(new Color(rc[4],gc[4],bc[4]));
          offscreenG.drawString("H",120,170);
          if(dx==1) brightcolor();
          offscreenG.setColor(new Color(rc[5],gc[5],bc[5]));
          offscreenG.drawString("P",145,170);
          if(dx==1) brightcolor();
          offscreenG.setColor(new Color(rc[6],gc[6],bc[6]));
          offscreenG.drawString("U",170,170);
          if(dx==1) brightcolor();
          offscreenG.setColor(new Color(rc[1],gc[1],bc[1]));
          offscreenG.drawString("L",195,170);
          if(dx==1) brightcolor();
          offscreenG.setColor(new Color(rc[2],gc[2],bc[2]));
          offscreenG.drawString("L",220,170);
          if(dx==1) brightcolor();
          // The last letter mixes channels of three palette entries.
          offscreenG.setColor(new Color(rc[5],gc[2],bc[3]));
          offscreenG.drawString("2",245,170);
          offscreenG.setFont(helvetic18);
          offscreenG.setColor(new Color(255,255,255));
          offscreenG.drawString("(c) 2012-2022 by Alex B. Sample",275,170);
          offscreenG.setColor(new Color(0,255,255));
          // An error message longer than one character is shown large near the top.
          if(errmes.length()>1) {
            offscreenG.setFont(helvetic52);
            offscreenG.drawString(errmes,xwidth/2,200);
          }
          g.drawImage(offscreenImg,0,0,this);
          break;
        case 1:
          // Copies the frame drawn by run.
          g.drawImage(offscreenImg,0,0,this);
          // save time-lapse frames as png files
          if(timelapse>0) {
            // When time-lapse is on, a frame is also saved at step 100, besides the multiples of
            // timelapse.
            if(istep==100) {
              timepic++;
              try {
                String name="timelapse"+timepic+".png";
                File f1=new File(name);
                bufferedImage=new BufferedImage(ximg,yimg,
                                    BufferedImage.TYPE_INT_BGR);
                bufferedImage.createGraphics().drawImage(offscreenImg,0,0,this);
                // The format is the last three characters of the name, "png".
                ImageIO.write(bufferedImage,name.substring(name.
                                length()-3,name.length()), f1);
                System.out.println(name);
              } catch(Exception e) {
                System.out.println(e.getMessage());
              }
            }
            if((istep%timelapse)==0) {
              timepic++;
              try {
                String name="timelapse"+timepic+".png";
                File f1=new File(name);
                bufferedImage=new BufferedImage(ximg,yimg,
                                     BufferedImage.TYPE_INT_BGR);
                bufferedImage.createGraphics().drawImage(offscreenImg,0,0,this);
                ImageIO.write(bufferedImage,name.substring(name.
                                length()-3,name.length()), f1);
                System.out.println(name);
              } catch(Exception e) {
                System.out.println(e.getMessage());
              }
            }
          }
          // The run ends when the steps are used up or no insect is left alive.
          if(istep>=nsteps || killm+mated>=nbeetles) {
            flag=2;
            timelapse=0;
          }
          break;
        case 2:
          // record the result of this simulation
          if(sdct+2>=sdata.length) sdata=Arrays.copyOf(sdata, 2*sdata.length);
          // With timeon 0 each run adds one row, such as "212,137,14400" for trapped, settled and
          // last step.
          if(timeon==0) {
            // The column header goes in once, before the first run of a set.
            if(sim==1) {
              sdct++;
              sdata[sdct]="trapped,find aggregations,time of sim";
            }
            // sdct is incremented before each write, so rows start at index 1. sdata doubles when
            // full.
            sdct++;
            sdata[sdct]=""+killm+","+mated+","+istep;
          }
          // Percentages rounded to one decimal for the next run's "Last Simulation" lines.
          x1=(double)mated/nbeetles*100.0;
          roff=x1; deci=1; roundoff();
          ppfa=x1;
          x1=(double)killm/nbeetles*100.0;
          roff=x1; deci=1; roundoff();
          pptr=x1;
          pplast=istep;
          // After the last run of the set the results and settings are written, and flag 6 stops
          // the chain.
          if(sim>=nsimulations) {
            // sim 0 here is raised to 1 again only by a new start.
            sim=0;
            variable++;
            variable=1;
            if(variable==1) {
              try {
                BufferedWriter out3 = new BufferedWriter(
                                    new FileWriter("pushpull2ss.txt"));
                // Writes sdata rows 1 to sdct, one per line, to pushpull2ss.txt.
                for(w=1; w<=sdct; w++) {
                   out3.write(sdata[w]+
                         System.getProperty("line.separator"));
                }
                out3.flush();
                out3.close();
              } catch(Exception e){}
              try {
                BufferedWriter out3 = new BufferedWriter(
                                    new FileWriter("pushpull2@.txt"));
                // Saves the current settings again.
                for(w=1; w<=16; w++) {
                   out3.write(tmpp[w]+
                         System.getProperty("line.separator"));
                }
                out3.flush();
                out3.close();
              } catch(Exception e){}
              // Flag 6 shows the done message and skips the restart below.
              flag=6;
            }
          }
          // start the next simulation
          if(flag!=6) {
            // The next run uses the same rnd without reseeding, so it differs from the last.
            sim++;
            // Flag 0 while initialize rebuilds keeps run from stepping; flag 1 then resumes.
            flag=0;
            initialize();
            flag=1;
          }
          // Shows the frame while the next run is prepared.
          g.drawImage(offscreenImg,0,0,this);
          break;
        case 3:
          // Flag 3 holds the last frame while a menu action rebuilds the arrays.
          g.drawImage(offscreenImg,0,0,this);
          break;
        case 4:
          // White screen with a done notice and any error text.
          offscreenG.setColor(new Color(255,255,255));
          offscreenG.fillRect(0,0,xwidth,ywidth);
          offscreenG.setColor(new Color(255,0,0));
          offscreenG.setFont(helvetic18);
          offscreenG.drawString("SIMULATION DONE see pushpull2ss.txt",
                                 115,ywidth-355);
          offscreenG.drawString(errmes,115,ywidth-335);
          g.drawImage(offscreenImg,0,0,this);
          break;
        case 5:
          // Summary screen of trap and infestation counts and catch.
          offscreenG.setColor(new Color(255,255,255));
          offscreenG.fillRect(0,0,xwidth,ywidth);
          offscreenG.setColor(new Color(0,0,255));
          offscreenG.setFont(helvetic16);
          offscreenG.drawString("ntraps = "+ntraps+
                      "   naggregations = "+naggregations+
                      "   simulation "+sim+"   TrapCATCH = "+killm,
                  115,ywidth-355);
          g.drawImage(offscreenImg,0,0,this);
          break;
        case 6:
          // The done message is drawn right of the plot over the final frame.
          offscreenG.setColor(new Color(255,0,255));
          offscreenG.setFont(helvetic18);
          offscreenG.drawString("SIMULATION DONE see pushpull2ss.txt",
            (int)(xlen1*scx+xo)+20,ywidth/2);
          g.drawImage(offscreenImg,0,0,this);
          break;
      }
    }

	/**
	 * Disposes the offscreen Graphics; the image loader makes a new one right after.
	 */
	public void destroy() {
		offscreenG.dispose();
	}
	/**
	 * Skips the default clear before painting, since paint covers the window with the full buffer.
	 */
	public final void update(Graphics g){
		paint(g);
	}

/**
 * Gives palette entries 1 to 8 one of seven fully saturated colours, chosen at random.
 */
public void brightcolor(){
	k = 1;
	while(k <=8){
		j =(int) (Math.random() * 7.0);
		if(j == 0){ rc[k] = 255;  gc[k] = 0;  bc[k] = 0;   }
		if(j == 1){  rc[k] = 0;  gc[k] = 255;  bc[k] = 0;   }
		if(j == 2){  rc[k] = 0;  gc[k] = 0;  bc[k] = 255;   }
		if(j == 3){   rc[k] = 255;  gc[k] = 255;  bc[k] = 0;   }
		if(j == 4){  rc[k] = 0;  gc[k] = 255;  bc[k] = 255;   }
		if(j == 5){   rc[k] = 255;  gc[k] = 0;  bc[k] = 255;   }
		if(j == 6){ rc[k] = 255;  gc[k] = 255;  bc[k] = 255;   }
		k = k + 1;
	}
}


/**
 * Moves each living insect one step. It turns by a normal draw, keeps the step inside the plot,
 * removes the insect on trap contact, and marks it repelled on repellent contact. A repelled
 * insect turns away at infestation contact; one that is not repelled is removed as settled. It
 * moves to the new point only when no contact happened.
 */
public void pshb(){  // move beetles
	
	// h starts before slot 1; the bound shrinks as insects are removed.
	h = 0;
	// A removal lowers h by one, so the insect swapped into slot h is moved in this same pass.
	while(  h < nbeetles - killm - mated  )  {
		h = h + 1;
		// Flags are cleared so values from the previous insect cannot stop this one.
		gflag = 0; gflag1 = 0;                                                      // no flag of the beetle before stops this one
			// Rejects 0 so the logarithm below stays finite.
			x1 = 0.0; while( x1 == 0.0 ){ x1 = rnd.nextDouble();  }                     // nonzero random number for the log below
			// Box-Muller normal draw with mean 0 and spread sde: sqrt(−2 ln u) × cos(2πv) × sde.
			x2 =  Math.sqrt(-2.0 * Math.log( x1 ))  * (Math.cos(rnd.nextDouble() * Math.PI * 2.0 ) * sde); // Box & Muller with mu=0
                        // A NaN turn counts as no turn.
                        if ( Double.isNaN(x2))  x2 = 0.0;                                           // guard against rare NaN results
                        av[h] = av[h] + x2;

			// Keeps the heading within 0 to 2π after the turn.
			if( av[h] > 2.0 * Math.PI) av[h] = av[h] - 2.0 * Math.PI;
			if( av[h] < 0.0) av[h] = av[h] + 2.0 * Math.PI;
			// While the end point would leave the plot, a new heading is drawn at random and both
			// tests run again, so positions stay within 0 to xlen1 and 0 to ylen1.
			ok = 0; while( ok == 0){   ok = 1;                                  // pick a new heading until the step stays inside the field
                        // ph and qh are the proposed end point, one groundspeed along the heading.
                        ph = groundspeed * Math.cos(av[h]) + xv[h];
	                if(ph > xlen1 || ph < 0.0){ av[h] = rnd.nextDouble() * Math.PI * 2.0; ok = 0; }
			qh = groundspeed * Math.sin(av[h]) + yv[h];
                        if(qh > ylen1 || qh < 0.0){ av[h] = rnd.nextDouble() * Math.PI * 2.0; ok = 0; }
                        }
		
			
                // Trap contact test for the step from (xv, yv) to (ph, qh).
                for(v = 1; v <= ntraps; v++){ gflag = 0; 
                       // Only traps within dsr of the end point in both axes reach the exact test.
                       if ( !( (jv[v] < ph-dsr) || (jv[v] > ph + dsr) || (kv[v] < qh-dsr)  || (kv[v] > qh + dsr) ) ) {  // bounding box
			// Triangle sides: aa from start to trap, bb the step length, cc from end to trap.
			aa =  Math.sqrt(( xv[h] - jv[v])*( xv[h] - jv[v]) + ( yv[h] - kv[v])*( yv[h] - kv[v]));            
			bb =  Math.sqrt(( xv[h] - ph)*( xv[h] - ph) + ( yv[h] - qh)*( yv[h] - qh));        
			cc =  Math.sqrt(( ph - jv[v])*( ph - jv[v]) + ( qh - kv[v])*( qh - kv[v]));
			// Zero lengths are nudged so the division below is defined.
			if( aa == 0.0)  aa = 0.000001;
			if( bb == 0.0)  bb = 0.000001;
			// Law of cosines gives the cosine of the angle at the start between the step and the
			// trap.
			zz = (( aa*aa + bb*bb - cc*cc ) / ( 2.0 * aa * bb ));
			// Clamping keeps zi above 0 in the next lines.
			if( zz > 0.999999) zz = 0.999999;
			if( zz < -0.999999) zz = -0.999999;
			// z = π/2 − atan(zz/√(1 − zz²)) is the angle at the start, in 0 to π.
			zi = Math.sqrt( 1.0 - zz*zz );
			x1 = Math.atan( zz / zi );
			z = -x1 + Math.PI / 2.0;
		// Either end inside the radius is a hit.
		if(cc <= eartrap || aa <= eartrap )gflag = 3;
	    // An angle of 90° or more means the trap lies behind the step, so there is no contact.
	    if( gflag == 0)	{ if(z >= Math.PI / 2.0) gflag = 1; }          //obtuse angle
	    // Otherwise gg is the trap's perpendicular distance from the step line and ff how far
	    // along it the closest point lies. Start (0,0), end (1,0) and trap (0.5,0.3) with radius
	    // 0.5 give gg = 0.3 and ff = 0.5 < 1, a hit.
	    if( gflag == 0){ gg =  aa *  Math.sin( z );  ff =  aa * Math.cos( z);   if(gg <= eartrap && ff < bb)  gflag = 3; }
		
		 // Caught: the last living insect is copied into slot h, killm grows and istep is added to
		 // meansteps; h − 1 makes the copied insect move next.
		 if( gflag == 3) { xv[h] = xv[nbeetles - killm - mated ]; yv[h] = yv[nbeetles  - killm  - mated]; av[h] = av[nbeetles  - killm - mated];inhibited[h] = inhibited[nbeetles - killm  - mated  ];  meansteps = meansteps + istep;   h = h - 1;  killm++;
                  // sdct is raised before writing, so records start at index 1; sdata doubles when
                  // full.
                  if(timeon == 1){ if(sdct+1 >= sdata.length) sdata = Arrays.copyOf(sdata, 2*sdata.length); sdct++;sdata[sdct] = "c,"+ istep; }
                 // One trap is enough, so the search stops.
                 break; }  // beetle caught: remove it and leave this loop
		}}
         // After a catch slot h holds another insect, so the later tests are skipped.
         if( gflag == 3) continue;                                          // caught: h already points at the beetle before, skip the checks below
         // The repelled state lasts only for this step's check.
         inhibited[h] = 0.0;                                                // reset inhibited status
         // Repellent test, the same geometry with radius inhibrad.
         for(v = 1; v <= ninhibitors; v++){ gflag2 = 0; 
			// The box half-width is dsr, as in the trap test.
			if ( !( (inhibx[v] < ph-dsr) || (inhibx[v] > ph + dsr) || (inhiby[v] < qh-dsr)  || (inhiby[v] > qh + dsr) ) ) {  // bounding box
			aa =  Math.sqrt(( xv[h] - inhibx[v])*( xv[h] - inhibx[v]) + ( yv[h] - inhiby[v])*( yv[h] - inhiby[v]));            
			bb =  Math.sqrt(( xv[h] - ph)*( xv[h] - ph) + ( yv[h] - qh)*( yv[h] - qh));        
			cc =  Math.sqrt(( ph - inhibx[v])*( ph - inhibx[v]) + ( qh - inhiby[v])*( qh - inhiby[v]));
			if( aa == 0.0)  aa = 0.000001;
			if( bb == 0.0)  bb = 0.000001;
			zz = (( aa*aa + bb*bb - cc*cc ) / ( 2.0 * aa * bb ));
			if( zz > 0.999999) zz = 0.999999;
			if( zz < -0.999999) zz = -0.999999;
			zi = Math.sqrt( 1.0 - zz*zz );
			x1 = Math.atan( zz / zi );
			z = -x1 + Math.PI / 2.0;
		if(cc <= inhibrad || aa <= inhibrad )gflag2 = 3;
	    if( gflag2 == 0)	{ if(z >= Math.PI / 2.0) gflag2 = 1; }          //obtuse angle
	    if( gflag2 == 0){ gg =  aa *  Math.sin( z );  ff =  aa * Math.cos( z);   if(gg <= inhibrad && ff < bb)  gflag2 = 3; }
		
		 // The first repellent contact marks the insect and stops the search.
		 if( gflag2 == 3) { inhibited[h] = 1.0;    break; }  // mark inhibited and leave this loop
		}}
         
         // Not repelled: touching an infestation removes the insect as settled.
         if(inhibited[h] == 0.0){
         // Same geometry with radius earaggregation and margin mad.
         for(v = 1; v <= naggregations; v++){ gflag1 = 0;                                      // check for aggregation sources
			if ( !( (pv[v] < ph-mad) || (pv[v] > ph + mad) || (qv[v] < qh-mad)  || (qv[v] > qh + mad) ) ) {  // bounding box
			aa =  Math.sqrt(( xv[h] - pv[v])*( xv[h] - pv[v]) + ( yv[h] - qv[v])*( yv[h] - qv[v]));            
			bb =  Math.sqrt(( xv[h] - ph)*( xv[h] - ph) + ( yv[h] - qh)*( yv[h] - qh));        
			cc =  Math.sqrt(( ph - pv[v])*( ph - pv[v]) + ( qh - qv[v])*( qh - qv[v]));
			if( aa == 0.0)  aa = 0.000001;
			if( bb == 0.0)  bb = 0.000001;
			zz = (( aa*aa + bb*bb - cc*cc ) / ( 2.0 * aa * bb ));
			if( zz > 0.999999) zz = 0.999999;
			if( zz < -0.999999) zz = -0.999999;
			zi = Math.sqrt( 1.0 - zz*zz );
			x1 = Math.atan( zz / zi );
			z = -x1 + Math.PI / 2.0;
		if(cc <= earaggregation || aa <= earaggregation )gflag1 = 3;
	    if( gflag1 == 0)	{ if(z >= Math.PI / 2.0) gflag1 = 1; }          //obtuse angle
	    if( gflag1 == 0){ gg =  aa *  Math.sin( z );  ff =  aa * Math.cos( z);   if(gg <= earaggregation && ff < bb)  gflag1 = 3; }
		
		 // Settled: swap in the last living insect, count it in mated and add istep to meansteps.
		 if( gflag1 == 3) { xv[h] = xv[nbeetles - killm - mated ]; yv[h] = yv[nbeetles  - killm  - mated]; av[h] = av[nbeetles  - killm - mated];inhibited[h] = inhibited[nbeetles - killm  - mated  ]; 
                                    meansteps = meansteps + istep; h = h - 1; mated++;        // remove beetle
                  // With timeon 1 each settling adds an "m," row with the step.
                  if(timeon == 1){ if(sdct+1 >= sdata.length) sdata = Arrays.copyOf(sdata, 2*sdata.length); sdct++;sdata[sdct] = "m,"+ istep; }
                                                            break; }  // leave this loop
                
		}}}else{  
         // Same contact test as the branch above.
         for(v = 1; v <= naggregations; v++){ gflag1 = 0;                                      // check for aggregation sources
			if ( !( (pv[v] < ph-mad) || (pv[v] > ph + mad) || (qv[v] < qh-mad)  || (qv[v] > qh + mad) ) ) {  // bounding box
			aa =  Math.sqrt(( xv[h] - pv[v])*( xv[h] - pv[v]) + ( yv[h] - qv[v])*( yv[h] - qv[v]));            
			bb =  Math.sqrt(( xv[h] - ph)*( xv[h] - ph) + ( yv[h] - qh)*( yv[h] - qh));        
			cc =  Math.sqrt(( ph - pv[v])*( ph - pv[v]) + ( qh - qv[v])*( qh - qv[v]));
			if( aa == 0.0)  aa = 0.000001;
			if( bb == 0.0)  bb = 0.000001;
			zz = (( aa*aa + bb*bb - cc*cc ) / ( 2.0 * aa * bb ));
			if( zz > 0.999999) zz = 0.999999;
			if( zz < -0.999999) zz = -0.999999;
			zi = Math.sqrt( 1.0 - zz*zz );
			x1 = Math.atan( zz / zi );
			z = -x1 + Math.PI / 2.0;
		if(cc <= earaggregation || aa <= earaggregation )gflag1 = 3;
	    if( gflag1 == 0)	{ if(z >= Math.PI / 2.0) gflag1 = 1; }          //obtuse angle
	    if( gflag1 == 0){ gg =  aa *  Math.sin( z );  ff =  aa * Math.cos( z);   if(gg <= earaggregation && ff < bb)  gflag1 = 3; } 
		
		 if( gflag1 == 3) { x1 = rnd.nextDouble(); 
                    // Turns left or right by anglerepelled with equal chance.
                    if (x1 < 0.5)av[h] = av[h] - anglerepelled; else av[h] = av[h] + anglerepelled;
                 // With timeon 1 each turn adds an "r," row.
                 if(timeon == 1){ if(sdct+1 >= sdata.length) sdata = Arrays.copyOf(sdata, 2*sdata.length); sdct++;sdata[sdct] = "r,"+ istep; }
                    break; }  }  // inhibited beetle turns away by anglerepelled
                 
		}}
         // gflag and gflag1 are 3 only when a contact ended their loop; 0 and 1 both allow the
         // move. A turned insect therefore stays put this step.
         if((gflag == 0 || gflag == 1) && (gflag1 == 0 || gflag1 == 1)){ xv[h] = ph; yv[h] = qh; }
	}
  }


	/**
	 * Perspective projection: shifts the point by the camera offset, then divides x and z by depth
	 * y. Points (0,0,0) give sx3 = 590 × (−970)/580 = −986.7.
	 */
	public void coord3d(){
		x3d = x3d + movex3;
		y3d = y3d + movey3;
		z3d = z3d + movez3;
		// Depth y3d must not be 0 after the shift; the −14 respawn limit keeps tree bases at
		// positive depth.
		sx3 = dv3 * x3d / y3d ;
		sy3 = dv3 * z3d / y3d ;
	}


	// draw the edges of the field box in perspective
	public void box3d(){
		// Each corner is projected, shifted and joined to the last, so the order of corners is the
		// path drawn: top square, down, bottom square, then the verticals.
		x3d = 0.0 * xsl3; y3d = 0.0 * zsl3; z3d = zlen * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz1=(int) sx3; yz1=(int) sy3;
		x3d = xlen * xsl3; y3d = 0.0 * zsl3; z3d = zlen * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		// The pen carries on from the last projected point.
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2); xz1=xz2; yz1=yz2;

		x3d = xlen * xsl3; y3d = ylen * zsl3; z3d = zlen * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;

		x3d = 0.0 * xsl3; y3d = ylen * zsl3; z3d = zlen * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2); xz1=xz2; yz1=yz2;

		x3d = 0.0 * xsl3; y3d = 0.0 * zsl3; z3d = zlen * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2); xz1=xz2; yz1=yz2;

		// Goes down an edge from the top corner to the bottom corner.
		x3d = 0.0 * xsl3; y3d = 0.0 * zsl3; z3d = 0.0 * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2); xz1=xz2; yz1=yz2;

		x3d = xlen * xsl3; y3d = 0.0 * zsl3; z3d = 0.0 * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;

		x3d = xlen * xsl3; y3d = ylen * zsl3; z3d = 0.0 * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;

		x3d = 0.0 * xsl3; y3d = ylen * zsl3; z3d = 0.0 * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;

		x3d = 0.0 * xsl3; y3d = 0.0 * zsl3; z3d = 0.0 * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;

		x3d = xlen * xsl3; y3d = 0.0 * zsl3; z3d = 0.0 * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;

		x3d = xlen * xsl3; y3d = 0.0 * zsl3; z3d = zlen * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;

		x3d = xlen * xsl3; y3d = ylen * zsl3; z3d = zlen * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;

		x3d = xlen * xsl3; y3d = ylen * zsl3; z3d = 0.0 * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;

		x3d = 0.0 * xsl3; y3d = ylen * zsl3; z3d = 0.0 * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;

		x3d = 0.0 * xsl3; y3d = ylen * zsl3; z3d = zlen * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;
	}

	/**
	 * Fills a table of outline lines, each a list of left points and matching right points, then
	 * turns every point into an angle and a scaled distance from (centerx, centery) for case 0 of
	 * paint.
	 */
	public void cerambycid(){
// The polar pole, at the middle of a 1024 by 768 layout.
centerx=512;
centery=384;
// 26 lines, each with its point count in numpts.
numlines=26;
numpts[1]=7;
linex[1][1]=512;liney[1][1]=228;
// rlinex/rliney give the point that pairs with linex/liney in each slot.
rlinex[1][1]=512;rliney[1][1]=228;
linex[1][2]=500;liney[1][2]=228;
rlinex[1][2]=524;rliney[1][2]=228;
linex[1][3]=489;liney[1][3]=235;
rlinex[1][3]=535;rliney[1][3]=235;
linex[1][4]=484;liney[1][4]=246;
rlinex[1][4]=540;rliney[1][4]=246;
linex[1][5]=486;liney[1][5]=259;
rlinex[1][5]=538;rliney[1][5]=259;
linex[1][6]=495;liney[1][6]=266;
rlinex[1][6]=529;rliney[1][6]=266;
linex[1][7]=511;liney[1][7]=266;
rlinex[1][7]=513;rliney[1][7]=266;
numpts[2]=8;
linex[2][1]=501;liney[2][1]=237;
rlinex[2][1]=523;rliney[2][1]=237;
linex[2][2]=495;liney[2][2]=242;
rlinex[2][2]=529;rliney[2][2]=242;
linex[2][3]=494;liney[2][3]=248;
rlinex[2][3]=530;rliney[2][3]=248;
linex[2][4]=500;liney[2][4]=252;
rlinex[2][4]=524;rliney[2][4]=252;
linex[2][5]=505;liney[2][5]=247;
rlinex[2][5]=519;rliney[2][5]=247;
linex[2][6]=507;liney[2][6]=239;
rlinex[2][6]=517;rliney[2][6]=239;
linex[2][7]=505;liney[2][7]=237;
rlinex[2][7]=519;rliney[2][7]=237;
linex[2][8]=501;liney[2][8]=237;
rlinex[2][8]=523;rliney[2][8]=237;
numpts[3]=6;
linex[3][1]=495;liney[3][1]=236;
rlinex[3][1]=529;rliney[3][1]=236;
linex[3][2]=477;liney[3][2]=218;
rlinex[3][2]=547;rliney[3][2]=218;
linex[3][3]=285;liney[3][3]=192;
rlinex[3][3]=739;rliney[3][3]=192;
linex[3][4]=166;liney[3][4]=239;
rlinex[3][4]=858;rliney[3][4]=239;
linex[3][5]=134;liney[3][5]=267;
rlinex[3][5]=890;rliney[3][5]=267;
linex[3][6]=131;liney[3][6]=276;
rlinex[3][6]=893;rliney[3][6]=276;
numpts[4]=7;
linex[4][1]=494;liney[4][1]=267;
rlinex[4][1]=530;rliney[4][1]=267;
linex[4][2]=481;liney[4][2]=279;
rlinex[4][2]=543;rliney[4][2]=279;
linex[4][3]=471;liney[4][3]=298;
rlinex[4][3]=553;rliney[4][3]=298;
linex[4][4]=474;liney[4][4]=336;
rlinex[4][4]=550;rliney[4][4]=336;
linex[4][5]=479;liney[4][5]=359;
rlinex[4][5]=545;rliney[4][5]=359;
linex[4][6]=485;liney[4][6]=362;
rlinex[4][6]=539;rliney[4][6]=362;
linex[4][7]=511;liney[4][7]=362;
rlinex[4][7]=513;rliney[4][7]=362;
numpts[5]=8;
linex[5][1]=484;liney[5][1]=362;
rlinex[5][1]=540;rliney[5][1]=362;
linex[5][2]=479;liney[5][2]=369;
rlinex[5][2]=545;rliney[5][2]=369;
linex[5][3]=473;liney[5][3]=395;
rlinex[5][3]=551;rliney[5][3]=395;
linex[5][4]=474;liney[5][4]=478;
rlinex[5][4]=550;rliney[5][4]=478;
linex[5][5]=477;liney[5][5]=514;
rlinex[5][5]=547;rliney[5][5]=514;
linex[5][6]=489;liney[5][6]=517;
rlinex[5][6]=535;rliney[5][6]=517;
linex[5][7]=501;liney[5][7]=516;
rlinex[5][7]=523;rliney[5][7]=516;
linex[5][8]=512;liney[5][8]=511;
rlinex[5][8]=512;rliney[5][8]=511;
numpts[6]=8;
linex[6][1]=478;liney[6][1]=285;
rlinex[6][1]=546;rliney[6][1]=285;
linex[6][2]=434;liney[6][2]=261;
rlinex[6][2]=590;rliney[6][2]=261;
linex[6][3]=434;liney[6][3]=251;
rlinex[6][3]=590;rliney[6][3]=251;
linex[6][4]=456;liney[6][4]=230;
rlinex[6][4]=568;rliney[6][4]=230;
linex[6][5]=459;liney[6][5]=233;
rlinex[6][5]=565;rliney[6][5]=233;
linex[6][6]=440;liney[6][6]=254;
rlinex[6][6]=584;rliney[6][6]=254;
linex[6][7]=440;liney[6][7]=256;
rlinex[6][7]=584;rliney[6][7]=256;
linex[6][8]=480;liney[6][8]=280;
rlinex[6][8]=544;rliney[6][8]=280;
numpts[7]=6;
linex[7][1]=497;liney[7][1]=233;
rlinex[7][1]=527;rliney[7][1]=233;
linex[7][2]=479;liney[7][2]=214;
rlinex[7][2]=545;rliney[7][2]=214;
linex[7][3]=284;liney[7][3]=188;
rlinex[7][3]=740;rliney[7][3]=188;
linex[7][4]=163;liney[7][4]=237;
rlinex[7][4]=861;rliney[7][4]=237;
linex[7][5]=131;liney[7][5]=266;
rlinex[7][5]=893;rliney[7][5]=266;
linex[7][6]=130;liney[7][6]=275;
rlinex[7][6]=894;rliney[7][6]=275;
numpts[8]=12;
linex[8][1]=486;liney[8][1]=294;
rlinex[8][1]=538;rliney[8][1]=294;
linex[8][2]=308;liney[8][2]=283;
rlinex[8][2]=716;rliney[8][2]=283;
linex[8][3]=256;liney[8][3]=285;
rlinex[8][3]=768;rliney[8][3]=285;
linex[8][4]=134;liney[8][4]=310;
rlinex[8][4]=890;rliney[8][4]=310;
linex[8][5]=129;liney[8][5]=324;
rlinex[8][5]=895;rliney[8][5]=324;
linex[8][6]=131;liney[8][6]=343;
rlinex[8][6]=893;rliney[8][6]=343;
linex[8][7]=143;liney[8][7]=360;
rlinex[8][7]=881;rliney[8][7]=360;
linex[8][8]=190;liney[8][8]=358;
rlinex[8][8]=834;rliney[8][8]=358;
linex[8][9]=277;liney[8][9]=333;
rlinex[8][9]=747;rliney[8][9]=333;
linex[8][10]=487;liney[8][10]=299;
rlinex[8][10]=537;rliney[8][10]=299;
linex[8][11]=487;liney[8][11]=294;
rlinex[8][11]=537;rliney[8][11]=294;
linex[8][12]=486;liney[8][12]=294;
rlinex[8][12]=538;rliney[8][12]=294;
numpts[9]=11;
linex[9][1]=486;liney[9][1]=304;
rlinex[9][1]=538;rliney[9][1]=304;
linex[9][2]=298;liney[9][2]=346;
rlinex[9][2]=726;rliney[9][2]=346;
linex[9][3]=160;liney[9][3]=408;
rlinex[9][3]=864;rliney[9][3]=408;
linex[9][4]=99;liney[9][4]=491;
rlinex[9][4]=925;rliney[9][4]=491;
linex[9][5]=114;liney[9][5]=496;
rlinex[9][5]=910;rliney[9][5]=496;
linex[9][6]=149;liney[9][6]=496;
rlinex[9][6]=875;rliney[9][6]=496;
linex[9][7]=218;liney[9][7]=479;
rlinex[9][7]=806;rliney[9][7]=479;
linex[9][8]=306;liney[9][8]=421;
rlinex[9][8]=718;rliney[9][8]=421;
linex[9][9]=446;liney[9][9]=322;
rlinex[9][9]=578;rliney[9][9]=322;
linex[9][10]=487;liney[9][10]=308;
rlinex[9][10]=537;rliney[9][10]=308;
linex[9][11]=486;liney[9][11]=304;
rlinex[9][11]=538;rliney[9][11]=304;
numpts[10]=4;
linex[10][1]=304;liney[10][1]=346;
rlinex[10][1]=720;rliney[10][1]=346;
linex[10][2]=248;liney[10][2]=401;
rlinex[10][2]=776;rliney[10][2]=401;
linex[10][3]=166;liney[10][3]=411;
rlinex[10][3]=858;rliney[10][3]=411;
linex[10][4]=152;liney[10][4]=451;
rlinex[10][4]=872;rliney[10][4]=451;
numpts[11]=4;
linex[11][1]=169;liney[11][1]=464;
rlinex[11][1]=855;rliney[11][1]=464;
linex[11][2]=278;liney[11][2]=410;
rlinex[11][2]=746;rliney[11][2]=410;
linex[11][3]=386;liney[11][3]=337;
rlinex[11][3]=638;rliney[11][3]=337;
linex[11][4]=444;liney[11][4]=318;
rlinex[11][4]=580;rliney[11][4]=318;
numpts[12]=1;
linex[12][1]=473;liney[12][1]=325;
rlinex[12][1]=551;rliney[12][1]=325;
numpts[13]=1;
linex[13][1]=475;liney[13][1]=340;
rlinex[13][1]=549;rliney[13][1]=340;
numpts[14]=10;
linex[14][1]=473;liney[14][1]=324;
rlinex[14][1]=551;rliney[14][1]=324;
linex[14][2]=422;liney[14][2]=364;
rlinex[14][2]=602;rliney[14][2]=364;
linex[14][3]=419;liney[14][3]=370;
rlinex[14][3]=605;rliney[14][3]=370;
linex[14][4]=401;liney[14][4]=470;
rlinex[14][4]=623;rliney[14][4]=470;
linex[14][5]=404;liney[14][5]=484;
rlinex[14][5]=620;rliney[14][5]=484;
linex[14][6]=408;liney[14][6]=495;
rlinex[14][6]=616;rliney[14][6]=495;
linex[14][7]=411;liney[14][7]=493;
rlinex[14][7]=613;rliney[14][7]=493;
linex[14][8]=404;liney[14][8]=469;
rlinex[14][8]=620;rliney[14][8]=469;
linex[14][9]=423;liney[14][9]=371;
rlinex[14][9]=601;rliney[14][9]=371;
linex[14][10]=473;liney[14][10]=331;
rlinex[14][10]=551;rliney[14][10]=331;
numpts[15]=9;
linex[15][1]=474;liney[15][1]=334;
rlinex[15][1]=550;rliney[15][1]=334;
linex[15][2]=442;liney[15][2]=385;
rlinex[15][2]=582;rliney[15][2]=385;
linex[15][3]=441;liney[15][3]=389;
rlinex[15][3]=583;rliney[15][3]=389;
linex[15][4]=440;liney[15][4]=480;
rlinex[15][4]=584;rliney[15][4]=480;
linex[15][5]=448;liney[15][5]=503;
rlinex[15][5]=576;rliney[15][5]=503;
linex[15][6]=451;liney[15][6]=501;
rlinex[15][6]=573;rliney[15][6]=501;
linex[15][7]=444;liney[15][7]=479;
rlinex[15][7]=580;rliney[15][7]=479;
linex[15][8]=444;liney[15][8]=389;
rlinex[15][8]=580;rliney[15][8]=389;
linex[15][9]=475;liney[15][9]=344;
rlinex[15][9]=549;rliney[15][9]=344;
numpts[16]=3;
linex[16][1]=457;liney[16][1]=229;
rlinex[16][1]=567;rliney[16][1]=229;
linex[16][2]=460;liney[16][2]=226;
rlinex[16][2]=564;rliney[16][2]=226;
linex[16][3]=465;liney[16][3]=226;
rlinex[16][3]=559;rliney[16][3]=226;
numpts[17]=3;
linex[17][1]=459;liney[17][1]=233;
rlinex[17][1]=565;rliney[17][1]=233;
linex[17][2]=466;liney[17][2]=233;
rlinex[17][2]=558;rliney[17][2]=233;
linex[17][3]=467;liney[17][3]=229;
rlinex[17][3]=557;rliney[17][3]=229;
numpts[18]=4;
linex[18][1]=408;liney[18][1]=494;
rlinex[18][1]=616;rliney[18][1]=494;
linex[18][2]=407;liney[18][2]=497;
rlinex[18][2]=617;rliney[18][2]=497;
linex[18][3]=408;liney[18][3]=499;
rlinex[18][3]=616;rliney[18][3]=499;
linex[18][4]=410;liney[18][4]=499;
rlinex[18][4]=614;rliney[18][4]=499;
numpts[19]=3;
linex[19][1]=412;liney[19][1]=492;
rlinex[19][1]=612;rliney[19][1]=492;
linex[19][2]=415;liney[19][2]=493;
rlinex[19][2]=609;rliney[19][2]=493;
linex[19][3]=416;liney[19][3]=496;
rlinex[19][3]=608;rliney[19][3]=496;
numpts[20]=4;
linex[20][1]=448;liney[20][1]=502;
rlinex[20][1]=576;rliney[20][1]=502;
linex[20][2]=447;liney[20][2]=506;
rlinex[20][2]=577;rliney[20][2]=506;
linex[20][3]=448;liney[20][3]=508;
rlinex[20][3]=576;rliney[20][3]=508;
linex[20][4]=451;liney[20][4]=508;
rlinex[20][4]=573;rliney[20][4]=508;
numpts[21]=3;
linex[21][1]=451;liney[21][1]=500;
rlinex[21][1]=573;rliney[21][1]=500;
linex[21][2]=455;liney[21][2]=501;
rlinex[21][2]=569;rliney[21][2]=501;
linex[21][3]=455;liney[21][3]=505;
rlinex[21][3]=569;rliney[21][3]=505;
numpts[22]=2;
linex[22][1]=501;liney[22][1]=238;
rlinex[22][1]=523;rliney[22][1]=238;
linex[22][2]=505;liney[22][2]=245;
rlinex[22][2]=519;rliney[22][2]=245;
numpts[23]=2;
linex[23][1]=497;liney[23][1]=240;
rlinex[23][1]=527;rliney[23][1]=240;
linex[23][2]=502;liney[23][2]=248;
rlinex[23][2]=522;rliney[23][2]=248;
numpts[24]=2;
linex[24][1]=496;liney[24][1]=244;
rlinex[24][1]=528;rliney[24][1]=244;
linex[24][2]=498;liney[24][2]=250;
rlinex[24][2]=526;rliney[24][2]=250;
numpts[25]=2;
linex[25][1]=505;liney[25][1]=238;
rlinex[25][1]=519;rliney[25][1]=238;
linex[25][2]=495;liney[25][2]=246;
rlinex[25][2]=529;rliney[25][2]=246;
numpts[26]=2;
linex[26][1]=506;liney[26][1]=241;
rlinex[26][1]=518;rliney[26][1]=241;
linex[26][2]=498;liney[26][2]=249;
rlinex[26][2]=526;rliney[26][2]=249;
		
		//calculate angles and distances
		w=1;
		// For every point of every line, findangles is called twice, for the left and for the
		// right point.
		while(w<=numlines){
			k=1;
			while(k<=numpts[w]){
				// findangles reads x1, y1, x2 and y2, so they are set fresh before each call.
				x1=centerx;
				y1=centery;
				x2=linex[w][k];
				y2=liney[w][k];
				findangles();
				xyang1[w][k]=anglerad;
				// ra is scaled by scalepolar: a point 150 px away gives 15.
				xydis1[w][k]=ra*scalepolar;

				x1=centerx;
				y1=centery;
				// The same for the right-side point.
				x2=rlinex[w][k];
				y2=rliney[w][k];
				findangles();
				xyang2[w][k]=anglerad;
				xydis2[w][k]=ra*scalepolar;

				k++;
			}
			w++;
		}
	}

	/**
	 * Angle of (x2,y2) seen from (x1,y1), in 0 to 2π like atan2 mapped to positive values. (3,4)
	 * gives 0.927, (3,−4) 5.356, (−3,4) 2.214 and (−3,−4) 4.069. If the points coincide, anglerad
	 * keeps its old value.
	 */
	public void findangles() {
		// IDENTIFY ANGLE OF LINE USING
		// REFERENCE ANGLES IN RADIANS
		ra=Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));
		// Coinciding points leave ra at 0 and return before anglerad is set.
		if (ra==0) {
			// both points coincide, so no angle
			return;
		}
		// cs is the share of the distance along x, from 0 to 1.
		cs=Math.abs(x1-x2)/ra;
		// avoid division by zero when cs=1
		if (cs==1) {cs=0.999999;}
		// atan(cs/√(1 − cs²)) is asin(cs), so zz = −asin(|dx|/ra). The clamp of cs to 0.999999
		// avoids dividing by zero for points along the x axis.
		zz=-Math.atan(cs/Math.sqrt(-cs*cs+1));
		// TOP RIGHT OF CARTESIAN PLANE
		if (x2-x1>=0 && y2-y1>=0) {
			// First quarter: π/2 − asin(dx/ra), which for (3,4) is 1.5708 − 0.6435 = 0.927.
			aa=Math.PI/2;
			// Returns after one quarter so the later tests do not run.
			anglerad=aa+zz;
			return;
		}
		// BOTTOM RIGHT OF CARTESIAN PLANE
		if (x2-x1>=0 && y2-y1<0) {
			// dy negative and dx not: 3π/2 + asin, so (3,−4) gives 5.356.
			aa=Math.PI+Math.PI/2;
			anglerad=aa-zz;
			return;
		}
		// TOP LEFT OF CARTESIAN PLANE
		if (x2-x1<0&& y2-y1>=0) {
			// dx negative and dy not: π/2 + asin, so (−3,4) gives 2.214.
			aa=Math.PI/2;
			anglerad=aa-zz;
			return;
		}
		// BOTTOM LEFT OF CARTESIAN PLANE
		aa=Math.PI+Math.PI/2;
		// Both negative: 3π/2 − asin, so (−3,−4) gives 4.069.
		anglerad=aa+zz;
	}
	/**
	 * Adds roff to the sums of slot used for each simulation. At the last simulation of a set of
	 * more than one it works out the mean, standard deviation, standard error and 95% limit. With
	 * 10, 12 and 14: mean 12, sd 2, standard error 1.155, df 2, limit 1.155 × 4.303 = 4.97.
	 */
	public void arraystats() {
		// The first simulation clears the slot's sums.
		if (sim==1) {
			smroff[used]=0; 
			smroff2[used]=0; 
			smnum[used]=0;    // reset counter
		}
		// Running total, total of squares and count.
		smroff[used]=smroff[used]+roff;
		smroff2[used]=smroff2[used]+roff*roff;
		smnum[used]=smnum[used]+1;     
		// Returns until the last simulation, and always returns for a single run, where sd would
		// need n − 1 = 0.
		if (sim!=nsimulations || nsimulations==1) {return;}
		// Mean of the collected values.
		meanval[used]=smroff[used]/smnum[used];     // calculate mean at end of set of reps
		// calculate corrected standard deviation -
		// if constant array then s=0.0
		if (smnum[used]*smroff2[used]-smroff[used]*smroff[used]<0.00000001)
			{sdyva[used]=0;}
		else
			{sdyva[used]=Math.sqrt((smnum[used]*smroff2[used]-smroff[used]*smroff[used])/
			(smnum[used]*(smnum[used]-1)));} 	
		// Standard error is sd/√n.
		sexyva[used]=sdyva[used]/Math.sqrt(smnum[used]);
		// Degrees of freedom n − 1 pick the t value.
		df=(int) (smnum[used]-1);
		ttval(); 
		// Half-width of the 95% interval.
		cl95a[used]=sexyva[used]*tvals; 
	}
	/**
	 * Two-sided 95% t value: a table for df 1 to 9, and 1.953681 + 2.683314/df above 9 (df 10
	 * gives 2.222). df 0 or less leaves tvals as it was.
	 */
	public void ttval() {
		// if t-table value at 95% 2-tail confidence limits not available 
		// from table, approximate tvalues
		if (df>0) {
			if (df==1) {tvals=12.706;}
			if (df==2) {tvals=4.303;}
			if (df==3) {tvals=3.182;} 
			if (df==4) {tvals=2.776;}     
			if (df==5) {tvals=2.571;}  
			if (df==6) {tvals=2.447;}  
			if (df==7) {tvals=2.365;}  
			if (df==8) {tvals=2.306;}  
			// df 9 gives 2.262; larger df use the formula.
			if (df==9) {tvals=2.262;}  
			// slight formula errors but quite accurate outside range
			// that entered from tables above
			if (df>9) {tvals=1.953681+(2.683314/(double)df); }
		}
	}
	/**
	 * Removes from temp every occurrence of each character in bad: with bad ",;", "a,b;c," becomes
	 * "abc".
	 */
	public void parseoutbad() {
		// tidy up dodgy characters
		w=0;
		// Each character of bad is handled in turn.
		while (w<bad.length()) {
			chs=bad.substring(w,w+1);
			ok=0;
			while (ok==0) {
				// indexOf finds the next copy; the inner loop runs until none is left.
				a1=temp.indexOf(chs);
				if (a1>=0) {
					temp=temp.substring(0,a1)+
						temp.substring(a1+1,temp.length());
				}
				else {
					ok=1;
				}
			}
			w=w+1;
		}
	}
	/**
	 * Rounds roff to deci decimal places into x1: 13.746 with deci 1 gives 137.46, then 137, then
	 * 13.7. roff is left scaled.
	 */
	public void roundoff() {
		// 10 to the power deci: 1 gives 10, 2 gives 100.
		double pow=Math.pow(10,deci);
		roff=roff*pow;
		// Math.round rounds halves up, so 0.25 with deci 1 gives 0.3.
		x1=Math.round(roff);
		x1=x1/pow;
	}
	/**
	 * Splits a packed RGB pixel into red, green and blue fields from 0 to 255; the position
	 * arguments are not read.
	 */
	public void handlesinglepixel(int i, int j, int pix) {
		red=((pix>>16)&0xff);
		green=((pix>>8)&0xff);
		blue=(pix&0xff);
	}
	/**
	 * Counts pixels exactly matching (col1, col2, col3) in horizontal strips across ywidth/2 ± 50.
	 * It paints each match red, sets sd from the match rows, makes picture2 from the changed
	 * pixels, counts xv entries between lowxx and highxx, and sets flag to 2. The indexes assume
	 * the grabbed rectangle starts at the image origin, with width equal to ximg.
	 */
	public void countpixels(Image image, int x, int y, int width, int height) {
		// the parameters x, y, width and height form
		// a rectangle in the specified image which
		// guards the area of interest.
		int[] pixels = new int[width * height];
		// Copies the rectangle into pixels, row by row with stride width.
		PixelGrabber pg = new PixelGrabber(image, x, y, width, height,
			pixels, 0, width);
		try {
			// If interrupted, pixels keeps whatever was copied so far.
			pg.grabPixels();
		} catch (InterruptedException e) {
			// do nothing
		}
		// initialise to zero
		m=1; while (m<=nbins) {bin[m]=0; m=m+1;}
		// for each pixel count its colour spectrum
		v=50;
		// ni counts matches and ct the strip being filled.
		ni=0; ct=0;
		sumx=0.0; sumx2=0.0;
		// Columns run from lowxx to highxx in each strip.
		j=lowxx; 
		// v = 50 gives a 100-row band; 2 × v/nbins gives 10-row strips with nbins 10.
		k=(int) (ywidth/2)-v;
		while (k<ywidth/2+v) {
			ct=ct+1;
			while (j<=highxx) {
				// Rows of the current strip.
				i=k; while (i<k+2*v/nbins) {
					handlesinglepixel(j, i, pixels[i*width+j]);
					// Only an exact match of all three channels counts.
					if (red==col1 && green==col2 && blue==col3) {
						// MATCHING COLOUR SO CHANGE IT TO SHOW STANDARD
						// RED FOR GRAPH PLOT
						xypix=i*ximg+j;
						// The matched pixel is made opaque red in the copy.
						pixels[xypix]=0xffff0000;
						bin[ct]=bin[ct]+1;
						sumx=sumx+(double) i;
						sumx2=sumx2+(double) (i*i);
						ni=ni+1;
					}
					i=i+1;
				}
				j=j+1;
			}
			j=lowxx;
			k=k+2*v/nbins;
		}
		// Sample standard deviation of the match rows; with fewer than two matches the divisor is
		// 0 and the result is not finite.
		sd=Math.sqrt((ni*sumx2-sumx*sumx)/(ni*(ni-1)));
		// The changed copy becomes picture2.
		picture2 = createImage(new MemoryImageSource(width, height, pixels, 0, width)); 
		sz=0;
		k=1;
		// Counts entries 1 to nup of xv that fall within the column range.
		while (k<=nup) {
			if (xv[k]>=lowxx && xv[k]<=highxx) {sz=sz+1;}
			k=k+1;
		}
		// Flag 2 hands over to paint and a sound marks the end.
		flag=2;
		playsoundfile("lt-drip.au");
	}
	/**
	 * Crossing count for the point (j, i) against the polygon in segx/segy: each edge is cut with
	 * the line i·x − j·y = 0 through the origin and the point. Crossings with x beyond j are
	 * counted, and io is set to 1 when the count is even and stays 0 when it is odd. Edges run
	 * between vertices 1 to npt, so a closed outline needs its first vertex repeated at npt.
	 */
	public void inpoly() {
		// figure out if point (j, i) is in the polygon arena:
		// draw a line from that point and count the number
		// of times this line crosses the perimeter;
		// if odd then the point is internal otherwise if even it is external
		io=0; ct=0;a11=i; b11=-j; c11=0;
		// Edge q joins vertex q − 1 to vertex q.
		q=2; while (q<=npt) {
			// derive unique restricted equation from two points
			aa=segy[q]-segy[q-1];
			// aa·x + bb·y + cc = 0 is the line through the edge's two vertices.
			bb=-(segx[q]-segx[q-1]);
			// cc makes the line pass through vertex q − 1.
			cc=segy[q-1]*(-bb)-segx[q-1]*aa;
			// solve two value bounded equations and find x,y values
			dn=aa*b11-a11*bb;
			// A zero determinant means the two lines are parallel, so that edge is skipped.
			if (dn!=0) {
				// Cramer's rule for where the two lines meet.
				xt=(-cc*b11+c11*bb)/dn;
				yt=(-aa*c11+a11*cc)/dn;
				// possibility of positive and negative slopes
				xz1=0;
				// is x,y of intersection a point on polygon line?
				// quad 1
				if (xt>=segx[q-1] && xt<=segx[q] && 
					yt>=segy[q-1] && yt<= segy[q]) {xz1=1;}
				// quad 2
				if (xt>=segx[q] && xt<=segx[q-1] &&
					yt>=segy[q] && yt<= segy[q-1]) {xz1=1;}
				// quad 3
				if (xt>=segx[q-1] && xt<=segx[q] && 
					yt>=segy[q] && yt<=segy[q-1]) {xz1=1;}
				// quad 4
				if (xt>=segx[q] && xt<=segx[q-1] &&
					yt>=segy[q-1] && yt<=segy[q]) {xz1=1;}
				// Only meeting points on the edge and to the right of the point are counted.
				if (xz1==1 && xt>j){ct=ct+1;}
			}
			q=q+1;
		}
		// if odd number of points then point is in
		// framed polygon drawn on canvas otherwise
		// point is drawn outside polygon
		if (ct%2==0){io=1;} 
	}
	/**
	 * Compares the strip counts from countpixels with a normal curve of the same sd centred on
	 * ywidth/2. It builds expected counts per strip, adds up chi-square, and draws both as bars
	 * with the value written below. binwidth comes from the field v, so v must still be 50, which
	 * gives 10-pixel bins, as in countpixels.
	 */
	public void normalcurve() {
		chix2=0;k=0;
		sum=0;
		// binwidth = int(v/5): 50 gives 10.
		binwidth=(int) (v/5);
		// PLOT CHI-SQUARE ON STANDARD NORMAL CURVE
		mean=(int) (ywidth/2);
		// Bins run from mean − v up to mean + v in steps of binwidth, which gives 10 bins.
		bx=mean-v;
		// k is the bin number from 1, matching bin[k].
		while (bx<=mean+v-binwidth) {
		   // z is positive as absolute value 
		   // used none negative inflection point
		   // column can only be positive
		   k=k+1;
		   // z is the bin's near edge in sd units, taken as an absolute value.
		   z=Math.abs((mean-bx))/sd;
		   // Polynomial approximation of the normal tail at z, giving aa2 here and aa3 at the far
		   // edge.
		   tx=1/(1+0.2316419*z);
		   bb1=0.319381530;
		   bb2=-0.356563782;
		   bb3=1.781477937;
		   bb4=-1.821255978;
		   bb5=1.330274429;
		   // aa2 is the tail area at the near edge, negative by the leading 0 −.
		   aa2=(0-(
		   1/Math.sqrt(2*Math.PI))*Math.exp(-z*z/2)*tx*
		   (bb1+tx*(bb2+tx*(bb3+tx*(bb4+tx*bb5)))));
		   // The far edge of the same bin.
		   z=Math.abs((mean-bx-binwidth))/sd;
		   tx=1/(1+0.2316419*z);
		   bb1=0.319381530;
		   bb2=-0.356563782;
		   bb3=1.781477937;
		   bb4=-1.821255978;
		   bb5=1.330274429;
		   aa3=(0-(
		   1/Math.sqrt(2*Math.PI))*Math.exp(-z*z/2)*tx*
		   (bb1+tx*(bb2+tx*(bb3+tx*(bb4+tx*bb5)))));
		   // must be a positive quantity (define an area)
		   // as also a valid argument for z
		   exbin[k]=(int) Math.round(Math.abs(aa2-aa3)*ni);
		   // An expected count of 0 becomes 1 so the chi-square division is defined.
		   if (exbin[k]==0) {exbin[k]=1;}   // in case so low, expected= 0 does not break chi-squared test
		   sum=sum+Math.abs(aa2-aa3);
		   // no ties/correction for continuity were performed
		   chix2=chix2+(double) ((bin[k]-exbin[k])*(bin[k]-exbin[k]))/
			exbin[k];	
		   // Next bin.
		   bx=bx+binwidth;
		}
		// Largest observed or expected count, to scale the bar heights.
		max=0;w=1;
		while (w<=nbins) { 
			if (bin[w]>max){max=bin[w];} 
				if (exbin[w]>max){max=exbin[w];}
			w=w+1;
		}
		// Horizontal scale fits all bins into half the window width.
		xl=(xwidth*0.5)/
			(binwidth*nbins);
		// Vertical scale fits the largest count into a fifth of the height.
		yl=(int) ((ywidth/5))/
			max;
		w=1;
		// observed
		while (w<=nbins) { 
			offscreenG.setColor(new Color(0,255,0));
			// Green bars for observed counts, from x = 100 along a base at 90% of the height.
			x1=xl*(w-1)*binwidth+100;
			xz1=(int) x1;
			x1=0.9*ywidth;
			yz1=(int) x1;
			x1=xl*binwidth;
			xz2=(int) x1;
			x1=yl*bin[w];
			yz2=(int) x1;
			offscreenG.fillRect(xz1, yz1-yz2, xz2, yz2);		
			offscreenG.setColor(new Color(0,0,255));
			offscreenG.drawRect(xz1, yz1-yz2, xz2, yz2);	
			w=w+1;
		}
		// expected
		w=1;
		while (w<=nbins) {
			offscreenG.setColor(new Color(0,0,255));
			// Narrower blue bars for expected counts, a third of a bin wide and set a third of the
			// way in.
			x1=xl*(w-1)*binwidth+100+(xl*binwidth)/3;
			xz1=(int) x1;
			x1=0.9*ywidth;
			yz1=(int) x1;
			x1=xl*binwidth/3;
			xz2=(int) x1;
			x1=yl*exbin[w];
			yz2=(int) x1;
			offscreenG.fillRect(xz1, yz1-yz2, xz2, yz2);		
			offscreenG.setColor(new Color(255,255,255));
			offscreenG.drawRect(xz1, yz1-yz2, xz2, yz2);	
			w=w+1;
		}
		offscreenG.setColor(new Color(1,1,1));	
		// Chi-square is rounded to three places for display, with df = nbins − 1.
		roff=chix2;
		deci=3; // round to 3 DP
		roundoff();
		offscreenG.drawString("Chi-x2 = "+x1+"  df = "+(nbins-1), 10, ywidth-60);
	}
	/**
	 * Plays a sound file named relative to the working directory when sounds is 1; a bad URL is
	 * ignored.
	 */
	public void playsoundfile(String x) {
		if (sounds==1) {
			// The "file:" prefix makes the name a path relative to the working directory.
			try{  URL u = new URL ("file:"+x);
				AudioClip ac = JApplet.newAudioClip(u);  
				ac.play();
		   	}
			catch(MalformedURLException e){}
		}			
    }

} // end class pushpull2
