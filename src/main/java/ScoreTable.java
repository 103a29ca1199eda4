/**
 * Keeps a high-score table of up to 11 name/score pairs as one lazily created instance tied to a
 * QuizCanvas, which stores it as record 0. load reads a count and then name/score string pairs
 * through BaseCanvas's shared read cursor, then sorts them highest first. addScore sorts, inserts
 * the new entry or replaces the lowest, then saves by writing the count and every non-null pair
 * through BaseCanvas's write buffer.
 */
public class ScoreTable 

{
	public QuizCanvas host;
	
	private static ScoreTable instance;
	public static synchronized ScoreTable getInstance(QuizCanvas ctl)
	{
		if(instance == null)
		{
			System.out.println("11111111111111111111111111");

			instance = new ScoreTable(ctl);
			System.out.println("2222222222222222222222222"+instance);
		}
		return instance;
	}
	
	private ScoreTable(QuizCanvas ctl) 
	{
		count = 0;
		names = new String[capacity];
		scores = new int[capacity];
		host = ctl;
	}

	public synchronized void load()
	{
		System.out.println("Here in Load method..........");
		int i = 0;
		int j = 0;
		// The read cursor is shared static state, so it is reset before the new record becomes the
		// buffer.
		BaseCanvas.readPos = 0;
		BaseCanvas.dataBuffer = host.loadRecord(0);
		System.out.println("CricketQuizCanvas.byteArraySourceData"+BaseCanvas.dataBuffer);
		if(BaseCanvas.dataBuffer != null)
		{
			System.out.println("111111111111in loadinggggggggggggg");
			// Each entry is two strings, the score stored as decimal text and parsed back with
			// parseInt.
			count = (byte)BaseCanvas.readCount();
			for(byte left = count; left-- > 0;)
			{
				names[i] = BaseCanvas.readString();
				scores[i] = Integer.parseInt(BaseCanvas.readString());
				i++;
			}
			
			// count the filled slots, then sort them by score, highest first
			for(j = 0; names[j] != null && ++j != capacity;);
			// Exchange sort, descending; e.g. scores 5,9,7 become 9,5,7 after i=0 and 9,7,5 after
			// i=1.
			for(i = 0; i < j - 1; i++)
			{
				for(int k = i + 1; k < j; k++)
					if(scores[k] > scores[i])
					{
						int l = scores[i];
						scores[i] = scores[k];
						scores[k] = l;
						String s = names[i];
						names[i] = names[k];
						names[k] = s;
					}

			}

		}
	}

	public synchronized void save(boolean flag)
	{
		System.out.println("in savinggggggggggggggggggggggggg");
		BaseCanvas.writePos = 0;
		BaseCanvas.writeBuffer = new byte[5032];
		// The count is written first so load knows how many pairs follow.
		BaseCanvas.writeCount(count);
		for(int i = 0; i < capacity; i++)
			if(names[i] != null)
			{
				BaseCanvas.writeString(names[i]);
				BaseCanvas.writeString(Integer.toString(scores[i]));
			}

		host.saveRecord(0, BaseCanvas.writeBuffer);
	}

	public synchronized void addScore(String name, int score)
	{
		byte filled;
		// Stops at the first null slot or at capacity, so filled counts the leading filled slots;
		// with 3 names it is 3, with a full table 11.
		for(filled = 0; names[filled] != null && ++filled != capacity;);
		for(int j = 0; j < filled - 1; j++)
		{
			for(int k = j + 1; k < filled; k++)
				if(scores[k] > scores[j])
				{
					int l = scores[j];
					scores[j] = scores[k];
					scores[k] = l;
					String s1 = names[j];
					names[j] = names[k];
					names[k] = s1;
				}

		}

		count = filled;
		boolean stored = false;
		// Only a score strictly above the lowest enters a full table; a tie is rejected, and the
		// replaced slot is not re-sorted until the next addScore or load.
		if(count == capacity && score > scores[capacity - 1])
		{
			// table is full: the new score replaces the lowest one
			names[capacity - 1] = name;
			scores[capacity - 1] = score;
		}
		else
			if(count < capacity)
			{
				// skip an entry that is already stored with the same name and score
				for(int n = 0; n < capacity; n++)
					if(names[n] != null && names[n].equals(name) && scores[n] == score)
					{
						stored = true;
						break;
					}

				if(!stored)
				{
					// Appended at the first free slot without re-sorting.
					names[count] = name;
					scores[count] = score;
					count++;
				}
			}
		try
		{
			save(true);
		}
		catch(Exception exception)
		{
			// A failed save is swallowed, so the in-memory table keeps the new entry even if
			// storing it fails.
			return;
		}
	}

	public boolean qualifies(int score)
	{
		int filled = 0;
		for(filled = 0; names[filled] != null && ++filled != capacity;);
		// Mirrors addScore's rule: in a full table the last slot is taken as the lowest, which
		// holds only while the table is sorted.
		if(filled == capacity && score <= scores[filled - 1])
			return false;
		else
			return true;
	}

	private final int capacity=11;
	public byte count;
	public String names[];
	public int scores[];
}
