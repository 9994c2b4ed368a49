/*
 * Abstract doubly linked node whose hash code is its key's; a null key throws.
 */
package cn.zenvivik.util.cache;

public abstract class CacheNode {
	//这个node属于那个key
	Object key;
	CacheNode next;
	CacheNode prev;
	protected CacheNode(){
	}
	@Override
	public int hashCode() {
		return key.hashCode();
	}
}
