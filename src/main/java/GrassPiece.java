/*
 * Builds small grass tufts out of triangles. The constructor makes one triangle per leaf, scaled
 * by size, and draw maps each vertex toward an eye point to give depth before filling it.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

/*
 * drawable polygons of grass
 */
class GrassPiece {
	int size;
	int type;		//how many leaves does this one have
	int baseY;
	static final int TYPES_NUM = 4;
	
	static final int ONE_LEAF = 1;
	static final int TWO_LEAVES = 2;
	static final int THREE_LEAVES = 3;
	static final int FLOWER = 4;
	
	Polygon[] leaves;
	int[][] polyX;
	int[][] polyY;
	
	
	/**
	 * type sets the number of leaves and the array lengths, so it must be from 1 to 4 for every
	 * slot to be filled.
	 */
	public GrassPiece(int type, int size) {
		this.type = type;
		this.size = size;
		leaves = new Polygon[type];
		polyX = new int[type][3];
		polyY = new int[type][3];
		// Each case falls through to build the remaining leaves
		switch(type){
		case FLOWER:
						// The fourth triangle hangs below the tip: with size 2 its corners are
						// (6,6), (8,6) and (7,10).
						polyX[3][0]=3*size; polyY[3][0]=size*3;
						polyX[3][1]=4*size; polyY[3][1]=size*3;
						polyX[3][2]=(int)(3.5*size); polyY[3][2]=size*5;
						leaves[3] = new Polygon(polyX[3],polyY[3],3);
		case THREE_LEAVES:				
						polyX[2][0]=3*size; polyY[2][0]=0;
						polyX[2][1]=4*size; polyY[2][1]=0;
						polyX[2][2]=6*size; polyY[2][2]=size*6;
						leaves[2] = new Polygon(polyX[2],polyY[2],3);
		case TWO_LEAVES:				
						polyX[1][0]=3*size; polyY[1][0]=0;
						polyX[1][1]=4*size; polyY[1][1]=0;
						polyX[1][2]=0; polyY[1][2]=size*5;	
						leaves[1] = new Polygon(polyX[1],polyY[1],3);
		case ONE_LEAF:
						polyX[0][0]=3*size; polyY[0][0]=0;
						polyX[0][1]=4*size; polyY[0][1]=0;
						polyX[0][2]=(int)(3.5*size); polyY[0][2]=size*4;
						leaves[0] = new Polygon(polyX[0],polyY[0],3);
		}
	}
	
	
	
	public void draw(Graphics g, int x, int y, int z, double eyeX, double eyeY, double eyeZ, Color c) {
		for (int i = 0; i < leaves.length; i++) {
			//map the points
			int[] pXnew= new int[3];
			int[] pYnew= new int[3];
			for (int j = 0; j < 3; j++){
				//change origin
				pXnew[j] = (int)((polyX[i][j]+x-eyeX)/(1-z/eyeZ)+eyeX);
				pYnew[j] = (int)((y-polyY[i][j]+eyeY)/(1-z/eyeZ)-eyeY);
			}
			// Only FLOWER has a fourth triangle, so only flowers get this fixed colour.
			if (i == 3)
				g.setColor(new Color(237,180,57));
			else
				g.setColor(c);
			g.fillPolygon(pXnew, pYnew, 3);
		
		}
	}
}
