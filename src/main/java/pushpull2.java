import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.MediaTracker;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.util.Date;
import java.util.Random;
import javax.swing.JDialog;

/**
 * Shared state for a simulation window, with its menus, dialogs, text fields,
 * buttons and numeric settings.
 */
public class pushpull2 extends Frame implements WindowListener, KeyListener,
        MouseListener, MouseMotionListener, MouseWheelListener,
                           AdjustmentListener, ActionListener, ItemListener, Runnable {

    private Image cup, cupNeg;
    
   
    // frame title
    private final static String title = "";

    Runtime runt;
    Toolkit tool;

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

    MenuBar menubar;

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
    FileDialog dialog1;

    BufferedImage bufferedImage;
    /**
     * Numeric fields already default to 0, so these explicit zeros change nothing.
     */
    int gag = 0;
    int xflag = 0;


    // block of variables needed to define 3d objects
    double[] xtc = new double[151];    // trig calculations
    double[] ytc = new double[151];
    double[] ztc = new double[151];
    double[] tsize = new double[151];   // tree size
    double[][] treebx = new double[151][151];  // x coordinates for trees
    double[][] treeby = new double[151][151];  // y coordinates
    double[][] treebz = new double[151][151];  // z coordinates
    int[] redtree = new int[151]; // red component of tree coordinates
    int[] greentree = new int[151]; // green component
    int[] bluetree = new int[151]; // blue component
    double movex3, movey3, movez3, xsl3, zsl3, sx3, sy3, transx, transy, xlen,
            ylen, zlen, dv3, x3d, y3d, z3d;
    // coordinates for ground lines in 3d
    double[][] linex = new double[100][500];
    double[][] liney = new double[100][500];
    double[][] rlinex = new double[100][500];
    double[][] rliney = new double[100][500];
    int[] numpts = new int[100];

    double centerx, centery;
    int numlines;

    // block of variables for polar coordinates
    double[][] xyang1 = new double[100][500];
    double[][] xydis1 = new double[100][500];
    double[][] xyang2 = new double[100][500];
    double[][] xydis2 = new double[100][500];

    double scalepolar;  // scaling factor for polar plots

    long durTime;  // duration for timing
    long startingTime;
    long endingTime;

    double cs;  // cosine variable
    double ra;  // angular variable in radians
    double anglerad;  // angular variable in radians

    String errmes;

    int errorpar;

    int timeon;

    int toomany;

    /**
     * Three parallel arrays of 15 entries, one per colour channel, indexed together.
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

    int ni;       // menu selection

    int xlocal;
    int ylocal;

    /**
     * Twenty rows of fifteen values, zero until assigned.
     */
    double[][] aw = new double[20][15];
    double locallow, localhigh, localwstep;

    // general purpose integer variables
    int gu, ju, ku, nu, vu, wu;

    int gp, startn;

    int sw;  // jump variable
    int rw;
    int dum;
    double dummy;  // dummy variable
    /**
     * nx1 and nx2 share the bound 1001, as do t, xx and yy, allowing indexes 0 to 1000.
     */
    int[] nx1 = new int[1001];
    int[] nx2 = new int[1001];
    double sumx, sumx2, sd;
    int hq;
    int[] bin = new int[20];

    int timepic; // generic time indicator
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

    int ntraps, nbeetles, naggregations;
    double eartrap, earaggregation;
    double groundspeed;
    double simduration, xlen1, ylen1, boxoutside, boxside, multiple, gridspace,
            trapgap;
    int nshowsteps, noshow;
    /**
     * These nine arrays share the bound 10001, so one index 0 to 10000 addresses the same entry in
     * each; growing one without the others breaks that pairing.
     */
    double[] xv = new double[10001];
    double[] yv = new double[10001];
    double[] av = new double[10001];
    double[] inhibited = new double[10001];
    double[] jv = new double[10001];
    double[] kv = new double[10001];
    double[] pv = new double[10001];
    double[] qv = new double[10001];
    int[] caught = new int[10001];
    /**
     * Bound 50001 is separate from the 10001 arrays above, so indexes here do not line up with xv
     * or yv.
     */
    double[] inhibx = new double[50001];
    double[] inhiby = new double[50001];

    double rowspace, treespace, treerad;
    int ninhibpertree;
    double angleinhib;
    double inhibrad;
    int ninhibitors;
    int ntreesinrow;
    int nofrows;
    double repelangle;
    double anglerepelled;

    int aggRed, aggGreen, aggBlue, aggcolor;
    double scalex, scaley;

    /**
     * oxz and oyz share the bound 10.
     */
    int[] oxz = new int[10];
    int[] oyz = new int[10];

    /**
     * Rows 0 to 4999, with column 0 and column 1 as given on the right; the same layout holds for
     * hostcatch.
     */
    double[][] trapcatch = new double[5000][2]; // 0=catches 1=maxcatch
    double[][] hostcatch = new double[5000][2]; // 0=catches 1=maxcatch
    int model;
    double mad;
    double dsr;
    double smax;
    int nrows;
    int nsteps;
    int xo, yo;
    double sde, ph, qh;
    int istep;
    double meansteps;
    int grid;
    String grids;

    // parameters for multiple runs
    int nsimulations;
    int sim;
    /**
     * Holds up to 2001 entries at indexes 0 to 2000; sdct must stay at or below 2001, and unused
     * slots stay null.
     */
    String[] sdata = new String[2001];  // string array to store data from multiple runs
    int sdct;  // number of strings in sdata
    /**
     * The first dimension, 6, matches the length of sdctg, so sdctg[g] counts the filled strings
     * of sdatag[g]; the same pairing holds for sdatag1 and sdctg1.
     */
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
    int killm;
    int mated;
    int big;
    double pptr;
    double ppfa;
    int pplast;
    int mousetog;
    int superfast;
    int jdialogx, jdialogy, jdialogwidth, jdialogheight;
    Dimension jbox;
    /**
     * A Random built twice from the same seed repeats the same sequence, so runs can be reproduced
     * by keeping this value.
     */
    long seed;  // seed for random number generator
    Random rnd;
    double rdb;

    JDialog wd;
    JDialog wd1;
    JDialog wdhelp;

    /**
     * This is java.awt.List, not java.util.List; the import makes the AWT type the one in scope.
     */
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
     * segx and segy share the bound 1000, while pixels holds 3000, so a segment index is valid in
     * pixels but not the other way round.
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

    TextField maxred;
    TextField minred;
    int maximumred;
    int minimumred;

    TextField level0;
    TextField level1;
    TextField level2;
    TextField level3;
    /**
     * Seven fields, level0 to level6, feed the first seven slots of levels.
     */
    TextField level4;
    TextField level5;
    TextField level6;

    /**
     * Both arrays hold ten slots, more than the seven level fields, so slots 7 to 9 keep their
     * defaults of null and 0 unless written.
     */
    String[] levels = new String[10];
    int[] level = new int[10];

    TextField redob0;
    TextField redob1;
    TextField redob2;
    TextField redob3;
    TextField redob4;
    TextField redob5;
    TextField redob6;

    /**
     * Ten slots for seven redob fields; slots 7 to 9 stay 0 unless written.
     */
    int[] redobj = new int[10];

    String[] colornames = new String[12];

    // variables for segmentation
    int[] rlow = new int[20];
    int[] rhigh = new int[20];
    int[] glow = new int[20];
    int[] ghigh = new int[20];
    int[] blow = new int[20];
    int[] bhigh = new int[20];  // low and high ranges for rgb analysis
    /**
     * webx and weby share the bound 40 and are indexed together.
     */
    int[] webx = new int[40];
    int[] weby = new int[40];
    String[] names = new String[20];

    // text boxes for selecting and naming objects
    TextField selecttext;
    TextField attributext;
    TextField savenametext;
    String selectedtext;
    /**
     * tmpp holds 30 strings, null until assigned.
     */
    String attributes;
    String[] tmpp = new String[30];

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

    int cflag, helpflag, inflag;

    int desx1, desy1, desx2, desy2, srcx1, srcy1, srcx2, srcy2;

    int editm;

    int sounds;
    int sharp;

    String bad;
    String chs;

    int sourcex1, sourcey1, sourcex2, sourcey2;

    int xscale, yscale;
    int xstart, ystart, xend, yend;
    double dist;
    double dist1, millimm, mmperpixel, radius;
    double sphere, areacircle;
    double areacirc;
    /**
     * Ten values, summed or used together with tring.
     */
    double[] ring = new double[10];
    double tring;
    int xwd, ywd, yid, xid, xypix;
    int io;
    double dn;
    Checkbox default1;
    int defaults;
    /**
     * Up to 1000 entries, each null until assigned.
     */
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
     * Runtime reports memory as long byte counts; a float holds exact integers only up to
     * 16,777,216, so larger counts are rounded when stored here.
     */
    float freememory, totalmemory, maxmemory;

    long time1, time2, delay, elapsed;

    double wi, zave;

    int textareawidth, textareaheight;
    int scnwidth, scnheight;

    int tog;

    int ypixel;
    int ylinesp;

    int xz1, xz2, xz3, xz4, yz1, yz2, yz3, yz4, xdd, ydd, xtm, ytm, xps, yps,
            sz, den, shape;
    String[] shapes = new String[5];
    int statusheight;
    /**
     * An 8 by 8 grid of weights, all 0.0 until filled.
     */
    double[][] kernal = new double[8][8];

    int error;
    String errormessage;

    int noesc;

    int once;

    double mark;
    int didit;

    int low, ximg, yimg, dx, leftx, topy, rightx, boty, xdif, ydif, lowx, lowy,
            lowxx, lowyy, highxx, highyy;
    double[] debug = new double[20];
    int lastlowx, lastlowy, lastxdif, lastydif, highx, highy, tries;

    double[] stsize = new double[7];

    int deci;
    String rndo;
    double roff;
    int cbox;
    double sumroff;
    double tvals;
    double sumroff2;
    int sumnum;
    double sdyv, sexyv, meanvalue, cl95;
    int df;

    /**
     * These seven arrays share the bound 20 and are indexed together.
     */
    double[] smroff = new double[20];
    double[] smroff2 = new double[20];
    double[] smnum = new double[20];
    double[] sdyva = new double[20];
    double[] sexyva = new double[20];
    double[] cl95a = new double[20];
    double[] meanval = new double[20];

    int used;
    /**
     * xp, yp and c share the bound 2000 and are indexed together.
     */
    int[] xp = new int[2000];
    int[] yp = new int[2000];
    int[] c = new int[2000];
    int points, startx;
    /**
     * Three rows of 100 points, the same shape for x and y.
     */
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
    double x1, x2, y1, y2, x11, y11, x22, y22, x33, y33, x3, y3, x4, y4, xc, yc,
            ma, mb;
    int jk;
    double xe, ye, bb1, bb2, bb3, bb4, bb5, aa2, aa3, max, sum, chix2, binwidth;
    int nbins;
    double tx, bx, aa, bb, cc, dd, a11, b11, c11, xt, yt, zi, z, zz, gg, ff;
    float zcon;
    int gflag, gflag1, gflag2;
    int jump;

    int kk, pc, ft;

    /**
     * xpos, ypos and angle share the bound 7, matching stsize.
     */
    double[] xpos = new double[7];
    double[] ypos = new double[7];
    double[] angle = new double[7];

    int xsim, ysim;

    int lowcolor, highcolor;
    int min;

    /**
     * Starts at 0.0 rather than Math.PI, because numeric fields default to zero, so any use before
     * assignment computes with zero.
     */
    double pi;

    int x, y, q, i, j, k, m, h, v, minutes, w;
    /**
     * Unlike most counts here these start non-zero, 35 and 27.
     */
    int mpics = 35;
    int npics = 27;
    int picwidth, picheight;
    String pics;
    int ptw, flag, red, green, blue;
    int yline, a1, b1;

    int flames;
    double xl, yl;
    int lmm, iyl, le, by, columns, ok, circ;

    double xx1, yy1, xx2;
    String sa, sb;

    // flags and parameters for running in separate thread
    boolean isrunning = true;
    long maxdelay;

    Image picture;
    Image boxpic;
    Image picture2;
    MediaTracker mt;
    TextArea notesArea;
    TextArea statusArea;
    String mynotes;
    String note;
    String linenote;
    String word;

    // fonts
    Font helvetic10 = new java.awt.Font("Helvetica", Font.BOLD, 10);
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
     * The image and its Graphics form one off-screen pair; the Graphics is only valid for the
     * image it came from.
     */
    Image offscreenImg;
    Graphics offscreenG;
    int pressX;
    int pressY;

    /**
     * Holds the thread that executes this object's run(), since the class is itself the Runnable.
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
}
