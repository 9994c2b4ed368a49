// Stand-in for the outside brasaria aggregator SDK: base-62 text of a number.
package brasaria.android.pay;

public class Brasaria_Sixtytwo
{
	private static final String DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public static String TentoN(long value)
	{
		if (value == 0)
		{
			return "0";
		}
		StringBuilder sb = new StringBuilder();
		for (long v = Math.abs(value); v > 0; v /= 62)
		{
			sb.append(DIGITS.charAt((int) (v % 62)));
		}
		if (value < 0)
		{
			sb.append('-');
		}
		return sb.reverse().toString();
	}
}
