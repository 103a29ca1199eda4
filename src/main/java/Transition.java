/**
 * Holds a transition type and step, built only through the static create factory.
 */
public class Transition
{
	public int type;
	public int step;

	private Transition(int type, int step)
	{
		this.type = type;
		this.step = step;
	}

	public static Transition create(int type, int step)
	{
		return new Transition(type, step);
	}
}
