/*
 * Runs a cricket quiz on a fixed 360 by 640 portrait canvas. The byte field state selects both the
 * painter that paintState calls and how handleKeyAction and the two soft key handlers react.
 * Handlers move the game on by changing state, swapping image groups with unloadImages then
 * loadImages, and laying out text with layoutText. Touch input is turned into the same key codes
 * by hit-box tests, so both inputs go through mapKeyToAction. updateLayout polls keys, checks
 * orientation and calls updateAnimation. Quiz rows are read from resources into questionChoices,
 * and scoreAnswer turns an answer and ballTimer into runs or a wicket.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class QuizCanvas
  extends BaseCanvas
  implements GameData
{
  private SoundManager soundManager;
  private Transition transition;
  public CricketQuizMIDlet midlet;
  public SoundController sound;
  /**
   * Screen being shown, as dispatched by paintState: 1 logo, 2 sound prompt, 3 splash, 5 high
   * scores, 6 about, 7 controls, 9 question, 10 stats, 11 introduction, 12 how to play, 13
   * choices, 14 ball animation, 15 ball result, 16 quiz result, 17 lifelines, 18 lifeline options,
   * 19 rate, 20 lifelines help, 21 menu, 22 previous-game dialog, 23 connection dialog.
   */
  public byte state;
  /**
   * Screen to go back to when a saved game is resumed; it is set just before saveGame on each path
   * from a game screen into the menu.
   */
  public byte previousState;
  public int screenWidth;
  public int screenHeight;
  /**
   * Value offered for high-score submission: set to totalRuns + totalRunsAll on a loss, and
   * increased by totalRuns when a quiz is completed.
   */
  public int score;
  /**
   * Outcome of the last ball as captioned by paintBallResult: 0 bowled, 1 to 3 that many runs, 4 a
   * four, 5 a six. Values 2 and 3 only come from the lifeline scoring path.
   */
  public byte ballResult;
  /**
   * Counts updates on the logo screen and is capped at 35; paintSplash leaves state 1 once it
   * reaches 35.
   */
  public int introTimer;
  /**
   * Updates since a menu scroll arrow was lit; the highlight is cleared once this passes 3, that
   * is after four updates.
   */
  public int flashCounter = 0;
  public Image introImage;
  public Image splashImage;
  public Image tapBarImage;
  /**
   * These three flags are set when a press lands on a choice, lifeline or option row and cleared
   * when a release lands on one, so the row under the finger is drawn highlighted meanwhile.
   */
  public boolean choicePressed = false;
  public boolean lifelinePressed = false;
  public boolean optionPressed = false;
  public Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
  public Font plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
  /**
   * Menu labels filled by loadMenuTable, one row per menu; menuIndex picks the row in use and
   * paintMenu indexes its columns by row number plus menuOffset.
   */
  public String[][] menuTable = new String[12][13];
  public String[] menuItems;
  public String[] menuItemsBackup;
  /**
   * Row count per menu, indexed by menuIndex. Entry 0 is rewritten to 5 or 6 by paintMenu and the
   * menu handlers, depending on whether the resume row is shown.
   */
  public byte[] menuItemCounts;
  public boolean cheatActive = false;
  /**
   * Cursor row per menu, indexed by menuIndex. The main menu starts on row 1 because row 0, the
   * resume row, is only drawn after leaving a game.
   */
  public byte[] menuSelection = { 1, 0, 0, 0, 0, 0 };
  /**
   * Which menu state 21 shows: 0 is the main menu, 3 the help menu (controls, lifelines, about)
   * and 4 options; 2 is set when leaving state 8.
   */
  public int menuIndex;
  /**
   * Scroll offset on the main menu, from 0 to menuVisibleCount - 1, added to the drawn row number
   * to pick the label and the action.
   */
  public byte menuOffset;
  /**
   * Number of scroll positions of the main menu, recomputed on each key in state 21 from
   * showGetMoreGames and returnedFromGame.
   */
  public byte menuVisibleCount;
  /**
   * Volume step from 0 to 5 changed with left and right on the options menu; it is set to 0
   * whenever sound is switched off.
   */
  public int volumeLevel = 0;
  public Image dotsImage;
  public Image runnerImage;
  public Image menuBackground;
  public Image buttonLeftImage;
  public Image titleBanner;
  public Image upArrowLitImage;
  public Image upArrowImage;
  public Image downArrowLitImage;
  public Image downArrowImage;
  public Image footerLeftImage;
  public Image footerRightImage;
  public Image splashBackground;
  public Image dialogBackground;
  public Image menuBackdrop;
  public Image stadiumImage;
  public Image optionsBackground;
  public Image ballSmallImage;
  public Image ballLargeImage;
  public Image optionBullet;
  public Image optionSelectedBullet;
  public Image arrowImage;
  public Image resultImage;
  /**
   * Update counter that wraps from 1000 back to 0; modulo tests on it pace the ball timer, the
   * splash blink and the hint bubble.
   */
  public int animTick;
  /**
   * Run-up frame drawn by paintBackground, 0 to 7; reaching 7 starts the ball.
   */
  public int introStep;
  /**
   * Frame index into the bowled and runs sprite tables, 0 to 17; resultAnimStepY is the 0 or 1 row
   * used for the result sprite.
   */
  public byte resultAnimStep;
  public byte resultAnimStepY;
  /**
   * Horizontal nudge of the selected bullet, bouncing between 0 and 4 as cursorMovingRight flips.
   */
  public byte cursorOffset;
  public boolean cursorMovingRight;
  /**
   * currentPuzzle selects the quiz resource 7168 + currentPuzzle; currentQuestion is the row
   * within it.
   */
  public int currentPuzzle;
  public int currentQuestion;
  public int[] choiceOrder = new int[12];
  /**
   * True after a game was left for the menu with its state saved; it shows the resume row on the
   * main menu and makes New Game ask for confirmation first.
   */
  public boolean returnedFromGame;
  /**
   * Set once a game screen is entered; painters draw paintBackground behind the game only while it
   * is true.
   */
  public boolean puzzleMode;
  /**
   * Set when the run-up finishes; the ball timer counts and the choices can be opened only while
   * it is true.
   */
  public boolean gameStarted;
  /**
   * Set by the up and down keys on the menu so paintMenu draws the lit arrow until flashCounter
   * clears it.
   */
  public boolean upArrowLit;
  public boolean downArrowLit;
  public boolean introDone;
  /**
   * The twelve rows of the current quiz: column 0 is the question text, 1 to 4 the choices and 5
   * the number of the right choice.
   */
  public String[][] questionChoices;
  /**
   * Choice picked on the choices screen, from 1 to 4.
   */
  public byte selectedChoice;
  /**
   * Highlighted row on the rate screen, 0 to 3.
   */
  public byte rateCursor;
  /**
   * Lifeline picked on the lifelines screen: 0 offers two options, 1 shows only the right answer.
   */
  public byte menuMode;
  /**
   * Row chosen among displayedOptions; scoreAnswer compares it with puzzleAnswerIndex.
   */
  public byte submenuCursor;
  /**
   * Options prepared by prepareChoices: two entries in lifeline mode 0, one in mode 1.
   */
  public String[] displayedOptions;
  /**
   * ballResult of the last scored ball, or 10 before any answer in the round; it selects the
   * bowled or runs animation.
   */
  public byte lastAnswer;
  /**
   * Wickets and runs of the quiz in progress; three wickets end it.
   */
  public byte wickets;
  public int totalRuns;
  /**
   * Counts one per ten updates while the ball is live; shown as mm:ss by paintTimer and used by
   * scoreAnswer to choose the run value.
   */
  public int ballTimer;
  /**
   * Remaining uses of the two lifelines in this quiz, reset to 2 and 1 by startNewQuiz and
   * startQuiz.
   */
  public byte lives;
  public byte extras;
  /**
   * Set once a lifeline is spent on the current ball, which switches scoreAnswer to the lower
   * lifeline run scale.
   */
  public boolean answerLocked;
  /**
   * 10 while a quiz is running, 0 when a quiz was completed, 1 when it was lost, 2 when all 15
   * quizzes were cleared.
   */
  public byte puzzleResult;
  /**
   * Becomes true a few updates into lifeline mode 1 and reveals the answer bubble in
   * paintPuzzleOptions.
   */
  public boolean showHint;
  /**
   * Snapshot written by saveGame when a game is left for the menu and read back by restoreGame.
   */
  public int savedPuzzle;
  public int savedQuestion;
  public byte savedWickets;
  public int savedRuns;
  public int savedTimer;
  public String savedPuzzleText;
  public byte savedExtras;
  public byte savedLives;
  public byte lastCount;
  /**
   * Career totals shown on the stats screen, changed only through adjustTotals and cleared by
   * resetTotals.
   */
  public int totalRunsAll;
  public int totalBallsAll;
  public int totalWicketsAll;
  /**
   * Appended to the about text when the about page is opened.
   */
  public String midletVersion;
  public String messageText;
  /**
   * True while the exit confirmation is drawn over the main menu; it blocks all keys but the soft
   * keys.
   */
  public boolean exitPrompt;
  public int maxLives = 3;
  public short stampValue = 0;
  public int hiScoreIndex = 0;
  public int tempScoreA = 0;
  public int tempScoreB = 0;
  public int tempScoreC = 0;
  public int tempScoreD = 0;
  public int scoreMultiplier = 1;
  public int bonusCount = 0;
  public boolean bonusArmed = false;
  public short bonusLevel = 0;
  public boolean bonusActive = false;
  public String playerName = "";
  public String[] rateOptions;
  /**
   * These hold the same array objects as midlet.prefs.names and midlet.prefs.scores, so the swaps
   * in recordHighScore and paintHighScores reorder the store's own arrays.
   */
  public String[] hiScoreNamesSorted;
  public int[] hiScoreValues;
  /**
   * True while the name-entry form has replaced the canvas; cleared when leaving the high-score
   * screen.
   */
  public boolean submitting;
  public Form submitForm;
  public Command submitCommand;
  public Command cancelCommand;
  public TextField nameField;
  public StringItem statusItem;
  /**
   * Balls faced in the current quiz. nextQuestionIndex increments it on each new question and 12
   * ends the quiz.
   */
  public int count;
  /**
   * Quizzes completed in this run; 15 ends the run as all cleared.
   */
  public int quizzesPlayed;
  /**
   * randomA draws quiz indices and randomB question indices.
   */
  public Random randomA;
  public Random randomB;
  /**
   * A 1 marks an index already drawn: questions within this quiz, quizzes within this run.
   */
  public int[] usedQuestions = new int[12];
  public int[] usedPuzzles = new int[15];
  /**
   * Static, so it survives between games until paintPrevGameDialog clears it.
   */
  public static boolean cheatUnlocked;
  /**
   * True while the canvas width is not 360; input is ignored and only the portrait prompt is
   * painted.
   */
  public boolean wrongOrientation;
  public int cheatProgress = 0;
  /**
   * Touch targets in screen pixels. isInside treats every box as inclusive on all four edges.
   */
  public static int leftHitWidth = 132;
  public static int rightHitWidth = 132;
  public static int bottomHitHeight = 30;
  public static int hitX1 = 0;
  public static int hitY1 = 0;
  public static int hitX2 = 0;
  public static int hitY2 = 0;
  public static int hitWidth1 = 35;
  public static int hitWidth2 = 35;
  public static int hitHeight = 0;
  /**
   * Scroll arrow boxes on the menu; paintMenu draws the arrows near y 125 and y 520.
   */
  public static int upArrowX = 68;
  public static int upArrowY = 120;
  public static int downArrowX = 68;
  public static int downArrowY = 513;
  public static int upArrowWidth = 30;
  public static int downArrowWidth = 30;
  public static int scrollArrowHeight = 20;
  /**
   * Answer rows on the choices screen: four rows of height 64 starting at the listed y values.
   */
  public static int choiceX = 0;
  public static int choiceWidth = 225;
  public static int[] choiceYs = { 194, 258, 322, 386 };
  public static int choiceHeight = 64;
  /**
   * Two rows used on both the lifelines and the lifeline-option screens.
   */
  public static int[] pairYs = { 220, 284 };
  public static int pairHeight = 64;
  public static int spareA = 0;
  public static int spareB = 0;
  public static int spareC = 0;
  public static int spareD = 0;
  private static int lastPointerX;
  private static int lastPointerY;
  /**
   * Boxes used to scroll the controls and introduction pages: the first sends key 1 (up) and the
   * second key 6 (down).
   */
  public static int nextX = 107;
  public static int nextY = 39;
  public static int menuX = 107;
  public static int menuY = 285;
  public static int arrowWidth = 25;
  public static int arrowHeight = 17;
  /**
   * Top corner boxes that scroll the about page; the right one starts at x 310.
   */
  public static int topHitY = 0;
  public static int topHitX = 0;
  public static int rightHitX = 310;
  public static int topHitWidth = 50;
  public static int topHitHeight = 50;
  /**
   * pausedByUser records at pause time whether sound was already off, so onResume does not switch
   * it on.
   */
  public boolean pausedByUser;
  public boolean paused;
  /**
   * Font strips: each image holds all glyphs side by side, and drawText clips one glyph out by its
   * offset and width.
   */
  public Image smallFontImage;
  public Image largeFontImage;
  public Image digitFontImage;
  public Image smallFontHighlight;
  public Image largeFontHighlight;
  public Image digitFontHighlight;
  public Image smallFontAlt;
  public Image largeFontAlt;
  public Image digitFontAlt;
  /**
   * Offsets are filled in by the static initializer below from the width tables.
   */
  public static final int[] largeFontOffsets;
  public static final int[] smallFontOffsets;
  /**
   * Widths indexed by charIndex: slots 0 to 25 are the letters, 26 to 33 the symbols.
   */
  public static final int[] largeFontWidths = { 11, 10, 10, 11, 9, 8, 11, 10, 7, 8, 10, 8, 13, 10, 11, 10, 11, 10, 9, 11, 10, 11, 17, 10, 11, 9, 20, 10, 15, 6, 6, 9, 12, 9 };
  public static final int[] smallFontWidths;
  public static final int[] digitFontOffsets;
  public static final int[] digitFontWidths;
  public boolean scrollingText;
  /**
   * First line shown on scrolling pages; the text pages step it by 12 and the question screen by
   * 5.
   */
  public int scrollIndex = 0;
  /**
   * Recomputed by paintDialogText as textAreaHeight / 20, so scroll checks use the value from the
   * last paint.
   */
  public int linesPerPage;
  /**
   * Height of the text area given to the last layoutText call.
   */
  public int textAreaHeight = 0;
  /**
   * layoutText points this at linesBuffer, so after the first layout both fields name the same
   * Vector.
   */
  public Vector textLines = new Vector(1);
  /**
   * These five texts are read while the object is constructed, after super(owner) and before the
   * constructor body, so ImageLoader must already serve resources at that point.
   */
  public String aboutText = readTextResource(1029);
  public String howToText = readTextResource(7184);
  public String controlsText = readTextResource(7183);
  public String lifelinesText = readTextResource(7188);
  public String introductionText = readTextResource(7185);
  public int textRowOffset = 0;
  /**
   * Text origin from the last layoutText call; paintDialogText adds its own offsets.
   */
  public int textX;
  public int textY;
  /**
   * Sum of the line lengths after splitting, without the '|' separators.
   */
  public int totalTextLength;
  public Vector linesBuffer = new Vector(1);
  /**
   * Text to lay out next; callers set it before calling layoutText.
   */
  public String currentText = " ";
  /**
   * Characters drawText reveals when called with full set to false.
   */
  public int visibleChars;
  /**
   * Recent actions on the about screen; checkCheatCode uses only slots 0 and 1.
   */
  public int[] cheatHistory = new int[4];
  /**
   * First row paintMenu draws: 0 includes the resume row, 1 hides it. The menu keys also use it as
   * the top limit of the cursor.
   */
  public int currentMenuRow;
  /**
   * Position of the right answer inside displayedOptions.
   */
  public byte puzzleAnswerIndex;
  /**
   * 1-based choice row or 0-based lifeline and option row currently under a press.
   */
  public int pressedChoice = 0;
  public int pressedLifeline = 0;
  public int pressedOption = 0;
  /**
   * Set by readUntil when it stops at '$', telling readStringArray to stop.
   */
  public boolean textTruncated = false;
  /**
   * The player's sound choice from the prompt and the menu; SoundController.soundEnabled is the
   * live switch that pauses and dialogs also change.
   */
  public boolean soundEnabled;
  
  // Each glyph's offset in its font strip is the sum of the widths before it
  static
  {
    largeFontOffsets = new int[largeFontWidths.length];
    int offset = 0;
    // For example the large widths 11, 10, 10 give offsets 0, 11 and 21.
    for (int i = 0; i < largeFontOffsets.length; i++) {
      if (i > 0)
      {
        largeFontOffsets[i] = offset;
        offset += largeFontWidths[i];
      }
      else
      {
        largeFontOffsets[i] = 0;
        offset += largeFontWidths[0];
      }
    }
    smallFontWidths = new int[] { 8, 8, 7, 8, 8, 5, 8, 7, 2, 4, 7, 2, 12, 7, 8, 8, 8, 5, 7, 5, 7, 8, 13, 8, 8, 7, 3, 3, 3, 3, 5, 3, 23, 4 };
    smallFontOffsets = new int[smallFontWidths.length];
    offset = 0;
    for (int i = 0; i < smallFontOffsets.length; i++) {
      if (i > 0)
      {
        smallFontOffsets[i] = offset;
        offset += smallFontWidths[i];
      }
      else
      {
        smallFontOffsets[i] = 0;
        offset += smallFontWidths[0];
      }
    }
    // Digit strip: slot n is the digit n, as charIndex returns c - '0'.
    digitFontWidths = new int[] { 8, 8, 8, 8, 8, 9, 8, 9, 9, 8 };
    digitFontOffsets = new int[digitFontWidths.length];
    offset = 0;
    for (int i = 0; i < digitFontOffsets.length; i++) {
      if (i > 0)
      {
        digitFontOffsets[i] = offset;
        offset += digitFontWidths[i];
      }
      else
      {
        digitFontOffsets[i] = 0;
        offset += digitFontWidths[0];
      }
    }
  }
  
  /**
   * Draws an unused question index by rejection. A random value is reduced modulo 12 and made
   * non-negative, for example nextInt() = -29 gives -5 and then 5, and it is redrawn while
   * usedQuestions marks it. Once count has reached 12 it returns 11 without marking anything or
   * changing count. Each successful draw marks the slot and increments count, which is why count
   * also serves as balls faced.
   */
  public int nextQuestionIndex()
  {
    do
    {
      if (count >= 12) {
        return 11;
      }
      currentQuestion = (randomB.nextInt() % 12);
      if (currentQuestion < 0) {
        currentQuestion *= -1;
      }
    } while (usedQuestions[currentQuestion] != 0);
    usedQuestions[currentQuestion] = 1;
    count += 1;
    return currentQuestion;
  }
  
  /**
   * Same rejection draw over 15 quiz slots, without a count check, so it only returns once it
   * finds a free slot. startQuiz clears the marks before calling it, and the result-screen
   * handlers call it only while quizzesPlayed is under 15.
   */
  public int nextPuzzleIndex()
  {
    currentPuzzle = (randomA.nextInt() % 15);
    if (currentPuzzle < 0) {
      currentPuzzle *= -1;
    }
    while (usedPuzzles[currentPuzzle] != 0)
    {
      currentPuzzle = (randomA.nextInt() % 15);
      if (currentPuzzle < 0) {
        currentPuzzle *= -1;
      }
    }
    usedPuzzles[currentPuzzle] = 1;
    return currentPuzzle;
  }
  
  /**
   * Stores entry with the current score in the preference store, then sorts the shared name and
   * score arrays by descending score. An empty entry does nothing. The filled length is the index
   * of the first null name, capped at 11, and each swap moves a name with its score so pairs stay
   * matched; for example scores 5, 9, 7 become 9, 5, 7 after the first pass and 9, 7, 5 after the
   * second.
   */
  public void recordHighScore(String entry)
  {
    if (entry.equals("")) {
      return;
    }
    midlet.prefs.addScore(entry, score);
    hiScoreNamesSorted = midlet.prefs.names;
    hiScoreValues = midlet.prefs.scores;
    int i = 0;
    while (true)
    {
      if (hiScoreNamesSorted[i] == null) {
        break;
      }
      i++;
      if (i == 11) {
        break;
      }
    }
    for (int j = 0; j < i - 1; j++) {
      for (int k = j + 1; k < i; k++) {
        if (hiScoreValues[k] > hiScoreValues[j])
        {
          int m = hiScoreValues[j];
          hiScoreValues[j] = hiScoreValues[k];
          hiScoreValues[k] = m;
          String str = hiScoreNamesSorted[j];
          hiScoreNamesSorted[j] = hiScoreNamesSorted[k];
          hiScoreNamesSorted[k] = str;
        }
      }
    }
  }
  
  /**
   * Fixes the logical screen at 360 by 640, matching the width that the portrait check compares
   * against. It builds the name-entry form, with a name field of at most 6 characters, whose
   * Submit and Cancel commands go to the MIDlet as listener. The main menu starts with 7 rows when
   * showGetMoreGames adds its extra row, else 6.
   */
  public QuizCanvas(MIDlet owner)
  {
    super(owner);
    midlet = CricketQuizMIDlet.instance;
    System.out.println("this.Main :" + midlet);
    sound = new SoundController(this);
    screenWidth = 360;
    screenHeight = 640;
    randomA = new Random();
    randomB = new Random();
    submitForm = new Form("");
    nameField = new TextField("Enter Your Name", "", 6, TextField.ANY);
    statusItem = new StringItem("", "");
    submitCommand = new Command("Submit", Command.SCREEN, 1);
    cancelCommand = new Command("Cancel", Command.SCREEN, 2);
    submitForm.append(nameField);
    submitForm.append(statusItem);
    randomA = new Random();
    randomB = new Random();
    submitForm.addCommand(submitCommand);
    submitForm.addCommand(cancelCommand);
    submitForm.setCommandListener(midlet);
    if (CricketQuizMIDlet.showGetMoreGames)
    {
      System.out.println("in trueeeeeeeeeeeeeeeeeeeeeeeeeeee");
      menuItemCounts = new byte[] { 7, 3, 2, 3, 2, 5 };
    }
    else
    {
      System.out.println("in falseeeeeeeeeeeeeeeee");
      menuItemCounts = new byte[] { 6, 3, 2, 3, 2, 5 };
    }
  }
  
  /**
   * Action 0 creates the sound player and the transition. Action 1, on a game screen (not a
   * dialog, the result screen or the menu) once the run-up is over, saves the round and opens the
   * main menu with the resume row selected, the same steps as the right soft key on the question
   * screen. Action 5, outside the dialogs and the exit prompt, re-applies the player's
   * soundEnabled choice to SoundController. Every action is then passed to the base class.
   */
  public void onAction(int action)
  {
    if (action == 0)
    {
      soundManager = new SoundPlayer(this, 10);
      transition = Transition.create(1, 0);
    }
    else if (action == 1)
    {
      if ((state != 22) && (state != 23) && (state != 16) && (state != 21) && (gameStarted))
      {
        previousState = state;
        returnedFromGame = true;
        saveGame();
        // Totals of a completed quiz (0) or cleared run (2) were already added by nextQuestion;
        // for any other result they are added here and taken off again when the game is resumed,
        // so the stats screen includes the paused quiz once.
        if ((puzzleResult != 0) && (puzzleResult != 2)) {
          adjustTotals(false);
        }
        // Unloading group 9 before loading group 21 matters: images both groups share are cleared
        // first and then reloaded, whereas the other order would leave the menu's footer and
        // banner null.
        unloadImages((byte)9);
        loadImages((byte)21);
        state = 21;
        menuIndex = 0;
        menuItems = menuTable[menuIndex];
        System.out.println("5555555555555555555555555");
        menuSelection[menuIndex] = 0;
        // 5 rows, because the main menu now starts at the resume row 0.
        menuItemCounts[menuIndex] = 5;
      }
    }
    else if ((action != 2) && (action == 5) && (state != 22) && (state != 23) && (!exitPrompt))
    {
      if (soundEnabled)
      {
        SoundController.soundEnabled = true;
        volumeLevel += 1;
        sound.playSound(0);
      }
      else
      {
        volumeLevel = 0;
        SoundController.soundEnabled = false;
        sound.stopSound();
      }
    }
    super.onAction(action);
  }
  
  /**
   * Polls keys with repeat delay 100 and repeat interval 140, then compares the canvas width with
   * 360. onOrientationChanged fires once per change, 1 when leaving portrait and 2 when coming
   * back, because wrongOrientation remembers the previous result. updateAnimation runs even while
   * the portrait prompt is up.
   */
  public void updateLayout()
  {
    updateKeys();
    setRepeatDelay(100);
    setRepeatInterval(140);
    processKeys();
    if (360 != getWidth())
    {
      if (!wrongOrientation) {
        onOrientationChanged(1);
      }
      wrongOrientation = true;
    }
    else
    {
      if (wrongOrientation) {
        onOrientationChanged(2);
      }
      wrongOrientation = false;
    }
    updateAnimation();
  }
  
  /**
   * Paints a two-line portrait prompt whenever the width is not 360, otherwise the current screen.
   * Exceptions from painting are swallowed, leaving whatever was drawn before the failure.
   */
  public void draw(Graphics g)
  {
    try
    {
      if ((wrongOrientation) || (360 != getWidth()))
      {
        int i = getWidth();
        int j = getHeight();
        g.setColor(0);
        g.fillRect(0, 0, i, j);
        g.setColor(255, 255, 255);
        g.setFont(boldFont);
        int k = boldFont.stringWidth("PLEASE SWITCH THE SCREEN");
        int m = boldFont.getHeight();
        // i - k >> 1 parses as (i - k) >> 1 because subtraction binds tighter than shift; with
        // height 640 and a 20 px font the two lines start at y 300 and 320.
        g.drawString("PLEASE SWITCH THE SCREEN", i - k >> 1, (j - m >> 1) - (m >> 1), 20);
        g.drawString("BACK TO THE PORTRAIT MODE", i - boldFont.stringWidth("BACK TO THE PORTRAIT MODE") >> 1, (j - m >> 1) + (m >> 1), 20);
      }
      else
      {
        paintState(g);
      }
    }
    catch (Exception e) {}
  }
  
  /**
   * Keeps the last press point, then runs the hit tests.
   */
  public void pointerPressed(int x, int y)
  {
    lastPointerX = x;
    lastPointerY = y;
    handlePointerPressed(x, y);
  }
  
  public void pointerReleased(int x, int y)
  {
    handlePointerReleased(x, y);
  }
  
  /**
   * Inclusive on every edge, so a box 30 wide matches 31 columns. Touching rows share an edge:
   * choice rows at 194 and 258 with height 64 both match y 258, and the callers' loops take the
   * first.
   */
  public static boolean isInside(int px, int py, int x, int y, int width, int height)
  {
    if ((px >= x) && (px <= x + width) && (py >= y) && (py <= y + height)) {
      return true;
    }
    return false;
  }
  
  /**
   * Only the upper bounds are tested; used as a tap-anywhere check on the splash and in lifeline
   * mode 1.
   */
  private boolean isInsideScreen(int x, int y)
  {
    if ((x <= 360) && (y <= 640)) {
      return true;
    }
    return false;
  }
  
  /**
   * Row is 0 to 3, an index into choiceYs.
   */
  private boolean isChoiceHit(int x, int y, int row)
  {
    if (isInside(x, y, choiceX, choiceYs[row], choiceWidth, choiceHeight)) {
      return true;
    }
    return false;
  }
  
  private boolean isTopLeftHit(int x, int y)
  {
    if (isInside(x, y, topHitX, topHitY, topHitWidth, topHitHeight)) {
      return true;
    }
    return false;
  }
  
  private boolean isTopRightHit(int x, int y)
  {
    if (isInside(x, y, rightHitX, topHitY, topHitWidth, topHitHeight)) {
      return true;
    }
    return false;
  }
  
  private boolean isPairHit(int x, int y, int row)
  {
    if (isInside(x, y, choiceX, pairYs[row], choiceWidth, pairHeight)) {
      return true;
    }
    return false;
  }
  
  private boolean isPairAltHit(int x, int y, int row)
  {
    if (isInside(x, y, choiceX, pairYs[row], choiceWidth, pairHeight)) {
      return true;
    }
    return false;
  }
  
  private boolean isLeftArrowHit(int x, int y)
  {
    if (isInside(x, y, nextX, nextY, arrowWidth, arrowHeight)) {
      return true;
    }
    return false;
  }
  
  private boolean isRightArrowHit(int x, int y)
  {
    if (isInside(x, y, menuX, menuY, arrowWidth, arrowHeight)) {
      return true;
    }
    return false;
  }
  
  private boolean isUpArrowHit(int x, int y)
  {
    if (isInside(x, y, upArrowX, upArrowY, upArrowWidth, scrollArrowHeight)) {
      return true;
    }
    return false;
  }
  
  private boolean isDownArrowHit(int x, int y)
  {
    if (isInside(x, y, downArrowX, downArrowY, downArrowWidth, scrollArrowHeight)) {
      return true;
    }
    return false;
  }
  
  private boolean isSoundHit(int x, int y)
  {
    if (isInside(x, y, hitX1, hitY1, hitWidth1, hitHeight)) {
      return true;
    }
    return false;
  }
  
  private boolean isMusicHit(int x, int y)
  {
    if (isInside(x, y, hitX2, hitY2, hitWidth2, hitHeight)) {
      return true;
    }
    return false;
  }
  
  /**
   * Bottom-left strip: x up to 132 and y from 610 on a 640 screen. A hit becomes key 27, which
   * mapKeyToAction turns into the left soft key action 11.
   */
  private boolean isBackHit(int x, int y)
  {
    if ((x <= leftHitWidth) && (y >= screenHeight - bottomHitHeight)) {
      return true;
    }
    return false;
  }
  
  /**
   * Bottom-right strip: x from 228 and the same rows. A hit becomes key 29, the right soft key
   * action 12.
   */
  private boolean isMenuHit(int x, int y)
  {
    if ((x >= screenWidth - rightHitWidth) && (y >= screenHeight - bottomHitHeight)) {
      return true;
    }
    return false;
  }
  
  /**
   * Records whether sound was already off before stopping it; onResume restarts sound only when it
   * had been on, so a pause and resume cannot switch sound on.
   */
  public void onPause()
  {
    paused = true;
    pausedByUser = false;
    if (!SoundController.soundEnabled) {
      pausedByUser = true;
    }
    sound.stopSound();
    SoundController.soundEnabled = false;
  }
  
  public void onResume()
  {
    paused = false;
    if (!pausedByUser)
    {
      SoundController.soundEnabled = true;
      sound.playSound(0);
    }
  }
  
  /**
   * Advances counters for the current screen once per call; exceptions are swallowed so a bad
   * frame does not stop later updates.
   */
  public void updateAnimation()
  {
    try
    {
      if (animTick >= 1000) {
        animTick = 0;
      } else {
        animTick += 1;
      }
      switch (state)
      {
      case 1: 
        // The logo stays until paintSplash sees the cap of 35.
        introTimer += 1;
        if (introTimer >= 35) {
          introTimer = 35;
        }
        break;
      case 9: 
        if (puzzleMode)
        {
          // During the run-up introStep climbs one per update up to 7; reaching 7 sets
          // gameStarted, which opens the choices and starts ballTimer counting once every ten
          // updates.
          introStep += 1;
          if (introStep >= 7)
          {
            introStep = 7;
            gameStarted = true;
          }
        }
        if ((gameStarted) && (animTick % 10 == 0)) {
          ballTimer += 1;
        }
        break;
      case 13: 
        if (gameStarted)
        {
          if (animTick % 10 == 0) {
            ballTimer += 1;
          }
          // Starting at 0 and moving right, the offset reads 4, 4, 0, 0, 4 and so on, a
          // four-update cycle, because each change of direction uses an update of its own.
          if (cursorMovingRight)
          {
            if (cursorOffset < 4) {
              cursorOffset += 4;
            } else {
              cursorMovingRight = false;
            }
          }
          else if (cursorOffset > 0) {
            cursorOffset -= 4;
          } else {
            cursorMovingRight = true;
          }
        }
        break;
      case 14: 
        // The result animation lasts 17 updates: from frame 9 the result sprite uses row 1, and at
        // 17 the frame is held, the screen moves to state 15 and sound 0 is restarted.
        resultAnimStep += 1;
        if (resultAnimStep >= 9)
        {
          resultAnimStepY += 1;
          if (resultAnimStepY >= 1) {
            resultAnimStepY = 1;
          }
        }
        if (resultAnimStep >= 17)
        {
          resultAnimStep = 17;
          introDone = true;
          state = 15;
          if (SoundController.soundEnabled)
          {
            sound.stopSound();
            sound.playSound(0);
          }
        }
        break;
      case 17: 
      case 18: 
        if (gameStarted)
        {
          if (animTick % 10 == 0) {
            ballTimer += 1;
          }
          if (cursorMovingRight)
          {
            if (cursorOffset < 4) {
              cursorOffset += 4;
            } else {
              cursorMovingRight = false;
            }
          }
          else if (cursorOffset > 0) {
            cursorOffset -= 4;
          } else {
            cursorMovingRight = true;
          }
        }
        // In lifeline mode 1 the hint bubble appears at the next update where animTick is a
        // multiple of 4 and then stays.
        if ((state == 18) && (menuMode == 1) && (animTick % 4 == 0)) {
          showHint = true;
        }
        break;
      case 19: 
        if (cursorMovingRight)
        {
          if (cursorOffset < 4) {
            cursorOffset += 4;
          } else {
            cursorMovingRight = false;
          }
        }
        else if (cursorOffset > 0) {
          cursorOffset -= 4;
        } else {
          cursorMovingRight = true;
        }
        break;
      case 21: 
        // A lit arrow stays lit for four updates before being cleared.
        if ((downArrowLit) || (upArrowLit)) {
          flashCounter += 1;
        }
        if (flashCounter > 3)
        {
          flashCounter = 0;
          if (downArrowLit) {
            downArrowLit = false;
          }
          if (upArrowLit) {
            upArrowLit = false;
          }
        }
        break;
      default: 
        break;
      }
    }
    catch (Exception e) {}
  }
  
  /**
   * Reads bytes until '$' and returns the trimmed text. Each byte is cast straight to a char, so
   * the resource is read as single-byte characters, and it must contain '$' since only that ends
   * the loop. On IOException an empty string is returned.
   */
  public String readTextResource(int resourceId)
  {
    String str = "";
    try
    {
      DataInputStream stream = ImageLoader.openStream(resourceId);
      StringBuffer buffer = new StringBuffer();
      char c;
      while ((c = (char)stream.read()) != '$') {
        buffer.append(c);
      }
      str = buffer.toString().trim();
      stream.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return str;
  }
  
  /**
   * Paints the scrolling text pages: border, menu background, a title picked by state, the footer,
   * Back on the right and Next on the left for the introduction and how-to pages, then the lines
   * from paintDialogText. The yellow triangles are scroll hints: up when scrollIndex is above 0,
   * down while scrollIndex + linesPerPage < lines - 1. With the page height of 565, linesPerPage
   * is 28, so a 40-line page shows the down hint at scrollIndex 0.
   */
  private void paintScreenFrame(Graphics g)
  {
    g.setColor(16777215);
    g.fillRect(0, 0, screenWidth, screenHeight);
    g.setColor(11599872);
    g.fillRect(1, 1, screenWidth - 2, screenHeight);
    paintHud(g, false);
    int i = 20;
    if (state == 6) {
      drawText(g, "ABOUT", screenWidth >> 1, i, 0x10 | 0x1, true, 1);
    } else if (state == 7) {
      drawText(g, "CONTROLS", screenWidth >> 1, i, 0x10 | 0x1, true, 1);
    } else if (state == 20) {
      drawText(g, "LIFELINES", screenWidth >> 1, i, 0x10 | 0x1, true, 1);
    } else if (state == 12) {
      drawText(g, "HOW TO PLAY", screenWidth >> 1, i, 0x10 | 0x1, true, 1);
    } else if (state == 11) {
      drawText(g, "INTRODUCTION", screenWidth >> 1, i, 0x10 | 0x1, true, 1);
    }
    paintFooter(g);
    if ((state == 6) || (state == 7) || (state == 20) || (state == 11) || (state == 12)) {
      drawText(g, "Back", screenWidth - 42, screenHeight - 20, 0x10 | 0x1, true, 1);
    }
    if ((state == 12) || (state == 11)) {
      drawText(g, "Next", 42, screenHeight - 20, 0x10 | 0x1, true, 1);
    }
    paintDialogText(g);
    int j = screenWidth / 2;
    if ((state == 6) || (state == 7) || (state == 20) || (state == 11) || (state == 12) || (state == 9))
    {
      g.setColor(255, 255, 0);
      if (scrollIndex > 0)
      {
        int k = 40;
        g.drawRect(j - 1, k + 1, 1, 1);
        g.drawRect(j - 2, k + 2, 3, 1);
        g.drawRect(j - 3, k + 3, 5, 1);
      }
      if (scrollIndex + linesPerPage < textLines.size() - 1)
      {
        int k = screenHeight - 12 - 15;
        g.drawRect(j + 1 - 5, k + 1, 5, 1);
        g.drawRect(j + 2 - 5, k + 2, 3, 1);
        g.drawRect(j + 3 - 5, k + 3, 1, 1);
      }
    }
  }
  
  /**
   * Draws textLines 20 px apart, starting at scrollIndex when scrollingText is set, and only while
   * the row offset is below textAreaHeight - 10; with height 120 linesPerPage is 6 and rows at
   * offsets 0 to 100 are drawn. While a question is live (gameStarted and not on the help menu)
   * lines move 38 px left and 20 px lower.
   */
  public void paintDialogText(Graphics g)
  {
    int i = 0;
    linesPerPage = (textAreaHeight / 20);
    byte b = 0;
    if (scrollingText) {
      b = (byte)scrollIndex;
    }
    for (byte k = b; k < textLines.size(); k++)
    {
      String str = (String)textLines.elementAt(k);
      if (i < textAreaHeight - 10)
      {
        if ((gameStarted) && (menuIndex != 3)) {
          drawText(g, str, textX - 38, textY + i + 70, 0x10 | 0x4, true, 2);
        } else {
          drawText(g, str, textX, textY + i + 50, 0x10 | 0x4, true, 2);
        }
        i += 20;
      }
    }
  }
  
  /**
   * Splits currentText at each '|' into textLines and stores the draw position and height. For
   * example "AB|C|" gives "AB", "C" and an empty last line, with totalTextLength 3. The lines
   * Vector is cleared first, so the previous page's lines are dropped.
   */
  public void layoutText(int x, int y, int width, int height)
  {
    textAreaHeight = height;
    char[] chars = currentText.toCharArray();
    int i = 0;
    textX = x;
    textY = y;
    currentText = new String(chars);
    textLines = linesBuffer;
    textLines.removeAllElements();
    // Lines are separated by '|'
    for (int j = 0; j < chars.length; j++) {
      if (chars[j] == '|')
      {
        String str = currentText.substring(i, j);
        textLines.addElement(str);
        i = j + 1;
      }
    }
    // The text after the last separator is always added, so text without any '|' becomes a single
    // line.
    textLines.addElement(currentText.substring(i, currentText.length()));
    totalTextLength = 0;
    for (int j = 0; j < textLines.size(); j++) {
      totalTextLength += ((String)textLines.elementAt(j)).length();
    }
  }
  
  /**
   * Draws text from the bitmap font strips: for each glyph it clips to the glyph's width and draws
   * the whole strip shifted left by the glyph's offset. Digits come from the digit strip 3 px
   * lower, capitals and a few symbols from the large strip, lower case and punctuation from the
   * small strip 2 px lower; other characters draw nothing and do not advance. Styles 1 and 2 use
   * the normal strips and style 3 the highlight strips; each glyph advances by its width plus 1
   * px.
   */
  public void drawText(Graphics g, String text, int x, int y, int anchor, boolean full, int style)
  {
    int i = measureText(text);
    int j;
    // TOP|HCENTER starts at half the measured width left of x, less 2 px, and TOP|RIGHT ends at x.
    // For example measureText("Ab") is 20, so centring on x 100 starts drawing at 88.
    if (anchor == (0x10 | 0x1)) {
      j = x - (i >> 1) - 2;
    } else if (anchor == (0x10 | 0x8)) {
      j = x - i;
    } else {
      j = x;
    }
    int k = y;
    // With full false, each call reveals one more character through visibleChars; every call in
    // this class passes true.
    if (full) {
      visibleChars = text.length();
    } else if (visibleChars < text.length()) {
      visibleChars += 1;
    }
    int m = 1;
    for (int n = 0; n < visibleChars; n++)
    {
      char c = text.charAt(n);
      int glyph = charIndex(c);
      if ((c >= '0') && (c <= '9'))
      {
        g.setClip(j, k + 3, digitFontWidths[glyph], digitFontImage.getHeight());
        if (style == 1) {
          g.drawImage(digitFontImage, j - digitFontOffsets[glyph], k + 3, 20);
        }
        if (style == 3) {
          g.drawImage(digitFontHighlight, j - digitFontOffsets[glyph], k + 3, 20);
        }
        if (style == 2) {
          g.drawImage(digitFontImage, j - digitFontOffsets[glyph], k + 3, 20);
        }
        g.setClip(0, 0, screenWidth, screenHeight);
        j += digitFontWidths[glyph] + m;
      }
      else if (((c >= 'A') && (c <= 'Z')) || (c == '@') || (c == '*') || (c == '#') || (c == '(') || (c == ')') || (c == '?') || (c == '&') || (c == '/'))
      {
        g.setClip(j, k, largeFontWidths[glyph], largeFontImage.getHeight());
        if (style == 1) {
          g.drawImage(largeFontImage, j - largeFontOffsets[glyph], k, 20);
        }
        if (style == 3) {
          g.drawImage(largeFontHighlight, j - largeFontOffsets[glyph], k, 20);
        }
        if (style == 2) {
          g.drawImage(largeFontImage, j - largeFontOffsets[glyph], k, 20);
        }
        j += largeFontWidths[glyph] + m;
      }
      else if (((c >= 'a') && (c <= 'z')) || (c == ',') || (c == '`') || (c == '!') || (c == '-') || (c == ' ') || (c == ':') || (c == '\'') || (c == '.'))
      {
        g.setClip(j, k + 2, smallFontWidths[glyph], smallFontImage.getHeight());
        if (style == 1) {
          g.drawImage(smallFontImage, j - smallFontOffsets[glyph], k + 2, 20);
        }
        if (style == 3) {
          g.drawImage(smallFontHighlight, j - smallFontOffsets[glyph], k + 2, 20);
        }
        if (style == 2) {
          g.drawImage(smallFontImage, j - smallFontOffsets[glyph], k + 2, 20);
        }
        j += smallFontWidths[glyph] + m;
      }
      else if (c == ' ')
      {
        j += smallFontWidths[charIndex(c)];
      }
    }
    // The clip is reset in the current translation; callers that translate reset it again after
    // translating back.
    g.setClip(0, 0, screenWidth, screenHeight);
  }
  
  /**
   * Maps a character to its slot in the width and offset tables. Digits give 0 to 9 and letters 0
   * to 25 after lowering, so 'C' gives 2. Symbols are paired into slots 26 to 33 so that one
   * member of each pair is drawn from the large strip and the other from the small strip, for
   * example '@' and ',' both use 26. Any other character gives 0.
   */
  private static int charIndex(char ch)
  {
    char c = Character.toLowerCase(ch);
    if ((c >= '0') && (c <= '9')) {
      return c - '0';
    }
    if (((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z'))) {
      return c - 'a';
    }
    if ((c == ',') || (c == '@')) {
      return 26;
    }
    if ((c == ':') || (c == '*')) {
      return 27;
    }
    if ((c == '`') || (c == '\'') || (c == '#')) {
      return 28;
    }
    if ((c == '!') || (c == '(')) {
      return 29;
    }
    if ((c == '-') || (c == ')')) {
      return 30;
    }
    if ((c == '.') || (c == '?')) {
      return 31;
    }
    if (c == '&') {
      return 32;
    }
    if ((c == ' ') || (c == '/')) {
      return 33;
    }
    return 0;
  }
  
  /**
   * Adds glyph widths by the same character classes as drawText. Small and digit glyphs add 1 px
   * spacing except after the last character, large glyphs add none, and 1 is added to the total.
   * For example "Ab" gives 11 for 'A' plus 8 for 'b' plus 1, that is 20.
   */
  public int measureText(String text)
  {
    int i = 0;
    int j = 1;
    try
    {
      for (int k = 0; k < text.length(); k++)
      {
        char c = text.charAt(k);
        if (((c >= 'A') && (c <= 'Z')) || (c == '@') || (c == '*') || (c == '#') || (c == '(') || (c == ')') || (c == '?') || (c == '&') || (c == '/'))
        {
          i += largeFontWidths[charIndex(c)];
        }
        else if (((c >= 'a') && (c <= 'z')) || (c == ',') || (c == '`') || (c == '!') || (c == '-') || (c == ' ') || (c == ':') || (c == '\'') || (c == '.'))
        {
          i += smallFontWidths[charIndex(c)];
          if (k != text.length() - 1) {
            i += 1;
          }
        }
        else if ((c >= '0') && (c <= '9'))
        {
          i += digitFontWidths[charIndex(c)];
          if (k != text.length() - 1) {
            i += 1;
          }
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return i + j;
  }
  
  /**
   * Fills menuTable from a resource, one row per line and one cell per comma-separated field,
   * stopping at a row that begins with '#'. The first byte of each row is read only for that test
   * and is not stored, and the newline ending a row is kept at the end of its last cell, which
   * drawText does not draw. An exception stops loading silently and leaves the remaining rows as
   * they were.
   */
  public void loadMenuTable(int resourceId)
  {
    int i = 0;
    int j = 0;
    DataInputStream stream = ImageLoader.openStream(resourceId);
    try
    {
      int k = stream.read();
      // Comma separated rows, the table ends at '#'
      while ((char)k != '#')
      {
        menuTable[j][i] = "";
        while ((char)k != '\n')
        {
          k = stream.read();
          char c = (char)k;
          if ((char)k == ',')
          {
            i += 1;
            menuTable[j][i] = "";
          }
          else
          {
            menuTable[j][i] = menuTable[j][i] + c;
          }
        }
        k = stream.read();
        i = 0;
        j++;
      }
      stream.close();
    }
    catch (Exception e) {}
    // Requests a collection of the temporary strings built while parsing.
    System.gc();
  }
  
  /**
   * Loads one group of images, fetching each only while its field is null, so groups that share
   * images (the footer and button strips appear in groups 2, 9, 11/12 and 21) reuse those already
   * loaded. An exception logs and skips the rest of the group. Group 21 also holds the backdrop
   * and backgrounds used behind game screens, and unloadImages never clears those.
   */
  public void loadImages(byte group)
  {
    try
    {
      switch (group)
      {
      case 1: 
        if (introImage == null) {
          introImage = ImageLoader.getImage(1026);
        }
        if (smallFontImage == null) {
          smallFontImage = ImageLoader.getImage(9227);
        }
        if (smallFontHighlight == null) {
          smallFontHighlight = ImageLoader.getImage(9228);
        }
        if (smallFontAlt == null) {
          smallFontAlt = ImageLoader.getImage(9226);
        }
        if (largeFontHighlight == null) {
          largeFontHighlight = ImageLoader.getImage(9219);
        }
        if (largeFontImage == null) {
          largeFontImage = ImageLoader.getImage(9218);
        }
        if (largeFontAlt == null) {
          largeFontAlt = ImageLoader.getImage(9217);
        }
        if (digitFontImage == null) {
          digitFontImage = ImageLoader.getImage(9224);
        }
        if (digitFontHighlight == null) {
          digitFontHighlight = ImageLoader.getImage(9225);
        }
        if (digitFontAlt == null) {
          digitFontAlt = ImageLoader.getImage(9223);
        }
        break;
      case 2: 
        if (buttonLeftImage == null) {
          buttonLeftImage = ImageLoader.getImage(9220);
        }
        if (footerLeftImage == null) {
          footerLeftImage = ImageLoader.getImage(9222);
        }
        if (footerRightImage == null) {
          footerRightImage = ImageLoader.getImage(3074);
        }
        break;
      case 3: 
        // The splash picture depends on CricketQuizMIDlet.splashEnabled; either way it is only
        // fetched while splashImage is null.
        if (CricketQuizMIDlet.splashEnabled)
        {
          if (splashImage == null) {
            splashImage = ImageLoader.getImage(1028);
          }
        }
        else if (splashImage == null) {
          splashImage = ImageLoader.getImage(1027);
        }
        if (tapBarImage == null) {
          tapBarImage = ImageLoader.getImage(1024);
        }
        break;
      case 9: 
        if (dotsImage == null) {
          dotsImage = ImageLoader.getImage(9216);
        }
        if (runnerImage == null) {
          runnerImage = ImageLoader.getImage(9221);
        }
        if (stadiumImage == null) {
          stadiumImage = ImageLoader.getImage(3073);
        }
        if (buttonLeftImage == null) {
          buttonLeftImage = ImageLoader.getImage(9220);
        }
        if (titleBanner == null) {
          titleBanner = ImageLoader.getImage(5120);
        }
        if (footerLeftImage == null) {
          footerLeftImage = ImageLoader.getImage(9222);
        }
        if (footerRightImage == null) {
          footerRightImage = ImageLoader.getImage(3074);
        }
        if (ballSmallImage == null) {
          ballSmallImage = ImageLoader.getImage(4096);
        }
        if (ballLargeImage == null) {
          ballLargeImage = ImageLoader.getImage(4097);
        }
        if (optionBullet == null) {
          optionBullet = ImageLoader.getImage(10246);
        }
        if (optionSelectedBullet == null) {
          optionSelectedBullet = ImageLoader.getImage(10247);
        }
        if (arrowImage == null) {
          arrowImage = ImageLoader.getImage(10242);
        }
        if (resultImage == null) {
          resultImage = ImageLoader.getImage(11264);
        }
        break;
      case 11: 
      case 12: 
        if (buttonLeftImage == null) {
          buttonLeftImage = ImageLoader.getImage(9220);
        }
        if (titleBanner == null) {
          titleBanner = ImageLoader.getImage(5120);
        }
        if (footerLeftImage == null) {
          footerLeftImage = ImageLoader.getImage(9222);
        }
        if (footerRightImage == null) {
          footerRightImage = ImageLoader.getImage(3074);
        }
        break;
      case 21: 
        if (menuBackground == null) {
          menuBackground = ImageLoader.getImage(3072);
        }
        if (splashBackground == null) {
          splashBackground = ImageLoader.getImage(2050);
        }
        if (optionsBackground == null) {
          optionsBackground = ImageLoader.getImage(2048);
        }
        if (dialogBackground == null) {
          dialogBackground = ImageLoader.getImage(2051);
        }
        if (menuBackdrop == null) {
          menuBackdrop = ImageLoader.getImage(10243);
        }
        if (buttonLeftImage == null) {
          buttonLeftImage = ImageLoader.getImage(9220);
        }
        if (footerLeftImage == null) {
          footerLeftImage = ImageLoader.getImage(9222);
        }
        if (footerRightImage == null) {
          footerRightImage = ImageLoader.getImage(3074);
        }
        if (titleBanner == null) {
          titleBanner = ImageLoader.getImage(5120);
        }
        if (upArrowImage == null) {
          upArrowImage = ImageLoader.getImage(10245);
        }
        if (upArrowLitImage == null) {
          upArrowLitImage = ImageLoader.getImage(10244);
        }
        if (downArrowImage == null) {
          downArrowImage = ImageLoader.getImage(10241);
        }
        if (downArrowLitImage == null) {
          downArrowLitImage = ImageLoader.getImage(10240);
        }
        break;
      default: 
        break;
      }
    }
    catch (Exception e)
    {
      System.out.println("Exception in the loading of  " + group + " images " + e);
    }
  }
  
  /**
   * Drops references for a group so the images can be collected. The sets differ from loadImages:
   * group 9 also clears menuBackground but keeps the stadium picture and the bullets, and group 21
   * clears only the shared strips and the banner. Callers unload the old group before loading the
   * new one, so shared images cleared here come straight back.
   */
  public void unloadImages(byte group)
  {
    try
    {
      switch (group)
      {
      case 1: 
        introImage = null;
        break;
      case 2: 
        buttonLeftImage = null;
        footerLeftImage = null;
        footerRightImage = null;
        break;
      case 3: 
        splashImage = null;
        tapBarImage = null;
        break;
      case 9: 
        dotsImage = null;
        runnerImage = null;
        menuBackground = null;
        buttonLeftImage = null;
        titleBanner = null;
        footerLeftImage = null;
        footerRightImage = null;
        ballSmallImage = null;
        ballLargeImage = null;
        arrowImage = null;
        resultImage = null;
        break;
      case 11: 
      case 12: 
        buttonLeftImage = null;
        titleBanner = null;
        footerLeftImage = null;
        footerRightImage = null;
        break;
      case 21: 
        buttonLeftImage = null;
        footerLeftImage = null;
        footerRightImage = null;
        titleBanner = null;
        break;
      default: 
        break;
      }
    }
    catch (Exception e)
    {
      System.out.println("Exception in the unloading of  " + group + " images " + e);
    }
  }
  
  /**
   * Calls the painter for the current state; states without a case, such as 8, paint nothing.
   */
  public void paintState(Graphics g)
  {
    switch (state)
    {
    case 1: 
    case 2: 
    case 3: 
      paintSplash(g);
      break;
    case 5: 
      paintHighScores(g);
      break;
    case 6: 
    case 7: 
    case 20: 
      paintScreenFrame(g);
      break;
    case 9: 
      paintQuestion(g);
      break;
    case 10: 
      paintStats(g);
      break;
    case 11: 
      paintScreenFrame(g);
      break;
    case 12: 
      paintScreenFrame(g);
      break;
    case 13: 
      paintChoices(g);
      break;
    case 14: 
      paintBallAnimation(g, lastAnswer);
      break;
    case 15: 
      paintBallResult(g);
      break;
    case 16: 
      paintResult(g);
      break;
    case 17: 
      paintLifelines(g);
      break;
    case 18: 
      paintPuzzleOptions(g);
      break;
    case 19: 
      paintRate(g);
      break;
    case 21: 
      paintMenu(g);
      break;
    case 22: 
      paintPrevGameDialog(g);
      break;
    case 23: 
      paintConnectionDialog(g);
      break;
    default: 
      break;
    }
  }
  
  /**
   * Quiz-over screen chosen by puzzleResult: 0 a completed quiz with Next Quiz, 1 a loss with
   * Retry and Submit when score is above 0 (Menu otherwise), 2 the whole run cleared with Submit.
   * For a loss, score is recomputed here as this quiz's runs plus the career runs, the same value
   * the right soft key uses.
   */
  public void paintResult(Graphics g)
  {
    g.setColor(0);
    g.fillRect(0, 0, screenWidth, screenHeight);
    if (puzzleMode) {
      paintBackground(g);
    }
    paintHud(g, true);
    paintFooter(g);
    int i;
    int j;
    int k;
    switch (puzzleResult)
    {
    case 0: 
      drawText(g, "You Completed the Quiz " + quizzesPlayed + "!", screenWidth / 2, titleBanner.getHeight() + 24 + 15, 0x10 | 0x1, true, 2);
      i = 30;
      j = screenHeight / 2 - (largeFontImage.getHeight() + 10);
      k = screenWidth - 150;
      drawText(g, "Balls Faced", i, j, 0x10 | 0x4, true, 2);
      drawText(g, " : " + count, k, j, 0x10 | 0x4, true, 2);
      j = screenHeight / 2;
      drawText(g, "Wickets", i, j, 0x10 | 0x4, true, 2);
      drawText(g, " : " + wickets, k, j, 0x10 | 0x4, true, 2);
      j = screenHeight / 2 + (largeFontImage.getHeight() + 10);
      drawText(g, "Total Runs ", i, j, 0x10 | 0x4, true, 2);
      drawText(g, " : " + totalRuns, k, j, 0x10 | 0x4, true, 2);
      drawText(g, "Next Quiz", 44, screenHeight - 20, 0x10 | 0x1, true, 1);
      drawText(g, "Menu", screenWidth - 42, screenHeight - 20, 0x10 | 0x1, true, 1);
      break;
    case 1: 
      score = (totalRuns + totalRunsAll);
      drawText(g, "You Lost!", screenWidth / 2, titleBanner.getHeight() + 24 + 10, 0x10 | 0x1, true, 2);
      i = 30;
      j = screenHeight / 2 - (largeFontImage.getHeight() + 10);
      k = screenWidth - 150;
      drawText(g, "Balls Faced", i, j, 0x10 | 0x4, true, 2);
      drawText(g, " : " + count, k, j, 0x10 | 0x4, true, 2);
      j = screenHeight / 2;
      drawText(g, "Wickets", i, j, 0x10 | 0x4, true, 2);
      drawText(g, " : " + wickets, k, j, 0x10 | 0x4, true, 2);
      j = screenHeight / 2 + (largeFontImage.getHeight() + 10);
      drawText(g, "Total Runs ", i, j, 0x10 | 0x4, true, 2);
      drawText(g, " : " + totalRuns, k, j, 0x10 | 0x4, true, 2);
      drawText(g, "Retry", 42, screenHeight - 20, 0x10 | 0x1, true, 1);
      if (score > 0) {
        drawText(g, "Submit", screenWidth - 42, screenHeight - 20, 0x10 | 0x1, true, 1);
      } else {
        drawText(g, "Menu", screenWidth - 42, screenHeight - 20, 0x10 | 0x1, true, 1);
      }
      break;
    case 2: 
      drawText(g, "Congratulations!", screenWidth / 2, titleBanner.getHeight() + 24 + 5, 0x10 | 0x1, true, 2);
      drawText(g, "You Cleared all the Quizzes!", screenWidth / 2, titleBanner.getHeight() + 8 + largeFontImage.getHeight() + 24 + 5, 0x10 | 0x1, true, 2);
      i = 30;
      j = screenHeight / 2 - (largeFontImage.getHeight() + 10);
      k = screenWidth - 120;
      drawText(g, "Total Balls Faced", i, j, 0x10 | 0x4, true, 2);
      drawText(g, " : " + count, k, j, 0x10 | 0x4, true, 2);
      j = screenHeight / 2;
      drawText(g, "Total Wickets", i, j, 0x10 | 0x4, true, 2);
      drawText(g, " : " + wickets, k, j, 0x10 | 0x4, true, 2);
      j = screenHeight / 2 + (largeFontImage.getHeight() + 10);
      drawText(g, "Total Runs ", i, j, 0x10 | 0x4, true, 2);
      drawText(g, " : " + totalRuns, k, j, 0x10 | 0x4, true, 2);
      drawText(g, "Submit", 42, screenHeight - 20, 0x10 | 0x1, true, 1);
      drawText(g, "Menu", screenWidth - 42, screenHeight - 20, 0x10 | 0x1, true, 1);
      break;
    default: 
      break;
    }
  }
  
  /**
   * Shows the caption for ballResult and the current balls, wickets and runs. The left label reads
   * Next instead of Next Ball when this ball ended the quiz, at 12 balls or 3 wickets.
   */
  public void paintBallResult(Graphics g)
  {
    try
    {
      g.setColor(0);
      g.fillRect(0, 0, screenWidth, screenHeight);
      if (puzzleMode) {
        paintBackground(g);
      }
      switch (ballResult)
      {
      case 0: 
        drawText(g, "Bowled!", screenWidth / 2, titleBanner.getHeight() + 24 + 10, 0x10 | 0x1, true, 2);
        break;
      case 1: 
        drawText(g, "Single Run!", screenWidth / 2, titleBanner.getHeight() + 24 + 10, 0x10 | 0x1, true, 2);
        break;
      case 2: 
        drawText(g, "Two Runs!", screenWidth / 2, titleBanner.getHeight() + 24 + 10, 0x10 | 0x1, true, 2);
        break;
      case 3: 
        drawText(g, "Three Runs!", screenWidth / 2, titleBanner.getHeight() + 24 + 10, 0x10 | 0x1, true, 2);
        break;
      case 4: 
        drawText(g, "It was a Four!", screenWidth / 2, titleBanner.getHeight() + 24 + 10, 0x10 | 0x1, true, 2);
        break;
      case 5: 
        drawText(g, "It was a SIX!", screenWidth / 2, titleBanner.getHeight() + 24 + 10, 0x10 | 0x1, true, 2);
        break;
      default: 
        break;
      }
      drawText(g, "Balls Faced", 35, screenHeight / 2 - (largeFontImage.getHeight() + 10), 0x10 | 0x4, true, 2);
      drawText(g, " : " + count, screenWidth - 150, screenHeight / 2 - (largeFontImage.getHeight() + 10), 0x10 | 0x4, true, 2);
      drawText(g, "Wickets", 35, screenHeight / 2, 0x10 | 0x4, true, 2);
      drawText(g, " : " + wickets, screenWidth - 150, screenHeight / 2, 0x10 | 0x4, true, 2);
      drawText(g, "Total Runs ", 35, screenHeight / 2 + (largeFontImage.getHeight() + 10), 0x10 | 0x4, true, 2);
      drawText(g, " : " + totalRuns, screenWidth - 150, screenHeight / 2 + (largeFontImage.getHeight() + 10), 0x10 | 0x4, true, 2);
      paintHud(g, true);
      paintFooter(g);
      if ((count == 12) || (wickets >= 3))
      {
        drawText(g, "Next", 42, screenHeight - 20, 0x10 | 0x1, true, 1);
        drawText(g, "Menu", screenWidth - 42, screenHeight - 20, 0x10 | 0x1, true, 1);
      }
      else
      {
        drawText(g, "Next Ball", 42, screenHeight - 20, 0x10 | 0x1, true, 1);
        drawText(g, "Menu", screenWidth - 42, screenHeight - 20, 0x10 | 0x1, true, 1);
      }
    }
    catch (Exception e) {}
  }
  
  /**
   * During the run-up only the background, HUD and footer are drawn; once gameStarted is set the
   * question lines, a circle with the ball number taken from count, and scroll triangles are
   * added. The down triangle shows while scrollIndex + linesPerPage is below the line count.
   */
  public void paintQuestion(Graphics g)
  {
    g.setColor(0);
    g.fillRect(0, 0, screenWidth, screenHeight);
    g.setColor(255, 255, 255);
    if (puzzleMode) {
      paintBackground(g);
    }
    if (gameStarted)
    {
      paintDialogText(g);
      g.setColor(8653312);
      g.fillArc(10, 79, 43, 42, 0, 360);
      drawText(g, "Q." + count, 20, 93, 0x10 | 0x4, true, 2);
      int i = screenWidth / 2;
      g.setColor(255, 255, 0);
      if (scrollIndex > 0)
      {
        int j = 90;
        g.drawRect(i - 1, j + 1, 1, 1);
        g.drawRect(i - 2, j + 2, 3, 1);
        g.drawRect(i - 3, j + 3, 5, 1);
      }
      if (scrollIndex + linesPerPage < textLines.size())
      {
        int j = screenHeight - 12 - 40;
        g.drawRect(i + 1 - 5, j + 1, 5, 1);
        g.drawRect(i + 2 - 5, j + 2, 3, 1);
        g.drawRect(i + 3 - 5, j + 3, 1, 1);
      }
    }
    paintHud(g, true);
    paintFooter(g);
    drawText(g, "Choices", 42, screenHeight - 20, 0x10 | 0x1, true, 1);
    drawText(g, "Menu", screenWidth - 42, screenHeight - 20, 0x10 | 0x1, true, 1);
  }
  
  /**
   * Confirmation shown before a new game replaces a paused one. Painting it also clears
   * cheatUnlocked, so a game started from this dialog after it has been drawn runs without the
   * cheat.
   */
  public void paintPrevGameDialog(Graphics g)
  {
    g.drawImage(menuBackground, 0, 0, 20);
    paintFooter(g);
    int i = getWidth();
    int j = getHeight();
    cheatUnlocked = false;
    g.setFont(boldFont);
    g.setColor(255, 255, 255);
    int k = boldFont.stringWidth("Previous game data");
    int m = boldFont.getHeight();
    g.drawString("Previous game data", i - k >> 1, (j - m >> 1) - (m >> 1), 20);
    g.drawString("will be lost", i - boldFont.stringWidth("will be lost") >> 1, (j - m >> 1) + (m >> 1) + 2, 20);
    g.drawString("Do you wish to proceed?", i - boldFont.stringWidth("Do you wish to proceed?") >> 1, (j - m >> 1) + (m >> 1) + 30, 20);
    drawText(g, "Yes", 42, screenHeight - 20, 0x10 | 0x1, true, 1);
    drawText(g, "No", screenWidth - 42, screenHeight - 20, 0x10 | 0x1, true, 1);
  }
  
  /**
   * Confirmation shown before the left soft key calls platformRequest with
   * CricketQuizMIDlet.catalogUrl.
   */
  public void paintConnectionDialog(Graphics g)
  {
    g.drawImage(menuBackground, 0, 0, 20);
    paintFooter(g);
    int i = getWidth();
    int j = getHeight();
    g.setFont(boldFont);
    g.setColor(255, 255, 255);
    int k = boldFont.stringWidth("This requires a connection");
    int m = boldFont.getHeight();
    g.drawString("This requires a connection", i - k >> 1, (j - m >> 1) - (m >> 1), 20);
    g.drawString("to the internet.", i - boldFont.stringWidth("to the internet.") >> 1, (j - m >> 1) + (m >> 1) + 2, 20);
    g.drawString("Do you wish to proceed?", i - boldFont.stringWidth("Do you wish to proceed?") >> 1, (j - m >> 1) + (m >> 1) + 30, 20);
    drawText(g, "Yes", 42, screenHeight - 20, 0x10 | 0x1, true, 1);
    drawText(g, "No", screenWidth - 42, screenHeight - 20, 0x10 | 0x1, true, 1);
  }
  
  /**
   * In game, draws the backdrop with the timer and score; elsewhere the menu and dialog
   * backgrounds. menuBackdrop and dialogBackground are only loaded by image group 21.
   */
  public void paintHud(Graphics g, boolean inGame)
  {
    if (inGame)
    {
      g.drawImage(menuBackdrop, 0, 0, 20);
      paintTimer(g);
      paintScore(g);
    }
    else
    {
      g.drawImage(menuBackground, 0, 0, 20);
      g.drawImage(dialogBackground, 0, 0, 20);
    }
  }
  
  /**
   * Black strip along the bottom with the left and right footer images; the right one is left out
   * during the ball animation. Exceptions, such as an image not yet loaded, are swallowed, so the
   * footer is simply missing.
   */
  public void paintFooter(Graphics g)
  {
    try
    {
      for (int i = 0; i < screenWidth / buttonLeftImage.getWidth(); i++) {}
      g.setColor(0);
      g.fillRect(0, screenHeight - footerRightImage.getHeight() + 1, screenWidth, 25);
      g.drawImage(footerLeftImage, 0, screenHeight - footerLeftImage.getHeight(), 20);
      if (state != 14) {
        g.drawImage(footerRightImage, screenWidth - footerRightImage.getWidth(), screenHeight - footerRightImage.getHeight(), 20);
      }
    }
    catch (Exception e) {}
  }
  
  /**
   * Shows choices 1 to 4 of the current question, each drawn through a (-13, 130) translation with
   * rows three large-font heights apart. The pressed row gets the selected bullet, nudged by
   * cursorOffset, and the highlight style. With the cheat unlocked, the number of the right choice
   * from column 5 is drawn as well.
   */
  public void paintChoices(Graphics g)
  {
    g.setColor(0);
    g.fillRect(0, 0, screenWidth, screenHeight);
    if (puzzleMode) {
      paintBackground(g);
    }
    if (cheatUnlocked)
    {
      g.setColor(8653312);
      g.fillArc(193, 45, 43, 42, 0, 360);
      g.setColor(255, 255, 255);
      g.drawString("A." + questionChoices[currentQuestion][5], 208, 260, 0x10 | 0x4);
    }
    g.setColor(0);
    for (int i = 1; i < choiceYs.length; i++)
    {
      // Separators sit at the boundaries between the touch rows, y 258, 322 and 386.
      g.drawLine(0, choiceYs[i], 275, choiceYs[i]);
      g.drawLine(0, choiceYs[i] + 1, 275, choiceYs[i] + 1);
    }
    for (int i = 1; i < 5; i++)
    {
      // The clip is reset after each translation change because drawText leaves a clip expressed
      // in translated coordinates.
      g.setClip(0, 0, screenWidth, screenHeight);
      g.translate(-13, 130);
      if ((i == pressedChoice) && (choicePressed))
      {
        g.drawImage(optionSelectedBullet, 30 + cursorOffset, 65 + (i - 1) * (3 * largeFontImage.getHeight()) + 25, 20);
        drawText(g, questionChoices[currentQuestion][i], 30 + optionBullet.getWidth() + 10, 65 + (i - 1) * (3 * largeFontImage.getHeight()) + 25, 0x10 | 0x4, true, 3);
      }
      else
      {
        g.drawImage(optionBullet, 30, 65 + (i - 1) * (3 * largeFontImage.getHeight()) + 25, 20);
        drawText(g, questionChoices[currentQuestion][i], 30 + optionBullet.getWidth() + 10, 65 + (i - 1) * (3 * largeFontImage.getHeight()) + 25, 0x10 | 0x4, true, 2);
      }
      g.translate(13, -130);
      g.setClip(0, 0, screenWidth, screenHeight);
    }
    paintHud(g, true);
    paintFooter(g);
    g.setClip(0, 0, screenWidth, screenHeight);
    drawText(g, "Lifelines", 42, screenHeight - 20, 0x10 | 0x1, true, 1);
    drawText(g, "Back", screenWidth - 42, screenHeight - 20, 0x10 | 0x1, true, 1);
  }
  
  /**
   * Rate screen with four rows at y 55, 85, 115 and 145, because the row formula uses i - 1. The
   * bullet images are fetched here when missing since image group 19 does not exist.
   */
  public void paintRate(Graphics g)
  {
    g.setColor(0);
    g.fillRect(0, 0, screenWidth, screenHeight);
    g.setColor(11599872);
    g.fillRect(1, 1, screenWidth - 2, screenHeight);
    if (optionBullet == null) {
      optionBullet = ImageLoader.getImage(10246);
    }
    if (optionSelectedBullet == null) {
      optionSelectedBullet = ImageLoader.getImage(10247);
    }
    for (int i = 0; i < 4; i++) {
      if (i == rateCursor)
      {
        g.drawImage(optionSelectedBullet, 30 + cursorOffset, 65 + (i - 1) * 30 + 20, 20);
        drawText(g, rateOptions[i], 30 + optionBullet.getWidth() + 10, 65 + (i - 1) * 30 + 20, 0x10 | 0x4, true, 3);
      }
      else
      {
        g.drawImage(optionBullet, 30, 65 + (i - 1) * 30 + 20, 20);
        drawText(g, rateOptions[i], 30 + optionBullet.getWidth() + 10, 65 + (i - 1) * 30 + 20, 0x10 | 0x4, true, 2);
      }
    }
    paintHud(g, false);
    paintFooter(g);
    drawText(g, "RATE", screenWidth / 2, 13, 0x10 | 0x1, true, 1);
    drawText(g, "Back", screenWidth - 42, screenHeight - 20, 0x10 | 0x1, true, 1);
  }
  
  /**
   * Lists the two lifelines with their remaining uses, lives for the first and extras for the
   * second, 140 px lower through a translation.
   */
  public void paintLifelines(Graphics g)
  {
    g.setColor(0);
    g.fillRect(0, 0, screenWidth, screenHeight);
    if (puzzleMode) {
      paintBackground(g);
    }
    String[] labels = { "Out-Not Out ", "Cricket Guru " };
    byte[] counts = { lives, extras };
    g.translate(0, 140);
    for (int i = 0; i < 2; i++) {
      if ((i == pressedLifeline) && (lifelinePressed))
      {
        g.drawImage(optionSelectedBullet, 30 + cursorOffset, 65 + (i * (3 * largeFontImage.getHeight()) + 40), 20);
        drawText(g, labels[i] + "( " + counts[i] + " )", 30 + optionBullet.getWidth() + 10, 65 + (i * (3 * largeFontImage.getHeight()) + 40), 0x10 | 0x4, true, 3);
      }
      else
      {
        g.drawImage(optionBullet, 30, 65 + (i * (3 * largeFontImage.getHeight()) + 40), 20);
        drawText(g, labels[i] + "( " + counts[i] + " )", 30 + optionBullet.getWidth() + 10, 65 + (i * (3 * largeFontImage.getHeight()) + 40), 0x10 | 0x4, true, 2);
      }
    }
    g.translate(0, -140);
    g.setClip(0, 0, getWidth(), getHeight());
    paintHud(g, true);
    paintFooter(g);
    drawText(g, "Choices", 42, screenHeight - 20, 0x10 | 0x1, true, 1);
    drawText(g, "Menu", screenWidth - 42, screenHeight - 20, 0x10 | 0x1, true, 1);
  }
  
  /**
   * Lifeline options. In mode 0 the two options from prepareChoices are drawn as pressable rows;
   * in mode 1 the result picture is drawn and, once showHint is set, a framed bubble with the
   * right answer.
   */
  public void paintPuzzleOptions(Graphics g)
  {
    g.setColor(0);
    g.fillRect(0, 0, screenWidth, screenHeight);
    if (puzzleMode) {
      paintBackground(g);
    }
    g.setClip(0, 0, screenWidth, screenHeight);
    if (menuMode == 0)
    {
      g.translate(0, 140);
      for (int i = 0; i < 2; i++) {
        if ((i == pressedOption) && (optionPressed))
        {
          g.drawImage(optionSelectedBullet, 30 + cursorOffset, 65 + (i * (3 * largeFontImage.getHeight()) + 40), 20);
          drawText(g, displayedOptions[i], 30 + optionBullet.getWidth() + 10, 65 + (i * (3 * largeFontImage.getHeight()) + 40), 0x10 | 0x4, true, 3);
        }
        else
        {
          g.drawImage(optionBullet, 30, 65 + (i * (3 * largeFontImage.getHeight()) + 40), 20);
          drawText(g, displayedOptions[i], 30 + optionBullet.getWidth() + 10, 65 + (i * (3 * largeFontImage.getHeight()) + 40), 0x10 | 0x4, true, 2);
        }
      }
      g.translate(0, -140);
      g.setClip(0, 0, screenWidth, screenHeight);
    }
    else
    {
      g.setClip(0, 0, screenWidth, screenHeight);
      g.translate(50, 100);
      g.drawImage(resultImage, 3, 80, 20);
      if (showHint)
      {
        g.setColor(16777215);
        g.fillRect(9, 40, 222, 38);
        g.setColor(13174021);
        g.fillRect(12, 42, 216, 32);
        g.setColor(0);
        g.drawRect(12, 42, 216, 32);
        g.drawRect(11, 43, 218, 32);
        g.drawImage(arrowImage, 190, 74, 20);
        drawText(g, displayedOptions[0], screenWidth / 2 - 60, 50, 0x10 | 0x1, true, 2);
      }
      g.translate(-50, -100);
    }
    g.setClip(0, 0, getWidth(), getHeight());
    paintHud(g, true);
    paintFooter(g);
    g.drawImage(footerRightImage, screenWidth - footerRightImage.getWidth(), screenHeight - footerRightImage.getHeight(), 20);
    drawText(g, "Menu", screenWidth - 42, screenHeight - 20, 0x10 | 0x1, true, 1);
  }
  
  /**
   * Shifts the newest action into cheatHistory, keeping only the last two, and sets cheatUnlocked
   * when they equal {2, 8}, an up action followed by a down action. While unlocked, startQuiz
   * begins at count and quizzesPlayed 14 and paintChoices shows the answer number.
   */
  public void checkCheatCode(int action)
  {
    System.out.println("in checkforOverCheatActivationcheckforOverCheatActivation");
    int[] code = { 2, 8 };
    for (int i = 0; i < code.length - 1; i++)
    {
      System.out.println("overCheat[" + i + "]" + cheatHistory[i]);
      cheatHistory[i] = cheatHistory[(i + 1)];
    }
    cheatHistory[(code.length - 1)] = action;
    cheatActive = true;
    for (int i = 0; i < code.length; i++)
    {
      System.out.println("cheatCode[" + i + "]" + code[i]);
      if (code[i] != cheatHistory[i]) {
        cheatActive = false;
      }
    }
    System.out.println("bActive" + cheatActive);
    if (cheatActive)
    {
      cheatUnlocked = true;
      System.out.println("cheat activated");
    }
  }
  
  /**
   * Draws the run-up scene for introStep, 150 px down: the stadium up to step 7, a runner frame
   * clipped from its sheet for steps 0 to 6 and a dots frame for steps 4 to 6, each from per-step
   * position and frame tables. From step 7 on, the scene is covered by the bordered fill and
   * splashBackground behind the question.
   */
  public void paintBackground(Graphics g)
  {
    if (introStep <= 7) {
      g.drawImage(stadiumImage, 0, 35, 20);
    }
    g.setClip(0, 0, screenWidth, screenHeight);
    g.translate(0, 150);
    if (introStep < 7)
    {
      g.setClip(runnerXs[introStep], runnerYs[introStep], runnerWidths[introStep], runnerHeights[introStep]);
      g.drawImage(runnerImage, runnerXs[introStep] - runnerFrameXs[introStep], runnerYs[introStep] - runnerFrameYs[introStep], 20);
      g.setClip(0, 0, screenWidth, screenHeight);
    }
    if ((introStep > 3) && (introStep < 7))
    {
      g.setClip(dotsXs[(introStep - 4)], dotsYs[(introStep - 4)], dotsWidths[(introStep - 4)], dotsHeights[(introStep - 4)]);
      g.drawImage(dotsImage, dotsXs[(introStep - 4)] - dotsFrameXs[(introStep - 4)], dotsYs[(introStep - 4)] - dotsFrameYs[(introStep - 4)], 20);
      g.setClip(0, 0, screenWidth, screenHeight);
    }
    g.translate(0, -150);
    g.setClip(0, 0, screenWidth, screenHeight);
    if (introStep >= 7)
    {
      g.setColor(16777215);
      g.fillRect(0, 0, screenWidth, screenHeight);
      g.setColor(11599872);
      g.fillRect(1, 1, screenWidth - 2, screenHeight);
      g.drawImage(splashBackground, 0, 0, 20);
    }
  }
  
  /**
   * Result 0 plays the bowled animation and 1 to 5 the runs animation; any other value, such as 10
   * before an answer, draws only the background and HUD.
   */
  public void paintBallAnimation(Graphics g, byte result)
  {
    g.setColor(0);
    g.fillRect(0, 0, screenWidth, screenHeight);
    if (puzzleMode) {
      paintBackground(g);
    }
    switch (result)
    {
    case 0: 
      paintBowledAnimation(g);
      break;
    case 1: 
    case 2: 
    case 3: 
    case 4: 
    case 5: 
      paintRunsAnimation(g);
      break;
    default: 
      break;
    }
    paintHud(g, true);
  }
  
  /**
   * Draws each sprite listed for frame resultAnimStep: values of 13 and up are taken from the
   * large sheet at value - 13, lower ones from the small sheet, each clipped to its rect (x, y,
   * width, height). From frame 10 it adds the result sprite for lastAnswer, whose rect is
   * large-sheet row lastAnswer + 6 and whose y comes from resultAnimStepY.
   */
  public void paintBowledAnimation(Graphics g)
  {
    g.setClip(0, 0, getWidth(), getHeight());
    g.translate(50, 130);
    for (int i = 0; i < bowledSprites[resultAnimStep].length; i++) {
      if (bowledSprites[resultAnimStep][i] >= 13)
      {
        g.setClip(bowledSpriteXs[resultAnimStep][i], bowledSpriteYs[resultAnimStep][i], largeSpriteRects[(bowledSprites[resultAnimStep][i] - 13)][2], largeSpriteRects[(bowledSprites[resultAnimStep][i] - 13)][3]);
        g.drawImage(ballLargeImage, bowledSpriteXs[resultAnimStep][i] - largeSpriteRects[(bowledSprites[resultAnimStep][i] - 13)][0], bowledSpriteYs[resultAnimStep][i] - largeSpriteRects[(bowledSprites[resultAnimStep][i] - 13)][1], 20);
        g.setClip(0, 0, screenWidth, screenHeight);
      }
      else
      {
        g.setClip(bowledSpriteXs[resultAnimStep][i], bowledSpriteYs[resultAnimStep][i], smallSpriteRects[bowledSprites[resultAnimStep][i]][2], smallSpriteRects[bowledSprites[resultAnimStep][i]][3]);
        g.drawImage(ballSmallImage, bowledSpriteXs[resultAnimStep][i] - smallSpriteRects[bowledSprites[resultAnimStep][i]][0], bowledSpriteYs[resultAnimStep][i] - smallSpriteRects[bowledSprites[resultAnimStep][i]][1], 20);
        g.setClip(0, 0, screenWidth, screenHeight);
      }
    }
    if (resultAnimStep >= 10)
    {
      g.setClip(resultSpriteXs[lastAnswer], resultSpriteYs[resultAnimStepY], resultSpriteWidths[lastAnswer], 55);
      g.drawImage(ballLargeImage, resultSpriteXs[lastAnswer] - largeSpriteRects[(lastAnswer + 6)][0], resultSpriteYs[resultAnimStepY] - largeSpriteRects[(lastAnswer + 6)][1], 20);
      g.setClip(0, 0, screenWidth, screenHeight);
    }
    g.translate(-50, -130);
    g.setClip(0, 0, getWidth(), getHeight());
  }
  
  /**
   * Same drawing with the runs tables; here the result sprite appears from frame 8 and sits 11 px
   * lower.
   */
  public void paintRunsAnimation(Graphics g)
  {
    g.setClip(0, 0, getWidth(), getHeight());
    g.translate(50, 130);
    for (int i = 0; i < runsSprites[resultAnimStep].length; i++) {
      if (runsSprites[resultAnimStep][i] >= 13)
      {
        g.setClip(runsSpriteXs[resultAnimStep][i], runsSpriteYs[resultAnimStep][i], largeSpriteRects[(runsSprites[resultAnimStep][i] - 13)][2], largeSpriteRects[(runsSprites[resultAnimStep][i] - 13)][3]);
        g.drawImage(ballLargeImage, runsSpriteXs[resultAnimStep][i] - largeSpriteRects[(runsSprites[resultAnimStep][i] - 13)][0], runsSpriteYs[resultAnimStep][i] - largeSpriteRects[(runsSprites[resultAnimStep][i] - 13)][1], 20);
        g.setClip(0, 0, screenWidth, screenHeight);
      }
      else
      {
        g.setClip(runsSpriteXs[resultAnimStep][i], runsSpriteYs[resultAnimStep][i], smallSpriteRects[runsSprites[resultAnimStep][i]][2], smallSpriteRects[runsSprites[resultAnimStep][i]][3]);
        g.drawImage(ballSmallImage, runsSpriteXs[resultAnimStep][i] - smallSpriteRects[runsSprites[resultAnimStep][i]][0], runsSpriteYs[resultAnimStep][i] - smallSpriteRects[runsSprites[resultAnimStep][i]][1], 20);
        g.setClip(0, 0, screenWidth, screenHeight);
      }
    }
    if (resultAnimStep >= 8)
    {
      g.setClip(resultSpriteXs[lastAnswer], resultSpriteYs[resultAnimStepY] + 11, resultSpriteWidths[lastAnswer], 55);
      g.drawImage(ballLargeImage, resultSpriteXs[lastAnswer] - largeSpriteRects[(lastAnswer + 6)][0], resultSpriteYs[resultAnimStepY] + 11 - largeSpriteRects[(lastAnswer + 6)][1], 20);
      g.setClip(0, 0, screenWidth, screenHeight);
    }
    g.translate(-50, -130);
    g.setClip(0, 0, getWidth(), getHeight());
  }
  
  /**
   * Splits ballTimer into two-digit minutes and seconds by 60; for example 75 gives 0, 1, 1, 5 and
   * is drawn as 01:15.
   */
  public void paintTimer(Graphics g)
  {
    int i = ballTimer / 60 / 10;
    int j = ballTimer / 60 % 10;
    int k = ballTimer % 60 / 10;
    int m = ballTimer % 60 % 10;
    drawText(g, "" + i + j, 38, 23, 0x10 | 0x4, true, 3);
    drawText(g, ":", 57, 23, 0x10 | 0x4, true, 3);
    drawText(g, "" + k + m, 63, 23, 0x10 | 0x4, true, 3);
  }
  
  /**
   * Current runs and wickets drawn as runs/wickets in the highlight style.
   */
  public void paintScore(Graphics g)
  {
    drawText(g, "IND:", 240, 23, 0x10 | 0x4, true, 3);
    drawText(g, "" + totalRuns, 285, 23, 0x10 | 0x4, true, 3);
    drawText(g, "/", 300, 23, 0x10 | 0x4, true, 3);
    drawText(g, "" + wickets, 310, 23, 0x10 | 0x4, true, 3);
  }
  
  /**
   * Lists names and scores up to the first null name. Each paint also makes one adjacent-swap pass
   * over the shared arrays, so a list settles into descending order over a few frames; 3, 5, 9
   * becomes 5, 9, 3 after one paint and 9, 5, 3 after the next.
   */
  public void paintHighScores(Graphics g)
  {
    g.setColor(16777215);
    g.fillRect(0, 0, screenWidth, screenHeight);
    g.setColor(11599872);
    g.fillRect(1, 1, screenWidth - 2, screenHeight);
    paintHud(g, false);
    paintFooter(g);
    drawText(g, "Back", screenWidth - 42, screenHeight - 20, 0x10 | 0x1, true, 1);
    g.setColor(0);
    int i = 10;
    drawText(g, "HIGH SCORES", screenWidth >> 1, 20, 0x1 | 0x10, true, 1);
    i += largeFontImage.getHeight() + 8;
    // An empty first slot means no scores are stored.
    if (hiScoreNamesSorted[0] == null) {
      drawText(g, "No Scores Exist", screenWidth >> 1, screenHeight >> 1, 0x1 | 0x10, true, 2);
    }
    for (int j = 0; j < hiScoreNamesSorted.length - 1; j++)
    {
      i = i + largeFontImage.getHeight() + 1;
      if (hiScoreNamesSorted[j] == null) {
        break;
      }
      if (hiScoreValues[j] < hiScoreValues[(j + 1)])
      {
        int k = hiScoreValues[j];
        hiScoreValues[j] = hiScoreValues[(j + 1)];
        hiScoreValues[(j + 1)] = k;
        String str = hiScoreNamesSorted[j];
        hiScoreNamesSorted[j] = hiScoreNamesSorted[(j + 1)];
        hiScoreNamesSorted[(j + 1)] = str;
      }
      drawText(g, hiScoreNamesSorted[j], 40, i, 0x4 | 0x10, true, 2);
      drawText(g, ":  " + hiScoreValues[j], screenWidth - 70, i, 0x4 | 0x10, true, 2);
    }
  }
  
  /**
   * State 1 centres the logo until introTimer reaches 35, then switches to the sound prompt and
   * swaps image groups 1 to 2 from inside this paint. State 2 asks about sound. State 3 shows the
   * splash with a Tap to continue badge that is skipped on every eighth tick, so it blinks.
   */
  public void paintSplash(Graphics g)
  {
    g.setColor(255, 255, 255);
    g.fillRect(0, 0, screenWidth, screenHeight);
    int i;
    int j;
    switch (state)
    {
    case 1: 
      i = (screenWidth >> 1) - (introImage.getWidth() >> 1);
      j = (screenHeight >> 1) - (introImage.getHeight() >> 1);
      g.drawImage(introImage, i, j, 20);
      // The change takes effect from the next frame, which paints state 2.
      if (introTimer >= 35)
      {
        state = 2;
        unloadImages((byte)1);
        loadImages((byte)2);
        introTimer = 0;
      }
      break;
    case 2: 
      g.setColor(0);
      g.fillRect(0, 0, screenWidth, screenHeight);
      drawText(g, "Activate Sound ?", screenWidth / 2, screenHeight / 2 - largeFontImage.getHeight(), 0x10 | 0x1, true, 1);
      drawText(g, "Yes", 10, screenHeight - 21, 0x20 | 0x4, true, 1);
      drawText(g, "No", screenWidth - 30, screenHeight - 21, 0x20 | 0x8, true, 1);
      drawText(g, "                                           ", 5, 5, 0x10 | 0x4, true, 1);
      break;
    case 3: 
      try
      {
        g.drawImage(splashImage, 0, 0, 20);
        g.setColor(0);
        g.fillRect(0, screenHeight - tapBarImage.getHeight(), screenWidth, tapBarImage.getHeight());
        g.drawImage(tapBarImage, screenWidth / 2 - tapBarImage.getWidth() / 2, screenHeight - tapBarImage.getHeight(), 0x4 | 0x10);
        if (animTick % 8 != 0)
        {
          g.setColor(255, 0, 0);
          g.fillRoundRect(screenWidth / 2 - measureText(" Tap to continue ") / 2 - 4, screenHeight - tapBarImage.getHeight() - largeFontImage.getHeight() - 9, measureText(" Tap to continue ") + 10, largeFontImage.getHeight() + 2, 15, 15);
          g.setColor(255, 255, 0);
          g.drawRoundRect(screenWidth / 2 - measureText(" Tap to continue ") / 2 - 4, screenHeight - tapBarImage.getHeight() - largeFontImage.getHeight() - 9, measureText(" Tap to continue ") + 10, largeFontImage.getHeight() + 2, 15, 15);
          drawText(g, " Tap to continue ", screenWidth / 2 + 4, screenHeight - tapBarImage.getHeight() - largeFontImage.getHeight() - 7, 0x10 | 0x1, true, 1);
        }
      }
      catch (Exception e) {}
      break;
    default: 
      break;
    }
  }
  
  /**
   * Paints the menu for menuIndex and also sets currentMenuRow and menuItemCounts[0], which the
   * menu keys then read. On the main menu, drawing starts at the resume row 0 with 5 rows when
   * returnedFromGame is set; otherwise it starts at row 1 with 6 rows. Exceptions are swallowed.
   */
  public void paintMenu(Graphics g)
  {
    try
    {
      g.setColor(16777215);
      g.fillRect(0, 0, screenWidth, screenHeight);
      g.setColor(11599872);
      g.fillRect(1, 1, screenWidth - 2, screenHeight);
      int k = 208;
      g.drawImage(splashBackground, 0, 0, 20);
      g.drawImage(optionsBackground, 0, 0, 20);
      paintFooter(g);
      if (menuIndex == 4)
      {
        paintHud(g, false);
        drawText(g, "OPTIONS", screenWidth / 2, 12, 0x10 | 0x1, true, 1);
        paintFooter(g);
      }
      if (menuIndex != 4) {
        drawText(g, "Select", 42, screenHeight - 20, 0x10 | 0x1, true, 1);
      }
      if (menuIndex == 0) {
        drawText(g, "Exit", screenWidth - 42, screenHeight - 20, 0x10 | 0x1, true, 1);
      } else if ((menuIndex == 2) || (menuIndex == 3) || (menuIndex == 4)) {
        drawText(g, "Back", screenWidth - 42, screenHeight - 20, 0x10 | 0x1, true, 1);
      }
      if (menuIndex == 0)
      {
        if (CricketQuizMIDlet.showGetMoreGames)
        {
          if (returnedFromGame)
          {
            currentMenuRow = 0;
            menuItemCounts[menuIndex] = 5;
          }
          else
          {
            currentMenuRow = 1;
            menuItemCounts[menuIndex] = 6;
          }
        }
        else if (returnedFromGame)
        {
          currentMenuRow = 0;
          menuItemCounts[menuIndex] = 5;
        }
        else
        {
          currentMenuRow = 1;
          menuItemCounts[menuIndex] = 6;
        }
      }
      else
      {
        currentMenuRow = 0;
      }
      for (int j = currentMenuRow; j < menuItemCounts[menuIndex]; j++)
      {
        int m;
        if (currentMenuRow == 0) {
          // Rows are 65 px apart starting at y 183: with currentMenuRow 1, rows 1 and 2 get m =
          // 183 and 248.
          m = k + 65 * j - 25;
        } else {
          m = k + 65 * (j - 1) - 25;
        }
        if ((j != currentMenuRow) && (menuIndex != 2) && (menuIndex != 3) && (menuIndex != 4))
        {
          g.setColor(0);
          g.fillRect(0, m - 16, 273, 2);
        }
        int n;
        // The selected row uses the highlight style 3.
        if (j == menuSelection[menuIndex]) {
          n = 3;
        } else {
          n = 1;
        }
        if (menuIndex == 2)
        {
          if (j != currentMenuRow)
          {
            g.setColor(0);
            g.fillRect(0, m - 16 + 45, 273, 2);
          }
          drawText(g, menuItems[j], screenWidth / 2 - 50, m + 5 + 95 - 50, 0x10 | 0x1, true, n);
        }
        else if (menuIndex != 4)
        {
          if (menuIndex == 0)
          {
            // The sound row shows its current state
            if (j == 3 - menuOffset)
            {
              // The label index is j + menuOffset, so this is item 3 of the full list, the row
              // handleMenuSelect toggles; it reads On only when both the player's choice and
              // SoundController are on.
              if ((soundEnabled) && (SoundController.soundEnabled)) {
                drawText(g, menuItems[(j + menuOffset)] + " On", 32, m + 5, 0x10 | 0x4, true, n);
              } else {
                drawText(g, menuItems[(j + menuOffset)] + " Off", 32, m + 5, 0x10 | 0x4, true, n);
              }
            }
            else
            {
              // Scrolling changes which labels fill the rows without moving the rows.
              drawText(g, menuItems[(j + menuOffset)], 32, m + 5, 0x10 | 0x4, true, n);
            }
          }
          else
          {
            if (j != currentMenuRow)
            {
              g.setColor(0);
              g.fillRect(0, m - 16 + 25, 273, 2);
            }
            drawText(g, menuItems[j], 32, m + 5 + 20, 0x10 | 0x4, true, n);
          }
        }
        // Arrows are drawn for the main and help menus at screen y 125 and 520 through
        // translations, near the isUpArrowHit and isDownArrowHit boxes; the lit images are drawn
        // over them while flashing.
        if ((menuIndex == 0) || (menuIndex == 3))
        {
          g.translate(0, -104);
          g.setClip(79, 229, 26, 16);
          g.drawImage(upArrowImage, 79, 229, 20);
          g.translate(0, 104);
          g.setClip(0, 0, screenWidth, screenHeight);
          g.translate(0, 60);
          g.setClip(79, 460, 26, 16);
          g.drawImage(downArrowImage, 79, 460, 20);
          g.translate(0, -60);
          g.setClip(0, 0, screenWidth, screenHeight);
          if (downArrowLit)
          {
            g.translate(0, 60);
            g.setClip(79, 460, 26, 16);
            g.drawImage(downArrowLitImage, 79, 460, 20);
            g.translate(0, -60);
            g.setClip(0, 0, screenWidth, screenHeight);
          }
          if (upArrowLit)
          {
            g.translate(0, -104);
            g.setClip(79, 229, 26, 16);
            g.drawImage(upArrowLitImage, 79, 229, 20);
            g.translate(0, 104);
            g.setClip(0, 0, screenWidth, screenHeight);
          }
        }
        // The exit confirmation is drawn over the menu with Yes on the left soft key and No on the
        // right.
        if (exitPrompt)
        {
          g.setColor(255, 255, 255);
          g.fillRect(screenWidth / 2 - screenWidth / 4 - 5, screenHeight / 2 - 2 * largeFontImage.getHeight() - 1, screenWidth / 2 + 20, 72);
          g.setColor(0);
          g.fillRect(screenWidth / 2 - screenWidth / 4 + 1 - 5, screenHeight / 2 - 2 * largeFontImage.getHeight(), screenWidth / 2 - 2 + 20, 70);
          drawText(g, "DO YOU", screenWidth / 2, screenHeight / 2 - largeFontImage.getHeight() - 5, 0x10 | 0x1, true, 1);
          drawText(g, "WANT TO  EXIT ?", screenWidth / 2, screenHeight / 2 - largeFontImage.getHeight() + 20, 0x10 | 0x1, true, 1);
          paintFooter(g);
          drawText(g, "Yes", 42, screenHeight - 20, 0x10 | 0x1, true, 1);
          drawText(g, "No", screenWidth - 42, screenHeight - 20, 0x10 | 0x1, true, 1);
        }
      }
    }
    catch (Exception e) {}
  }
  
  /**
   * Shows the career totals gathered by adjustTotals and the quizzes completed.
   */
  public void paintStats(Graphics g)
  {
    paintHud(g, false);
    paintFooter(g);
    drawText(g, "GAME STATS", screenWidth / 2, 20, 0x10 | 0x1, true, 2);
    int i = 35;
    int j = screenHeight / 2 - largeFontImage.getHeight() * 2 - 20;
    int k = screenWidth - 65;
    drawText(g, "Quizzes Played", i, j, 0x10 | 0x4, true, 2);
    drawText(g, " :  " + quizzesPlayed, k, j, 0x10 | 0x4, true, 2);
    j = screenHeight / 2 - largeFontImage.getHeight() - 10;
    drawText(g, "Total Runs", i, j, 0x10 | 0x4, true, 2);
    drawText(g, " :  " + totalRunsAll, k, j, 0x10 | 0x4, true, 2);
    j = screenHeight / 2;
    drawText(g, "Balls Faced", i, j, 0x10 | 0x4, true, 2);
    drawText(g, " :  " + totalBallsAll, k, j, 0x10 | 0x4, true, 2);
    j = screenHeight / 2 + largeFontImage.getHeight() + 10;
    drawText(g, "Total Wickets", i, j, 0x10 | 0x4, true, 2);
    drawText(g, " :  " + totalWicketsAll, k, j, 0x10 | 0x4, true, 2);
    drawText(g, "Back", screenWidth - 42, screenHeight - 20, 0x10 | 0x1, true, 1);
    drawText(g, "Back", screenWidth - 42, screenHeight - 20, 0x10 | 0x1, true, 1);
  }
  
  /**
   * Restarts the run-up and the result animation for a new ball.
   */
  public void resetQuestionState()
  {
    introStep = 0;
    resultAnimStep = 0;
    resultAnimStepY = 0;
    introDone = false;
  }
  
  /**
   * Scores the current ball. Without a lifeline a right choice gives 6 runs when ballTimer is at
   * most 15, 4 from 16 to 45 and 1 after that, and a wrong one a wicket. After a lifeline, a right
   * option gives 3, 2 or 1 run over the same bands. For example ballTimer 20 with the right choice
   * sets ballResult 4 and adds 4 runs. If column 5 does not parse, nothing changes and the
   * previous ballResult is returned.
   */
  public byte scoreAnswer()
  {
    if (!answerLocked)
    {
      try
      {
        // Column 5 holds the number of the right choice, 1 to 4, matching selectedChoice.
        int answer = Integer.parseInt(questionChoices[currentQuestion][5]);
        if (selectedChoice == answer)
        {
          if (ballTimer <= 15)
          {
            ballResult = 5;
            totalRuns += 6;
          }
          else if ((ballTimer > 15) && (ballTimer <= 45))
          {
            ballResult = 4;
            totalRuns += 4;
          }
          else
          {
            ballResult = 1;
            totalRuns += 1;
          }
        }
        else
        {
          ballResult = 0;
          wickets += 1;
        }
      }
      catch (Exception e)
      {
        System.out.println("Exception is here dude");
      }
    }
    else if (submenuCursor == puzzleAnswerIndex)
    {
      if (ballTimer <= 15)
      {
        ballResult = 3;
        totalRuns += 3;
      }
      else if ((ballTimer > 15) && (ballTimer <= 45))
      {
        ballResult = 2;
        totalRuns += 2;
      }
      else
      {
        ballResult = 1;
        totalRuns += 1;
      }
    }
    else
    {
      ballResult = 0;
      wickets += 1;
    }
    return ballResult;
  }
  
  /**
   * Builds the lifeline options from the right answer's number. In mode 0 one wrong choice is
   * drawn and the two are kept in their original order: right answer 3 with wrong choice 1 gives
   * options [choice 1, choice 3] and puzzleAnswerIndex 1. In mode 1 only the right answer is
   * offered, at index 0.
   */
  public void prepareChoices()
  {
    int i = Integer.parseInt(questionChoices[currentQuestion][5]);
    if (menuMode == 0)
    {
      displayedOptions = new String[2];
      Random random = new Random();
      // Pick one wrong answer to show next to the right one
      int j;
      // Math.abs(nextInt() % 4) + 1 ranges from 1 to 4 and is redrawn while it equals the right
      // answer.
      for (j = Math.abs(random.nextInt() % 4) + 1; j == i; j = Math.abs(random.nextInt() % 4) + 1) {}
      if (j < i)
      {
        displayedOptions[0] = questionChoices[currentQuestion][j];
        displayedOptions[1] = questionChoices[currentQuestion][i];
        puzzleAnswerIndex = 1;
      }
      else
      {
        displayedOptions[0] = questionChoices[currentQuestion][i];
        displayedOptions[1] = questionChoices[currentQuestion][j];
        puzzleAnswerIndex = 0;
      }
    }
    else
    {
      displayedOptions = new String[1];
      displayedOptions[0] = questionChoices[currentQuestion][i];
      puzzleAnswerIndex = 0;
    }
  }
  
  /**
   * Starts the next quiz or a retry: clears question marks, draws the first question (count
   * becomes 1), zeroes runs and wickets and restores the lifelines to 2 and 1. Career totals,
   * quizzesPlayed and currentPuzzle are left alone.
   */
  public void startNewQuiz()
  {
    count = 0;
    for (int i = 0; i < 12; i++) {
      usedQuestions[i] = 0;
    }
    currentQuestion = nextQuestionIndex();
    totalRuns = 0;
    wickets = 0;
    lives = 2;
    extras = 1;
    puzzleResult = 10;
    resetRound();
  }
  
  /**
   * Moves on after a ball. Three wickets lose the quiz (result 1). Under 12 balls the next
   * question is drawn and laid out. At 12 balls the quiz counts as completed: totals are added and
   * the runs go to score. The 15-quiz check runs after the last two branches and overrides the
   * result with 2, so the final quiz ends on the all-cleared screen; it is not checked on a loss.
   */
  public void nextQuestion()
  {
    if (wickets >= 3)
    {
      state = 16;
      puzzleResult = 1;
    }
    else
    {
      if (count < 12)
      {
        state = 9;
        puzzleResult = 10;
        currentQuestion = nextQuestionIndex();
        resetRound();
        scrollingText = true;
        System.out.println("puzzle:" + questionChoices);
        try
        {
          currentText = questionChoices[currentQuestion][0];
        }
        catch (Exception e) {}
        // Question text area: origin 55, 110 and height 120, which gives 6 lines per page.
        layoutText(55, 110, 150, 120);
      }
      else if (count >= 12)
      {
        quizzesPlayed += 1;
        state = 16;
        puzzleResult = 0;
        adjustTotals(false);
        score += totalRuns;
      }
      if (quizzesPlayed >= 15)
      {
        System.out.println("///////////////////////////////");
        state = 16;
        puzzleResult = 2;
      }
    }
  }
  
  /**
   * Puts back the snapshot taken by saveGame and clears returnedFromGame, which hides the resume
   * row again. count and questionChoices are not part of the snapshot.
   */
  public void restoreGame()
  {
    currentPuzzle = savedPuzzle;
    currentQuestion = savedQuestion;
    currentText = savedPuzzleText;
    wickets = savedWickets;
    totalRuns = savedRuns;
    ballTimer = savedTimer;
    extras = savedExtras;
    lives = savedLives;
    returnedFromGame = false;
  }
  
  /**
   * Reads questionChoices, so a quiz must be loaded when it is called.
   */
  public void saveGame()
  {
    savedPuzzle = currentPuzzle;
    savedQuestion = currentQuestion;
    savedPuzzleText = questionChoices[currentQuestion][0];
    savedWickets = wickets;
    savedRuns = totalRuns;
    savedTimer = ballTimer;
    savedExtras = extras;
    savedLives = lives;
  }
  
  /**
   * Adds (subtract false) or removes (subtract true) this quiz's runs, balls and wickets from the
   * career totals; the pause and resume paths use it in matching pairs.
   */
  public void adjustTotals(boolean subtract)
  {
    if (!subtract)
    {
      lastCount = (byte)quizzesPlayed;
      totalRunsAll += totalRuns;
      totalBallsAll += count;
      totalWicketsAll += wickets;
    }
    else
    {
      lastCount = (byte)quizzesPlayed;
      totalRunsAll -= totalRuns;
      totalBallsAll -= count;
      totalWicketsAll -= wickets;
    }
  }
  
  /**
   * Turns key codes into actions. Codes 1, 6, 2, 5 and 8 are the MIDP Canvas game actions UP,
   * DOWN, LEFT, RIGHT and FIRE and become 2, 8, 4, 6 and 5, the values the handlers treat as up,
   * down, left, right and select. Codes 27 and 29 from the bottom touch strips become the soft key
   * actions 11 and 12. Unlisted codes give 100, which handleKeyAction retries through
   * getGameAction.
   */
  public static int mapKeyToAction(int key)
  {
    switch (key)
    {
    case 1: 
    case 18: 
      return 2;
    case 2: 
    case 20: 
      return 4;
    case 3: 
      return 35;
    case 5: 
    case 22: 
      return 6;
    case 6: 
    case 24: 
      return 8;
    case 8: 
    case 21: 
      return 5;
    case 10: 
      return 42;
    case 16: 
      return 0;
    case 17: 
      return 1;
    case 19: 
      return 3;
    case 23: 
      return 7;
    case 25: 
      return 9;
    case 27: 
      return 11;
    case 29: 
      return 12;
    default: 
      return 100;
    }
  }
  
  /**
   * Builds one key code from a press and passes it to handleKeyAction. The tests run in a fixed
   * order and each match overwrites i, so later tests win: screen-specific boxes, base-class key
   * states, the scroll arrows, two small boxes at hitX1 and hitX2, the bottom soft key strips, the
   * splash tap and two more key states. On the choice, lifeline and option rows a press only marks
   * the row; the answer is taken on release.
   */
  public void handlePointerPressed(int x, int y)
  {
    int i = 0;
    if ((state == 7) || (state == 11))
    {
      // Key 1 maps to up and key 6 to down, so these boxes scroll the page.
      if (isLeftArrowHit(x, y)) {
        i = 1;
      }
      if (isRightArrowHit(x, y)) {
        i = 6;
      }
    }
    if (state == 13) {
      for (int j = 0; j < choiceYs.length; j++) {
        if (isChoiceHit(x, y, j))
        {
          choicePressed = true;
          pressedChoice = (j + 1);
          break;
        }
      }
    }
    if (state == 17) {
      for (int j = 0; j < pairYs.length; j++) {
        if (isPairHit(x, y, j))
        {
          lifelinePressed = true;
          pressedLifeline = j;
          break;
        }
      }
    }
    if (state == 18) {
      if (menuMode == 0)
      {
        for (int j = 0; j < pairYs.length; j++) {
          if (isPairAltHit(x, y, j))
          {
            optionPressed = true;
            pressedOption = j;
            break;
          }
        }
      }
      else if (isInsideScreen(x, y))
      {
        // In lifeline mode 1 any tap sends key 8, which maps to select.
        i = 8;
      }
    }
    if (state == 6)
    {
      // The about page corners scroll the same way and their actions also reach checkCheatCode.
      if (isTopLeftHit(x, y)) {
        i = 1;
      }
      if (isTopRightHit(x, y)) {
        i = 6;
      }
    }
    if (isPressed((byte)20)) {
      i = 20;
    }
    if (isPressed((byte)18)) {
      i = 18;
    }
    if (isPressed((byte)17)) {
      i = 17;
    }
    if (isPressed((byte)19)) {
      i = 19;
    }
    if (isPressed((byte)20)) {
      i = 20;
    }
    if (isPressed((byte)22)) {
      i = 22;
    }
    if (isPressed((byte)24)) {
      i = 24;
    }
    if (isUpArrowHit(x, y)) {
      i = 1;
    }
    if (isDownArrowHit(x, y)) {
      i = 6;
    }
    if (isMusicHit(x, y)) {
      i = 5;
    }
    if (isSoundHit(x, y)) {
      i = 2;
    }
    if (isBackHit(x, y)) {
      i = 27;
    }
    if (isMenuHit(x, y)) {
      i = 29;
    }
    if ((state == 3) && (isInsideScreen(x, y))) {
      // On the splash any tap sends key 21, which maps to select.
      i = 21;
    }
    if (isPressed((byte)8)) {
      i = 8;
    }
    if (isPressed((byte)3)) {
      i = 3;
    }
    if (i != 0) {
      handleKeyAction(i);
    }
  }
  
  /**
   * Completes a row tap: releasing over a choice row stores it as selectedChoice 1 to 4, over a
   * lifeline row sets menuMode, and over an option row sets submenuCursor. Each of these then
   * sends key 8, which maps to select, so the choice is confirmed in the same call. Base-class key
   * releases are checked first and the row tests can overwrite them.
   */
  public void handlePointerReleased(int x, int y)
  {
    int i = 0;
    if (isReleased((byte)20)) {
      i = 20;
    }
    if (isReleased((byte)18)) {
      i = 18;
    }
    if (isReleased((byte)17)) {
      i = 17;
    }
    if (isReleased((byte)19)) {
      i = 19;
    }
    if (isReleased((byte)20)) {
      i = 20;
    }
    if (isReleased((byte)22)) {
      i = 22;
    }
    if (isReleased((byte)24)) {
      i = 24;
    }
    if (state == 13) {
      for (int j = 0; j < choiceYs.length; j++) {
        if (isChoiceHit(x, y, j))
        {
          selectedChoice = ((byte)(j + 1));
          choicePressed = false;
          pressedChoice = 0;
          i = 8;
          break;
        }
      }
    }
    if (state == 17) {
      for (int j = 0; j < pairYs.length; j++) {
        if (isPairHit(x, y, j))
        {
          menuMode = ((byte)j);
          lifelinePressed = false;
          pressedLifeline = 0;
          i = 8;
          break;
        }
      }
    }
    if (state == 18) {
      if (menuMode == 0)
      {
        for (int j = 0; j < pairYs.length; j++) {
          if (isPairHit(x, y, j))
          {
            submenuCursor = ((byte)j);
            optionPressed = false;
            pressedOption = 0;
            i = 8;
            break;
          }
        }
      }
      else if (isInsideScreen(x, y))
      {
        i = 8;
      }
    }
    if (isReleased((byte)8)) {
      i = 8;
    }
    if (isReleased((byte)3)) {
      i = 3;
    }
    if (i != 0) {
      handleKeyAction(i);
    }
  }
  
  /**
   * Central input handler. It ignores input while the portrait prompt is up, maps the code
   * (falling back to the platform game action for unknown codes), hands soft key actions to their
   * handlers, applies the options menu volume keys, then acts by screen.
   */
  public void handleKeyAction(int keyCode)
  {
    if (wrongOrientation) {
      return;
    }
    int action = mapKeyToAction(keyCode);
    if (state == 6) {
      // The cheat check sees the action before the getGameAction fallback, so codes that need the
      // fallback reach it as 100.
      checkCheatCode(action);
    }
    if (action == 100) {
      action = mapKeyToAction(getGameAction(keyCode));
    }
    if (action == 11)
    {
      handleLeftSoftKey();
      return;
    }
    if (action == 12)
    {
      handleRightSoftKey();
      return;
    }
    // While the exit prompt is up, only the two soft keys handled above get through.
    if ((exitPrompt) && ((action != 12) || (action != 11))) {
      return;
    }
    if (menuIndex == 4) {
      switch (action)
      {
      case 2: 
      case 5: 
      case 8: 
        return;
      case 4: 
        // Stepping down from 1 switches sound off and leaves 0; from a higher level it drops one
        // step and replays, for example 3 becomes 2.
        if (volumeLevel == 1)
        {
          volumeLevel = 0;
          SoundController.soundEnabled = false;
          sound.stopSound();
        }
        if (volumeLevel <= 0)
        {
          volumeLevel = 0;
        }
        else
        {
          volumeLevel -= 1;
          sound.playSound(0);
        }
        return;
      case 6: 
        if (!SoundController.soundEnabled) {
          SoundController.soundEnabled = true;
        }
        // Right switches sound on if needed and raises the volume up to 5, then falls through to
        // the screen handling.
        if (volumeLevel < 5)
        {
          volumeLevel += 1;
          sound.playSound(0);
        }
        break;
      default: 
        break;
      }
    }
    switch (state)
    {
    case 3: 
      switch (action)
      {
      case 5: 
        // Leaving the splash loads the menu labels and the rate options before the menu is shown,
        // since paintMenu reads menuItems.
        loadMenuTable(7186);
        rateOptions = loadChoiceRows(0, 7187);
        menuIndex = 0;
        menuItems = menuTable[menuIndex];
        menuItemsBackup = menuTable[1];
        menuVisibleCount = 1;
        unloadImages((byte)3);
        loadImages((byte)21);
        state = 21;
        break;
      default: 
        break;
      }
      break;
    case 6: 
    case 7: 
    case 20: 
      switch (action)
      {
      case 2: 
        // Text pages scroll 12 lines per key. Down moves only while scrollIndex + 12 stays below
        // the last line, so with 30 lines scrollIndex goes 0, 12, 24 and stays there.
        if (scrollIndex > 12) {
          scrollIndex -= 12;
        } else {
          scrollIndex = 0;
        }
        break;
      case 8: 
        if (scrollIndex + 12 < textLines.size() - 1) {
          scrollIndex += 12;
        }
        break;
      default: 
        break;
      }
      break;
    case 9: 
      switch (action)
      {
      case 2: 
        System.out.println("in key up");
        // The question scrolls 5 lines per key; down moves while the current page leaves lines
        // below it.
        if (scrollIndex > 5) {
          scrollIndex -= 5;
        } else {
          scrollIndex = 0;
        }
        break;
      case 5: 
        if (gameStarted) {
          state = 13;
        }
        break;
      case 8: 
        if (scrollIndex + linesPerPage < textLines.size()) {
          scrollIndex += 5;
        }
        break;
      default: 
        break;
      }
      break;
    case 11: 
      switch (action)
      {
      case 2: 
        if (scrollIndex > 12) {
          scrollIndex -= 12;
        } else {
          scrollIndex = 0;
        }
        break;
      case 5: 
        scrollingText = true;
        currentText = howToText;
        scrollIndex = 0;
        System.out.println("");
        layoutText(40, 128, screenWidth - 30, screenHeight - 75);
        state = 12;
        break;
      case 8: 
        if (scrollIndex + 12 < textLines.size() - 1) {
          scrollIndex += 12;
        }
        break;
      default: 
        break;
      }
      break;
    case 12: 
      switch (action)
      {
      case 2: 
        if (scrollIndex > 12) {
          scrollIndex -= 12;
        } else {
          scrollIndex = 0;
        }
        break;
      case 5: 
        // Starting the game loads the 12 rows of quiz 7168 + currentPuzzle; loadChoiceRows reopens
        // the resource for each row and skips the earlier lines.
        state = 9;
        unloadImages((byte)11);
        loadImages((byte)9);
        questionChoices = new String[12][];
        for (int k = 0; k < 12; k++) {
          questionChoices[k] = loadChoiceRows(k, 7168 + currentPuzzle);
        }
        puzzleMode = true;
        scrollingText = true;
        currentText = questionChoices[currentQuestion][0];
        layoutText(55, 110, 150, 120);
        break;
      case 8: 
        if (scrollIndex + 12 < textLines.size() - 1) {
          scrollIndex += 12;
        }
        break;
      default: 
        break;
      }
      break;
    case 13: 
      switch (action)
      {
      case 2: 
        // The choice wraps from 1 up to 4 and from 4 down to 1.
        if (selectedChoice > 1) {
          selectedChoice = ((byte)(selectedChoice - 1));
        } else {
          selectedChoice = 4;
        }
        break;
      case 5: 
        // After scoring, sound 1 plays for runs and sound 2 for a wicket.
        lastAnswer = scoreAnswer();
        state = 14;
        scrollIndex = 0;
        System.out.println(" play Sound" + SoundController.soundEnabled);
        if (SoundController.soundEnabled) {
          if (lastAnswer != 0)
          {
            System.out.println("in menu sound");
            sound.stopSound();
            sound.playSound(1);
          }
          else
          {
            System.out.println("in boweld sound");
            sound.stopSound();
            sound.playSound(2);
          }
        }
        break;
      case 8: 
        if (selectedChoice < 4) {
          selectedChoice = ((byte)(selectedChoice + 1));
        } else {
          selectedChoice = 1;
        }
        break;
      default: 
        break;
      }
      break;
    case 14: 
      switch (action)
      {
      case 5: 
        if (SoundController.soundEnabled)
        {
          sound.stopSound();
          sound.playSound(0);
        }
        // Select skips the rest of the ball animation.
        state = 15;
        break;
      default: 
        break;
      }
      break;
    case 15: 
      switch (action)
      {
      case 5: 
        nextQuestion();
        break;
      default: 
        break;
      }
      break;
    case 16: 
      switch (action)
      {
      case 5: 
        // Result 0 moves to the next quiz with a newly drawn quiz; result 1 retries the same quiz
        // with the questionChoices already loaded; otherwise a positive score that qualifies opens
        // the name form, and anything else returns to the menu.
        if (puzzleResult == 0)
        {
          state = 9;
          startNewQuiz();
          System.out.println("Value of count1 >>>>>>>>>>>  " + quizzesPlayed);
          System.out.println("In MykeyPressed puzzleResultScreen==NEXT_PUZZLE");
          // nextPuzzleIndex needs a free slot, which the quizzesPlayed check keeps.
          if (quizzesPlayed < 15) {
            currentPuzzle = nextPuzzleIndex();
          }
          questionChoices = new String[12][];
          for (int k = 0; k < 12; k++) {
            questionChoices[k] = loadChoiceRows(k, 7168 + currentPuzzle);
          }
          currentText = questionChoices[currentQuestion][0];
          scrollIndex = 0;
          System.out.println("111111111111111111");
          layoutText(55, 115, 150, screenHeight - 75);
        }
        else if (puzzleResult == 1)
        {
          state = 9;
          startNewQuiz();
          puzzleMode = true;
          scrollingText = true;
          currentText = questionChoices[currentQuestion][0];
          System.out.println("222222222222222222222");
          layoutText(55, 110, 150, 120);
        }
        else if (score > 0)
        {
          if (midlet.prefs.qualifies(score))
          {
            try
            {
              loadImages((byte)21);
              submitting = true;
              CricketQuizMIDlet.display.setCurrent(submitForm);
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
          else
          {
            state = 21;
            unloadImages((byte)9);
            loadImages((byte)21);
            if (SoundController.soundEnabled)
            {
              sound.stopSound();
              sound.playSound(0);
            }
          }
        }
        else
        {
          state = 21;
          unloadImages((byte)9);
          loadImages((byte)21);
          if (SoundController.soundEnabled)
          {
            sound.stopSound();
            sound.playSound(0);
          }
        }
        break;
      default: 
        break;
      }
      break;
    case 17: 
      switch (action)
      {
      case 2: 
        // With two lifelines, up and down both toggle between them.
        if (menuMode == 1) {
          menuMode = 0;
        } else {
          menuMode = 1;
        }
        break;
      case 5: 
        if (menuMode == 0)
        {
          // With no uses left the key is ignored and the lifelines screen stays.
          if (lives < 1) {
            return;
          }
          lives = ((byte)(lives - 1));
          answerLocked = true;
        }
        else
        {
          if (extras < 1) {
            return;
          }
          extras = ((byte)(extras - 1));
          answerLocked = true;
        }
        prepareChoices();
        state = 18;
        break;
      case 8: 
        if (menuMode == 0) {
          menuMode = 1;
        } else {
          menuMode = 0;
        }
        break;
      default: 
        break;
      }
      break;
    case 18: 
      switch (action)
      {
      case 2: 
        // In mode 0 up and down toggle between the two options; in mode 1 they do nothing.
        if (menuMode == 0)
        {
          if (submenuCursor == 1) {
            submenuCursor = 0;
          } else {
            submenuCursor = 1;
          }
        }
        else {
          return;
        }
        break;
      case 5: 
        lastAnswer = scoreAnswer();
        state = 14;
        scrollIndex = 0;
        if (SoundController.soundEnabled) {
          if (lastAnswer != 0)
          {
            sound.stopSound();
            sound.playSound(1);
          }
          else
          {
            sound.stopSound();
            sound.playSound(2);
          }
        }
        break;
      case 8: 
        if (menuMode == 0)
        {
          if (submenuCursor == 0) {
            submenuCursor = 1;
          } else {
            submenuCursor = 0;
          }
        }
        else {
          return;
        }
        break;
      default: 
        break;
      }
      break;
    case 19: 
      switch (action)
      {
      case 2: 
        if (rateCursor > 0) {
          rateCursor = ((byte)(rateCursor - 1));
        } else {
          rateCursor = 3;
        }
        break;
      case 5: 
        sound.stopSound();
        break;
      case 8: 
        if (rateCursor < 3) {
          rateCursor = ((byte)(rateCursor + 1));
        } else {
          rateCursor = 0;
        }
        break;
      default: 
        break;
      }
      break;
    case 21: 
      // Scroll positions: with showGetMoreGames set, 3 when the resume row is shown and 2
      // otherwise; without it, 2 and 1. For example 6 rows starting at row 1 with 2 positions show
      // items 1 to 5 at offset 0 and 2 to 6 at offset 1.
      if (CricketQuizMIDlet.showGetMoreGames)
      {
        if (returnedFromGame) {
          menuVisibleCount = 3;
        } else {
          menuVisibleCount = 2;
        }
      }
      else if (returnedFromGame) {
        menuVisibleCount = 2;
      } else {
        menuVisibleCount = 1;
      }
      // The main menu scrolls through menuOffset once the cursor reaches an end
      switch (action)
      {
      case 2: 
        upArrowLit = true;
        // Up moves the cursor until currentMenuRow, then on the main menu scrolls the offset back;
        // at offset 0 it wraps to the last row at the last offset.
        if (menuSelection[menuIndex] > currentMenuRow) {
          menuSelection[menuIndex] = ((byte)(menuSelection[menuIndex] - 1));
        } else if (menuIndex == 0)
        {
          if (menuOffset < 1)
          {
            menuOffset = ((byte)(menuVisibleCount - 1));
            menuSelection[menuIndex] = ((byte)(menuItemCounts[menuIndex] - 1));
          }
          else
          {
            menuOffset = ((byte)(menuOffset - 1));
          }
        }
        else {
          menuSelection[menuIndex] = ((byte)(menuItemCounts[menuIndex] - 1));
        }
        break;
      case 5: 
        if (!exitPrompt) {
          handleMenuSelect(menuIndex, menuSelection[menuIndex]);
        }
        break;
      case 8: 
        downArrowLit = true;
        // Down moves the cursor to the last row, then on the main menu scrolls the offset forward;
        // past the last offset it wraps to offset 0 and the first drawn row, 0 with the resume row
        // shown and 1 without.
        if (menuSelection[menuIndex] < (byte)(menuItemCounts[menuIndex] - 1)) {
          menuSelection[menuIndex] = ((byte)(menuSelection[menuIndex] + 1));
        } else if (menuIndex == 0)
        {
          if (menuOffset >= menuVisibleCount - 1)
          {
            menuOffset = 0;
            if (returnedFromGame) {
              menuSelection[menuIndex] = 0;
            } else {
              menuSelection[menuIndex] = 1;
            }
          }
          else
          {
            menuOffset = ((byte)(menuOffset + 1));
          }
        }
        else {
          menuSelection[menuIndex] = ((byte)currentMenuRow);
        }
        break;
      default: 
        break;
      }
      break;
    default: 
      break;
    }
  }
  
  /**
   * Left soft key, acting per screen: it confirms the sound prompt, opens choices or lifelines,
   * pages forward through the introduction, answers the result screen like select, selects on the
   * menu or confirms exit, and confirms the two dialogs.
   */
  public void handleLeftSoftKey()
  {
    switch (state)
    {
    case 2: 
      // Accepting sound starts at volume 3 and moves on to the splash, swapping image groups 2 to
      // 3.
      volumeLevel = 3;
      SoundController.soundEnabled = true;
      sound.playSound(0);
      soundEnabled = true;
      state = 3;
      unloadImages((byte)2);
      loadImages((byte)3);
      break;
    case 9: 
      if (gameStarted) {
        state = 13;
      }
      break;
    case 11: 
      scrollingText = true;
      currentText = howToText;
      scrollIndex = 0;
      layoutText(40, 128, screenWidth - 30, screenHeight - 75);
      state = 12;
      break;
    case 12: 
      state = 9;
      unloadImages((byte)11);
      loadImages((byte)9);
      questionChoices = new String[12][];
      for (int i = 0; i < 12; i++) {
        questionChoices[i] = loadChoiceRows(i, 7168 + currentPuzzle);
      }
      puzzleMode = true;
      currentText = questionChoices[currentQuestion][0];
      layoutText(55, 110, 150, 120);
      break;
    case 13: 
      state = 17;
      break;
    case 15: 
      nextQuestion();
      break;
    case 16: 
      // Same handling as select on the result screen.
      if (puzzleResult == 0)
      {
        state = 9;
        System.out.println("uuuuuuuuuuuuuuuuuuuuuuu");
        startNewQuiz();
        System.out.println("PUZZLE_RESULT_SCREEN :----- count1 :" + quizzesPlayed);
        if (quizzesPlayed < 15) {
          currentPuzzle = nextPuzzleIndex();
        }
        System.out.println("PUZZLE_RESULT_SCREEN :----- currentPuzzle :" + currentPuzzle);
        questionChoices = new String[12][];
        for (int j = 0; j < 12; j++) {
          questionChoices[j] = loadChoiceRows(j, 7168 + currentPuzzle);
        }
        currentText = questionChoices[currentQuestion][0];
        scrollIndex = 0;
        System.out.println("4444444444444444444444");
        layoutText(55, 115, 150, screenHeight - 75);
      }
      else if (puzzleResult == 1)
      {
        state = 9;
        startNewQuiz();
        puzzleMode = true;
        scrollingText = true;
        currentText = questionChoices[currentQuestion][0];
        layoutText(55, 110, 150, 120);
      }
      else if (score > 0)
      {
        if (midlet.prefs.qualifies(score))
        {
          try
          {
            loadImages((byte)21);
            System.out.println("Main :" + midlet + "display:" + CricketQuizMIDlet.display + "submitScreen:" + submitForm);
            submitting = true;
            CricketQuizMIDlet.display.setCurrent(submitForm);
          }
          catch (Exception e)
          {
            System.out.println(" Error in the Submit Screen" + e);
          }
        }
        else
        {
          state = 21;
          unloadImages((byte)9);
          loadImages((byte)21);
          if (SoundController.soundEnabled)
          {
            sound.stopSound();
            sound.playSound(0);
          }
        }
      }
      else
      {
        state = 21;
        unloadImages((byte)9);
        loadImages((byte)21);
        if (SoundController.soundEnabled)
        {
          sound.stopSound();
          sound.playSound(0);
        }
      }
      break;
    case 17: 
      state = 13;
      break;
    case 21: 
      if (!exitPrompt)
      {
        handleMenuSelect(menuIndex, menuSelection[menuIndex]);
      }
      else
      {
        // Confirming the exit prompt ends the MIDlet.
        midlet.destroyApp(false);
        midlet.notifyDestroyed();
      }
      break;
    case 22: 
      System.out.println("sssssssssssssssssssssss");
      // Confirming replaces the paused game: startQuiz resets everything and the introduction page
      // follows.
      startQuiz();
      state = 11;
      unloadImages((byte)21);
      loadImages((byte)11);
      scrollingText = true;
      currentText = introductionText;
      scrollIndex = 0;
      layoutText(15, 54, screenWidth - 30, screenHeight - 75);
      if (SoundController.soundEnabled)
      {
        sound.stopSound();
        sound.playSound(0);
      }
      break;
    case 23: 
      System.out.println("GAMEMOREGAMES_ALARTGAMEMOREGAMES_ALARTGAMEMOREGAMES_ALART");
      // The catalog request is issued and the menu comes back at once with 6 rows.
      platformRequest(CricketQuizMIDlet.catalogUrl);
      unloadImages((byte)11);
      loadImages((byte)21);
      state = 21;
      menuIndex = 0;
      menuItems = menuTable[menuIndex];
      menuItemCounts[menuIndex] = 6;
      if (SoundController.soundEnabled) {
        sound.playSound(0);
      }
      break;
    default: 
      break;
    }
  }
  
  /**
   * Right soft key, acting per screen: it declines sound, backs out of pages and dialogs, and
   * leaves game screens for the main menu with the round saved.
   */
  public void handleRightSoftKey()
  {
    switch (state)
    {
    case 2: 
      // Declining sound switches it off and moves on to the splash.
      volumeLevel = 0;
      SoundController.soundEnabled = false;
      state = 3;
      unloadImages((byte)2);
      loadImages((byte)3);
      break;
    case 5: 
    case 10: 
    case 19: 
      System.out.println("   in game statssssssssssssssssssssssssssssssssssssss");
      if (state == 5) {
        submitting = false;
      }
      // A cursor left on row 0 is moved to row 1 before returning to the menu.
      if (menuSelection[menuIndex] == 0) {
        menuSelection[menuIndex] = 1;
      }
      state = 21;
      System.out.println("menuCurrentItemSclected[currentMenuNumber]" + menuSelection[menuIndex]);
      break;
    case 6: 
    case 7: 
    case 20: 
      if (state == 5) {
        submitting = false;
      }
      state = 21;
      System.out.println("menuCurrentItemSclected[currentMenuNumber]" + menuSelection[menuIndex]);
      break;
    case 8: 
      if (SoundController.soundEnabled) {
        sound.playSound(0);
      }
      state = 21;
      // State 8 returns to menu 2 with 2 rows.
      menuIndex = 2;
      menuItems = menuTable[menuIndex];
      System.out.println("333333333333333333333333");
      menuItemCounts[menuIndex] = 2;
      break;
    case 9: 
      if (gameStarted)
      {
        previousState = state;
        returnedFromGame = true;
        saveGame();
        if ((puzzleResult != 0) && (puzzleResult != 2)) {
          adjustTotals(false);
        }
        unloadImages((byte)9);
        loadImages((byte)21);
        state = 21;
        menuIndex = 0;
        menuItems = menuTable[menuIndex];
        System.out.println("5555555555555555555555555");
        menuSelection[menuIndex] = 0;
        menuItemCounts[menuIndex] = 5;
      }
      break;
    case 11: 
      unloadImages((byte)11);
      loadImages((byte)21);
      state = 21;
      menuIndex = 0;
      menuItems = menuTable[menuIndex];
      menuSelection[menuIndex] = 1;
      menuItemCounts[menuIndex] = 6;
      break;
    case 12: 
      System.out.println("333333333333333333333");
      currentText = introductionText;
      scrollIndex = 0;
      layoutText(15, 54, screenWidth - 30, screenHeight - 75);
      state = 11;
      break;
    case 13: 
      state = 9;
      break;
    case 15: 
    case 17: 
    case 18: 
      previousState = state;
      returnedFromGame = true;
      saveGame();
      if ((puzzleResult != 0) && (puzzleResult != 2)) {
        adjustTotals(false);
      }
      unloadImages((byte)9);
      System.out.println("SHOW_RESULT_SCREENSHOW_RESULT_SCREENSHOW_RESULT_SCREEN");
      loadImages((byte)21);
      state = 21;
      menuIndex = 0;
      menuItems = menuTable[menuIndex];
      menuSelection[menuIndex] = 0;
      System.out.println("666666666666666666666");
      menuItemCounts[menuIndex] = 5;
      break;
    case 16: 
      System.out.println("score" + score);
      // Recomputed here so the submit decision uses this quiz's runs plus the career runs.
      score = (totalRuns + totalRunsAll);
      // A loss with a positive score opens the name form and a loss without one goes to the menu;
      // a completed quiz or cleared run is saved and left like a paused game, so the resume row
      // appears.
      if ((puzzleResult != 2) && (puzzleResult != 0))
      {
        System.out.println("puzzleResultScreen" + puzzleResult);
        if (score > 0)
        {
          try
          {
            loadImages((byte)21);
            System.out.println("Main :" + midlet + "display:" + CricketQuizMIDlet.display + "submitScreen:" + submitForm);
            submitting = true;
            CricketQuizMIDlet.display.setCurrent(submitForm);
          }
          catch (Exception e)
          {
            System.out.println(" Error in the Submit Screen" + e);
          }
          break;
        }
        System.out.println("Score > 0Score > 0Score > 0Score > 0");
        state = 21;
        if (menuSelection[menuIndex] == 0) {
          menuSelection[menuIndex] = 1;
        }
        System.out.println("-----------------");
        unloadImages((byte)9);
        loadImages((byte)21);
        if (SoundController.soundEnabled)
        {
          sound.stopSound();
          sound.playSound(0);
        }
        break;
      }
      previousState = state;
      returnedFromGame = true;
      saveGame();
      if ((puzzleResult != 0) && (puzzleResult != 2)) {
        adjustTotals(false);
      }
      unloadImages((byte)9);
      System.out.println("SHOW_RESULT_SCREENSHOW_RESULT_SCREENSHOW_RESULT_SCREEN");
      loadImages((byte)21);
      state = 21;
      menuIndex = 0;
      menuItems = menuTable[menuIndex];
      menuSelection[menuIndex] = 0;
      System.out.println("666666666666666666666");
      menuItemCounts[menuIndex] = 5;
      break;
    case 21: 
      if (exitPrompt)
      {
        exitPrompt = false;
        if (SoundController.soundEnabled) {
          sound.playSound(0);
        }
        break;
      }
      // On the main menu this opens the exit prompt and stops sound; on menus 2, 3 and 4 it
      // returns to the main menu with 5 or 6 rows.
      if ((menuIndex != 2) && (menuIndex != 3) && (menuIndex != 4))
      {
        if (menuIndex == 0)
        {
          exitPrompt = true;
          sound.stopSound();
        }
        break;
      }
      menuIndex = 0;
      menuItems = menuTable[menuIndex];
      if (returnedFromGame)
      {
        System.out.println("111111111111111111");
        menuItemCounts[menuIndex] = 5;
        break;
      }
      System.out.println("222222222222222222");
      menuItemCounts[menuIndex] = 6;
      break;
    case 22: 
      unloadImages((byte)11);
      loadImages((byte)21);
      state = 21;
      menuIndex = 0;
      menuItems = menuTable[menuIndex];
      menuSelection[menuIndex] = 1;
      menuItemCounts[menuIndex] = 6;
      if (SoundController.soundEnabled)
      {
        sound.stopSound();
        sound.playSound(0);
      }
      break;
    case 23: 
      unloadImages((byte)11);
      loadImages((byte)21);
      state = 21;
      menuIndex = 0;
      menuItems = menuTable[menuIndex];
      menuItemCounts[menuIndex] = 6;
      if (SoundController.soundEnabled)
      {
        sound.stopSound();
        sound.playSound(0);
      }
      break;
    default: 
      break;
    }
  }
  
  /**
   * Full reset for a new game: clears both used-index tables, draws the quiz and its first
   * question, zeroes score and career totals and restores the lifelines. With the cheat, count and
   * quizzesPlayed start at 14, so nextQuestionIndex returns 11 without counting, and after the
   * first ball nextQuestion takes its 12-ball branch, raises quizzesPlayed to 15 and ends the run
   * as all cleared.
   */
  public void startQuiz()
  {
    if (cheatUnlocked)
    {
      count = 14;
      quizzesPlayed = 14;
    }
    else
    {
      count = 0;
      quizzesPlayed = 0;
    }
    for (int i = 0; i < 12; i++) {
      usedQuestions[i] = 0;
    }
    for (int i = 0; i < 15; i++) {
      usedPuzzles[i] = 0;
    }
    currentPuzzle = nextPuzzleIndex();
    currentQuestion = nextQuestionIndex();
    returnedFromGame = false;
    gameStarted = false;
    wickets = 0;
    totalRuns = 0;
    ballTimer = 0;
    lives = 2;
    extras = 1;
    answerLocked = false;
    lastAnswer = 10;
    resetQuestionState();
    score = 0;
    menuMode = 0;
    selectedChoice = 1;
    submenuCursor = 0;
    puzzleResult = 10;
    resetTotals();
    puzzleMode = false;
    showHint = false;
  }
  
  /**
   * Per-ball reset: the first choice is selected, the lifeline state cleared, the run-up restarted
   * and ballTimer zeroed; the bullet bounce starts at 0 moving right.
   */
  public void resetRound()
  {
    selectedChoice = 1;
    menuMode = 0;
    submenuCursor = 0;
    answerLocked = false;
    resetQuestionState();
    gameStarted = false;
    ballTimer = 0;
    lastAnswer = 10;
    cursorOffset = 0;
    cursorMovingRight = true;
    showHint = false;
  }
  
  public void resetTotals()
  {
    lastCount = 0;
    totalRunsAll = 0;
    totalBallsAll = 0;
    totalWicketsAll = 0;
  }
  
  /**
   * Opens the resource, skips row lines with readLine and parses the next one with
   * readStringArray; returns null if parsing or reading fails. The stream is closed on every path.
   * Reading row k costs k extra line reads, so loading all 12 rows rereads the early lines each
   * time.
   */
  public String[] loadChoiceRows(int row, int resourceId)
  {
    String[] rows = null;
    DataInputStream stream = ImageLoader.openStream(resourceId);
    try
    {
      for (int i = 0; i < row; i++) {
        readLine(stream);
      }
      rows = readStringArray(stream);
    }
    catch (NumberFormatException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      try
      {
        stream.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    return rows;
  }
  
  /**
   * Reads up to a newline and trims; the line must end with a newline since only that stops the
   * loop.
   */
  public String readLine(InputStream in)
    throws IOException
  {
    StringBuffer buffer = new StringBuffer();
    char c;
    while ((c = (char)in.read()) != '\n') {
      buffer.append(c);
    }
    return buffer.toString().trim();
  }
  
  /**
   * Parses a row such as 6#Q#A#B#C#D#3 followed by a newline: the leading count sizes the array
   * and each later field ends at '#' or the newline, giving Q, A, B, C, D and 3. A '$' ends
   * reading early through textTruncated and leaves the remaining slots null; a count that does not
   * parse throws NumberFormatException to the caller.
   */
  public String[] readStringArray(InputStream in)
    throws IOException
  {
    int i = Integer.parseInt(readUntil(in, '#'));
    String[] values = new String[i];
    for (int j = 0; j < i; j++)
    {
      values[j] = readUntil(in, '#');
      if (textTruncated) {
        break;
      }
    }
    return values;
  }
  
  /**
   * Collects characters up to the delimiter or a newline, neither included, and trims them. A '$'
   * also stops it and sets textTruncated; any other stop clears the flag.
   */
  private String readUntil(InputStream in, char delimiter)
    throws IOException
  {
    StringBuffer buffer = new StringBuffer();
    while (true)
    {
      char c = (char)in.read();
      if (c == '$')
      {
        textTruncated = true;
        break;
      }
      if ((c == delimiter) || (c == '\n'))
      {
        textTruncated = false;
        break;
      }
      buffer.append(c);
    }
    return buffer.toString().trim();
  }
  
  /**
   * Acts on a chosen menu row. On the main menu the item is the row plus menuOffset: 0 resume, 1
   * new game, 2 help menu, 3 sound toggle, 4 stats, 5 high scores, 6 the connection dialog when
   * showGetMoreGames is set. On menu 3 the rows open the controls, lifelines and about pages; menu
   * 4 resets its labels and row count.
   */
  public void handleMenuSelect(int menu, byte item)
  {
    switch (menu)
    {
    case 0: 
      switch (item + menuOffset)
      {
      case 0: 
        restoreGame();
        // Takes back the totals added when the game was left, since they are added again when the
        // quiz ends.
        if ((puzzleResult != 0) && (puzzleResult != 2)) {
          adjustTotals(true);
        }
        scrollIndex = 0;
        unloadImages((byte)21);
        loadImages((byte)9);
        System.out.println("");
        // The game resumes on the screen it was left from.
        state = previousState;
        layoutText(55, 110, 150, 120);
        break;
      case 1: 
        if (returnedFromGame)
        {
          // A paused game exists, so the confirmation dialog comes first and sound stops while it
          // is up.
          state = 22;
          scrollIndex = 0;
          System.out.println("aaaaaaaaaaaaaaa");
          if (SoundController.soundEnabled) {
            sound.stopSound();
          }
          break;
        }
        startQuiz();
        state = 11;
        unloadImages((byte)21);
        loadImages((byte)11);
        scrollingText = true;
        currentText = introductionText;
        scrollIndex = 0;
        layoutText(15, 54, screenWidth - 30, screenHeight - 75);
        break;
      case 2: 
        menuIndex = 3;
        menuItems = menuTable[menuIndex];
        menuSelection[menuIndex] = 0;
        break;
      case 3: 
        try
        {
          // Toggling on raises the volume by one step; toggling off sets it to 0.
          soundEnabled = !soundEnabled;
          if (soundEnabled)
          {
            SoundController.soundEnabled = true;
            volumeLevel += 1;
            sound.playSound(0);
          }
          else
          {
            volumeLevel = 0;
            SoundController.soundEnabled = false;
            sound.stopSound();
          }
        }
        catch (Exception e) {}
        break;
      case 4: 
        state = 10;
        break;
      case 5: 
        System.out.println("Main :" + midlet);
        hiScoreNamesSorted = midlet.prefs.names;
        hiScoreValues = midlet.prefs.scores;
        state = 5;
        break;
      case 6: 
        if (CricketQuizMIDlet.showGetMoreGames)
        {
          state = 23;
          if (SoundController.soundEnabled) {
            sound.stopSound();
          }
        }
        break;
      default: 
        break;
      }
      break;
    case 3: 
      switch (item)
      {
      case 0: 
        state = 7;
        scrollingText = true;
        currentText = controlsText;
        scrollIndex = 0;
        layoutText(15, 54, screenWidth - 30, screenHeight - 75);
        break;
      case 1: 
        state = 20;
        scrollingText = true;
        currentText = lifelinesText;
        scrollIndex = 0;
        layoutText(15, 54, screenWidth - 30, screenHeight - 75);
        break;
      case 2: 
        state = 6;
        scrollingText = true;
        // The version is appended after a line break to the about text before layout.
        currentText = aboutText + "\n " + midletVersion;
        scrollIndex = 0;
        System.out.println("midletVersion:" + midletVersion);
        layoutText(15, 54, screenWidth - 30, screenHeight - 75);
        break;
      default: 
        break;
      }
      break;
    case 4: 
      menuItems = menuTable[menuIndex];
      if (returnedFromGame) {
        menuItemCounts[menuIndex] = 5;
      } else {
        menuItemCounts[menuIndex] = 6;
      }
      break;
    default: 
      break;
    }
  }
}
