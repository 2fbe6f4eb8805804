import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import javax.imageio.ImageIO;

public class pushpull2 extends Frame implements WindowListener, KeyListener, MouseListener, MouseMotionListener,
        MouseWheelListener, AdjustmentListener, ActionListener, ItemListener, Runnable {
   BufferedImage bufferedImage;
   int nbeetles;
   int naggregations;
   int ntraps;
   double xlen,ylen,zlen,dv3,movex3,movey3,movez3,xsl3,zsl3,
          sx3,sy3,transx,transy,xlen1;
   double[] xtc=new double[151], ytc=new double[151],
            ztc=new double[151];
   double[][] treebx=new double[151][151],
          treeby=new double[151][151], treebz=new double[151][151];
   double x3d, y3d, z3d;
   int[] numpts=new int[100];
   int numlines;
   double[][] xyang1=new double[100][500],
              xydis1=new double[100][500],
              xyang2=new double[100][500],
              xydis2=new double[100][500];

   String errmes;
   int[] rc=new int[15], gc=new int[15], bc=new int[15];

   int timeon, timepic, timelapse,
       nsteps, xo, istep, nsimulations,
       sim, sdct, variable, killm, mated;
   String[] sdata=new String[2001];
   double pptr, ppfa;
   int pplast;
   String[] tmpp=new String[30];  //saved sim data for file "pushpull2@.txt"
   int xz1, xz2, yz1, yz2; double mark;

   int ximg,yimg, dx, deci; double roff, scx;
   int xwidth, ywidth;
   double x1, y1, aa, bb;
   int k, v, w, flag;
   Font helvetic10=new Font("Helvetica",Font.BOLD,10);
   Font helvetic12=new Font("Helvetica",Font.BOLD,12);
   Font helvetic14=new Font("Helvetica",Font.BOLD,14);
   Font helvetic16=new Font("Helvetica",Font.BOLD,16);
   Font helvetic18=new Font("Helvetica",Font.BOLD,18);
   Font helvetic20=new Font("Helvetica",Font.BOLD,20);
   Font helvetic22=new Font("Helvetica",Font.BOLD,22);
   Font helvetic24=new Font("Helvetica",Font.BOLD,24);
   Font helvetic26=new Font("Helvetica",Font.BOLD,26);
   Font helvetic28=new Font("Helvetica",Font.BOLD,28);
   Font helvetic30=new Font("Helvetica",Font.BOLD,30);
   Font helvetic32=new Font("Helvetica",Font.BOLD,32);
   Font helvetic40=new Font("Helvetica",Font.BOLD,40);
   Font helvetic52=new Font("Helvetica",Font.BOLD,52);
   Image offscreenImg;
   Graphics offscreenG;

   /**
    * Draws one screen per value of flag onto offscreenG, then copies offscreenImg to g. 22 builds
    * the start scene, 0 animates it, 1 shows the run, 2 ends one simulation, 3 only repaints, 4, 5
    * and 6 are text screens, and 15 pauses.
    */
   public void paint(Graphics g)  {
      switch(flag) {
        case 15:
          offscreenG.setColor(new Color(0,0,0));
          offscreenG.setFont(helvetic40);
          // The text goes into the offscreen buffer, so it stays in later frames until something
          // paints over it.
          offscreenG.drawString("PAUSED...",xwidth/2+50,ywidth/2);
          g.drawImage(offscreenImg,0,0,this);
          break;
        case 22:
          // set up the 3D view and draw the trees of the start screen
          xlen=100.; ylen=100.; zlen=10;
          dv3=590; movex3=-970; movey3=580; movez3=-510;
          // 3080*xwidth/1024 is integer arithmetic and truncates before the double division. With
          // xwidth=1024, xsl3 = 3080/150 = 20.53. With xwidth=800 it is 2406/150 = 16.04.
          xsl3=3080*xwidth/1024/(xlen*1.5);
          zsl3=4460*ywidth/768/(xlen*1.5);
          transx=xwidth/2; transy=ywidth/2+15;
          offscreenG.setColor(new Color(0,0,0));
          // Trees and branches are filled at indices 1..100 here, but case 0 animates only trees
          // 1..30 and branches 1..10.
          for(w=1;w<=100;w++) {
            xtc[w]=Math.random()*xlen*5.0-xlen*5/2.0;
            ytc[w]=Math.random()*ylen*6.0;
            ztc[w]=Math.random()*zlen+zlen/2.0;
            offscreenG.setColor(new Color(150,80,0));
            x3d=xtc[w]*xsl3; y3d=ytc[w]*zsl3; z3d=0;
            coord3d();
            sx3+=transx; sy3+=transy;
            // The trunk is three lines: base to top, then a base point at x-0.3 and one at x+0.3
            // to the same top. xz2,yz2 must still hold the top when the second and third lines are
            // drawn.
            xz1=(int)sx3; yz1=(int)sy3;
            x3d=xtc[w]*xsl3; y3d=ytc[w]*zsl3; z3d=ztc[w]*zsl3;
            coord3d();
            sx3+=transx; sy3+=transy;
            xz2=(int)sx3; yz2=(int)sy3;
            // Screen y grows downward, so projected heights are flipped with ywidth-y.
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
            offscreenG.setColor(new Color(40,55,0));
            // branches from random points around the trunk
            for(v=1;v<=100;v++) {
                 aa=Math.random()*Math.PI*2;
                 // The branch height is between 0.3*ztc and ztc. Its horizontal distance from the
                 // trunk is ztc-treebz, so lower branches sit farther out, e.g. ztc=10 and
                 // treebz=4 give radius 6.
                 treebz[w][v]=ztc[w]-ztc[w]*Math.random()*(0.7);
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
          cerambycid();
          flag=0;
          break;
        case 0:
          // sky and ground
          offscreenG.setColor(new Color(0,100,255));
          x1=ywidth; x1*=.50; xz1=(int)x1;
          offscreenG.fillRect(0,0,xwidth,xz1);
          offscreenG.setColor(new Color(55,155,55));
          offscreenG.fillRect(0,xz1,xwidth,ywidth);
          // random drift, kept within -1..1
          bb+=Math.random()*0.1-0.05;
          if(bb>1.0) bb=1.0;
          if(bb<-1.0) bb=-1.0;
          for(w=1;w<=30;w++) {
            offscreenG.setColor(new Color(250,80,0));
            // Each frame every tree moves one unit toward the viewer and drifts sideways by bb.
            ytc[w]--; xtc[w]=xtc[w]+bb;
            x3d=xtc[w]*xsl3; y3d=ytc[w]*zsl3; z3d=0;
            coord3d();
            sx3+=transx; sy3+=transy;
            xz1=(int)sx3; yz1=(int)sy3;
            // tree base passes near the bottom center: scatter dots and play a sound
            if(xz1>xwidth/2-100 && xz1<xwidth/2+100 && yz1>0 && yz1<100) {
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
              playsoundfile("lt-pop.wav");
            }
            // tree left the view: place a new one at the far end
            if(ytc[w]<-14) {
              // mark=1 makes the branch loop below rebuild this tree's branches around the new
              // trunk. It is reset after that loop so only this tree is rebuilt.
              mark=1.0;
              xtc[w]=Math.random()*xlen*5-xlen*5/2.0;
              // New trees start at y 500..600 with ylen=100, far behind the visible ones.
              ytc[w]=ylen*5+Math.random()*ylen;
              ztc[w]=Math.random()*zlen+zlen/2.0;
            }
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
            xz1=(int)(Math.random()*10+110);
            offscreenG.setColor(new Color(10,xz1,10));
            for(v=1;v<=10;v++) {
              treeby[w][v]--;
              treebx[w][v]=treebx[w][v]+bb;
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
              // Branches at or below -14, the same threshold as tree respawn, are not drawn.
              if(treeby[w][v]>-14) {
                // foliage size grows with nearness to the viewer
                xz2=(int)(Math.exp(2.66+0.00001030*Math.pow(
                       ylen*6-treeby[w][v],2))*0.5);
                yz2=(int)(xz2);
                offscreenG.fillOval(xz1-xz2/2,ywidth-yz1-yz2/2,xz2,yz2);
              }
            }
            if(mark==1.0) mark=0;
          }
          offscreenG.setColor(new Color(125,80,0));
          // Each line w has two point lists indexed from 1. Segment k joins point k-1 to k,
          // rotated by -bb around (xwidth/2, ywidth-100).
          for(w=1;w<=numlines;w++) {
            for(k=1;k<=numpts[w];k++) {
              if(k>1) {
                x1=xwidth/2+Math.cos(xyang1[w][k-1]-bb)*xydis1[w][k-1];
                xz1=(int)x1;
                y1=ywidth-100+Math.sin(xyang1[w][k-1]-bb)*xydis1[w][k-1];
                yz1=(int)y1;
                x1=xwidth/2+Math.cos(xyang1[w][k]-bb)*xydis1[w][k];
                xz2=(int)x1;
                y1=ywidth-100+Math.sin(xyang1[w][k]-bb)*xydis1[w][k];
                yz2=(int)y1;
                offscreenG.drawLine(xz1,yz1,xz2,yz2);
                // (int)(random*3)-1 is -1, 0 or 1, so a second copy of the segment is jittered by
                // up to one pixel.
                offscreenG.drawLine(xz1+(int)(Math.random()*3)-1,
                                yz1+(int)(Math.random()*3)-1,
                                  xz2+(int)(Math.random()*3)-1,
                                    yz2+(int)(Math.random()*3)-1);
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
          // dx counts 1..20. Fonts grow from 10 to 32 over dx 1..12, then stay at 32 for the rest
          // of the cycle.
          if(dx>20) {
            dx=1;
            brightcolor();
          }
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
          // At dx==1 the colours are redrawn before each letter, so each letter in that frame can
          // get new colours.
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
          offscreenG.setColor(new Color(rc[5],gc[2],bc[3]));
          offscreenG.drawString("2",245,170);
          offscreenG.setFont(helvetic18);
          offscreenG.setColor(new Color(255,255,255));
          offscreenG.drawString("(c) 2012-2022 by Alex B. Sample",275,170);
          offscreenG.setColor(new Color(0,255,255));
          // errmes must not be null here. It is shown only when longer than one character.
          if(errmes.length()>1) {
            offscreenG.setFont(helvetic52);
            offscreenG.drawString(errmes,xwidth/2,200);
          }
          g.drawImage(offscreenImg,0,0,this);
          break;
        case 1:
          g.drawImage(offscreenImg,0,0,this);
          // save time-lapse frames as png files
          if(timelapse>0) {
            // A frame is saved at step 100 and at every multiple of timelapse. Both can fire in
            // the same frame and write two files of the same image.
            if(istep==100) {
              // timepic is incremented before naming, so the first file is timelapse1.png.
              timepic++;
              try {
                String name=("timelapse"+(timepic)+".png");
                File f1=new File(name);
                bufferedImage=new BufferedImage(ximg,yimg,
                                    BufferedImage.TYPE_INT_BGR);
                bufferedImage.createGraphics().drawImage(offscreenImg,0,0,this);
                // The image format is taken from the last three characters of the name, "png".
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
                String name=("timelapse"+(timepic)+".png");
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
          // The run ends when the step limit is reached or when every beetle is either trapped or
          // mated. timelapse is cleared so no more frames are saved.
          if(istep>=nsteps || killm+mated>=nbeetles) {
            flag=2;
            timelapse=0;
          }
          break;
        case 2:
          // record the result of this simulation
          if(timeon==0) {
            if(sim==1) {
              sdct++;
              sdata[sdct]="trapped,find aggregations,time of sim";
            }
            // sdct is incremented before each write, so rows start at index 1. sdata holds at most
            // 2000 rows.
            sdct++;
            sdata[sdct]=""+killm+","+mated+","+istep;
          }
          // Percentages of nbeetles, e.g. mated=37 of 120 gives 30.833…. ppfa and pptr take x1
          // after roundoff() with deci=1.
          x1=(double)mated/nbeetles*100.0;
          roff=x1; deci=1; roundoff();
          ppfa=x1;
          x1=(double)killm/nbeetles*100.0;
          roff=x1; deci=1; roundoff();
          pptr=x1;
          pplast=istep;
          // After the last simulation both text files are written and flag becomes 6, which stops
          // further runs.
          if(sim>=nsimulations) {
            sim=0;
            variable++;
            variable=1;
            if(variable==1) {
              try {
                BufferedWriter out3 = new BufferedWriter(
                                    new FileWriter("pushpull2ss.txt"));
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
                // Only tmpp entries 1..16 are written, one per line.
                for(w=1; w<=16; w++) {
                   out3.write(tmpp[w]+
                         System.getProperty("line.separator"));
                }
                out3.flush();
                out3.close();
              } catch(Exception e){}
              flag=6;
            }
          }
          // start the next simulation
          if(flag!=6) {
            // flag is 0 while initialize() runs and 1 afterward, so the next paint continues with
            // the new simulation.
            sim++;
            flag=0;
            initialize();
            flag=1;
          }
          g.drawImage(offscreenImg,0,0,this);
          break;
        case 3:
          g.drawImage(offscreenImg,0,0,this);
          break;
        case 4:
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
          offscreenG.setColor(new Color(255,0,255));
          offscreenG.setFont(helvetic18);
          offscreenG.drawString("SIMULATION DONE see pushpull2ss.txt",
            (int)(xlen1*scx+xo)+20,ywidth/2);
          g.drawImage(offscreenImg,0,0,this);
          break;
      }
    }
  }
