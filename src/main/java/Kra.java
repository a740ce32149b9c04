/*
 * Builds one flat, irregular shape with eight corners that fits inside a size-by-size square, and
 * draws it in perspective. A shadow strip is added below level 3, and crack marks are added as the
 * cracks level rises. The constructor picks random corners once. Each draw call projects them
 * again, so the shape stays fixed while posX and posZ move it.
 */
import java.awt.Color;
import java.awt.Graphics;

class Kra   {
    int size;
    /**
     * Corners 0 to 7 run around the square in order: 0 and 1 on the front edge z=0, 2 and 3 on the
     * right edge x=size, 4 and 5 on the back edge z=-size, and 6 and 7 on the left edge x=0.
     */
    int spaceX[],spaceY[],spaceZ[];
    int pointCount;

    public Kra(int b_size)
    {
        size=b_size;
        // Each corner stays within half a side of its edge's end. With size 100, corner 0 gets x 0
        // to 49 and corner 1 gets x 50 to 100, since the int cast truncates.
        int pointsMaxDis=size/2;

        int sideCount=2;

        pointCount=sideCount*4;

        spaceX = new int[pointCount];
        spaceY = new int[pointCount];
        spaceZ = new int[pointCount];

        // Every corner has the same y, so only x and z shape the polygon.
        for (int i=0;i<pointCount;i++) spaceY[i]=400;

        spaceX[0]=(int) (pointsMaxDis*Math.random()); spaceX[1]=(int) (size - pointsMaxDis*Math.random());
        spaceZ[0]=spaceZ[1]=0;
        spaceZ[2]=-(int) (pointsMaxDis*Math.random()); spaceZ[3]=(int) (pointsMaxDis*Math.random()-size);
        spaceX[2]= spaceX[3]= size;

        spaceX[4]=(int) (size - pointsMaxDis*Math.random()); spaceX[5]=(int) (pointsMaxDis*Math.random());
        spaceZ[4]=spaceZ[5]=-size;
        spaceZ[6]=(int) (pointsMaxDis*Math.random()-size); spaceZ[7]=-(int) (pointsMaxDis*Math.random());
        spaceX[6]=spaceX[7]= 0;
    }

    public void draw(Graphics g,int posX,int posZ,double eyeX,double eyeY,double eyeZ,Color color,Color shadowC,int cracks,Color crackC)
    {
        int polyX[] = new int[pointCount];
        int polyY[] = new int[pointCount];

        for (int i=0;i<pointCount;i++) {
            // Perspective divide: depth z+posZ scales the offset from eyeX by 1-(z+posZ)/eyeZ.
            // With eyeZ 1000 and depth -500 the divisor is 1.5, so a point 300 right of eyeX lands
            // 200 right of it.
            polyX[i]=(int) ( (spaceX[i]+posX-eyeX)/(1-(spaceZ[i]+posZ)/eyeZ) +eyeX);
            // Y is shifted by eyeY before the divide and back after it, so farther points close in
            // on screen y -eyeY.
            polyY[i]=(int) ( (spaceY[i]+eyeY)/(1-(spaceZ[i]+posZ)/eyeZ) -eyeY);
        }

        g.setColor(color);
        g.fillPolygon(polyX,polyY,pointCount);

        if (cracks<3)
            g.setColor(shadowC);
        else
            g.setColor(crackC);
        g.drawPolygon(polyX,polyY,pointCount);

        if (cracks<3)
        {
            int shadowX[],shadowY[],shadowSpaceZ[];
            int shadowHeight;

            shadowX = new int[8];
            shadowY = new int[8];
            shadowSpaceZ = new int[8];

            // The shadow's top edge follows the projected corners 7, 0, 1 and 2, which are the
            // ones on or next to the nearest edge z=0.
            shadowX[0]=polyX[7];  shadowY[0]=polyY[7];
            shadowSpaceZ[0] = spaceZ[7];

            shadowX[1]=polyX[0]; shadowY[1]=polyY[0];
            shadowSpaceZ[1] = spaceZ[0];

            shadowX[2]=polyX[1]; shadowY[2]=polyY[1];
            shadowSpaceZ[2] = spaceZ[1];

            shadowX[3]=polyX[2]; shadowY[3]=polyY[2];
            shadowSpaceZ[3] = spaceZ[2];

            shadowHeight=3;
            // The bottom edge repeats those corners in reverse (slot 4 takes 3, slot 7 takes 0) so
            // the outline closes. It sits 3 pixels lower, plus one more pixel past y 200 and
            // another past y 300; a top y of 250 gives 254.
            for (int i=4;i<8;i++){
                shadowX[i]=shadowX[7-i];
                shadowSpaceZ[i]=shadowSpaceZ[7-i];
                shadowY[i]=shadowY[7-i]+shadowHeight;

                if (shadowY[i]>200)
                    shadowY[i]++;
                if (shadowY[i]>300)
                    shadowY[i]++;

            }

            g.setColor(shadowC);

            g.fillPolygon(shadowX,shadowY,8);

        }

        g.setColor(crackC);
        // Level 1 draws only these two lines. From level 2 on, filled wedges are drawn instead.
        if (cracks==1){
            g.drawLine(polyX[0],polyY[0],polyX[3],polyY[3]);
            g.drawLine(polyX[0]+6,polyY[0]+6,polyX[6],polyY[6]);
        }
        // These blocks add up, so level 5 or higher paints every wedge below.
        if (cracks>1)
        {
            int[] crackX={polyX[6],polyX[0],polyX[3],polyX[3],polyX[0]+3,polyX[6]+4};
            int[] crackY={polyY[6],polyY[0]+2,polyY[3],polyY[3]+4,polyY[0]+6,polyY[6]+3};

            g.fillPolygon(crackX,crackY,crackX.length);
        }
        if (cracks>2)
        {
            int[] crackX={polyX[0],polyX[4]-10,polyX[0]+8,polyX[4]};
            int[] crackY={polyY[0]+6,polyY[4],polyY[0]+6,polyY[4]};

            g.fillPolygon(crackX,crackY,crackX.length);
        }
        if (cracks>3)
        {
            int[] crackX={polyX[6],polyX[2],polyX[7]};
            int[] crackY={polyY[6],polyY[2]+6,polyY[7]};

            g.fillPolygon(crackX,crackY,crackX.length);

        }
        if (cracks>4)
        {
            int[] crackX={polyX[6],polyX[5],polyX[4]};
            int[] crackY={polyY[6],polyY[5],polyY[4]};

            g.fillPolygon(crackX,crackY,crackX.length);

            int[] crackX2={polyX[0],polyX[4],polyX[3]};
            int[] crackY2={polyY[0]+6,polyY[4],polyY[3]};

            g.fillPolygon(crackX2,crackY2,crackX2.length);
        }
    }

}
