/*
 * Stores five audio clips and plays each on request; every play method does nothing while its clip
 * is null, so absent sounds are skipped without error.
 */
import java.applet.AudioClip;

/* ********************************************* */
/* +++ class for playing the game's sounds    ++ */
/* ********************************************* */
public class FracSoundPlayer {

 AudioClip pointClip;
 AudioClip gameLostClip;
 AudioClip lostClip;
 AudioClip gameWonClip;
 AudioClip bigBugClip;

 public void setPointClip(AudioClip audio) {
 	// A non-null clip is started and stopped straight away before it is stored, while a null clip
 	// is stored as is; the other four setters follow the same steps.
 	if (audio != null) {
    audio.play();
    audio.stop();
  }
  pointClip = audio;
 }

 public void setGameLostClip(AudioClip audio) {
 	if (audio != null) {
    audio.play();
    audio.stop();
  }
  gameLostClip = audio;
 }

 public void setLostClip(AudioClip audio) {
 	if (audio != null) {
    audio.play();
    audio.stop();
  }
  lostClip = audio;
 }

  public void setGameWonClip(AudioClip audio) {
 	if (audio != null) {
    audio.play();
    audio.stop();
  }
  gameWonClip = audio;
 }
 
  public void setBigBugClip(AudioClip audio) {
 	if (audio != null) {
    audio.play();
    audio.stop();
  }
  bigBugClip = audio;
 }

 /* ******************************************************* */
 /*       METHODS to play sounds directly                   */
 /* ****************************************************** */
 public void playPointClip() {
 	// AudioClip.play restarts the clip from the beginning on each call.
 	if (pointClip != null) pointClip.play();
 }
 public void playGameLostClip() {
 	if (gameLostClip != null) gameLostClip.play();
 }
 public void playLostClip() {
 	if (lostClip != null) lostClip.play();
 }
 public void playGameWonClip() {
 	if (gameWonClip != null) gameWonClip.play();
 }
 public void playBigBugClip() {
 	if (bigBugClip != null) bigBugClip.play();
 }
 
} // end class FracSoundPlayer
