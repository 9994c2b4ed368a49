/*
 * Maps keys to nodes in a Hashtable and keeps every node in a doubly linked list from head
 * (newest) to tail. get always ends by moving the returned node to head, so the tail is always the
 * next node to reuse. Nodes are never freed; once capacity is reached, misses only rebind existing
 * nodes.
 */
package cn.zenvivik.util.cache;

import java.util.Hashtable;

/**
 * Keeps at most capacity nodes. A miss fills the next free slot through createCacheNode; when all
 * slots are taken, the least recently used node is given the new key and refilled through
 * updateCacheNode, keeping its slot.
 */
public abstract class LRUCache {
	private final int capacity;
	private int size;
	private final Hashtable table = new Hashtable();
	// head is the most recently used node, tail the least
	private CacheNode head;
	private CacheNode tail;

	public LRUCache(int capacity) {
		this.capacity = capacity;
	}

	public abstract CacheNode createCacheNode(Object key, int cacheIndex);

	public abstract void updateCacheNode(Object key, CacheNode node);

	public CacheNode get(Object key) {
		CacheNode node = (CacheNode) table.get(key);
		if (node != null) {
			unlink(node);
		} else if (size < capacity) {
			// Slot indices are handed out in order 0..capacity-1, one per new node.
			node = createCacheNode(key, size++);
			node.key = key;
			table.put(key, node);
		} else {
			// On a miss when the cache is full, the tail is unlinked and its old key removed from
			// the table before the new key is set, so the table never maps two keys to one node.
			node = tail;
			unlink(node);
			table.remove(node.key);
			node.key = key;
			updateCacheNode(key, node);
			table.put(key, node);
		}
		node.next = head;
		if (head != null)
			head.prev = node;
		head = node;
		if (tail == null)
			tail = node;
		return node;
	}

	private void unlink(CacheNode node) {
		if (node.prev != null)
			node.prev.next = node.next;
		else
			head = node.next;
		if (node.next != null)
			node.next.prev = node.prev;
		else
			tail = node.prev;
		node.prev = null;
		node.next = null;
	}
}
