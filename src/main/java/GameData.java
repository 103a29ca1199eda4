/**
 * Holds fixed layout tables for the cricket animations as interface constants, so an implementing
 * class such as the MIDlet reads them without qualification. The runner and dots frames each use
 * parallel arrays of frame origins, sizes and screen positions, indexed by frame number. The runs
 * and bowled animations are step tables: row s of a sprites array lists the sprite numbers for
 * step s, and row s of the matching Xs and Ys arrays gives their positions in the same order. For
 * example, new int[1] is a one-element array holding 0, so step 0 of the runs animation draws
 * sprite 0 at (222, 40). Both animations have eighteen steps.
 */
public interface GameData {

	/**
	 * Filled by the static helpers below while the interface initialises; any index a helper does
	 * not set keeps the default 0.
	 */
	int runnerFrameXs[] = createRunnerFrameXs();
	int runnerFrameYs[] = createRunnerFrameYs();
	/**
	 * The widths and heights use the same frame numbers as the origins; frame 3, for example, is
	 * 29 wide and 83 high.
	 */
	int runnerWidths[] = { 25,20,21,29,33,33,27,25};
	int runnerHeights[] = { 61,61,61,83,63,58,62,66 };
	int runnerXs[] = { 136,136,125,118,110,114,114 };
	int runnerYs[] = { 84,84,84,72,92,97,93,89 };
	int dotsFrameXs[] = createDotsFrameXs();
	int dotsFrameYs[] = createDotsFrameYs();
	/**
	 * The five dots frames grow from 13 by 13 up to 240 by 251.
	 */
	int dotsWidths[] = { 13,29,45,113,240 };
	int dotsHeights[] = { 13,25,45,112,251 };
	int dotsXs[] = createDotsXs();
	int dotsYs[] = { 183,265,214,131,44 };
	public int smallSpriteRects[][] = createSmallSpriteRects();
	public int largeSpriteRects[][] = createLargeSpriteRects();
//the runs animation: the sprites drawn at each step
	public int[][] runsSprites = {
			new int[1],new int[]{1},new int[]{2},new int[]{3},
			new int[] {4,13,7,10,14,5,6},new int[]{4,13,8,11,14,5,6},new int[]{4,13,9,15,5,6},
			new int[]{4,13,8,16,17,17,18,18,5,6},
			new int[]{4,13,7,11,16,17,17,18,18,5,6},
			new int[]{4,13,7,10,16,17,17,18,18,5,6},
			new int[]{4,13,7,10,16,17,17,18,18,5,6},
			new int[]{4,13,7,10,16,17,17,18,5,6},
			new int[]{4,13,7,10,16,17,17,18,18,5,6},
			new int[]{4,13,7,10,16,17,17,18,18,5,6},
			new int[]{4,13,9,10,16,17,17,18,18,5,6},
			new int[]{4,13,7,10,16,17,17,18,18,5,6},
			new int[]{4,13,7,10,16,17,17,18,18,5,6},
			new int[]{4,13,7,10,16,17,17,18,18,5,6},
	};
	//their x positions
	public int[][] runsSpriteXs = { {222 }, { 176}, {129}, {88},
			{ 24, 35, 91, 77, 105, 87, 127 },
			{ 24, 35, 88, 77, 104, 86, 126 },
			{25, 38, 89, 67, 50, 167},
			{26, 40, 92, 22, 34, 208, 34, 34,3,206},
			{30, 35, 90, 79, 22, 34, 208, 34, 34,3,206},
			{24, 35, 91, 77, 22, 64, 172, 34, 34,3,206},
			{24, 35, 91, 77, 22, 94, 142, 34, 34,3,206},
			{24, 35, 91, 77, 22, 118, 124, 34,3,206},
			{24, 35, 91, 77, 22, 94, 142, 34, 34,3,206},
			{24, 35, 91, 77, 22, 64, 172, 34, 34,3,206},
			{24, 35, 89, 77, 22, 34, 208, 34, 34,3,206},
			{24, 35, 91, 77, 22, 64, 172, 34, 34,3,206},
			{24, 35, 91, 77, 22, 94, 142, 34, 34,3,206},
			{24, 35, 91, 77, 22, 94, 142, 34, 34,3,206}, };
	//their y positions
	public int[][] runsSpriteYs = {{40},{157}, {261}, {154},
			{ 60, 70,111,148, 184, 201, 200}, 
			{ 60, 70,134, 166, 142,159,158 }, 
			{ 73, 87,156, 178, 195, 194}, 
			{ 103, 117, 186, 208, 220, 220, 220, 280, 224, 223},
			{ 74, 86, 138, 172, 195, 207, 207, 207, 267, 212, 211 },
			{60,70,111,148,185,197,197,209,245,202,201 },
			{60,70,111,148,185,197,197,209,233,202,201 },
			{60,70,111,148,185,197,197,227,202,201 },
			{60,70,111,148,185,197,197,209,233, 202,201 },
			{60,70,111,148,185,197,197,209,245,202,201 },
			{60,70,120,148,185,197,197,197,257, 202,201 },
			{60,70,111,148,185,197,197,209,245,202,201 },
			{60,70,111,148,185,197,197,209,233, 202,201 },
			{60,70,111,148,185,197,197,209,233, 202,201 },
			};

	/**
	 * Entries 2 to 5 share x 100 and width 37, while resultSpriteYs holds only two values.
	 */
	public int resultSpriteXs[] = { 58, 106, 100, 100, 100,100,};
	public int resultSpriteYs[] = { 200,189 };
	public int resultSpriteWidths[] = {133, 25, 37, 37, 37 ,37};
	//the bowled animation, like the runs animation
	public int[][] bowledSprites = {
			new int[1],new int[]{1},new int[]{2},new int[]{3},	
			new int[] {4,13,7,12,14,5,6},new int[]{4,13,8,12,14,5,6},new int[]{4,13,9,15,5,6},
			new int[]{4,13,8,16,5,6},
			new int[]{4,13,7,12,16,17,18,18,5,6},
			new int[]{4,13,7,12,16,17,17,18,18,5,6},
			new int[]{4,13,7,12,16,17,17,18,18,5,6},
			new int[]{4,13,8,12,16,17,17,18,5,6},
			new int[]{4,13,7,12,16,17,17,18,18,5,6},
			new int[]{4,13,7,12,16,17,17,18,18,5,6},
			new int[]{4,13,9,12,16,17,17,18,18,5,6},
			new int[]{4,13,7,12,16,17,17,18,18,5,6},
			new int[]{4,13,7,12,16,17,17,18,18,5,6},
			new int[]{4,13,7,12,16,17,17,18,18,5,6},
			
	};
	//their x positions
	public int[][] bowledSpriteXs = {
				{222 }, { 176}, {129}, {88},
				{ 24, 35, 91, 79, 105, 87, 127 },
				{ 24, 35, 88, 78, 104,  86, 126 },
				{25, 37, 89, 67, 50, 167},
				{26, 40, 92, 22, 3,206},
				{26, 40, 92, 22, 22, 34, 34,34,3,206},
				{24, 35, 91, 79, 22, 172, 64, 34, 34,3,206},
				{24, 35, 91, 79, 22, 94, 142, 34, 34,3,206},
				{24, 35, 91, 79, 22, 118, 124, 34,3,206},
				{24, 35, 91, 79, 22, 94, 142, 34, 34,3,206},
				{24, 35, 91, 79, 22, 172, 64, 34, 34,3,206},
				{24, 35,89, 79, 22, 34, 208, 34, 34,3,206},
				{24, 35, 91, 79, 22, 94, 142, 34, 34,3,206},
				{24, 35, 91, 79, 22, 172, 64, 34, 34,3,206},
				{24, 35, 91, 79, 22, 172, 64, 34, 34,3,206}, 
	};
	//their y positions
	public int[][] bowledSpriteYs = {
			{ 40}, {157}, {261}, {154},
			{ 60, 70,111,151, 179, 196, 195},
			{ 60, 72,134, 157, 142,159,158 },
			{ 73, 86,156, 178, 195, 194}, 
			{ 103, 119, 186, 208, 225, 224} ,
			{ 103, 119, 186, 208, 208, 220, 207, 267, 212, 211 },
			{ 60, 70,111,150,173, 185,185,233,197,190,189},
			{ 60, 70,111,150,173, 185,185,209,221,190,189},
			{ 60, 70,111,150,173, 185,185,215,190,189},
			{ 60, 70,111,150,173, 185,185,209,221,190,189},
			{ 60, 70,111,150,173, 185,185,233,197,190,189},
			{ 60, 70,120,150,173, 185,185,185,245,190,189},
			{ 60, 70,111,150,173, 185,185,209,221,190,189},
			{ 60, 70,111,150,173, 185,185,233,197,190,189},
			{ 60, 70,111,150,173, 185,185,233,197,190,189},
				
	};
    //create methods 
	
	static int[] createRunnerFrameXs() {
		// Eight entries to match the eight runner widths; indexes 0 and 3 keep the default 0.
		int[] runnerFrameXsLocal = new int[8];

		runnerFrameXsLocal[1] = 25;
		runnerFrameXsLocal[2] = 45; 
		
		runnerFrameXsLocal[4] = 66;
		runnerFrameXsLocal[5] = 29;
		runnerFrameXsLocal[6] = 62;
		runnerFrameXsLocal[7] = 89;

		return runnerFrameXsLocal;
	}
	static int[] createRunnerFrameYs() {
		// Only frames 3, 5, 6 and 7 get a non-zero y origin; frames 0 to 2 and 4 read 0.
		int runnerFrameYsLocal[] = new int[8];
		
		runnerFrameYsLocal[3] = 61; 
		runnerFrameYsLocal[5] = 61;
		runnerFrameYsLocal[6] = 63;
		runnerFrameYsLocal[7] = 63;

		return runnerFrameYsLocal;
	}
	static int[] createDotsFrameXs() {
		// Only indexes 0 to 2 are set, so dots frames 3 and 4 have x origin 0.
		int dotsFrameXsLocal[] = new int[5];
		
		dotsFrameXsLocal[0] = 187; 
		dotsFrameXsLocal[1] = 158;
		dotsFrameXsLocal[2] = 113;

		return dotsFrameXsLocal;
	}
	static int[] createDotsFrameYs() {
		int dotsFrameYsLocal[] = new int[5];
		
		// The origins shrink from 99 to 67 over frames 0 to 2.
		dotsFrameYsLocal[0] = 99; 
		dotsFrameYsLocal[1] = 87;
		dotsFrameYsLocal[2] = 67;

		// Index 3 is skipped and stays 0, while index 4 is 112.
		dotsFrameYsLocal[4] = 112;

		return dotsFrameYsLocal;
	}
	static int[] createDotsXs() {
		// Index 4 is not set, so dotsXs[4] is 0.
		int dotsXsLocal[] = new int[5];
		
		dotsXsLocal[0] = 120;
		dotsXsLocal[1] = 127;
		dotsXsLocal[2] = 111;
		dotsXsLocal[3] = 66;

		return dotsXsLocal;
	}
	static int[][] createSmallSpriteRects() {
		// Thirteen rows of four values each, indexes 0 to 12, and every index is filled, so no row
		// is null.
		int[][] smallSpriteRectsLocal = new int[13][];
		
		smallSpriteRectsLocal[0] = new int[] { 67, 82,16,15 };
		smallSpriteRectsLocal[1] = new int[] { 161, 101,24,22 };
		smallSpriteRectsLocal[2] = new int[] { 87,0,37,35 };
		smallSpriteRectsLocal[3] = new int[] { 0,0,87,82 };
		smallSpriteRectsLocal[4] = new int[] { 0,123,191,190 };
		smallSpriteRectsLocal[5] = new int[] { 178,49,32,50 };
		smallSpriteRectsLocal[6] = new int[] { 189,0,31,49 };
		smallSpriteRectsLocal[7] = new int[] { 124,0,65,34 };
		smallSpriteRectsLocal[8] = new int[] { 0,82,67,23 };
		smallSpriteRectsLocal[9] = new int[] { 0,105,69,18 };
		smallSpriteRectsLocal[10] = new int[] { 87, 35, 91, 35 };
		smallSpriteRectsLocal[11] = new int[] { 69, 97, 92, 26 };
		smallSpriteRectsLocal[12]= new int[] { 87, 70, 91, 27};
		
		return smallSpriteRectsLocal;
	}
	static int[][] createLargeSpriteRects() {
		// Twelve rows of four values each, indexes 0 to 11, all filled.
		int[][] largeSpriteRectsLocal = new int[12][];
		
		largeSpriteRectsLocal[0] = new int[] { 0, 0,155,155 };
		largeSpriteRectsLocal[1] = new int[] { 192,55,39,88 };
		largeSpriteRectsLocal[2] = new int[] { 0,155,117,88 };
		largeSpriteRectsLocal[3] = new int[] { 0,243,201,88 };
		largeSpriteRectsLocal[4] = new int[] { 231,0,3,63 };
		largeSpriteRectsLocal[5] = new int[] { 0,331,177,3 };
		largeSpriteRectsLocal[6] = new int[] { 117,188,133,55 };
		largeSpriteRectsLocal[7] = new int[] { 201,243,25,55 };
		largeSpriteRectsLocal[8] = new int[] { 155,0,37,55 };
		largeSpriteRectsLocal[9] = new int[] { 155,55,37,55 };
		largeSpriteRectsLocal[10] = new int[] { 192, 0, 37, 55 };
		largeSpriteRectsLocal[11] = new int[] { 155, 110, 37, 55 };
		
		return largeSpriteRectsLocal;
	}
	
}
