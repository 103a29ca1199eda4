/**
 * Declares no members, so it holds no constants or behaviour of its own.
 */
public class ConstantsBase
{
}
