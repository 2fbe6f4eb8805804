import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowListener;
import java.util.Random;

public class pushpull2 extends Frame implements WindowListener, KeyListener, MouseListener, MouseMotionListener, MouseWheelListener,
		AdjustmentListener, ActionListener, ItemListener, Runnable
{
	double xlen1, ylen1, boxside, gridspace, trapgap;
	/**
	 * Beetle, trap and aggregation arrays are 1-based; slot 0 is never used.
	 */
	double[] xv = new double[10001];
	double[] yv = new double[10001];
	double[] av = new double[10001];
	double[] inhibited = new double[10001];
	double[] jv = new double[10001];
	double[] kv = new double[10001];
	double[] pv = new double[10001];
	double[] qv = new double[10001];
	double[] inhibx = new double[50001];
	double[] inhiby = new double[50001];
	double rowspace, treespace, treerad, angleinhib;
	int ntraps, nbeetles, ninhibitors, ninhibpertree, ntreesinrow, nofrows;
	int aggcolor, aggRed, aggGreen, aggBlue;
	int model, grid, p, xz1;

	int nrows, nsteps;
	
	double mad, dsr, smax, earaggregation, eartrap, groundspeed, x3, y3, simduration;
	Random rnd;

	int xwidth, ywidth, i, h, w, v, k, istep, mated, naggregations, killm, errorpar, toomany, ok;
	double x1, y1, x2, scx;
	String errmes;

	double meansteps;
	Window w2;
	Label lb1;

	public void initialize()
	{
		istep = 0;meansteps = 0;
		errmes="";errorpar=0;
		// Pixels per metre, with 200 pixels reserved: ywidth=800, xlen1=100 gives 6.
		scx=(ywidth - 200) / xlen1;

		//Trap generation
		if (ntraps>=1)
		smax = (1.0746 / (Math.sqrt(ntraps / (xlen1 * ylen1)))) / 2;
		else smax = 2*eartrap;
		// Spacing rule: ntraps=4 in 100x100 m gives 1.0746/sqrt(0.0004)/2 = 26.865; with no traps
		// smax = 2*eartrap, so the check always passes.
		if (smax > 1.3*eartrap)
		{
			if (grid == 0 && ntraps > 0) //Grid
			{
				smax = (1.0746 / (Math.sqrt(ntraps / (xlen1 * ylen1)))) / 2;
				// nrows = floor(sqrt(ntraps)) makes the square grid and xz1 traps are left over:
				// ntraps=10 gives 3x3 plus 1 random trap.
				x1 = Math.sqrt(ntraps);
				nrows = (int) x1;
				xz1 = ntraps - nrows * nrows;
				x1 = eartrap;
				x2 = eartrap;
				h = 0;
				boxside = xlen1 - 2 * eartrap;
				// The +.01 keeps the last row despite rounding in the repeated step additions.
				for (x3 = x1; x3 <= boxside + x1 + .01; x3 = x3 + (boxside) / (nrows - 1))
				{
					for (y1 = x2; y1 <= boxside + x2 + .01; y1 = y1 + (boxside) / (nrows - 1))
					{
						h = h + 1;
						jv[h] = x3;
						kv[h] = y1;
					} //for
				} //for
				for (w = 1; w <= xz1; w++)
				{
					ok = 0;
					while (ok == 0)
					{
						ok = 1;
						jv[h + w] = rnd.nextDouble() * (xlen1 - 2 * eartrap) + eartrap;
						kv[h + w] = rnd.nextDouble() * (ylen1 - 2 * eartrap) + eartrap;
						// Bounding-box test first so the square root runs only for nearby traps.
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

			if (grid == 2 && ntraps >= 1) //Random, non-overlapping traps; restarts after too many rejections
			{
				toomany = 0;
				while (toomany == 0)
				{
					i = 0;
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
							if (i > ntraps * 100) ok = 1;
						} //while
						if (i > ntraps * 100) break;
					} //for
					// Once rejections pass ntraps*100, the whole layout is thrown away and rebuilt
					// from trap 1 with a fresh count.
					if (i > ntraps*100) toomany=0;
					else toomany=1;
				} //while
			} //if

			if (grid == 3 && ntraps >= 1) //Perimeter to boundary
			{ //Perimeter
				// Perimeter of the square inset by eartrap, split evenly: xlen1=100, eartrap=5,
				// ntraps=8 gives 360/8 = 45 m between traps.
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
				while (w <= ntraps)
				{
					w = w + 1;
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
							// An overshoot past a corner carries on along the next side, so
							// spacing stays even around the square.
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
							y3 = y3 - (eartrap - x3);
							jv[w] = eartrap;
							kv[w] = y3;
							v = v + 1;
						} //else
					} //if
					else if (p == 4)
					{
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

			if (smax>2*earaggregation)
			{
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
				ntreesinrow=(int)(xlen1/treespace);
				nofrows=(int)(xlen1/rowspace);
				angleinhib=2*Math.PI/ninhibpertree;
				w=0;
				for (x1=rowspace/2;x1<=xlen1-rowspace/2;x1=x1+rowspace)
				{
					for (y1=treespace/2;y1<=ylen1-treespace/2;y1=y1+treespace)
					{
						for (k=1;k<=ninhibpertree;k=k+1)
						{
							w=w+1;
							// Inhibitor points lie on a circle of radius treerad/2 around each
							// tree, ninhibpertree evenly spaced angles.
							inhibx[w]=x1+treerad/2*Math.cos(k*angleinhib);
							inhiby[w]=y1+treerad/2*Math.sin(k*angleinhib);
						}
					}
				}
				ninhibitors=w;

				for (w = 1; w <= naggregations; w++)
				{
					ok = 0;
					while (ok == 0)
					{
						ok = 1;
						xz1=(int)(rnd.nextDouble()*nofrows);
						// Aggregations sit at a random tree, offset up to treerad/2 from its
						// centre, and are rejected within 2*earaggregation of an earlier one.
						pv[w] = xz1*rowspace+rowspace/2+Math.cos(2*Math.PI*rnd.nextDouble())*rnd.nextDouble()*treerad/2;
						xz1=(int)(rnd.nextDouble()*ntreesinrow);
						qv[w] = xz1*treespace+treespace/2+Math.sin(2*Math.PI*rnd.nextDouble())*rnd.nextDouble()*treerad/2;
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

		x1=simduration*3600;
		// 3600 steps per unit of simduration.
		nsteps=(int)(x1);
		// Reach in one step is ground speed plus the capture radius.
		dsr = groundspeed + eartrap;
		mad = groundspeed + earaggregation;
		if (model==1)
			for (h = 1; h <= nbeetles; h++)
			{
				xv[h] = rnd.nextDouble() * (xlen1);
				yv[h] = rnd.nextDouble() * (ylen1);
				av[h] = rnd.nextDouble() * Math.PI * 2;
				inhibited[h] = 0;
			}

		if (model==2)
		{
			System.out.println("model="+model);
			for (h = 1; h <= nbeetles; h++)
			{
				av[h] = rnd.nextDouble() * Math.PI * 2;
				inhibited[h]=0;
				x1=rnd.nextDouble()*4;
				// Model 2 starts each beetle on a random one of the four edges, 0.01 inside.
				if (x1<1) {xv[h] = rnd.nextDouble() * (xlen1);yv[h] = .01;}
				else if (x1<2) {xv[h] = .01;yv[h] = rnd.nextDouble() * (ylen1);}
				else if (x1<3) {xv[h] = xlen1-.01;yv[h] = rnd.nextDouble() * (ylen1);}
				else if (x1<4) {xv[h] = rnd.nextDouble() * (xlen1);yv[h] = ylen1-.01;}
			}
		}

		//Beetle trapping
		killm=0; h=0;ok=0;
		while (ok==0)
		{
			h++;ok=1;
			for (v = 1; v <= ntraps; v++)
			{
				x1 = Math.sqrt((xv[h] - jv[v]) * (xv[h] - jv[v]) + (yv[h] - kv[v]) * (yv[h] - kv[v]));
				if (x1 <= eartrap)
				{
					// A trapped beetle is removed by copying the last live beetle into slot h, so
					// live beetles always stay at 1..nbeetles-killm; h-- makes the moved-in beetle
					// be tested next.
					xv[h] = xv[nbeetles - killm]; yv[h] = yv[nbeetles - killm]; av[h] = av[nbeetles - killm];
					killm = killm + 1;h--;break;
				}
			}
			if (h < nbeetles-killm) ok=0;
		} //while

		//Beetle mating clean
		mated=0;h=0;ok=0;
		while (ok==0)
		{
			h++;ok=1;
			for (v = 1; v <= naggregations; v++)
			{
				x1 = Math.sqrt((xv[h] - pv[v]) * (xv[h] - pv[v]) + (yv[h] - qv[v]) * (yv[h] - qv[v]));
				if (x1 <= earaggregation)
				{
					if (model==1)
					{
						xv[h] = rnd.nextDouble() * (xlen1);yv[h] = rnd.nextDouble() * (ylen1);
					}
					if (model==2)
					{
						//only a move to the top edge makes the beetle be checked again
						x1=rnd.nextDouble()*4;
						if (x1<1) {xv[h] = rnd.nextDouble() * (xlen1);yv[h] = .01;}
						else if (x1<2) {xv[h] = .01;yv[h] = rnd.nextDouble() * (ylen1);}
						else if (x1<3) {xv[h] = xlen1-.01;yv[h] = rnd.nextDouble() * (ylen1);}
						else
						{
							if (x1<4) {xv[h] = rnd.nextDouble() * (xlen1);yv[h] = ylen1-.01;}
							h--;break;
						}
					}
					else
					{
						// Model 1 also lands here, so the relocated beetle is tested again.
						h--;break;
					}
				}
			}
			if (h < nbeetles - killm - mated) ok=0;
		} //while
		istep=0;
	} //initialize

	public void createWindow2()
	{
		// Undecorated window owned by this frame; its red background shows around the grey panel
		// as a border.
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
}
