/*
 * Draws one module from the database's module table. When otherID is non-zero, the value of that
 * variable replaces moduleId in preload and on each draw. draw either calls the module's fixed
 * drawing inside a pushed matrix, or goes through the inherited draw, which calls drawLocal.
 * drawLocal resizes the element to the module and shifts it by the anchor flags. update and load
 * use whatever moduleId was last stored.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Module;
import cn.zenvivik.frame.graph.RectangularGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 组件元素
 */
public class ModuleGraph extends RectangularGraph 
{
	/**
	 * moduleId indexes Database.modules; otherID is a variable id and 0 means it is not used.
	 */
	public int moduleId = 0;
	public int otherID = 0;
	/**
	 * Bitmask of the anchor constants below.
	 */
	public byte anchor = 0;
	
	/**
	 * 是否固定显示
	 */
	public boolean isFixed = false;
	
	public static final int HCENTER = 1 << 0;		//脚本图像锚点的水平中轴点
	public static final int VCENTER = 1 << 1;		//脚本图像锚点的垂直中轴点
	/**
	 * LEFT and TOP are not tested in drawLocal; they leave the offset at 0, the same as no flag.
	 */
	public static final int LEFT 	= 1 << 2;		//脚本图像锚点的左边点
	public static final int RIGHT 	= 1 << 3;		//脚本图像锚点的右边点
	public static final int TOP 	= 1 << 4;		//脚本图像锚点的上边点
	public static final int BOTTOM 	= 1 << 5;		//脚本图像锚点的下边点
	
	@Override
	public void preload() 
	{
		if(otherID !=0)
		{
			moduleId = (int) Database.getIns().gVar(otherID);
		}
		// Registers the resolved module's resources, with the id narrowed to short.
		Database.getIns().addModuleRes((short) moduleId);
	}

	@Override
	public void draw(Graphics g) 
	{
		// The fixed path skips the inherited draw entirely, so drawLocal and its anchor offset are
		// not used.
		if(this.isFixed)
		{
			if(otherID !=0)
			{
				moduleId = (int) Database.getIns().gVar(otherID);
			}
			Module m = Database.getIns().modules[moduleId];
			g.pushMatrix();
			m.drawFixed(g);
			g.popMatrix();
		}
		else
		{
			super.draw(g);
		}
	}
	
	@Override
	public void drawLocal(Graphics g) 
	{
		if(otherID !=0)
		{
			moduleId = (int) Database.getIns().gVar(otherID);
		}
		Module m = Database.getIns().modules[moduleId];
		// The element box is taken from the module on every draw, so later size checks see the
		// module's current size.
		this.width = m.width;
		this.height = m.height;
		
		int x_dest = 0;
		int y_dest = 0;
		if (anchor != 0)
		{
			// E.g. anchor BOTTOM|HCENTER on a 64x32 module gives x_dest -32 and y_dest -32; RIGHT
			// and HCENTER together subtract both amounts.
			if ((anchor & BOTTOM) != 0) y_dest -= this.height;
			if ((anchor & RIGHT) != 0) x_dest -= this.width;
			if ((anchor & HCENTER) != 0) x_dest -= (this.width / 2);
			if ((anchor & VCENTER) != 0) y_dest -= (this.height / 2);
		}
		g.translate(x_dest, y_dest);
		m.draw(g);
	}
	
	@Override
	public void update(int time) 
	{
		super.update(time);
		Module m = Database.getIns().modules[moduleId];
		m.update(time);
	}

	@Override
	public int getType() 
	{
		return 29;
	}

	@Override
	public void load() 
	{
		// Uses the stored moduleId, so after preload it loads the module that otherID resolved to.
		Module m = Database.getIns().modules[moduleId];
		m.load();
	}

	@Override
	public void writeObject(Writer dos) throws IOException 
	{
		dos.writeByte(getType());
		super.writeObject(dos);
		// Writes the current moduleId, which may already have been replaced from otherID.
		dos.writeInt(moduleId);
		dos.writeInt(otherID);
		dos.writeByte(anchor);
		dos.writeBoolean(this.isFixed);
	}

	@Override
	public void readObject(Reader dis) throws IOException 
	{
		super.readObject(dis);
		moduleId = dis.readInt();
		otherID = dis.readInt();
		anchor = dis.readByte();
		this.isFixed = dis.readBoolean();
	}

	@Override
	public Graph copy() 
	{
		return null;
	}
}
