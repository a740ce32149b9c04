/**
 * Holds one lesson's name and its right, wrong and hit counts.
 */
class LessonInfo
{
    static final int MAX_HITS=4;

    String name;
    int correctAnswers,wrongAnswers;
    int hits;

    LessonInfo(String lessonName)
    {
        name=lessonName;
    }
}
