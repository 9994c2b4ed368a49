/*
 * Lazily creates the platform machine through the global driver and caches it in ins; subclasses
 * implement openURL, while the other queries return fixed values unless overridden.
 */
package cn.zenvivik;

public abstract class Machine {
	public static Machine ins;

	public static Machine getNative() {
		if (ins == null) {
			ins = Driver.getGloble().createNativeMachine();
		}
		return ins;
	}

	public abstract void openURL(String url);

	public int getSystemSeviceId() {
		return 0;
	}

	public String getPhoneUUID() {
		return "afffffff-e06c-9373-0ceb-e7937addd0a4";
	}

	public String getPhoneInfo() {
		return "HUAWEI C8813;;;;A0000012345678;;460000123456789;;0123456789abcdef";
	}
}
