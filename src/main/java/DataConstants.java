/**
 * The steps are 16.16 fixed point, so 16384 / 65536 = 0.25.
 */
public class DataConstants extends ConstantsBase
{
//fixed point values in 16.16 format	


	public final static short [] fixedPointSteps=
	{
		0,(short) 16384, (short) 8192,(short) 24576, //0.25, 0.125, 0.375 
	};
	private static int mixKey = 55524;

}
