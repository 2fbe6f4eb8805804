import java.applet.AudioClip;
import java.awt.Color;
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
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.net.MalformedURLException;
import java.net.URL;
import javax.swing.JApplet;

public class pushpull2 extends Frame
	implements WindowListener, KeyListener, MouseListener, 
	MouseMotionListener, MouseWheelListener, 
	AdjustmentListener, ActionListener, ItemListener, Runnable {
	double cs, ra, anglerad;
	int col1, col2, col3, ni;
	double sumx, sumx2, sd;
	int bin[] = new int[20];
	int nup;
	double xv[] = new double[10001];
	int nsimulations, sim;
   	int segx[]=new int[1000];
   	int segy[]=new int[1000];   
	int npt;
	int exbin[] = new int[20];
	int sounds;
	String bad, chs;
	int xypix, io;
	double dn;
	int xz1, xz2, yz1, yz2, sz, ximg, lowxx, highxx, deci;
	double roff, tvals;
	int df;
	double smroff[] = new double[20];
	double smroff2[] = new double[20];
	double smnum[] = new double[20];

	double sdyva[] = new double[20];
	double sexyva[] = new double[20];

	double cl95a[] = new double[20];
	double meanval[] = new double[20];
	int used;
	double mean;
	int ct;
	String temp;
	int xwidth, ywidth;
	double x1, x2, y1, y2;
	double bb1, bb2, bb3, bb4, bb5;
	double aa2, aa3, max, sum, chix2, binwidth;
	int nbins;
	double tx, bx, aa, bb, cc;
	double a11, b11, c11;
	double xt, yt, z, zz;
	int q, i, j, k, m, v, w, flag;
	int red, green, blue, a1;
	double xl, yl;
	int ok;
	Image picture2;
	Graphics offscreenG;
                                   
	public void findangles() {
		// IDENTIFY ANGLE OF LINE USING
		// REFERENCE ANGLES IN RADIANS
		ra=Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));
		if (ra==0) {
			// both points coincide, so no angle
			return;
		}
		cs=Math.abs(x1-x2)/ra;
		// avoid division by zero when cs=1
		if (cs==1) {cs=0.999999;}
		// atan(cs/sqrt(1-cs*cs)) equals asin(cs), so zz is minus the line's angle from the
		// vertical. For dx=dy, cs=0.7071 and zz=-PI/4, giving anglerad=PI/4 in the top-right case.
		zz=-Math.atan(cs/Math.sqrt(-cs*cs+1));
		// TOP RIGHT OF CARTESIAN PLANE
		if (x2-x1>=0 && y2-y1>=0) {
			aa=Math.PI/2;
			anglerad=aa+zz;
			return;
		}
		// BOTTOM RIGHT OF CARTESIAN PLANE
		if (x2-x1>=0 && y2-y1<0) {
			aa=Math.PI+Math.PI/2;
			anglerad=aa-zz;
			return;
		}
		// TOP LEFT OF CARTESIAN PLANE
		if (x2-x1<0&& y2-y1>=0) {
			aa=Math.PI/2;
			anglerad=aa-zz;
			return;
		}
		// BOTTOM LEFT OF CARTESIAN PLANE
		aa=Math.PI+Math.PI/2;
		anglerad=aa+zz;
	}
	public void arraystats() {
		if (sim==1) {
			smroff[used]=0; 
			smroff2[used]=0; 
			smnum[used]=0;    // reset counter
		}
		smroff[used]=smroff[used]+roff;
		smroff2[used]=smroff2[used]+roff*roff;
		smnum[used]=smnum[used]+1;     
		// Waits for the last repetition. A single run is skipped because n-1 would be zero in the
		// deviation below.
		if (sim!=nsimulations || nsimulations==1) {return;}
		meanval[used]=smroff[used]/smnum[used];     // calculate mean at end of set of reps
		// calculate corrected standard deviation -
		// if constant array then s=0.0
		if (smnum[used]*smroff2[used]-smroff[used]*smroff[used]<0.00000001)
			{sdyva[used]=0;}
		else
			{sdyva[used]=Math.sqrt((smnum[used]*smroff2[used]-smroff[used]*smroff[used])/
			(smnum[used]*(smnum[used]-1)));} 	
		sexyva[used]=sdyva[used]/Math.sqrt(smnum[used]);
		df=(int) (smnum[used]-1);
		ttval(); 
		cl95a[used]=sexyva[used]*tvals; 
	}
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
			if (df==9) {tvals=2.262;}  
			// slight formula errors but quite accurate outside range
			// that entered from tables above
			if (df>9) {tvals=1.953681+(2.683314/(double)df); }
		}
	}
	public void parseoutbad() {
		// tidy up dodgy characters
		w=0;
		// Removes every occurrence in temp of each character in bad.
		while (w<bad.length()) {
			chs=bad.substring(w,w+1);
			ok=0;
			while (ok==0) {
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
	public void roundoff() {
		double pow=Math.pow(10,(double)deci);
		roff=roff*pow;
		// The result goes into x1, and roff is left scaled. Callers must read x1 and expect it to
		// be overwritten. With deci=3, 12.34567 gives 12.346.
		x1=Math.round(roff);
		x1=x1/pow;
	}
	public void handlesinglepixel(int i, int j, int pix) {
		red=((pix>>16)&0xff);
		green=((pix>>8)&0xff);
		blue=(pix&0xff);
	}
	public void countpixels(Image image, int x, int y, int width, int height) {
		// the parameters x, y, width and height form
		// a rectangle in the specified image which
		// guards the area of interest.
		int[] pixels = new int[width * height];
		PixelGrabber pg = new PixelGrabber(image, x, y, width, height,
			pixels, 0, width);
		try {
			pg.grabPixels();
		} catch (InterruptedException e) {
			// do nothing
		}
		// initialise to zero
		m=1; while (m<=nbins) {bin[m]=0; m=m+1;}
		// for each pixel count its colour spectrum
		v=50;
		ni=0; ct=0;
		sumx=0.0; sumx2=0.0;
		j=lowxx; 
		k=(int) (ywidth/2)-v;
		// Scans rows ywidth/2-v up to ywidth/2+v in steps of 2v/nbins. With nbins=10 that makes
		// ten bands of ten rows.
		while (k<ywidth/2+v) {
			ct=ct+1;
			while (j<=highxx) {
				i=k; while (i<=k+2*v/nbins) {
					handlesinglepixel(j, i, pixels[i*width+j]);
					if (red==col1 && green==col2 && blue==col3) {
						// MATCHING COLOUR SO CHANGE IT TO SHOW STANDARD
						// RED FOR GRAPH PLOT
						xypix=i*ximg+j;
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
		// This deviation is taken over matched row positions. At least two matches are needed for
		// a finite value.
		sd=Math.sqrt((ni*sumx2-sumx*sumx)/(ni*(ni-1)));
		picture2 = createImage(new MemoryImageSource(width, height, pixels, 0, width)); 
		sz=0;
		k=1;
		while (k<=nup) {
			if (xv[k]>=lowxx && xv[k]<=highxx) {sz=sz+1;}
			k=k+1;
		}
		flag=2;
		playsoundfile("lt-drip.au");
	}
	public void inpoly() {
		// figure out if point (j, i) is in the polygon arena:
		// draw a line from that point and count the number
		// of times this line crosses the perimeter;
		// if odd then the point is internal otherwise if even it is external
		io=0; ct=0;a11=i; b11=-j; c11=0;
		// Each edge joins vertices q-1 and q, for vertices 1 to npt.
		q=2; while (q<=npt) {
			// derive unique restricted equation from two points
			aa=segy[q]-segy[q-1];
			bb=-(segx[q]-segx[q-1]);
			cc=segy[q-1]*(-bb)-segx[q-1]*aa;
			// solve two value bounded equations and find x,y values
			dn=aa*b11-a11*bb;
			// Edges parallel to the test line are skipped.
			if (dn!=0) {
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
				if (xz1==1 && xt>j){ct=ct+1;}
			}
			q=q+1;
		}
		// if odd number of points then point is in
		// framed polygon drawn on canvas otherwise
		// point is drawn outside polygon
		if (ct%2==0){io=1;} 
	}
	public void normalcurve() {
		chix2=0;k=0;
		sum=0;
		// With v=50, bins are 10 pixels wide, giving ten bins across mean plus or minus v.
		binwidth=(int) (v/5);
		// PLOT CHI-SQUARE ON STANDARD NORMAL CURVE
		mean=(int) (ywidth/2);
		bx=mean-v;
		while (bx<=mean+v-binwidth) {
		   // z is positive as absolute value 
		   // used none negative inflection point
		   // column can only be positive
		   k=k+1;
		   z=Math.abs((mean-bx))/sd;
		   // This is a polynomial approximation of the normal tail area. The difference between
		   // the two tails is the bin's probability.
		   tx=1/(1+0.2316419*z);
		   bb1=0.319381530;
		   bb2=-0.356563782;
		   bb3=1.781477937;
		   bb4=-1.821255978;
		   bb5=1.330274429;
		   aa2=(0-(
		   1/Math.sqrt(2*Math.PI))*Math.exp(-z*z/2)*tx*
		   (bb1+tx*(bb2+tx*(bb3+tx*(bb4+tx*bb5)))));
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
		   // A floor of 1 keeps the chi-square division from dividing by zero.
		   if (exbin[k]==0) {exbin[k]=1;}   // in case so low, expected= 0 does not break chi-squared test
		   sum=sum+Math.abs(aa2-aa3);
		   // no ties/correction for continuity were performed
		   chix2=chix2+(double) ((bin[k]-exbin[k])*(bin[k]-exbin[k]))/
			exbin[k];	
		   bx=bx+binwidth;
		}
		max=0;w=1;
		while (w<=nbins) { 
			if (bin[w]>max){max=bin[w];} 
				if (exbin[w]>max){max=exbin[w];}
			w=w+1;
		}
		xl=(xwidth*0.5)/
			(binwidth*nbins);
		yl=(int) ((ywidth/5))/
			max;
		w=1;
		// observed
		while (w<=nbins) { 
			offscreenG.setColor(new Color(0,255,0));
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
			// Expected bars are one third as wide and sit in the middle third of each observed
			// bar.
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
		roff=chix2;
		deci=3; // round to 3 DP
		roundoff();
		offscreenG.drawString("Chi-x2 = "+x1+"  df = "+(nbins-1), 10, ywidth-60);
	}
	public void playsoundfile(String x) {
		if (sounds==1) {
			// The relative file URL resolves against the working directory.
			try{  URL u = new URL ("file:"+x);
				AudioClip ac = JApplet.newAudioClip(u);  
				ac.play();
		   	}
			catch(MalformedURLException e){}
		}			
    }
}
