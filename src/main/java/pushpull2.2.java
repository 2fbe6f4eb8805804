import java.awt.Color;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Random;
import javax.swing.ImageIcon;

/**
 * Main window of the push-pull trapping simulation. One object is the listener for its own menus,
 * mouse, keys, wheel and window, and it is also the Runnable for the animation thread started in
 * the constructor.
 */
public class pushpull2 extends Frame implements WindowListener,KeyListener,MouseListener,MouseMotionListener,MouseWheelListener,AdjustmentListener,ActionListener,ItemListener,Runnable{
    private Image cup;
    private Image cupNeg;
   Toolkit tool;
   String showstatus;
   Menu menu,menu1,menu2,menu3,menu4,menu5,menu6,menu7,menu8,menu9,menu11,menu12;
   MenuBar menubar;
   MenuItem menuitem2,menuitem3,menuitem4,menuitem5,menu1item0,menu1item1,menu1item2,menu1item3,menu1item4,menu1item5,
    menu1item6,menu1item7,menu1item8,menu1item9,menu1item10,menu1item11,menu1item12,menu1item13,menu1item14,
    menu2item1,menu2item2,menu2item3,menu2item4,menu2item5,menu2item6,menu2item7,menu2item8,
    menu3item1,menu3item2,menu3item3,menu3item4,menu3item5,
    menu4item1,menu4item2,menu4item3,menu4item4,menu4item5,menu4item6,menu4item7,
    menu5item1,menu5item2,menu5item3,menu5item4,menu5item5,menu5item6,menu5item7,menu5item8,menu5item9,
    menu6item1,menu6item2,menu6item3,menu6item4,menu7item1,menu7item2,menu7item3,menu7item4,menu7item5,
    menu8item1,menu8item2,menu8item3,menu8item4,menu8item5,menu8item6,
    menu9item0,menu9item,menu9item1,menu9item2,menu9item3,menu9item4,menu9item5,menu9item6,
    menu9item9,menu9item10,menu9item11,menu9item12,
    menu11item1,menu11item2,menu11item3,menu11item4,menu11item5,menu11item6,menu11item7,
    menu12item1,menu12item2,menu12item3,menu12item4,menu12item5,menu12item6,menu12item7;
    FileDialog dialog,dialog1;
    int xflag;
    double scalepolar;
    String errmes;
    int errorpar,timeon;
    int diagonal,xlocal;
    double sd;
    int timelapse,scale,release;
    double windlow,windhigh;
    double wdirlow,wdirhigh;
    double partstep,degreewind;
    int ntraps,nbeetles,naggregations;
    double eartrap,earaggregation,groundspeed,simduration;
    double xlen1,ylen1,multiple;
    int ninhibpertree;
    double inhibrad,repelangle;
    int aggRed,aggGreen,aggBlue,aggcolor,model,xo,yo;
    double sde;
    int grid;
    String grids;
    int nsimulations,big;
    int superfast,jdialogx;
    long seed;
    int group,measure,tolerance;
    String soundfilename;
    int expx,expy,jcount;
    double spabx,spaby,spheadr,spthorr,spabr,spangle,spleg,
    splegrotang,splegbendang;
    int maximumred,minimumred;
    String []colornames=new String[12];
    String []names=new String[20];
    String []tmpp=new String[30];
    int blink,cflag,helpflag,inflag,desx1,desy1,desx2,desy2,editm,sounds,sourcex1,sourcey1,sourcex2,sourcey2;
    int xscale,yscale;
    double dist,dist1,mmperpixel;

    /**
     * Builds the menu bar, sizes the window to the screen, starts the worker thread, then loads
     * the settings file and writes it back. Menu items all report to this object, so each item
     * field must stay distinct for the action handler to tell them apart.
     */
    public pushpull2(){
        super("");
        // Both icons load from a path relative to the working directory. If the file is not there,
        // the images simply have no content; no exception is raised here.
        cup = new ImageIcon("pshb1.png").getImage();
        cupNeg = new ImageIcon("pshb1.png").getImage();
        setIconImage(cup);
        setLayout(new FlowLayout(FlowLayout.LEFT));
        setBackground(new Color(255,255,255));
        menubar = new MenuBar();
        menubar.setFont(helvetic14);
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

        // The repellent menus are added before the speed, duration and area menus, so the bar
        // shows them in that order. Bar position follows add order, not the menu number.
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
        // The 1000-delay item is added before the toggle and simulation-count items, so its number
        // does not match its place in the menu.
        menu9item12 = new MenuItem("Delay = 1000 (very slow)");
            menu9.add(menu9item12);
            menu9item12.addActionListener(this);
        menu9item11 = new MenuItem("Toggle Visible Size of Searchers");
            menu9.add(menu9item11);
            menu9item11.addActionListener(this);
        menu9item9 = new MenuItem("1 Simulation");
            menu9.add(menu9item9);
            menu9item9.addActionListener(this);
        menu9item10 = new MenuItem("8 simulations");
            menu9.add(menu9item10);
            menu9item10.addActionListener(this);
        menubar.add(menu9);

        setMenuBar(menubar);

        dialog = new FileDialog(this, "Load *.png only");
        dialog1 = new FileDialog(this, "Save as *.png only");

        tool = Toolkit.getDefaultToolkit();
        scnwidth = tool.getScreenSize().width;
        scnheight = tool.getScreenSize().height;
        statusheight=16;

        showstatus=" drop down File at upper left to open image or Exit program";

        // The window is never smaller than 800x600, even on a smaller screen. All later sizes and
        // rectangles are taken from xwidth/ywidth, not from the raw screen size.
        xwidth=scnwidth;
        if(xwidth<800){xwidth=800;}
        ywidth=scnheight;
        if(ywidth<600){ywidth=600;}

        setForeground(new Color(0,0,0));
        xsim=xwidth;
        ysim=ywidth;
        startx=0;

        // Source and destination rectangles both start as the whole window.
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
        aggRed=255;aggGreen=0;aggBlue=255;
        spheadr=3.0;
        spthorr=spheadr*2.0;
        spabr=spheadr*3.0;
        // Start position is random within x in [200,400) and y in [100,400), and the heading is
        // random within [0,2π) radians.
        spabx=200.0*Math.random()+200.0;
        spaby=300.0*Math.random()+100.0;
        spangle=Math.random()*2.0*Math.PI;	//radians
        spleg=spabr*1.5;
        // Leg rotation angle is 2π/10 (36 degrees), and the bend angle is π/10 (18 degrees).
        splegrotang=2.0*Math.PI/10.0;
        splegbendang=Math.PI/10.0;

        addMouseListener(this);
        addMouseMotionListener(this);
        addMouseWheelListener(this);
        addKeyListener(this);
        addWindowListener(this);

        // One percent of the window size, truncated. For example, a 1920-wide window gives expx =
        // 19.
        x1=xwidth/100;y1=ywidth/100;expx=(int) x1;expy=(int) y1;

        setTitle("Semiochemical Push-Pull Trapping of Euwallacea fornicatus - (c) 2016-2021 by Sample Author - pushpull2.jar");
        // The frame must be visible before createImage, because Component.createImage returns null
        // while the component is not displayable. The offscreen buffer would then be unusable.
        setBounds(0,0,xwidth,ywidth);
        setVisible(true);
        offscreenImg = createImage(xwidth,ywidth);
        offscreenG = offscreenImg.getGraphics();
        picture=cupNeg;
        // The thread starts here. Everything assigned below, including the values read from the
        // settings file and delay, is set while the thread is already running.
        runner=new Thread(this);
        runner.start();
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

        seed = System.currentTimeMillis();
        new Random(seed);
        superfast=0;

        // Slots 1..29 start as empty strings so the length checks below see "" rather than null
        // when the file is missing or short. Slot 0 is never used.
        for(k=1;k<=29;k++) {tmpp[k]="";}
        try {
            // The settings file holds one value per line, in this order: traps, grid mode, trap
            // EARc, beetles, natural EARc, infestations, search speed, flight duration, area side,
            // simulation count, model, timelapse, repellents per tree, repellent radius, repel
            // angle, infestation colour. A 30th line overruns tmpp. The index exception is
            // absorbed by the catch, and the lines already read are kept.
            BufferedReader reader = new BufferedReader(new FileReader("pushpull2@.txt"));
            jcount= 0;
            while((inline=reader.readLine()) != null){
                jcount=jcount+1;
                tmpp[jcount]=inline;
            }
        } catch(Exception e){
            // This message is printed for any read failure, not only a missing file.
            System.out.println("no pushpull2@.txt file...making one");
        }
        // The same pattern repeats for each setting. An empty line takes the default, and the
        // default is put back into tmpp so it is written out below. A non-empty line must parse as
        // a number. Integer settings are parsed as double and truncated, so "2.9" gives 2 traps.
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
            // Defaults stored from double fields are written back with a decimal point, for
            // example "4.0".
            simduration=4;
            tmpp[8]=""+simduration;
        } else {
            x1=Double.valueOf(tmpp[8]).doubleValue();
            simduration=x1;
        }
        // A single line sets both sides, so the area is always square.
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

        try{
            BufferedWriter writer = new BufferedWriter(new FileWriter("pushpull2@.txt"));
            for(w=1;w<=16;w++){
                writer.write(""+tmpp[w]+System.getProperty("line.separator"));
            }
            writer.flush();
            writer.close();
        } catch(Exception e){}
        xo=50;yo=77;
        // This value is numerically equal to π/30.
        sde=0.10471975511965977;
        // Only grid values 0..3 have a label. Any other value leaves grids null.
        if(grid==0) {grids="Spaced in Grid";}
        if(grid==1) {grids="Spaced Random";}
        if(grid==2) {grids="No Overlap, Random";}
        if(grid==3) {grids="spaced along Periphery";}

        xps=0;yps=0;
        // This is a truncated value, so anything computed with pi differs slightly from Math.PI.
        pi=3.1415926;
        circ=50;
        count=6;
        lowcolor=100;
        highcolor=255;
        xscale=xwidth;
        yscale=ywidth;
        // Only indices 1..8 are filled. Index 0 and indices 9..11 stay null.
        colornames[1]="Yellow:";
        colornames[2]="Red:";
        colornames[3]="Cyan:";
        colornames[4]="Green:";
        colornames[5]="Purple:";
        colornames[6]="Blue:";
        colornames[7]="White:";
        colornames[8]="Orange:";

        // names[1..5] start empty, and the remaining slots stay null.
        for(w=1;w<=5;w++){names[w]="";}
        soundfilename="cookoo.au";
        sounds=1;
        scalepolar=0.1;
        flag=22;
        delay=30;
        errmes="";
        errorpar=0;timeon=0;

        jdialogx=-1;
        multiple=1.0;

   }
}
