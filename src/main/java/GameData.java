public interface GameData {

	int batterXs[] = createBatterXs();
	int batterYs[] = createBatterYs();
	int bowlerXs[] = { 25,20,21,29,33,33,27,25};
	int bowlerYs[] = { 61,61,61,83,63,58,62,66 };
	int fielderXs[] = { 136,136,125,118,110,114,114 };
	int fielderYs[] = { 84,84,84,72,92,97,93,89 };
	int ballXs[] = createBallXs();
	int ballYs[] = createBallYs();
	int pitchXs[] = { 13,29,45,113,240 };
	int pitchYs[] = { 13,25,45,112,251 };
	int ballSpeeds[] = createBallSpeeds();
	int scoreTable[] = { 183,265,214,131,44 };
	public int fieldPositions[][] = createFieldPositions();
	public int fieldPositionsAlt[][] = createFieldPositionsAlt();
//batsman frames
	public int[][] batsmanFrames = {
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
	//bowlerFrames
	public int[][] bowlerFrames = { {222 }, { 176}, {129}, {88},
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
	//fielder Frames
	public int[][] fielderFrames = {{40},{157}, {261}, {154},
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

	public int wicketXs[] = { 58, 106, 100, 100, 100,100,};
	public int umpireXs[] = { 200,189 };
	public int wicketYs[] = {133, 25, 37, 37, 37 ,37};
	//keeper frames like batsman frames
	public int[][] keeperFrames = {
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
	//keeperAltFrames like bowlerFrames
	public int[][] keeperAltFrames = {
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
	//fielderAltFrames like fielder Frames
	public int[][] fielderAltFrames = {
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
	
	static int[] createBatterXs() {
		int[] batterXsLocal = new int[8];

		batterXsLocal[1] = 25;
		batterXsLocal[2] = 45; 
		
		batterXsLocal[4] = 66;
		batterXsLocal[5] = 29;
		batterXsLocal[6] = 62;
		batterXsLocal[7] = 89;

		return batterXsLocal;
	}
	static int[] createBatterYs() {
		int batterYsLocal[] = new int[8];
		
		batterYsLocal[3] = 61; 
		batterYsLocal[5] = 61;
		batterYsLocal[6] = 63;
		batterYsLocal[7] = 63;

		return batterYsLocal;
	}
	static int[] createBallXs() {
		int ballXsLocal[] = new int[5];
		
		ballXsLocal[0] = 187; 
		ballXsLocal[1] = 158;
		ballXsLocal[2] = 113;

		return ballXsLocal;
	}
	static int[] createBallYs() {
		int ballYsLocal[] = new int[5];
		
		ballYsLocal[0] = 99; 
		ballYsLocal[1] = 87;
		ballYsLocal[2] = 67;

		ballYsLocal[4] = 112;

		return ballYsLocal;
	}
	static int[] createBallSpeeds() {
		int ballSpeedsLocal[] = new int[5];
		
		ballSpeedsLocal[0] = 120;
		ballSpeedsLocal[1] = 127;
		ballSpeedsLocal[2] = 111;
		ballSpeedsLocal[3] = 66;

		return ballSpeedsLocal;
	}
	static int[][] createFieldPositions() {
		int[][] fieldPositionsLocal = new int[13][];
		
		fieldPositionsLocal[0] = new int[] { 67, 82,16,15 };
		fieldPositionsLocal[1] = new int[] { 161, 101,24,22 };
		fieldPositionsLocal[2] = new int[] { 87,0,37,35 };
		fieldPositionsLocal[3] = new int[] { 0,0,87,82 };
		fieldPositionsLocal[4] = new int[] { 0,123,191,190 };
		fieldPositionsLocal[5] = new int[] { 178,49,32,50 };
		fieldPositionsLocal[6] = new int[] { 189,0,31,49 };
		fieldPositionsLocal[7] = new int[] { 124,0,65,34 };
		fieldPositionsLocal[8] = new int[] { 0,82,67,23 };
		fieldPositionsLocal[9] = new int[] { 0,105,69,18 };
		fieldPositionsLocal[10] = new int[] { 87, 35, 91, 35 };
		fieldPositionsLocal[11] = new int[] { 69, 97, 92, 26 };
		fieldPositionsLocal[12]= new int[] { 87, 70, 91, 27};
		
		return fieldPositionsLocal;
	}
	static int[][] createFieldPositionsAlt() {
		int[][] fieldPositionsAltLocal = new int[12][];
		
		fieldPositionsAltLocal[0] = new int[] { 0, 0,155,155 };
		fieldPositionsAltLocal[1] = new int[] { 192,55,39,88 };
		fieldPositionsAltLocal[2] = new int[] { 0,155,117,88 };
		fieldPositionsAltLocal[3] = new int[] { 0,243,201,88 };
		fieldPositionsAltLocal[4] = new int[] { 231,0,3,63 };
		fieldPositionsAltLocal[5] = new int[] { 0,331,177,3 };
		fieldPositionsAltLocal[6] = new int[] { 117,188,133,55 };
		fieldPositionsAltLocal[7] = new int[] { 201,243,25,55 };
		fieldPositionsAltLocal[8] = new int[] { 155,0,37,55 };
		fieldPositionsAltLocal[9] = new int[] { 155,55,37,55 };
		fieldPositionsAltLocal[10] = new int[] { 192, 0, 37, 55 };
		fieldPositionsAltLocal[11] = new int[] { 155, 110, 37, 55 };
		
		return fieldPositionsAltLocal;
	}
	
}
