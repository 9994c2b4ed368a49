package brasaria.android.channels.Info;

public class Brasaria_Channels_Info {
	/**
	 * With ClassName, this names the charging class for this channel, Brasaria_4C_Charging in m4c.
	 */
	private static final String PackageName = "brasaria.android.channels.m4c";
	private static final String ClassName = "Brasaria_4C_Charging";
	public static final String CHANNELS_VER = "10151.013";
	/**
	 * No getter here returns this value.
	 */
	public static final String Other_VER="V3.1.3V20143V2.3.0L2111B0925V4.1.2";

	/**
	 * 获取支付渠道className
	 * @return
	 */
	public String getClassName()
	{
		return ClassName;
	}
	/**
	 * 获取支付渠道packagName
	 * @return
	 */
	public String getPackageName()
	{
		return PackageName;
	}
	/**
	 * 获取渠道版本号
	 * @return
	 */
	public String getChannelsVer()
	{
		return CHANNELS_VER;
	}


}
