/*
 * A trie node used by DFA: a path of byte-indexed children spells a word, and keywordEnd marks
 * where a stored word finishes.
 */
package cn.zenvivik.frame.event.feed.str;

/**
 * A node of DFA's keyword trie: one child per byte value, and a flag for the last byte of a
 * keyword.
 */
public class TreeNode {
	/**
	 * Indices must be 0..255, so a negative signed byte has to be masked before use or the array
	 * access throws.
	 */
	private TreeNode[] subNodes = new TreeNode[256];
	private boolean keywordEnd = false;

	public TreeNode getSubNode(int index) {
		return subNodes[index];
	}

	public void setSubNode(int index, TreeNode node) {
		subNodes[index] = node;
	}

	public boolean isKeywordEnd() {
		return keywordEnd;
	}

	public void setKeywordEnd(boolean keywordEnd) {
		this.keywordEnd = keywordEnd;
	}
}
