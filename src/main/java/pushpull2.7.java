import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

@SuppressWarnings("serial") // Avoids a warning
public class pushpull2 extends Frame implements WindowListener, KeyListener, MouseListener, MouseMotionListener,
		                        MouseWheelListener, AdjustmentListener, ActionListener, ItemListener, Runnable {



        //nbeetles can't exceed array sizes 10000
	String errmes;
	int errorpar;
  int naggregations;
  double earaggregation;

  double groundspeed;

  double gridspace;

  double trapgap;

  /*=======================================
  inhibitors are fitted around trees spaced within a row and between rows
  In this manner many inhibitor arrangements can be selected
  e.g. 6 inhibitors per tree and 100 trees arranged as 10 trees in each of 10 rows is
  in effect the same as 3 inhibitors per tree and
  200 trees arranged as 20 trees in each of 10 rows
  possible arrangements are in effect limited by cpu time and array sizes
  */
  double rowspace, treespace, treerad;
  int ninhibpertree;
  double inhibrad;
  int ntreesinrow, nofrows;

  double repelangle;

	int aggRed, aggGreen, aggBlue, ninhibitors;

  double scalex, scaley;
  double[][] trapcatch = new double[5000][2];
  double[][] hostcatch = new double[5000][2];

  Runtime runt;

  /**
   * Beetle, trap and aggregation entries are used from index 1, so counts may reach 10000.
   */
  double[] xv = new double[10001]; // beetle x position
  double[] yv = new double[10001]; // beetle y position
  double[] jv = new double[10001]; // trap x position
  double[] kv = new double[10001]; // trap y position
	double[] pv = new double[10001]; // aggregation x position
  double[] qv = new double[10001]; // aggregation y position
  /**
   * Repellent entries are used from index 1, so ninhibitors may reach 50000.
   */
  double[] inhibx = new double[50001];
  double[] inhiby = new double[50001];

	int ntraps;
	int nbeetles; // number of beetles
  double eartrap;
	double xlen1,ylen1,simduration;
  double scx;
	int model;
	int nsteps, xo, yo;
  double sde;
	int istep = 0; // current step
	int grid,nsimulations;
	int sim;

  int killm, mated, big;
  double pptr, ppfa;
  int pplast, mousetog, superfast;
	double [] t = new double[1001];
  double[] xx = new double[1001];
  double[] yy = new double[1001];


  int size;
  int desx1,desy1,desx2,desy2,sourcex1,sourcey1,sourcex2,sourcey2;

  int xscale, yscale;
	long delay;

  int ypixel, ylinesp;
  int xz1,xz2,xz4,yz1,yz2,yz3,yz4;

  int xdd, ydd;
  int xtm,ytm,xps,yps;
	int ximg,yimg,deci;
  double roff;
  int count;
  double x1,x2,y1,y2, pi;
	int v,w, flag, circ;
	String temp;

  int xwidth, ywidth;
	boolean isrunning =true; // keeps the run loop going
	// Define Font
  Font helvetic12 = new Font("Helvetica",Font.BOLD,12);
  Font helvetic14 = new Font("Helvetica",Font.BOLD,14);
  Font helvetic16 = new Font("Helvetica",Font.BOLD,16);
  Font helvetic18 = new Font("Helvetica",Font.BOLD,18);
  Graphics offscreenG; // Offscreen drawing area.
	int pressX, pressY;

	public void mousePressed(MouseEvent evt) {
 	// A press toggles a running simulation (flag 1) and a paused one (flag 15); mousetog is 1
 	// while paused, and presses in any other state are ignored.
 	if (flag==1 || flag==15) {
 		mousetog++;
 		if (mousetog > 1) {mousetog=0;flag=1;} else flag=15;
 		}
 	evt.consume();
  } // end mousePressed


	public void mouseReleased(MouseEvent evt) {
	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public void mouseEntered(MouseEvent evt) {
	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	evt.consume();
	}

	public void mouseExited(MouseEvent evt) {
	}

	public void mouseClicked(MouseEvent evt) {
 	pressX = evt.getX();
    pressY = evt.getY();
	if (pressX>0 && pressX<=ximg && pressY>0 && pressY<=yimg) {}
	}

	public void mouseMoved(MouseEvent evt) {
	   // The drag anchor is recorded only for flags 1 to 3, and mouseDragged measures its offsets
	   // from that anchor.
	   if (flag==0 || flag>=4) return;
 	 	pressX = evt.getX();
     pressY = evt.getY();
	 xdd = pressX;
	 ydd = pressY;
	 xtm = xps;
	 ytm = yps;
	 evt.consume();
    } // end mouse moved

	public void mouseDragged(MouseEvent evt) {
		if (flag==0) return;
	  pressX = evt.getX();
    pressY = evt.getY();
	  setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	  xz1=pressX-xdd;
 	  xps=xtm-xz1;
 	  yz1=pressY-ydd;
 	  yps=ytm-yz1;
 	  // The clamps keep the top-left corner of the source rectangle between 0 and ximg/yimg; the
 	  // rectangle extends xscale by yscale from there.
 	  if (xps>ximg) xps=ximg;
 	  if (yps>yimg) yps=yimg;
 	  if (xps<0) xps=0;
 	  if (yps<0) yps=0;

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

	public void windowClosing(WindowEvent evt) {
      // Clearing isrunning ends the run loop, but System.exit stops the program right away anyway.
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


public static void main(String[] argv) {
	new pushpull2();
	}


public void run()
{
  requestFocus();
  runt=Runtime.getRuntime();
  runt.gc();
  {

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
  circ = ywidth/12;
  xx[1] = Math.random() * (xwidth-circ*2) + circ;
  yy[1] = Math.random() * (ywidth-circ*2) + circ;
  t[1] = Math.random() * pi * 2.0;
	}
  // Flag 22 is the start state and repaints every 500 ms until another flag value is set.
  flag = 22;

  while (isrunning) {
	//////////////////////////////Go time!/////////////////////////////////////////////////////////

	  if (flag==0) {repaint(); try {Thread.sleep(25);} catch (InterruptedException ex) {}
	  }

	  // One simulation step runs only while flag is 1 and the mouse toggle is clear; any other
	  // flag value just repaints or idles, so parameter errors surface here as flag 0.
	  if (flag==1 && mousetog==0) {

      if (errorpar==0) {

      pshb();

			istep++;
      offscreenG.setColor (new Color (195,195,195));
			offscreenG.fillRect (0,0, xwidth, ywidth);

      xz2 = (int)(xlen1*scx);
      yz2 = (int)(ylen1*scx);

      offscreenG.setColor (new Color (245,245,210));
      offscreenG.fillRect (xo, yo, xz2, yz2);
      offscreenG.setColor (new Color (0,0,0));
      offscreenG.drawRect (xo, yo, xz2, yz2);
      offscreenG.setFont (helvetic18);
      offscreenG.drawString (xlen1+" m",xo+xz2/2-30,yo+yz2+20);

			offscreenG.setColor(new Color (110,230,110));
			// Trees sit half a spacing in from each edge, e.g. xlen1 100 and rowspace 10 give rows
			// at 5, 15 ... 95, ten rows in all.
			for (x1=rowspace/2.0; x1<=xlen1-rowspace/2.0; x1=x1+rowspace) {
					for (y1=treespace/2.0; y1<=ylen1-treespace/2.0; y1=y1+treespace) {
						offscreenG.fillOval((int)(xo+(x1-treerad)*scx), (int)(yo+(y1-treerad)*scx),
							 (int)(treerad*2.0*scx), (int)(treerad*2.0*scx));
						}
					}

//trap inhibitors
			  offscreenG.setColor(new Color (255,0,0));
				for (w=1; w<=ninhibitors; w++) {
						offscreenG.fillOval((int)(xo+(inhibx[w]-inhibrad)*scx),
								(int)(yo+(inhiby[w]-inhibrad)*scx),
								(int)(inhibrad*2.0*scx), (int)(inhibrad*2.0*scx));
						}
//traps

        xz2 = (int)(2.0*eartrap*scx);
        if (xz2<=1) {xz2=4;yz2=4;}
				for (w=1; w<=ntraps; w++) {
           x1 = xo+(jv[w]-eartrap)*scx;
           xz1 = (int)(x1);
           x1 = yo+(kv[w]-eartrap)*scx;
           yz1 = (int)(x1);
					 offscreenG.setColor (new Color (100,190,255));
           xz2 = (int)(2.0*eartrap*scx);
           // Keeps very small trap circles visible, at least 2 px wide.
           if (xz2<=1) {xz2=2;yz2=2;}
					 offscreenG.fillOval(xz1, yz1, xz2, xz2);
				   offscreenG.setColor (new Color (0,0,0));
				   offscreenG.drawString (w+"",(int)(xo+jv[w]*scx),(int)(yo+kv[w]*scx));
					}
//aggregation center
				offscreenG.setColor (new Color (aggRed, aggGreen, aggBlue));
				for (w=1; w<=naggregations; w++) {
                   x1 = xo+(pv[w]-earaggregation)*scx;
                   xz1 = (int)(x1);
                   x1 = yo+(qv[w]-earaggregation)*scx;
                   yz1 = (int)(x1);
					xz2 = (int)(2.0*earaggregation*scx);
					// Aggregation circles of 2 px or less are drawn at 4 px so they stay visible.
					if (xz2<=2) {xz2=4;yz2=4;}
					offscreenG.fillOval(xz1, yz1, xz2, xz2);
					}

//bugs
        offscreenG.setColor (new Color (0,0,0));
        // Only the first nbeetles-killm-mated entries are drawn; the number of entries drawn falls
        // as beetles are caught or find infestations.
        for (w=1; w<=nbeetles-killm-mated; w++) { // alive beetles
        	xz1 = xo+(int)(xv[w]*scx); // offset by plot origin
			      yz1 = yo+(int)(yv[w]*scx);
         	if (big ==1) offscreenG.fillOval ((xz1-2), (yz1-2), 4, 4);
  			  if (big ==2) offscreenG.fillOval ((xz1-3), (yz1-3), 6, 6);
        }

//graph
        offscreenG.setColor (new Color (0,0,0));
        offscreenG.setFont (helvetic12);

        // Catch counts are sampled every 100 steps into row istep/100, so with 5000 rows nsteps
        // must stay below 500000.
        if (istep%100==0) {
    				trapcatch[istep/100][0] = killm;
    				hostcatch[istep/100][0] = mated;
        }

     		// Text lines start at least 100 px down and are spaced at least 15 px apart, so the
     		// text stays readable in small windows.
     		ypixel=ywidth/10;
     		if (ypixel<100) ypixel=100;
     		ylinesp=ywidth/50;
     		if (ylinesp<15) ylinesp=15;

        x2 = xo+xlen1*scx+10.0;
        xz1 = (int)x2;
        // roff and deci are set before roundoff(), and the value shown is then read back from x1;
        // x2 keeps it because x1 is reused below.
        x1=(double)mated/nbeetles*100.0;
        roff = x1;
		    deci = 1;
		    roundoff();
		    x2 = x1;

       	if (superfast==1) temp ="ON"; else temp ="OFF";

     		offscreenG.drawString("Model = "+model+" Sim = "+sim+" of "+nsimulations+
              		             "   infestations = "+naggregations+"   Natural EARc = "+earaggregation+
                  		         "   # finding infestations = "+mated+" or "+x1+" %"+
                    		       "    #traps = "+ntraps+"   EARc trap = "+eartrap+
         		               "   xlen=ylen = "+xlen1+"    SuperFast = "+temp,
         		               15, ywidth - 87);

          // Elapsed hours scale the step fraction by the run length, e.g. step 500 of 1000 over 24
          // hrs gives 12.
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


        // Spacing is shown only for a square count of traps above 2 (4, 9, 16...), e.g. xlen1 100
        // m with 16 traps gives 25 m.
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

            // The graph spans a quarter of the window width over the whole run, e.g. xwidth 1200
            // and nsteps 3000 give 0.1 px per step.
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
			      offscreenG.fillRect(xz1,yz2,xz2-xz1,yz1-yz2);
			      // The graph height of ywidth/6 stands for the whole population, e.g. ywidth 900
			      // and 1000 beetles give 0.15 px per beetle. With zero beetles this and the
			      // percentages are double divisions, so they give Infinity or NaN rather than
			      // throwing.
			      scaley = ywidth/6.0/nbeetles;

		      count = 0;
		      // count reaches v/100 on each pass, the same row that was filled when istep was v;
		      // each point is joined to the previous row's point.
		      for (v=100; v<= istep; v=v+100) {
		      count++;
		      xz4 = (int)(x1+scalex*v);
		      yz4 = (int)(scaley*trapcatch[count][0]);
          offscreenG.setColor (new Color (100,190,255));
          offscreenG.fillOval (xz4-2, yz1-yz4-2, 4, 4);
       		if (v > 1) {
       		    xz2 = (int)(x1+scalex*(v-100)); // 100 back
       		    yz3 = (int)(scaley*trapcatch[count-1][0]); // 100 back
       		    offscreenG.drawLine(xz2, yz1-yz3, xz4, yz1-yz4);
       		}
					offscreenG.setColor (new Color (aggRed, aggGreen, aggBlue));
          yz4 = (int)(scaley*hostcatch[count][0]);
          offscreenG.fillOval (xz4-2, yz1-yz4-2, 4, 4);
       		if (v > 1) {
       		    xz2 = (int)(x1+scalex*(v-100)); // 100 back
       		    yz3 = (int)(scaley*hostcatch[count-1][0]); // 100 back
       		    offscreenG.drawLine(xz2, yz1-yz3, xz4, yz1-yz4);
       		}
		      }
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

    			offscreenG.drawString ("Y at 100% Catch",xz1,yz2-10);
          offscreenG.drawString (""+istep, xz4-5,yz1+20);
          offscreenG.drawString("Time",xz1+xwidth/10,yz1+45);

          // In SuperFast mode the screen is refreshed and the delay applied only every 100 steps,
          // so the steps in between run without pausing.
          if (superfast==1) { if (istep%100==0) { repaint(); try {
        	  Thread.sleep(delay);} catch (InterruptedException e) {}}

          }
          else { repaint(); try {
        	  Thread.sleep(delay);} catch (InterruptedException e) {}}
		}

		else {
      flag = 0;

	    errmes="BAD PARAMETERS";

	    System.out.println("Bad Parameers");
	  }
	 } // end flag==1 && mousetog==0


// /////////////animated drawing////////////////////////
	// //////////////////////////////////////////////////

   if (flag==2) {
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
   if (flag==22) {
   	repaint(); try {
       		Thread.sleep(500);} catch (InterruptedException e) {}

    }

   	// The 1 ms pause stops the loop from spinning when flag has a value with no branch of its own.
   	try {
   		Thread.sleep(1);} catch (InterruptedException e) {}



   // Flag 100 is the only value that ends the loop from inside.
   if (flag==100) isrunning = false;



} // end of while (isrunning)

try {
	Thread.sleep(10);} catch (InterruptedException e) {}

} // end run

} // end class pushpull2
