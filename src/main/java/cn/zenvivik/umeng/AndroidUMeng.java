/*
 * Reports analytics to the UMeng SDK for the game layer. Event methods pack their key/value
 * arguments into a HashMap and pass them, with the stored Activity, to MobclickAgent. Level,
 * payment and item methods forward their arguments unchanged to UMGameAgent. nativeUMengParam
 * pulls an online config string and writes its parts into the shared Database, and SavePixels
 * separately turns an OpenGL framebuffer region into an Android Bitmap.
 */
package cn.zenvivik.umeng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import cn.zenvivik.OpenglDriver;
import cn.zenvivik.extend.UMengSDK;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.opengl.GL20;
import cn.zenvivik.opengl.nio.IntBuffer;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

public class AndroidUMeng extends UMengSDK {
	
	/**
	 * The Activity handed to every MobclickAgent call; the constructor sets it once.
	 */
	private Activity context;
	private String path = Environment.getExternalStorageDirectory()+"";
	private static final int THUMB_SIZE = 150;

	public AndroidUMeng(Activity t) {
		context = t;
	}

	@Override
	public void nativeUMengEvent(String s,String p,String c)  {
		System.out.println("umeng:"+s+" "+p+" "+c);
		HashMap<String,String> purcharse = new HashMap<String,String>();
		purcharse.put(p, c);		
		MobclickAgent.onEvent(context, s, purcharse);
		MobclickAgent.onEvent(context, "testuser");
		
		MobclickAgent.getConfigParams(context, "abc");
	}
	
	@Override
	public void nativeUMengTimeEventStart(String s,String p,String c) {
		HashMap<String,String> purcharse = new HashMap<String,String>();
		purcharse.put(p, c);		
		MobclickAgent.onEventBegin(context, s);
	}
	
	@Override
	public void nativeUMengTimeEventEnd(String s,String p,String c) {
		HashMap<String,String> purcharse = new HashMap<String,String>();
		purcharse.put(p, c);		
		MobclickAgent.onEventEnd(context, s);
	}
	
	@Override
	public void nativeUMengShare (String WXAPPID,final String content,final String contentUrl,boolean isWX, boolean isPYQ,boolean isQQ,boolean isQQZone,boolean isTX, boolean isSina,boolean isRR,boolean isDB,boolean isContent,boolean isDefaulfPanl,final int result) {
		
	}
	
	@Override
	public void nativeUMengCommon(String s)  {
		MobclickAgent.onEvent(context, s);
	}
	
	@Override
	public void nativeUMengLabel(String s,String l)  {
		MobclickAgent.onEvent(context, s, l);
	}

	/**
	 * Builds the attribute map from up to five pairs and skips any pair whose key is null; a
	 * repeated key keeps the later value, so k1=k2="a" leaves only v2.
	 */
	@Override
	public void nativeUMengKV(String s,String k1,String v1,String k2,
			String v2,String k3,String v3,String k4,
			String v4,String k5,String v5)  {
			HashMap<String,String> purcharse = new HashMap<String,String>();
			if( k1!=null )
			purcharse.put(k1, v1);
			if( k2!=null )
			purcharse.put(k2, v2);
			if( k3!=null )
			purcharse.put(k3, v3);
			if( k4!=null )
			purcharse.put(k4, v4);
			if( k5!=null )
			purcharse.put(k5, v5);
			
			MobclickAgent.onEvent(context, s, purcharse);
	}

	/**
	 * Returns the current millisecond count, prefixed with type unless type is null.
	 */
	private String buildTransaction(final String type) {
		return type == null ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
	

	/**
	 * The buffer holds y+h rows of w pixels because glReadPixels reads from row 0 up to row y+h,
	 * starting at column x; only the first h of those rows are copied out.
	 */
	public Bitmap SavePixels(int x, int y, int w, int h, GL20 gl){
        int bt []=new int [w*h];
        IntBuffer ib=OpenglDriver.createIntBuffer((y+h)*w);
        System.out.println("ib: "+ib.toString());
        ib.position(0);
        gl.glReadPixels(x, 0, w, y+h, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, ib);
        
        // swap red and blue channels and flip the rows vertically
        int i=0; int k=0;
        for( ; i<h ; i++,k++ ){
            for ( int j=0; j<w ; j++ ){
                // Each pixel swaps bits 0-7 with bits 16-23 and keeps the other bits, so
                // 0xFF112233 becomes 0xFF332211; it is written to row h-1-i, so with h=4 row 0
                // lands in row 3.
                int pix = ib.get(i*w+j);
                int pb = (pix>>16)&0xff;
                int pr = (pix<<16)&0x00ff0000; 
                int pix1 = (pix&0xff00ff00) | pr | pb;
                bt[(h-k-1)*w+j] = pix1;
            }
        } 
        // ARGB_4444 keeps only 4 bits per channel, so the Bitmap is less precise than the pixels
        // read.
        Bitmap sb = Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_4444); 
		return sb;
    }
	
	/**
	 * Reads the online parameter named by textPool[k] and expects "number|text": "5|hello" stores
	 * 5 into global variable data and puts "hello" into textPool[txt]. A non-numeric first part
	 * makes parseInt throw NumberFormatException, and an empty or single-space first part skips
	 * the store. If txt is 0 or there is no second part, textPool stays untouched.
	 */
	@Override
	public void nativeUMengParam(int k,int data,int txt )  {
		//1.先从友盟读数据
		String p = MobclickAgent.getConfigParams(context, Database.getIns().textPool[k]);
		//2.将数据解析成数组
		String[] a = p.split("\\|");
		for( int i=0 ; i<a.length; i++ ){
			System.out.println("++++++++++:"+a[i]);
		}
		//3.判断读取的数据是否为空
		if( !"".equals(a[0]) && !" ".equals(a[0])){
			//4.如果不为空，将数据存储到数据库。
			Database.getIns().gVarSet(data,Integer.parseInt(a[0]));
			System.out.println("Database:"+Database.getIns().gVar(data));
		}
        //5.取出第二个值，为文本数组中的一个文本内容
		if( a.length>=2 && txt!=0 ){
			System.out.println("赋值前:"+Database.getIns().textPool[txt]);
            Database.getIns().textPool[txt]=a[1];
			System.out.println("赋值后:"+Database.getIns().textPool[txt]);
		}
	}

	@Override
	public void nativeStartWeiXin(final String WXAPPID) {
		
	}

	/**
	 * This method and the level, payment and item methods below it pass their arguments unchanged
	 * to UMGameAgent.
	 */
	@Override
	public void UMStartLevel(String level) {
		UMGameAgent.startLevel(level);
	}

	@Override
	public void UMFailLevel(String level) {
		UMGameAgent.failLevel(level);
	}

	@Override
	public void UMFinishLevel(String level) {
		UMGameAgent.finishLevel(level);
	}

	@Override
	public void UMPay(double cash, double coin, int source) {
		UMGameAgent.pay(cash, coin, source);
	}

	@Override
	public void UMPayForProps(double cash, String item, int amount,
			double price, int source) {
		UMGameAgent.pay(cash, item, amount, price, source);
	}

	@Override
	public void UMBuy(String itemId, int amount, double price) {
		UMGameAgent.buy(itemId, amount, price);
	}

	@Override
	public void UMUse(String itemId, int amount, double price) {
		UMGameAgent.use(itemId, amount, price);
	}

	@Override
	public void UMBonus(double coin, int source) {
		UMGameAgent.bonus(coin, source);
	}

	@Override
	public void UMBonus(String item, int amount, double price, int source) {
		UMGameAgent.bonus(item, amount, price, source);
	}
}
