/*
 * Draws a fraction as a circle cut into denominator equal slices and lets the user toggle slices
 * by clicking. The constructor precomputes each slice's start angle in degrees for fillArc and in
 * radians for hit testing, plus the point where each slice edge meets the circle. displayColored
 * and displayFilled paint slices first and then call displayEmpty, so the outline and spokes sit
 * on top of the fill.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class FracPie  
       extends FracDrawing {
  protected int          partWidth;
  protected int          partHeight;

  int     partStartAngle[];
  int     partAngle;
  double  partStartPiAngle[];
  int     partsX[],partsY[];
  double  partPiAngle;
  boolean partColored[];
  int     diameter; // of circle
  double  radius;
    
  protected Color fillColor2 = new Color(230, 220, 0);

  public FracPie(int fNumerator, int fDenominator, int fWidth, int fHeight) {
    super(fNumerator, fDenominator, fWidth, fHeight);
    partStartAngle = new int[denominator];
    partStartPiAngle = new double[denominator];
    partsX =new int[denominator];
    partsY =new int[denominator];
    // The circle fits the smaller side, e.g. a 120 by 80 area gives diameter 80 and radius 40;
    // diameter / 2 is integer division before widening to double.
    diameter = (width >= height) ? height : width;  // choose the smaller number
    radius = diameter / 2;
    partColored = new boolean[denominator];
    for (int i = 0; i < denominator; i++) partColored[i] = false;
    partAngle = 360 / denominator;
    partPiAngle = 2 * Math.PI / denominator;
    for (int i = 0; i < denominator; i++) {
      partStartAngle[i] = i * partAngle;
      partStartPiAngle[i] = i * partPiAngle;
    }
    // Screen y grows downward, so the sine is subtracted; e.g. radius 50 with 4 slices puts slice
    // 1's edge at angle pi/2, giving point (50, 0) at the top.
    for (int i = 0; i < denominator; i++) {   // counter-clockwise
      partsX[i] = (int)(radius + radius * Math.cos(partStartPiAngle[i]));
      partsY[i] = (int)(radius - radius * Math.sin(partStartPiAngle[i]));
    }
  } // end constructor

 public Dimension getSize() {
  return new Dimension(width,height);
 } // end getSize()
 
 public Color getContColor() {
 	 return contColor;
 }
 public Color getFillColor() {
 	 return fillColor;
 }
 public int getPartsColoredCount() {
 	 return partsColoredCount;
 }

 public void setContColor(Color color) {
 	 contColor = color;
 }
 public void setFillColor(Color color) {
 	 fillColor = color;
 }

  public void displayEmpty(Graphics g, int x, int y) {
	  super.displayEmpty(g,x,y);
    g.setColor(contColor);  
    g.drawOval(x,y,diameter,diameter); // x & y of frame corner, w & h diameter
    for (int i = 0; i < denominator; i++) {
     g.drawLine((int)(radius+x),(int)(radius+y),partsX[i]+x,partsY[i]+y);
    } // end for
  } // end method

  public void displayColored(Graphics g, int x, int y) {
	  super.displayColored(g, x, y);
    g.setColor(fillColor);
    for (int i = 0; i < denominator; i++) {
      if (partColored[i]) {
        g.fillArc(x,y,diameter,diameter,partStartAngle[i],partAngle);
      }
    }
    displayEmpty(g,x,y);
  } // end method

  public void displayFilled(Graphics g, int x, int y) {
	  super.displayFilled(g, x, y);
    g.setColor(fillColor);
    // Fills the first numerator slices in order from angle 0 counter-clockwise, regardless of
    // which slices the user has toggled.
    for (int i = 0; i < numerator; i++) {
      g.fillArc(x,y,diameter,diameter,partStartAngle[i],partAngle);
    }
    displayEmpty(g,x,y);
  } // end method

  /**
   * Expects the click relative to the circle's bounding-box corner. atan2 returns -pi..pi, so
   * angles below the centre get 2 pi added; e.g. with 4 slices a click at (radius+10, radius-10)
   * gives theta pi/4 and toggles slice 0. Comparisons are strict, so a click exactly on a spoke or
   * outside the radius changes nothing.
   */
  public void resetColoredPart(int xPos,int yPos) {
    double trigX, trigY, theta, r = 0;
    trigX = xPos - radius;
    trigY = radius - yPos;
    theta = Math.atan2(trigY,trigX);
    if ( trigY < 0) {
      theta = theta + 2 * Math.PI; // map angle into 0..2*PI
    }
    r = Math.sqrt(trigX * trigX + trigY * trigY);
    if (r < radius) {  // pointer is in circle
      for (int i = 0; i < denominator; i++) {
      	if ((theta > partStartPiAngle[i]) && 
      	    (theta < (partStartPiAngle[i] + partPiAngle))) {
      	  if (partColored[i] == false) {
      	  	partColored[i] = true;
      	  	partsColoredCount++;
      	  }
      	  else {
      	  	partColored[i] = false;
      	  	partsColoredCount--;
      	  }
      	  return;
      	}
      }
    }
  } // end method
} // end class
