/*
 * Plays a game from the main menu on the emulator: the introduction and how-to screens, runs and
 * wickets for right and wrong answers, the two lifelines, a quiz ended by twelve balls or three
 * wickets, and a whole ball played with taps. Each test starts with a new game at the introduction
 * through the @Before method and destroys the MIDlet afterwards. Balls are played with
 * Phone.playBall, which picks the right choice or the one after it, and results are read from the
 * canvas's fields.
 */
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PlayTest
{
	private Phone phone;

	@Before
	public void newGame() throws Exception
	{
		phone = Phone.atMenu();
		// FIRE on the first menu row starts a new game at the introduction, state 11.
		phone.press(Phone.FIRE);
	}

	@After
	public void close() throws Exception
	{
		phone.close();
	}

	/**
	 * Left soft passes the introduction (11), then the how-to screen (12), reaching the question
	 * (9).
	 */
	private void toQuestion() throws Exception
	{
		phone.press(Phone.LEFT_SOFT);
		phone.press(Phone.LEFT_SOFT);
		assertEquals(9, phone.getInt("state"));
	}

	@Test
	public void introductionScrollsThenHowToPlayThenTheFirstQuestion() throws Exception
	{
		assertEquals(11, phone.getInt("state"));
		assertEquals(phone.get("introductionText"), phone.get("currentText"));
		phone.press(Phone.DOWN);
		// DOWN scrolls the introduction by 12, and UP returns it to the top.
		assertEquals(12, phone.getInt("scrollIndex"));
		phone.press(Phone.UP);
		assertEquals(0, phone.getInt("scrollIndex"));
		phone.press(Phone.LEFT_SOFT);
		assertEquals(12, phone.getInt("state"));
		assertEquals(phone.get("howToText"), phone.get("currentText"));
		phone.press(Phone.LEFT_SOFT);
		assertEquals(9, phone.getInt("state"));
		String[][] quiz = (String[][]) phone.get("questionChoices");
		// Element 0 of a question row is its question text.
		assertEquals(quiz[phone.getInt("currentQuestion")][0], phone.get("currentText"));
		phone.waitFor("gameStarted", true);
		assertEquals(1, phone.getInt("count"));
	}

	@Test
	public void aRightAnswerWithinFifteenSecondsIsASixAndAWrongOneAWicket() throws Exception
	{
		toQuestion();
		phone.playBall(true);
		// A right answer gives ball result 5 and six runs; Left soft on the result moves to ball
		// 2.
		assertEquals(5, phone.getInt("ballResult"));
		assertEquals(6, phone.getInt("totalRuns"));
		phone.press(Phone.LEFT_SOFT);
		assertEquals(9, phone.getInt("state"));
		assertEquals(2, phone.getInt("count"));
		phone.playBall(false);
		// A wrong answer gives ball result 0 and a wicket, adding no runs.
		assertEquals(0, phone.getInt("ballResult"));
		assertEquals(1, phone.getInt("wickets"));
		assertEquals(6, phone.getInt("totalRuns"));
	}

	private String rightChoice() throws Exception
	{
		// The answer field holds 1 to 4, which indexes the choices at 1 to 4 of the row, so this
		// is the right choice's text.
		return ((String[][]) phone.get("questionChoices"))[phone.getInt("currentQuestion")][Integer.parseInt(phone.answer())];
	}

	// from a ball's result, the next ball's Choices, Lifelines and Cricket Guru
	private void nextBallCricketGuru() throws Exception
	{
		// Left soft leaves the result for the next ball, two more Left soft presses open the
		// lifeline list (state 17), and DOWN with FIRE picks its second lifeline.
		phone.press(Phone.LEFT_SOFT);
		phone.waitFor("gameStarted", true);
		phone.press(Phone.LEFT_SOFT);
		phone.press(Phone.LEFT_SOFT);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
	}

	@Test
	public void outNotOutAndCricketGuruShowTheAnswerAndGiveThreeRuns() throws Exception
	{
		toQuestion();
		phone.waitFor("gameStarted", true);
		phone.press(Phone.LEFT_SOFT);
		phone.press(Phone.LEFT_SOFT);
		assertEquals(17, phone.getInt("state"));
		// FIRE on the first lifeline opens Out/Not Out (state 18) with two options, one of them
		// the right choice at puzzleAnswerIndex.
		phone.press(Phone.FIRE);
		assertEquals(18, phone.getInt("state"));
		assertEquals(1, phone.getInt("lives"));
		String[] pair = (String[]) phone.get("displayedOptions");
		int right = phone.getInt("puzzleAnswerIndex");
		assertEquals(rightChoice(), pair[right]);
		assertNotEquals(rightChoice(), pair[1 - right]);
		// The cursor starts on option 0, so DOWN is needed only when the right option is the
		// second.
		if (right == 1)
			phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		phone.waitFor("state", 15);
		// A right answer after a lifeline gives ball result 3 and three runs, half of a six.
		assertEquals(3, phone.getInt("ballResult"));
		assertEquals(3, phone.getInt("totalRuns"));

		nextBallCricketGuru();
		assertEquals(0, phone.getInt("extras"));
		// Cricket Guru leaves extras at 0 and shows the right choice first, so FIRE at once scores
		// it: 3 + 3 = 6 runs.
		assertEquals(rightChoice(), ((String[]) phone.get("displayedOptions"))[0]);
		phone.press(Phone.FIRE);
		phone.waitFor("state", 15);
		assertEquals(6, phone.getInt("totalRuns"));

		nextBallCricketGuru();
		// A second Cricket Guru in the same game leaves the lifeline list open at 17.
		assertEquals(17, phone.getInt("state"));
	}

	@Test
	public void twelveBallsCompleteAQuizAndTheNextQuizIsAnotherOne() throws Exception
	{
		toQuestion();
		int quiz = phone.getInt("currentPuzzle");
		for (int ball = 1; ball <= 12; ball++)
		{
			// The first two balls are wrong, two wickets short of the three that lose, and the
			// other ten are sixes: 10 × 6 = 60 runs.
			phone.playBall(ball > 2);
			phone.press(Phone.LEFT_SOFT);
		}
		assertEquals(16, phone.getInt("state"));
		assertEquals(0, phone.getInt("puzzleResult"));
		assertEquals(1, phone.getInt("quizzesPlayed"));
		assertEquals(60, phone.getInt("score"));
		phone.press(Phone.LEFT_SOFT);
		assertEquals(9, phone.getInt("state"));
		// The next quiz is a different one and starts from zero runs.
		assertNotEquals(quiz, phone.getInt("currentPuzzle"));
		assertEquals(0, phone.getInt("totalRuns"));
	}

	@Test
	public void threeWicketsLoseAndRetryReplaysTheQuiz() throws Exception
	{
		toQuestion();
		int quiz = phone.getInt("currentPuzzle");
		for (int ball = 0; ball < 3; ball++)
		{
			phone.playBall(false);
			phone.press(Phone.LEFT_SOFT);
		}
		assertEquals(16, phone.getInt("state"));
		assertEquals(1, phone.getInt("puzzleResult"));
		phone.press(Phone.LEFT_SOFT);
		assertEquals(9, phone.getInt("state"));
		// Retry after a loss keeps the same quiz but resets wickets and starts again from ball 1.
		assertEquals(quiz, phone.getInt("currentPuzzle"));
		assertEquals(0, phone.getInt("wickets"));
		assertEquals(1, phone.getInt("count"));
	}

	@Test
	public void aBallPlayedOnTapsAlone() throws Exception
	{
		// On the 360 by 640 screen a tap near the bottom-left corner acts as Left soft, and one
		// near the bottom-right as Right soft.
		phone.tap(30, 630);
		phone.tap(30, 630);
		assertEquals(9, phone.getInt("state"));
		phone.waitFor("gameStarted", true);
		phone.tap(30, 630);
		assertEquals(13, phone.getInt("state"));
		int answer = Integer.parseInt(phone.answer());
		// Choice rows start at y 194 and are 64 px apart; for answer 3 the tap lands at 194 + 128
		// + 30 = 352, 30 px into the row.
		phone.tap(100, 194 + 64 * (answer - 1) + 30);
		phone.waitFor("state", 15);
		assertEquals(6, phone.getInt("totalRuns"));
		phone.tap(30, 630);
		phone.waitFor("gameStarted", true);
		phone.tap(30, 630);
		phone.tap(30, 630);
		assertEquals(17, phone.getInt("state"));
		// A tap at y 314 opens a lifeline that leaves extras at 0, as Cricket Guru does; the tap
		// at (180, 300) then scores three runs, 6 + 3 = 9.
		phone.tap(100, 284 + 30);
		assertEquals(18, phone.getInt("state"));
		assertEquals(0, phone.getInt("extras"));
		phone.tap(180, 300);
		phone.waitFor("state", 15);
		assertEquals(9, phone.getInt("totalRuns"));
		phone.tap(330, 630);
		assertEquals(21, phone.getInt("state"));
	}
}
