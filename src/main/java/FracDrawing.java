/*
 * Holds what a fraction drawing needs: numerator, denominator, size, outline and fill colors, and
 * where it was last drawn. Its display methods only store the x and y they receive, which getX and
 * getY then report. partsColoredCount is never set here, so it reads 0 unless a subclass changes
 * it.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
* Base class for fraction drawings; the display methods here only record the position.
*/
public  class  FracDrawing
{
    protected Color contColor = Color.black;
    protected Color fillColor = Color.yellow;
    protected int width, height;
    protected int denominator, numerator;
    protected int partsColoredCount;
    protected int drawingX,drawingY;
    public  FracDrawing(int n, int d, int w, int h)
    {
	numerator = n;
	denominator = d;
	width = w;
	height = h;
    }
    
    
    public  Dimension getSize()
    {
	// Returns a new Dimension on every call, built from the width and height given to the
	// constructor.
	return new Dimension(width, height);
    }
    
    public  Color getContColor()
    {
	return contColor;
    }
    
    public  Color getFillColor()
    {
	return fillColor;
    }
    
    public  int getPartsColoredCount()
    {
	return partsColoredCount;
    }

    public  int getX()
    {
	return drawingX;
    }

    public  int getY()
    {
	return drawingY;
    }
    
    public  void setContColor(Color c)
    {
	contColor = c;
    }
    
    public  void setFillColor(Color c)
    {
	fillColor =c;
    }
    
    public  void displayEmpty(Graphics g, int x, int y)
    {
	drawingX = x;
	drawingY = y;
    }
    
    public  void displayColored(Graphics g, int x, int y)
    {
	drawingX = x;
	drawingY = y;

    }

    public  void displayFilled(Graphics g, int x, int y) 	
    {
	drawingX = x;
	drawingY = y;
    }

    public  void resetColoredPart(int x, int y)
	    //does nothing here; subclasses may override
     {}

 
}
