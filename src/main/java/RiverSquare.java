/**
 * A grid square with an empty flag, a path flag, a crack count and a Kra piece. The no-argument
 * constructor starts it empty, while the Kra constructor leaves it filled. On a filled square,
 * crack() adds one crack, and the crack that brings the count to maxCrackNum (6) empties it.
 * setKra resets the count but leaves the empty flag unchanged.
 */
class RiverSquare
{
    static short maxCrackNum=6;
    boolean emptyFlag;
    boolean pathFlag;
    int crackCount;
    Kra kra;

    public RiverSquare()
        {
            emptyFlag=true;
        }

    public RiverSquare(Kra kraPiece)
        {
            kra=kraPiece;
        }

    public boolean isEmpty()
        {
            return emptyFlag;
        }

    public void setEmpty(boolean empty)
        {
            emptyFlag=empty;
        }

    public boolean isPath()
        {
            return pathFlag;
        }

    public void setPath(boolean path)
        {
            pathFlag=path;
        }

    public void setKra(Kra newKra)
        {
            kra=newKra;
            crackCount=0;
        }

    public void setCrackCount(int count)
        {
            crackCount=count;
        }

    public int getCrackCount()
        {
            return crackCount;
        }

    public void crack()
        {
            if (!emptyFlag)
                {
                    crackCount++;
                    if (crackCount==maxCrackNum)
                        emptyFlag=true;
                }
        }

}
