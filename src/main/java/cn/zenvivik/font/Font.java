/*
 * Lays out and draws text either through a platform system font (font holds a size constant) or
 * through bitmap glyph fonts read from a .png image and a .wbl table (font is -1). Inline tags
 * such as <key>…</key> switch among the glyph fonts in mulFont through a small static stack.
 * pagination and analyze break a string into lines inside static buffers shared by every instance.
 * PreProcDrawString and PreProcHScrollString copy that result into a Text, which the drawString
 * overloads and drawHScrollString cache per string and whose scroll state they advance on each
 * call. For image fonts, load must succeed before any layout or drawing.
 */
package cn.zenvivik.font;

import cn.zenvivik.Debug;
import cn.zenvivik.Driver;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.Image;
import cn.zenvivik.graphics.vertex.PositionTextureVB;
import cn.zenvivik.io.File;
import cn.zenvivik.util.Tools;

import java.io.InputStream;
import java.util.Hashtable;

public abstract class Font {
	/**
	 * Layout bits are tested with &, so X and Y flags combine, e.g. LAYOUT_X_CENTER|LAYOUT_Y_TOP
	 * is 0x0401; anchor_x and anchor_y give center priority over left over right, while the
	 * system-font branch of drawString_anchor lets later checks win.
	 */
	public static final int LAYOUT_X_CENTER=			0x0001;
	public static final int LAYOUT_X_LEFT=				0x0002;
	public static final int LAYOUT_X_RIGHT=				0x0004;
	public static final int LAYOUT_Y_CENTER=			0x0400;
	public static final int LAYOUT_Y_TOP=				0x0800;
	public static final int LAYOUT_Y_BOTTOM=			0x1000;
	
	//字体
	public static final int	SmallFont=0;
	public static final int	MediumFont=1;
	public static final int	LargeFont=2;
	
	public static final int	HCENTER = 1;
	public static final int	VCENTER = 2;
	public static final int	LEFT = 4;
	public static final int	RIGHT = 8;
	public static final int	TOP = 16;
	public static final int BOTTOM = 32;
	/**
	 * Built during class initialization, before the pagination buffers declared further down are
	 * assigned; createXFont(int) hands out these same instances.
	 */
	public static Font smallFont=createDefaultXFont(SmallFont);
	public static Font mediumFont=createDefaultXFont(MediumFont);
	public static Font largeFont=createDefaultXFont(LargeFont);
	
	/**
	 * A page holds at most 256 lines and 256<<3 = 2048 characters; pagination also indexes
	 * m_pagenationSI by string position, so laid-out strings, tag text included, must stay within
	 * 2048 characters.
	 */
	private static final int _MAX_PAGENATION_LINE=256;
	private static final int _MAX_PAGENATION_CHAR=(_MAX_PAGENATION_LINE<<3);	
	
	/**
	 * These buffers are static, so every Font instance shares them and each pagination or analyze
	 * call overwrites the previous result; callers copy or use it before the next call.
	 */
	private static int m_paginationLN;//页面行数
	private static short[] m_paginationLW=new short[_MAX_PAGENATION_LINE];//页面每行的宽度
	private static short[] m_paginationLH=new short[_MAX_PAGENATION_LINE];//页面每行的高度
	private static short[] m_pagenationSP=new short[_MAX_PAGENATION_LINE];//每行结束时的累计字符数
	private static short[] m_pagenationCI=new short[_MAX_PAGENATION_CHAR];//页面所有字符的编号
	/**
	 * Filled lazily by pageNewID; m_pagenationSN marks how far it is valid, so rescanning after a
	 * line break reuses earlier lookups.
	 */
	private static short[] m_pagenationSI=new short[_MAX_PAGENATION_CHAR];//原字符串的顺序所对应的字符编号,-1表示无效
	private static byte[] m_pagenationFI=new byte[_MAX_PAGENATION_CHAR];//页面每个字符对应的字库	
	
	private static int m_pagenationCN;//页面字符总数
	private static int m_pagenationSN;//已分析的原字符串索引
	
	/**
	 * Image font: font stays -1, so layout and drawing use the glyph tables that load reads from
	 * the resources named here.
	 */
	public static  Font createXFont(String name)
	{
		Font font=Driver.createFont();
		font.setName(name);
		return font;
	}
	/**
	 * Storing a size constant in font sends every method down its system-font branch (charWidth,
	 * getHeight, drawChar).
	 */
	public static  Font createDefaultXFont(int system)
	{
		Font font=Driver.createFont();
		font.font = system;//只有系统自身的字库才是system属性，其他将全为-1
		font.setSystemFont();
		return font;
	}	
	/**
	 * Returns one of the shared static instances rather than a new font; any value other than 0, 1
	 * or 2 yields null.
	 */
	public static Font createXFont(int system)
	{		
		Font font=null;
		switch(system)
		{
			case Font.SmallFont:
				font = Font.smallFont; 
				break;
			case Font.MediumFont:
				font = Font.mediumFont; 
				break;
			case Font.LargeFont:
				font = Font.largeFont; 
				break;
		}
		return font;
	}	
	public static Font getDefaultFont()
	{
		return smallFont;
	}
	public abstract void setSystemFont();
	protected abstract void drawString(Graphics g, String pString , int x , int y);
	protected abstract void drawChar(Graphics g, char c , int x , int y);
	public abstract int getHeight();
	protected abstract int stringWidth(String pString);
	protected abstract int charWidth(char c);
	private File fontBin;//字体二进制文件
	private Image m_pBmp;//字库位图
	/**
	 * -1 marks an image font; any other value marks a system font.
	 */
	public  int font = -1;
	/**
	 * Slot 0 is the font read by load; a tag <key> selects the first slot from 1 upward whose key
	 * equals it, falling back to slot 0.
	 */
	public  ImageFont[] mulFont;//多国语言字体
	/**
	 * When true every character is a possible break point in pagination; when false only spaces
	 * and line breaks are.
	 */
	boolean isChinese = true;
	/**
	 * Top of the static tag stack kept in MulFont and MulFontName and shared by all instances; -1
	 * means empty, and the bottom entry is the default pushed on each reset.
	 */
	public static  int curMulFontIndex = -1;
	public static  byte MulFont[] = new byte[10];
	public static  String MulFontName[] = new String[10];
	/**
	 * Layout cache keyed by string content alone, shared by drawString and drawHScrollString;
	 * FreeAll discards it.
	 */
	private Hashtable<String, Text> lib = new Hashtable<String, Text>();
	
	/**
	 * Only creates the image and file objects for /bName.png and /bName.wbl; load reads them.
	 */
	public void setName(String bName)
	{
		m_pBmp=Image.createImage("/"+bName+".png");	
		fontBin = File.createFile("/"+bName+".wbl");
	}
	//使用前请先初始化
	public boolean load()
	{
		// System fonts return true at once. For an image font the .wbl table is parsed into
		// mulFont[0] while the file is not yet initialised, keeping the other slots of an existing
		// array; the result is false when the bitmap fails to load or the file still reports
		// uninitialised.
		boolean ok=true;
		if (font==-1)
		{
			if(!fontBin.isInit)
			{
				InputStream input=fontBin.loadInputStream();
				ImageFont fnt=new ImageFont(this);
				fnt.loadBin(input);
				if (mulFont==null)
				{
					mulFont=new ImageFont[1];
				}
				mulFont[0] = fnt;
			}
			if (!m_pBmp.load() || !fontBin.isInit)
			{
				ok=false;
			}
		}		
		return ok;
	}

	public void release()
	{
	}
	
	//获得字符串长度
	public  int getStringWidth(String pString)
	{
		// Measures only system fonts; an image font yields 0 here, its width being available as
		// m_paginationLW[0] after analyze.
		return (font != -1)?stringWidth(pString):0;
	}
	//获得字符串高度
	public int getStringHeight(String pString)
	{
		// The result is the font's single line height, whatever the string holds, line breaks
		// included.
		return (font != -1)?getHeight():0;
	}
	public void pushMulFontIndex(String name, byte fontIndex)
	{
		// Pre-increments the top with no bound check, so an eleventh entry since the last reset
		// throws ArrayIndexOutOfBoundsException.
		MulFont[++curMulFontIndex] = fontIndex;
		MulFontName[curMulFontIndex] = name;  
	}
	public byte popMulFontIndex(String name)
	{
		// Scans down from the top; each match sets the top to one below it and the scan then skips
		// the entry right beneath, so a lower match can drop the stack further. With no match the
		// top is unchanged. Example: names default, b, red with top 2; popping red sets the top to
		// 1 and returns b's font index.
		for(int i = curMulFontIndex; i > -1; i--)
		{
			if(MulFontName[i].equals( name))
			{
				curMulFontIndex = --i;
			}
		}
		return MulFont[curMulFontIndex];
	}	
	public byte getMulFontIndex()
	{
		// Valid only after a push since the last reset; with the top at -1 the read throws.
		return MulFont[curMulFontIndex];
	}	
	private void pageReset()
	{
		// Clears the page counters but not the arrays, and seeds the tag stack with font 0 so
		// untagged text uses mulFont[0].
		curMulFontIndex = -1;
		m_paginationLN = 0;//页面行数
		m_pagenationCN = 0;//页面字符总数
		m_pagenationSN = 0;//已分析的原字符串索引
		pushMulFontIndex("default", (byte)0);
	}
	private void pageNewLine(int lw, int lh, int reverse)
	{
		// reverse drops the characters appended after the chosen break point so they are scanned
		// again onto the next line. Example: 3 characters stored, reverse 1, so the line ends
		// after 2 and the next write reuses slot 2.
		m_pagenationCN -= reverse;
		m_pagenationSP[m_paginationLN] = (short)m_pagenationCN;
		m_paginationLW[m_paginationLN] = (short)lw;
		m_paginationLH[m_paginationLN] = (short)lh;
		m_paginationLN++;
	}
	private void pageNewChar(byte fontIndex, int cid)
	{
		m_pagenationFI[m_pagenationCN] = fontIndex;
		m_pagenationCI[m_pagenationCN++] = (short)cid;
	}
	private void pageNewID(byte fontIndex, int index, char c) {
		// Each string position is looked up once, in the font active on its first visit; positions
		// below m_pagenationSN keep their cached glyph index, which is negative when the font
		// lacks the character.
		if (font == -1) {
			if(index >= m_pagenationSN) {
				m_pagenationSI[index] = (short)mulFont[fontIndex].findWordIndex(c);
				m_pagenationSN = index+1;
			}
		}
	}
	//分析字符串，把一行字符串分析为n行，存储在各全局量中(英文按空格分割)
	public void pagination(String str, int lineW)
	{
		pageReset();		
		int _lk = 0;	//记录前一个断点的位置	
		int _lw = 0;	//记录前一个断点前的宽度
		int _lh = 0;	//记录前一个断点前的高度
		int _ln = 0;	//记录前一个断点之后的字符数
		int lw = 0;		//当前累计已有宽度
		int lh = 0;		//当前累计行高度
		int k = 0, len = str.length();
		while(true)
		{
			scan:while(k < len)
			{
				char ch = str.charAt(k);
				// An unterminated tag ends the scan; after a tag the following character is
				// handled in this same pass unless it opens another tag.
				if(ch == '<')
				{
					int start = k + 1;
					do
					{
						k++;
						if(k >= len)
							break scan;
						ch = str.charAt(k);
					}
					while(ch != '>');
					int end = k;
					String key;
					if(str.charAt(start) == '/')
					{
						key = str.substring(start + 1, end);
						popMulFontIndex(key);					
						k++;
						if(k >= len)
							break scan;
						ch = str.charAt(k);
						if(ch == '<')
							continue;
					} else
					{
						key = str.substring(start, end);
						byte i = 1;
						for(; i < mulFont.length; i++)
						{
							if(mulFont[i].key.equals(key))
							{
								pushMulFontIndex(key, i);
								break;
							}
						}
						if(i == mulFont.length)//如果缺省或配置的不在库中，默认为0
							pushMulFontIndex(key, (byte)0);
						k++;
						if(k >= len)
							break scan;
						ch = str.charAt(k);
						if(ch == '<')
							continue;
					}
				}
				pageNewID(getMulFontIndex(), k, ch);
				boolean space = (ch == ' ');
				boolean newline = (ch == '\n') || (ch == '~');
				if(space || newline || isChinese)
				{
					if(lw >= lineW)//产生了分断,回退到上个记录
					{
						// A break point of width 0 means the line has no earlier place to cut, so
						// the accumulated text is emitted whole and may be wider than lineW.
						if(_lw != 0)
						{
							pageNewLine(_lw, _lh, _ln);						
							k = _lk; 
							// Restarting on a non-space character must scan that character again,
							// so the flags are cleared to keep the step below from skipping it.
							if(str.charAt(k) != ' ')
								space = newline = false;
						}
						else
						{
							pageNewLine(lw, lh, 0);
							_lk = k;
						}
						_lw = 0;
						_lh = 0;
						_ln = 0;
						lw = 0; 
						lh = 0;
						// After this, k ends at the restart position, or one past it when the
						// current character is a space or line break and the restart position
						// holds it or a space, so that character is not carried to the new line.
						if(!space && !newline)//当前字符移到下一行
							k-=1;
						k++;
						continue;
					}
					//保存前一个断点位置
					_lk = k;
					_lw = lw;
					_lh = lh;
					_ln = 0;
				}

				if(newline)	//换行符
				{
					// An empty line still needs a height: the system height, else the space
					// glyph's height in mulFont[0], else glyph 0's.
					if(lh == 0)
					{
						if(font != -1)
							lh = getHeight();
						else if(mulFont[0]._space_index >= 0)
							lh = (mulFont[0].m_h[mulFont[0]._space_index]&0xff);
						else if(mulFont[0].m_h.length > 0)
							lh = (mulFont[0].m_h[0]&0xff);							
					}
					
					// The line break itself is never stored as a character.
					pageNewLine(lw, lh, 0);
					//重置
					_lk = k;
					_lw = 0;
					_lh = 0;
					_ln = 0;
					lw = 0;
					lh = 0;					
				} 
				else
				{
					// System fonts store the character code itself as the glyph id; image fonts
					// store the glyph index and skip characters their font lacks, which then add
					// no width.
					if (font != -1)
					{
						int w = charWidth(ch);
						int h=getHeight();
						lw += w; 
						lh = Math.max(lh,h);
						pageNewChar(getMulFontIndex(), ch);
						_ln++;
					}	
					else
					{
						int cid = m_pagenationSI[k];
						if(cid >=0)
						{
							int fid = getMulFontIndex();
							int w = (mulFont[fid].m_w[cid] & 0xff);
							int h = (mulFont[fid].m_h[cid] & 0xff);
							lw += w; 
							lh = Math.max(lh,h);
							pageNewChar(getMulFontIndex(), cid);
							_ln++;
						}					
					}
				}
				k++;
			}
			
			//到达串尾
			if(lw <= 0)
				return;
			// At the end of the string a trailing empty line is not emitted; text narrower than
			// lineW closes the page, otherwise the page cuts at the last break point and the outer
			// loop rescans the rest, or, with no break point, keeps the over-wide line.
			if(lw < lineW)
			{
				pageNewLine(lw, lh, 0);
				return;
			}
			if(_lw == 0)
				break;
			//超宽，回退到上个断点重新分析
			pageNewLine(_lw, _lh, _ln);
			k = _lk;
			_lw = 0;
			_lh = 0;
			_ln = 0;
			lw = 0;
			lh = 0;
		}
		pageNewLine(lw, lh, 0);
	}
	
	//分析字符串为单行，存储在各全局量中
	public void analyze(String str)
	{
		pageReset();		
		int lw = 0;		//当前累计已有宽度
		int lh = 0;		//当前累计行高度
		int k = 0, len = str.length();
		String key = "";
		while(k < len)
		{
			char ch = str.charAt(k);
			if (ch == '<')
			{
				int start = k + 1;
				do
				{
					k++;
					if(k >= len)
						break;
					ch = str.charAt(k); 
				}
				while(ch != '>');
				if(k >= len)
					break;
				int end = k;
				if(str.charAt(start) == '/')
				{					
					key = str.substring(start + 1, end);
					popMulFontIndex(key);
					k++;
					continue;
				} else
				{
					key = str.substring(start, end);
					byte i = 1;
					for(; i < mulFont.length; i++)
					{
						if(mulFont[i].key.equals(key))
						{
							pushMulFontIndex(key, i);
							break;
						}
					}
					if(i == mulFont.length)//如果缺省或配置的不在库中，默认为0
						pushMulFontIndex(key, (byte)0);
					k++;
					continue;
				}
			}
			pageNewID(getMulFontIndex(), k, ch);
			int cid = m_pagenationSI[k];
			if(cid >=0)
			{
				int fid = getMulFontIndex();
				int w = (mulFont[fid].m_w[cid] & 0xff);
				int h = (mulFont[fid].m_h[cid] & 0xff);
				lw += w; 
				lh = Math.max(lh,h);
				pageNewChar(getMulFontIndex(), cid);
			}
			k++;
		}
		pageNewLine(lw, lh, 0);		
	}
	private int anchor_x(int x, int clipx, int w, int anchor)
	{
		// Example: x 100, clipx 10, w 50, centered gives 85; with none of the three flags x comes
		// back unchanged, without clipx.
		if((anchor & LAYOUT_X_CENTER) != 0)
			x = clipx + x - w / 2;
		else if((anchor & LAYOUT_X_LEFT) != 0)
			x = clipx + x;
		else if((anchor & LAYOUT_X_RIGHT) != 0)
			x = clipx + x - w;
		return x;
	}
	private int anchor_y(int y, int clipy, int h, int anchor)
	{
		if((anchor & LAYOUT_Y_CENTER) != 0)
			y = clipy + y - h / 2;
		else if ((anchor & LAYOUT_Y_TOP) != 0)
			y = clipy + y;
		else if ((anchor & LAYOUT_Y_BOTTOM) != 0)
			y = clipy + y - h;
		return y;
	}
	public short[][] drawHScrollString(Graphics g, String _pString)
	{
		// Horizontal marquee: bin[0] keeps the start position and leading glyph index between
		// calls, so each call advances the scroll by one pixel; the cached layout is rebuilt when
		// the clip's width or height differ from the stored ones.
		int draX = g.getClipX();
		int draY = g.getClipY();
		int draW = g.getClipWidth();
		int draH = g.getClipHeight();
		if(_pString != null)
		{
			Text ti = getStringBin(_pString);
			short[][] bin = null;
			if (ti != null)
			{
				bin = ti.bin;
				if (bin != null)
				{
					int _draW = bin[0][3] & 0xffff;
					int _draH = bin[0][4] & 0xffff;
					if (_draW != draW || _draH != draH)
					{
						bin = null;
						Debug.log("=======\t\tRe-Cache String: " + _pString); 
					}
				}
			}
			
			if (ti == null || bin == null)
			{
				ti = PreProcHScrollString(_pString, draX, draW, draH);
				lib.put(_pString, ti);
			}
			bin = ti.bin;
			// An empty string leaves nothing to scroll, and the layout is returned as is.
			if(bin[1].length == 0)
				return bin;
			short startPos = bin[0][0];
			short curCharIndex = bin[0][1];			
			// Once the leading glyph lies wholly left of draX, the start skips past it. Example:
			// draX 0, glyph width 12, startPos -13 becomes -1 and the next glyph leads.
			startPos--;
			if(startPos < draX - bin[2][curCharIndex])
			{
				startPos += bin[2][curCharIndex];
				curCharIndex++;
			}
			// After the last glyph has left, the text restarts at the right edge.
			if(curCharIndex == bin[1].length)
			{
				startPos = (short)(draX + draW);
				curCharIndex = 0;
			}
			bin[0][0] = startPos;
			bin[0][1] = curCharIndex;
			int lx = startPos;
			for(int i = curCharIndex; i < bin[1].length; i++)
			{
				int id = bin[1][i];
				int ww = bin[2][i];
				int fid = bin[3][i];
				if(font != -1)
				{
					drawChar(g, (char)id, lx, draY);
				}
				else
				{
					int wx = mulFont[fid].m_x[id] & 0xffff;
					int wy = mulFont[fid].m_y[id] & 0xffff;
					int wh = mulFont[fid].m_h[id] & 0xff;
					// Clips to the glyph's cell and draws the bitmap at lx-wx, draY-wy so only
					// that glyph shows, then restores the clip to the area read on entry.
					g.clipRect(lx, draY, ww, wh);
					g.drawImage(m_pBmp, lx-wx, draY-wy, 0, 0);
					g.setClip(draX, draY, draW, draH);
				}
				lx += ww;
				if(lx > draX+draW)
				{
					break;
				}
			}
			return bin;
		}
		return null;
	}

	public void drawString_anchor(Graphics g, int x, int y, String pString, int anchor)
	{
		// System fonts shift by the measured width and height; since later checks win,
		// LAYOUT_X_RIGHT|LAYOUT_X_CENTER centres (width 60 gives offset 30). Image fonts are laid
		// out by analyze and drawn glyph by glyph from the bitmap, advancing the pen by each glyph
		// width.
		if (font != -1)
		{
			int offsetX = 0;
			int offsetY = 0;
			int width = stringWidth(pString);
			int height = getHeight();
			if(anchor != 0)
			{
				if((anchor&LAYOUT_X_LEFT) == LAYOUT_X_LEFT )
				{
					offsetX = 0;
				}
				if((anchor&LAYOUT_X_RIGHT) == LAYOUT_X_RIGHT )
				{
					offsetX = width;
				}
				if((anchor&LAYOUT_X_CENTER) == LAYOUT_X_CENTER)
				{
					offsetX = width>>1;
				}
				if((anchor&LAYOUT_Y_TOP) == LAYOUT_Y_TOP )
				{
					offsetY = 0;
				}
				if((anchor&Font.LAYOUT_Y_BOTTOM) == Font.LAYOUT_Y_BOTTOM )
				{
					offsetY = height;
				}
				if((anchor&LAYOUT_Y_CENTER) == LAYOUT_Y_CENTER)
				{
					offsetY = height>>1;
				}
				
			}
			drawString(g, pString, x-offsetX, y-offsetY);
		}
		else
		{
			analyze(pString);
			int off = 0;
			int strW = m_paginationLW[0];
			int strH = m_paginationLH[0];
			int anchor_y = anchor_y(y, 0, strH, anchor);
			int lx = anchor_x(x, 0, strW, anchor);
			for(int i = 0; i < m_pagenationCN; i++) {
				int id = m_pagenationCI[i]; 
				int fid = m_pagenationFI[i];
				if(id >= 0) 
				{
					int wx = mulFont[fid].m_x[id] & 0xffff;
					int wy = mulFont[fid].m_y[id] & 0xffff;
					int ww = mulFont[fid].m_w[id] & 0xff;
					int wh = mulFont[fid].m_h[id] & 0xff; 
					g.drawImage(m_pBmp, wx, wy, ww, wh, 0, lx, anchor_y, 0);
					lx += ww+off;
				}
			}
		}
		
	}
	public PositionTextureVB getString_anchor(int x, int y, String pString, int anchor)
	{
		// Runs the same analyze and anchoring walk as the image branch of drawString_anchor and
		// returns the buffer from PositionTextureVB.create.
		PositionTextureVB vb = PositionTextureVB.create((byte)1);
		analyze(pString);
		int off = 0;
		int strW = m_paginationLW[0];
		int strH = m_paginationLH[0];
		int anchor_y = anchor_y(y, 0, strH, anchor);
		int lx = anchor_x(x, 0, strW, anchor);
		for(int i = 0; i < m_pagenationCN; i++) {
			int id = m_pagenationCI[i]; 
			int fid = m_pagenationFI[i];
			if(id >= 0) 
			{
				int wx = mulFont[fid].m_x[id] & 0xffff;
				int wy = mulFont[fid].m_y[id] & 0xffff;
				int ww = mulFont[fid].m_w[id] & 0xff;
				int wh = mulFont[fid].m_h[id] & 0xff; 
				lx += ww+off;
			}
		}
		return vb;
	}

	public Text drawString(Graphics g, int x, int y, String _pString, int anchor, int loop) {
		int draX = g.getClipX();
		int draY = g.getClipY();
		int draW = g.getClipWidth();
		int draH = g.getClipHeight();
		Text r = drawString(g, x, y, _pString, anchor, draX, draY, draW, draH, 0, loop);
		return r;
	}
	public Text drawString(Graphics g, int x, int y, String _pString, int anchor, int offSet, int loop) {
		// offSet adds that many pixels after each glyph.
		int draX = g.getClipX();
		int draY = g.getClipY();
		int draW = g.getClipWidth();
		int draH = g.getClipHeight();
		Text r = drawString(g, x, y, _pString, anchor, draX, draY, draW, draH, offSet, loop);
		return r;
	}

	public Text drawString(Graphics g, int x, int y, String _pString, int anchor, int draX, int draY, int draW, int draH, int offX, int loop)
	{
		Text bin = drawString(g, x, y, _pString, anchor, draX, draY, draW, draH, offX, 0, loop);
		return bin;
	}
	
	public void FreeAll() {
		lib = new Hashtable<String, Text>();
	}
	public Text getStringBin(String _pString) {
		Text bin = lib.get(_pString);
		return bin;
	}
	
	public Text drawString(Graphics g, int x, int y, String _pString, int anchor, int draX, int draY, int draW, int draH, int offX, int startLine, int loop) {
		return drawString(g, x, y, _pString, anchor, draX, draY, draW, draH, offX, startLine, loop, false);
	}
	public Text drawLineRollText(Graphics g, int x, int y, String _pString, int anchor, int draX, int draY, int draW, int draH, int startLine)
    {
		// Line-roll mode: loop is -1 and startLine picks the line whose top the text eases toward.
		return drawString(g, x, y, _pString, anchor, draX, draY, draW, draH, 0, startLine, -1, true);
    }
	
	public Text drawString(Graphics g, int x, int y, String _pString, int anchor, int draX, int draY, int draW, int draH, int offX, int startLine, int loop, boolean lineRoll) {
		// Null or blank strings draw nothing and return null.
		if (_pString != null && !_pString.trim().equals(""))
		{
			Text ti = getStringBin(_pString);
			if (ti != null)
			{ 
				int _draW = ti.pageW & 0xffff;
				int _draH = ti.pageH & 0xffff;
				// The cache keys on content only and checks the stored page size, so the same
				// string drawn alternately in two areas of different size is laid out again each
				// time.
				if ((_draW != draW || _draH != draH ))
				{
					ti = null;
					Debug.log("=======\t\tRe-Cache String: " + _pString);
				}
			}
			if(ti == null)
			{
				ti = PreProcDrawString(_pString, draW, draH, loop);				
				lib.put(_pString, ti);
			}
			ti.loopCount = (short)loop;
			if(lineRoll)
			{
				int lineH = ti.lineInfo[0][1];
				// An out-of-range startLine keeps the previous target; the offset then moves
				// toward minus lineH times the index through Tools.getMotoPos. Example: 16-pixel
				// lines, index 3, target -48.
				if(startLine >= 0 && startLine <= ti.loopLineEnd) 
				{
					ti.loopLineIndex = (short)startLine;
				}
				int desOffset = - lineH * (ti.loopLineIndex);
				float gas = 2.0F;
				ti.loopOffset = (short)Tools.getMotoPos(ti.loopOffset, desOffset, gas);
			}
			else if(ti.loopCount == 0 || ti.curLoopCount > ti.loopCount)//一次 或 循环已完毕不再滚动
			{
			}
			else //循环显示
			{
				// Rule: the first pass and each pass that has fully left the top restart at draH,
				// then scroll up a pixel per call; the final pass stops at lastPause, one pixel
				// further since the decrement still runs. Example: draH 100, maxH 300, loop 1
				// starts at 99 and freezes at -201. A negative loop never scrolls.
				int lastPause = (ti.maxH - draH>0)? draH - ti.maxH : 0; 
				if(ti.loopOffset == lastPause && ti.curLoopCount == ti.loopCount)
				{
					ti.curLoopCount++;
				}
				else if(ti.curLoopCount == 0 || ti.loopOffset < -ti.maxH)
				{
					ti.curLoopCount++;
					ti.loopOffset = (short)draH;
				}
				ti.loopOffset--;
			}
			int maxw = ti.maxW &0xffff;
			int maxh = ti.maxH &0xffff;
			// Vertical anchoring uses the whole block height, while each line is anchored
			// horizontally by its own width.
			int anchor_y = anchor_y(y, draY, (maxh), anchor);
			int len = ti.bin.length;
			for(int j = 0; j < len; j++)
			{
				int strW = ti.lineInfo[j][0] & 0xffff, strH = ti.lineInfo[j][1] &0xffff;
				// Lines below the area end the pass; lines wholly above it only advance the pen.
				if(ti.loopOffset + anchor_y > draY+draH)
				{
					break;
				}
				if(ti.loopOffset + anchor_y + ti.lineInfo[j][1] < draY)
				{
					anchor_y += strH;
					continue;
				}
				int lx = anchor_x(x, draX, strW, anchor);
				int ly = anchor_y + ti.loopOffset;
				int llen = ti.bin[j].length;
				for(int i1 = 0; i1 < llen; i1++) 
				{
					int id = ti.bin[j][i1] & 0xffff;
					if(id >= 0)
					{
						if (font != -1)
						{	
							int ww = charWidth((char)id);
							int wh = getHeight();
							int clipX = Math.max(lx, draX);
							int clipY = Math.max(ly, draY);
							int clipW = Math.min(lx+ww,draX+draW)-clipX;
							int clipH = Math.min(ly+wh,draY+draH)-clipY;
							// A glyph is drawn whole when any part meets the area; the
							// intersection test only skips glyphs fully outside.
							if(clipW>0 && clipH>0)
							{
								drawChar(g, (char)id, lx, ly);
							}
							lx += ww+offX;
						}	
						else
						{
							byte fi = ti.index[j][i1];
							int wx = mulFont[fi].m_x[id] & 0xffff;
							int wy = mulFont[fi].m_y[id] & 0xffff;
							int ww = mulFont[fi].m_w[id] & 0xff;
							int wh = mulFont[fi].m_h[id] & 0xff; 
							int clipX = Math.max(lx, draX);
							int clipY = Math.max(ly, draY);
							int clipW = Math.min(lx+ww,draX+draW)-clipX;
							int clipH = Math.min(ly+wh,draY+draH)-clipY;
							if(clipW>0 && clipH>0)
							{
								g.drawImage(m_pBmp, wx, wy, ww, wh, 0, lx, ly, 0);
							}
							lx += ww+offX;
						}
					}
				}
				anchor_y += strH;
			}
			return ti;
		}
		return null;
	}	
	private Text PreProcHScrollString(String _pString, int draX, int draW, int draH)
	{
		// Arrays are indexed by string position, so positions taken by tag text keep id 0, width 0
		// and font 0 and take no room, as do characters an image font lacks. Scrolling starts at
		// the area's middle, and result[0][3..4] record the size checked by drawHScrollString. The
		// shared tag stack is reset here.
		Text ti = new Text();
		short[][] result = new short[4][];
		ti.bin = result;		
		int len = _pString.length();
		result[0] = new short[5];//起始位置, 当前字符, -, 绘制区宽, 绘制区高		
		result[0][0] = (short)((draW>>1) + draX);
		result[0][3] = (short)draW;
		result[0][4] = (short)draH;
		result[1] = new short[len];	//字符编号
		result[2] = new short[len];	//字符宽度
		result[3] = new short[len];	//字库索引
		curMulFontIndex = -1;
		pushMulFontIndex("default", (byte)0);
		for(int k = 0; k < len; k++)
		{
			char ch = _pString.charAt(k);
			if(ch == '<')
			{
				int start = k + 1;
				while(++k < len)
				{
					if (_pString.charAt(k) == '>')
						break;
				}
				if(k >= len)
					break;
				int end = k;
				String key;
				if(_pString.charAt(start) == '/')
				{
					key = _pString.substring(start + 1, end);
					popMulFontIndex(key);
					if(++k >= len)
						break;
					ch = _pString.charAt(k);
					if(ch == '<')
					{
						// Stepping back lets the loop's k++ land on the next '<'.
						k--;
						continue;
					}
				} else
				{
					key = _pString.substring(start, end);
					byte i = 1;
					for(; i < mulFont.length; i++)
					{
						if(mulFont[i].key.equals(key))
						{
							pushMulFontIndex(key, i);
							break;
						}
					}
					if(i == mulFont.length)//如果缺省或配置的不在库中，默认为0
						pushMulFontIndex(key, (byte)0);
					if(++k >= len)
						break;
					ch = _pString.charAt(k);
					if(ch == '<')
					{
						k--;
						continue;
					}
				}
			}
			if(font != -1)
			{
				result[1][k] = (short)ch;	
				result[2][k] = (short)charWidth(ch);
				result[3][k] = (short)getMulFontIndex();
			}
			else
			{
				result[3][k] = (short)getMulFontIndex();
				int wid = mulFont[result[3][k]].findWordIndex(ch);
				if(wid >= 0)
				{
					result[1][k] = (short)wid;
					result[2][k] = (short)(mulFont[result[3][k]].m_w[wid] & 0xff);
				}
			}
		}
		return ti;
	}

	//汉字断句方式
	public Text PreProcDrawString(String _pString, int lineW, int pageH, int Loop)
	{
		// Copies the shared page buffers into per-line arrays: a line's character count is the
		// difference of consecutive cumulative ends, maxW is the widest line and maxH the sum of
		// line heights.
		pagination(_pString, lineW);
		int maxw = 0, maxh = 0;		
		Text ti = new Text();	
		short[][] bin = new short[m_paginationLN][];
		byte[][] index = new byte[m_paginationLN][];
		short[][] lineInfo = new short[m_paginationLN][];
		
		ti.bin = bin;
		ti.index = index;		
		ti.lineInfo = lineInfo;
		int cp = 0;
		 
		for(int i = 0; i < m_paginationLN; i++) 
		{
			int sp = m_pagenationSP[i] & 0xffff;
			int cn = sp;			
			if(i > 0)
			{ 
				cn -= m_pagenationSP[i - 1] & 0xffff;
			}
			int lw = m_paginationLW[i] & 0xffff;
			int lh = m_paginationLH[i] & 0xffff;
			maxw = Math.max(maxw, lw);
			maxh += lh;
			bin[i] = new short[cn];
			index[i] = new byte[cn];
			lineInfo[i] = new short[2];
			lineInfo[i][0] = (short)lw;
			lineInfo[i][1] = (short)lh;
			for(int j = 0; j < cn; j++) 
			{
				index[i][j] = m_pagenationFI[cp];
				bin[i][j] = m_pagenationCI[cp++];
			}
		}
		ti.maxW = (short)( maxw );
		ti.maxH = (short)( maxh );
		ti.pageW = (short)(lineW);
		ti.pageH = (short)(pageH);
		ti.loopOffset = 0; 
		ti.loopCount = (short)Loop;
		ti.curLoopCount = 0;
		ti.loopLineIndex = 0;
		// Last start line that still fills the page, measured in first-line heights. Example: 10
		// lines of 16 pixels, pageH 64 gives 10 - 4 = 6.
		ti.loopLineEnd = (short)(m_paginationLN - pageH / m_paginationLH[0]);
		return ti;
	}
}
