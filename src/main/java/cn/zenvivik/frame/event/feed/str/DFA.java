/*
 * Finds and masks listed words using a byte-level trie: each keyword is encoded in the current
 * charset and stored as a path of nodes keyed by byte values 0 to 255, with the last node flagged
 * as a word end. The shared instance loads ShieldedWord.shielded at construction, searchKeyword
 * walks input bytes through the trie, and newString replaces every hit with three asterisks.
 */
package cn.zenvivik.frame.event.feed.str;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class DFA {
	public static DFA ins = null;
	public List<String> shieldedList = new ArrayList<String>();
    private TreeNode rootNode = new TreeNode();
    /**
     * Accumulates the bytes of the current partial match so a hit can be decoded back to a string;
     * it holds 1024 bytes.
     */
    private ByteBuffer keywordBuffer = ByteBuffer.allocate(1024);
    private String charset = "utf-8";
     
    /**
     * 构造器
     */
    public DFA(){
    	for(int i=0; i<ShieldedWord.shielded.length;i++)
		{
			shieldedList.add(ShieldedWord.shielded[i]);
		}
    	try {
            this.createKeywordTree(shieldedList);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    	System.out.println("敏感词："+shieldedList.size()); 
    }
 
	public static DFA getIns()
	{
		if(ins == null)
		{
		  ins = new DFA();
		}
		return ins;
	}
	
    /**
     * 创建关键字树
     * @param keywordList 将所有关键字加入到关键字树中。
     */
    public void createKeywordTree(List<String> keywordList) throws UnsupportedEncodingException {
        for (String keyword : keywordList) {
            if (keyword != null) {
                keyword = keyword.trim();
                TreeNode tempNode = this.rootNode;
                byte[] bytes = keyword.getBytes(this.charset);
                for (int i=0; i<bytes.length; i++) {
                    // Masking with 0xff turns a negative byte into 0 to 255, so multi-byte UTF-8
                    // characters map to valid child indexes; byte -1 becomes 255.
                    int index = bytes[i] & 0xff;
                    TreeNode node = tempNode.getSubNode(index);
                    if (node == null) {
                        node = new TreeNode();
                        tempNode.setSubNode(index, node);
                    }
                    tempNode = node;
                    // Only the final byte is flagged, so a keyword that is a prefix of another
                    // still ends where its own bytes end; a keyword that trims to nothing adds no
                    // node.
                    if (i == bytes.length-1) {
                        tempNode.setKeywordEnd(true);
                    }
                }
            }
        }
    }
     
    /**
     * 检查txt文本中是否存在关键字
     * @param text 需要检查的字符串
     * @return 输入为空时返回 null，否则返回字符串中找到的所有关键字。
     */
    public List<String> searchKeyword(String text) throws UnsupportedEncodingException {
        return this.searchKeyword(text.getBytes(this.charset));
    }
     
    /**
     * 检查txt文本中是否存在关键字
     * @param bytes 需要检查的字符串的byte数组
     * @return 输入为空时返回 null，否则返回字符串中找到的所有关键字。
     */
    public List<String> searchKeyword(byte[] bytes){
        List<String> word=new ArrayList<String>();
    	StringBuilder words =new StringBuilder();
    	if (bytes == null || bytes.length == 0) {
            word=null;
        }else {
            TreeNode tempNode = this.rootNode;
            ((Buffer) this.keywordBuffer).clear();
            int rollback = 0, position = 0;
            while (position < bytes.length) {
                int index = bytes[position] & 0xff;
                this.keywordBuffer.put(bytes[position]);
                tempNode = tempNode.getSubNode(index);
                if (tempNode == null) {
                    // On a dead end, position steps back by rollback and matching restarts from
                    // the root: with keyword ab and text aab, the second a fails at position 1 and
                    // rolls back to 0, then position++ restarts at 1 and finds ab.
                    position -= rollback;
                    rollback = 0;
                    tempNode = this.rootNode;
                    ((Buffer) this.keywordBuffer).clear();
                } else if (tempNode.isKeywordEnd()) {
                    ((Buffer) this.keywordBuffer).flip();
                    String keyword = Charset.forName(this.charset).decode(this.keywordBuffer).toString();
                    ((Buffer) this.keywordBuffer).limit(this.keywordBuffer.capacity());
                    if(words.length()==0)
                    {
                    	 words.append(keyword);
                         word.add(keyword);
                    }else
                    {
                    	words.append(":").append(keyword);
                        word.add(keyword);	
                    }
                    // Matching continues from this node rather than the root, so longer keywords
                    // that extend this one can still be found.
                    rollback = 1;
                } else {
                    rollback++;
                }
                position++;
            }
        }
        return word;
    }
     
    /**
     * 设置关键字字符的编码格式
     * @param charset 编码格式。
     */
    public void setCharset(String charset){    
        // Set this before createKeywordTree; the constructor already built the tree with utf-8, so
        // a later change makes search bytes differ from tree bytes.
        this.charset = charset;
    }
     /**
      * If searchKeyword throws an encoding error, the input comes back unchanged.
      */
     public String newString(String content)
    {
    	List<String> sword=new ArrayList<String>();
    	try {
			sword=searchKeyword(content);
			// 空字符串时 searchKeyword 返回 null
			if (sword == null) {
				return content;
			}
			for(int i=0;i<sword.size();i++)
			{
				content=content.replaceAll(sword.get(i), "***");
				System.out.println("敏感词："+sword.get(i));
			}
			System.out.println(content);
			return content;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	return content;
    }
    /**
     * Builds a second instance, adds sample words on top of the loaded list and prints what the
     * search finds in a sample sentence.
     */
    public static void main(String[] args) {
        List<String> word = new ArrayList<String>();
        word.add("敏感词");
        word.add("胡锦涛");
        word.add("社会主义");
        word.add("共产党");
        word.add("av");
        word.add("江泽民");
        DFA dfa = new DFA();
        try {
            dfa.createKeywordTree(word);
            List<String> Sword=dfa.searchKeyword("我是共产党我怕江泽民");
            System.out.println("敏感词："+Sword);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        
    }
}
