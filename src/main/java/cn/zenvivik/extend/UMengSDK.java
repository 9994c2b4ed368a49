package cn.zenvivik.extend;

import cn.zenvivik.Driver;

/**
 * Abstract recorder for statistics and share actions. Nothing is stored in this class.
 */
public abstract class UMengSDK {

	private static UMengSDK ins;

	/**
	 * Lazily created from the driver. The same instance is returned on later calls.
	 */
	public static UMengSDK getIns() {
		if (ins == null) {
			ins = Driver.getGloble().createNativeUMeng();
		}
		return ins;
	}

	/** 开始统计关卡 **/
	public abstract void UMStartLevel(String levelName);

	/** 关卡完成统计 **/
	public abstract void UMFinishLevel(String levelName);

	/** 关卡失败统计 **/
	public abstract void UMFailLevel(String levelName);

	/** 购买 **/
	public abstract void UMBuy(String item, int amount, double price);

	/** 使用 **/
	public abstract void UMUse(String item, int amount, double price);

	/** 赠送统计 **/
	public abstract void UMBonus(String item, int amount, double price, int source);

	/** 赠送元宝统计 **/
	public abstract void UMBonus(double coinAmount, int source);

	/** 充值统计 **/
	public abstract void UMPay(double cashAmount, double virtualCoinAmount, int source);

	/**
	 * Unlike UMPay, this takes an item, amount and unit price with the cash, so a purchase is
	 * reported in one call.
	 */
	public abstract void UMPayForProps(double cashAmount, String item, int amount, double price, int source);

	/**
	 * 微信分享
	 * 
	 * @param weixinId
	 *            appId
	 */

	public abstract void nativeStartWeiXin(String weixinId);

	/**
	 * 分享
	 * 
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @param url
	 *            唯一标识（非微信端）
	 * @param sina
	 *            是否选中分享平台
	 * @param qq
	 *            是否选中分享平台
	 * @param qzone
	 *            是否选中分享平台
	 * @param weixin
	 *            是否选中分享平台
	 * @param weixinCircle
	 *            是否选中分享平台
	 * @param renren
	 *            是否选中分享平台
	 * @param tencentweibo
	 *            是否选中分享平台
	 * @param sms
	 *            是否选中分享平台
	 * @param email
	 *            是否选中分享平台
	 * @param copy
	 *            是否选中分享平台
	 * @param resultVarId
	 *            反馈行为短信，邮件是否弹出框反馈取消和成功，其他反馈返回码值
	 */

	public abstract void nativeUMengShare(String title, String content, String url,
			boolean sina, boolean qq, boolean qzone, boolean weixin
			, boolean weixinCircle, boolean renren, boolean tencentweibo,
			boolean sms, boolean email, boolean copy,
			int resultVarId);

	/**
	 * 元素击中了多少次计数（在同一个时间段内点击相同按钮） 1、点击了多少次，
	 * 2、多少个用户点击了这个按钮 3、某几个参数下分别的点击次数 4、某几个参数下分别的用户数
	 * 
	 * @param eventId
	 *            事件ID
	 */
	public abstract void nativeUMengCommon(String eventId);

	/**
	 * 记录在事件持续的时间间隔
	 * 
	 * @param eventId
	 *            事件ID
	 * @param eventLabel
	 *            事件标签
	 * @param UMStartEventId
	 *            统计开始事件ID
	 */
	public abstract void nativeUMengTimeEventStart(String eventId, String eventLabel, String UMStartEventId);

	/**
	 * 记录在事件持续的时间间隔
	 * 
	 * @param eventId
	 *            事件ID
	 * @param eventLabel
	 *            事件标签
	 * @param UMEndEventId
	 *            统计结束事件ID
	 */
	public abstract void nativeUMengTimeEventEnd(String eventId, String eventLabel, String UMEndEventId);

	/**
	 * 记录事件
	 * 
	 * @param eventId
	 *            事件ID
	 * @param eventLabel
	 *            事件Jason标签
	 * @param labelSpi
	 *            事件Jason标示符
	 * 
	 */
	public abstract void nativeUMengEvent(String eventId, String eventLabel, String labelSpi);

	/**
	 * 记录game各个参数值
	 * 
	 * @param paramId
	 *            第几个参数
	 * @param num
	 *            第几个值
	 * @param paramName
	 *            获取参数的返回值
	 */

	public abstract void nativeUMengParam(int paramId, int num, int paramName);

	/**
	 * 该接口允许应用开发者自己来定义统计数据的类别划分， 使用$开头的key可能会与预定义统计key相冲突，不建议开发者使用$开头的key
	 * 
	 * @param eventID
	 *            事件ID
	 * @param key1
	 *            第一个key
	 * @param value1
	 *            第一个key对应值
	 * @param key2
	 *            第二个key
	 * @param value2
	 *            第二个key对应值
	 * @param key3
	 *            第三个key
	 * @param value3
	 *            第三个key对应值
	 * @param key4
	 *            第四个key
	 * @param value4
	 *            第四个key对应值
	 * @param key5
	 *            第五个key
	 * @param value5
	 *            第五个key对应值
	 * 
	 **/
	public abstract void nativeUMengKV(String eventID, String key1, String value1, String key2, String value2, String key3, String value3, String key4, String value4, String key5, String value5);

	/**
	 * 页面统计
	 * 
	 * @param eventID
	 *            开始事件ID
	 * @param pageName
	 *            记录页面名字
	 * 
	 */
	public abstract void nativeUMengLabel(String eventID, String pageName);

}
