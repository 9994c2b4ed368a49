/*
 * Rectangle shape that draws a database image whole, tiled, or as a framed box. It can take its
 * image ID from a database variable, and can rebuild physics fixtures from the image's stored
 * fixture definitions. It serializes its fields after the rectangle data and copies itself under a
 * counted name.
 */
package cn.zenvivik.frame.graph;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.PhysBodyDef;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.Image;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;
import java.util.Vector;

import org.jbox2d.dynamics.FixtureDef;

public class ImageGraph extends RectangularGraph {
	public int imageId = 0;
	public int imageType = 0;
	public int layout;
	public int flag;
	public int color;

	/**
	 * When nonzero, drawLocal replaces imageId with gVar(otherID) on every draw.
	 */
	public int otherID = 0;

	@Override
	public void preload() {
		Database.getIns().getImage(this.imageId);
	}

	/**
	 * Clears the fixtures before rebuilding them, so repeated calls do not pile up. Each stored
	 * fixture is copied, and its shape is refitted to the center, scaleX and flags 1 and 2. The
	 * angle comes from rotY, converted from degrees to radians.
	 */
	public void updateBodyDef() {
		if (bodydef != null) {
			bodydef.position.set(getX(), getZ());
			bodydef.angle = FastMath.toRadians(this.rotY);
			Vector defs = Database.getIns().imagePhys[this.imageId];
			bodydef.fixtures.removeAllElements();
			for (int i = 0; i < defs.size(); i++) {
				FixtureDef fDef = (FixtureDef) defs.elementAt(i);
				FixtureDef def = new FixtureDef();
				PhysBodyDef.copy(fDef, def);
				def.shape = PhysBodyDef.update(fDef.shape, getCenterX(), getCenterZ(), getScaleX(), getFlag(1), getFlag(2));
				bodydef.add(def);
			}
		}
	}

	public void drawLocal(Graphics g) {
		if (otherID != 0) {
			imageId = (int) Database.getIns().gVar(otherID);
		}
		// Type 0 draws the whole image at the origin with flag and layout, type 1 tiles it over
		// the rectangle, type 2 draws a framed box, and any other type draws nothing.
		switch (imageType) {
			case 0:
				g.drawImage(Database.getIns().getImage(this.imageId), 0, 0, flag, layout);
				break;
			case 1:
				g.drawTiles(Database.getIns().getImage(this.imageId), this.startX, this.startY, this.width, this.height);
				break;
			case 2:
				// When the color's low 24 bits differ from this value, the box is tinted with
				// alpha as the top byte.
				if ((color & 0xffffff) != 0xff00ff) {
					g.DrawFormCase(Database.getIns().getImage(this.imageId), this.startX, this.startY, this.width, this.height, color & 0xffffff | this.alpha << 24);
				} else {
					g.DrawFormCase(Database.getIns().getImage(this.imageId), this.startX, this.startY, this.width, this.height);
				}
				break;
		}
	}

	@Override
	public int getType() {
		return 2;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(2);
		super.writeObject(dos);
		dos.writeByte(imageType);
		// Written as a short and read back with readShort, so IDs outside the short range change
		// on a round trip.
		dos.writeShort(imageId);
		dos.writeInt(flag);
		dos.writeInt(layout);
		dos.writeInt(color);
		dos.writeInt(otherID);
	}

	/**
	 * Shared by all copies to number their names.
	 */
	public static int count = 0;

	public Graph copy() {
		count++;
		ImageGraph graph = new ImageGraph();
		super.copyTo(graph);
		graph.imageId = imageId;
		graph.imageType = imageType;
		graph.flag = flag;
		graph.layout = layout;
		graph.color = color;
		graph.otherID = otherID;
		graph.setName(getCopyName(count));
		return graph;
	}

	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		imageType = dis.readByte();
		imageId = dis.readShort();
		flag = dis.readInt();
		layout = dis.readInt();
		color = dis.readInt();
		otherID = dis.readInt();
	}
}
