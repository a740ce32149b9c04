/*
 * Draws a fraction as a rectangle split into denominator equal cells and lets the user toggle
 * cells by clicking. The constructor picks a column count from the denominator, then stores each
 * cell's top-left offset in partsX and partsY, numbering cells row by row. The display methods and
 * resetColoredPart all read these offsets, and displayColored and displayFilled draw fills first
 * and outlines last.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class FracRect  
       extends FracDrawing {
  protected int          partWidth;
  protected int          partHeight;

  int     partsX[] = new int[denominator];
  int     partsY[] = new int[denominator];
  boolean partColored[] = new boolean[denominator];

  public FracRect(int fNumerator, int fDenominator, int fWidth, int fHeight) {
    super(fNumerator, fDenominator, fWidth, fHeight);
    for (int i = 0; i < denominator; i++) {
      partColored[i] = false;
    }
    // Grids are used only from 6 upward, and for odd values only from 11 upward, so 2 to 5, 7 and
    // 9 stay one row. Divisors are tried in order 10, 5, 6, 7, 4, then 2 or 3 rows: 30 gives 10
    // columns by 3 rows, 12 gives 6 by 2, 8 gives 4 by 2, and 11 matches none and falls to a
    // single row.
    if ((denominator >= 6)&&((denominator % 2 == 0)||(denominator >= 11))) {
      if (denominator % 10 == 0) {  // e.g. 40-tia
        partWidth = width / 10;
        // height * 10 / denominator equals height divided by the row count; e.g. height 100 and
        // denominator 40 give 4 rows of height 25.
        partHeight = height * 10 / denominator;
        for (int row = 0; row < denominator/10; row++) {
          for (int part = 0; part < 10; part++) {
            partsX[row*10 + part] = partWidth * part;
            partsY[row*10 + part] = partHeight * row;
          }
        }
      }
      else if (denominator % 5 == 0) {  
        partWidth = width / 5;
        partHeight = height * 5 / denominator;
        for (int row = 0; row < denominator/5; row++) {
          for (int part = 0; part < 5; part++) {
            partsX[row*5 + part] = partWidth * part;
            partsY[row*5 + part] = partHeight * row;
          }
        }
      }
      else if (denominator % 6 == 0) {  
        partWidth = width / 6;
        partHeight = height * 6 / denominator;
        for (int row = 0; row < denominator/6; row++) {
          for (int part = 0; part < 6; part++) {
            partsX[row*6 + part] = partWidth * part;
            partsY[row*6 + part] = partHeight * row;
          }
        }
      }
      else if (denominator % 7 == 0) {  
        partWidth = width / 7;
        partHeight = height * 7 / denominator;
        for (int row = 0; row < denominator/7; row++) {
          for (int part = 0; part < 7; part++) {
            partsX[row*7 + part] = partWidth * part;
            partsY[row*7 + part] = partHeight * row;
          }
        }
      }
      else if (denominator % 4 == 0) {
        partWidth = width / 4;
        partHeight = height * 4 / denominator;
        for (int row = 0; row < denominator/4; row++) {
          for (int part = 0; part < 4; part++) {
            partsX[row*4 + part] = partWidth * part;
            partsY[row*4 + part] = partHeight * row;
          }
        }
      }
      else if (denominator % 2 == 0) {
        // Reached for even values such as 22 that no earlier divisor takes, giving two rows of
        // denominator / 2 cells.
        int numParts = denominator / 2;
        partHeight = height / 2;
        partWidth = width / numParts;
        for (int row = 0; row < 2; row++) {
          for (int part = 0; part < numParts; part++) {
            partsX[row*numParts + part] = partWidth * part;
            partsY[row*numParts + part] = partHeight * row;
          }
        }
      }
      else if (denominator % 3 == 0) {
        int numParts = denominator / 3;
        partHeight = height / 3;
        partWidth = width / numParts;
        for (int row = 0; row < 3; row++) {
          for (int part = 0; part < numParts; part++) {
            partsX[row*numParts + part] = partWidth * part;
            partsY[row*numParts + part] = partHeight * row;
          }
        }
      }
      else {
        partWidth = width / denominator;
        partHeight = height;
        for (int i = 0; i < denominator; i++) {
          partsX[i] = partWidth * i;
          partsY[i] = 0;
        }
      }
    }
    else {
      partWidth = width / denominator;
      partHeight = height;
      for (int i = 0; i < denominator; i++) {
        partsX[i] = partWidth * i;
        partsY[i] = 0;
      }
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

  public void displayEmpty(Graphics g, int x,int y) {
	  super.displayEmpty(g,x,y);
    g.setColor(contColor);
    for (int i = 0; i < denominator; i++) {
      g.drawRect(partsX[i]+x,partsY[i]+y,partWidth,partHeight);
    } // end for
  } // end method displayEmpty()

  public void displayColored(Graphics g, int x, int y) {
	  super.displayColored(g,x,y);
    g.setColor(fillColor);
    for (int i = 0; i < denominator; i++) {
      if (partColored[i]) {
        g.fillRect(partsX[i]+x,partsY[i]+y,partWidth,partHeight);
      }
    }
    displayEmpty(g,x,y);
  } // end method displayColored()

  public void displayFilled(Graphics g, int x, int y) {
	  super.displayFilled(g,x,y);
    g.setColor(fillColor);
    // Fills the first numerator cells in row-by-row order, regardless of which cells the user has
    // toggled.
    for (int i = 0; i < numerator; i++) {
      g.fillRect(partsX[i]+x,partsY[i]+y,partWidth,partHeight);
    }
    displayEmpty(g,x,y);
  } // end method displayFilled()

  /**
   * Expects the click relative to the rectangle's top-left corner; strict comparisons mean a click
   * on a border line hits no cell. The first cell containing the point is toggled and
   * partsColoredCount moves by one to match, then the loop stops.
   */
  public void resetColoredPart(int xPos,int yPos) {
    for (int i = 0; i < denominator; i++) {
      if ((xPos > partsX[i]) && (xPos < partsX[i] + partWidth)) {
        if ((yPos > partsY[i]) && (yPos < partsY[i] + partHeight)) {
          if (!partColored[i]) {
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
