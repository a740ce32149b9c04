/*
 * Multiple-choice problem that picks a chapter at random from the list given at construction and
 * resets the answer state for a new question. The constructor runs nextProblem once, and later
 * questions call it again. Only chapter 4 has a preparation step; any other chapter only prints a
 * console message.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.util.Hashtable;

public class MultChoiceProblem extends TextProblem
{
    protected static final int chaptersNum=14;
    protected static final int answerNum=4;

    protected int[] chapters;
    protected int curChapter;

    protected String[] problemText=new String[answerNum];
    protected String[][] problemAnswers= new String[answerNum][3];
    protected boolean[] isTrue=new boolean[answerNum];
    protected int[] answerIndexes=new int[answerNum];
    protected String[] problemHints=new String[2];
    protected String[] problemHelp={"Click your mouse on the correct answer button"," ",};
    protected String lessonRef;
    protected String exampleRef;

    protected static int variationsNum;

    protected Font font;
    protected FontMetrics fm;

    protected long timeDif;

    protected int newNumber;
    protected int resultNum;
    int factor;


    public MultChoiceProblem(Image image,Hashtable images,FracSoundPlayer player,int width,int height, Color color,int[] chapterList)
        {
            super(image,images,player,width,height,color);
            // The list is copied, so later changes to the caller's array do not affect which
            // chapter is chosen.
            chapters=new int[chapterList.length];
            for (int i=0;i<chapterList.length;i++)
                {
                    chapters[i]= chapterList[i];
                }

            nextProblem();
            font=new Font("dialog",Font.PLAIN,14);
        }

    public void nextProblem()
        {
            wrongAnswer=false;
            timeDif=0;
            problemState=DISPLAING;

            // An empty list falls to the else branch and reads chapters[0], which throws
            // ArrayIndexOutOfBoundsException.
            if (chapters.length==1)
                curChapter=chapters[0];
            else
                curChapter=chapters[(int) (chapters.length*Math.random())];


            for (int i=0;i<answerNum;i++)
                {
                    // Each index is drawn on its own in the range 0 to 3, so two answers can get
                    // the same index.
                    answerIndexes[i]=(int) (answerNum*Math.random());
                    isTrue[i]=false;
                }

            switch (curChapter)
                {
                case 4:
                    prepareChapter4();
                    break;
                default:
                    System.out.println("No multiple choice questions for chapter "+curChapter);
                }

        }

    void prepareChapter4()
        { }

}
