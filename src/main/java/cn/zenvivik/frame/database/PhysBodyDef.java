/*
 * Serialises jbox2d body definitions and their fixtures through the engine's Reader and Writer,
 * and reshapes fixture shapes for drawn graphs. readObject and writeObject walk the same field
 * order, then a short fixture count followed by one readFixture or writeFixture record each; mass
 * data has its own read and write pair. copy and update build fixture and shape values for a new
 * body from a template, sharing or rebuilding the shape respectively.
 */
package cn.zenvivik.frame.database;

import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.util.Vector;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.MassData;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.collision.shapes.ShapeType;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;

/**
 * A BodyDef that carries the fixtures its body is built with, plus the stream format of bodies,
 * fixtures and mass data. Each read mirrors its write field by field; user data is not stored.
 */
public class PhysBodyDef extends BodyDef
{
	/**
	 * FixtureDef entries in build order; readObject replaces the whole list.
	 */
	public Vector fixtures = new Vector();

	public void add(FixtureDef def)
	{
		fixtures.addElement(def);
	}

	public void readObject(Reader dis)
	{
		// The byte is the BodyType ordinal written by writeObject, so the enum order must match
		// between writing and reading.
		type = BodyType.values()[dis.readByte()];
		position.x = dis.readFloat();
		position.y = dis.readFloat();
		angle = dis.readFloat();
		linearVelocity.x = dis.readFloat();
		linearVelocity.y = dis.readFloat();
		angularVelocity = dis.readFloat();
		linearDamping = dis.readFloat();
		angularDamping = dis.readFloat();
		allowSleep = dis.readBoolean();
		awake = dis.readBoolean();
		fixedRotation = dis.readBoolean();
		bullet = dis.readBoolean();
		active = dis.readBoolean();
		inertiaScale = dis.readFloat();
		// Fixtures already in the list are cleared first, so reading twice does not duplicate
		// them.
		int size = dis.readShort();
		fixtures.removeAllElements();
		for(int i = 0; i < size; i++)
		{
			FixtureDef def = new FixtureDef();
			readFixture(def, dis);
			add(def);
		}
	}

	public void writeObject(Writer dos)
	{
		dos.writeByte(type.ordinal());
		dos.writeFloat(position.x);
		dos.writeFloat(position.y);
		dos.writeFloat(angle);
		dos.writeFloat(linearVelocity.x);
		dos.writeFloat(linearVelocity.y);
		dos.writeFloat(angularVelocity);
		dos.writeFloat(linearDamping);
		dos.writeFloat(angularDamping);
		dos.writeBoolean(allowSleep);
		dos.writeBoolean(awake);
		dos.writeBoolean(fixedRotation);
		dos.writeBoolean(bullet);
		dos.writeBoolean(active);
		dos.writeFloat(inertiaScale);
		// The count must fit in a signed short for readObject to read it back.
		dos.writeShort(fixtures.size());
		for(int i = 0; i < fixtures.size(); i++)
			writeFixture((FixtureDef) fixtures.elementAt(i), dos);
	}

	/**
	 * The shape is shared, not copied.
	 */
	public static void copy(FixtureDef src, FixtureDef dst)
	{
		dst.shape = src.shape;
		dst.userData = src.userData;
		dst.friction = src.friction;
		dst.restitution = src.restitution;
		dst.density = src.density;
		dst.isSensor = src.isSensor;
		// filter.set copies the values, so dst keeps its own filter object.
		dst.filter.set(src.filter);
	}

	/**
	 * Shape kind (0 circle: radius, centre; 1 polygon: vertex count, vertices), then the material,
	 * the sensor flag and the filter.
	 */
	public static void readFixture(FixtureDef def, Reader dis)
	{
		// Any non-zero kind byte is read as a polygon.
		if(dis.readByte() == 0)
		{
			CircleShape circle = new CircleShape();
			circle.m_radius = dis.readFloat();
			circle.m_p.x = dis.readFloat();
			circle.m_p.y = dis.readFloat();
			def.shape = circle;
		}
		else
		{
			int count = dis.readShort();
			Vec2[] vertices = new Vec2[count];
			for(int i = 0; i < count; i++)
			{
				vertices[i] = new Vec2();
				vertices[i].x = dis.readFloat();
				vertices[i].y = dis.readFloat();
			}
			PolygonShape polygon = new PolygonShape();
			// The fresh vertices are handed to PolygonShape.set, which builds the polygon's own
			// data from them.
			polygon.set(vertices, count);
			def.shape = polygon;
		}
		def.friction = dis.readFloat();
		def.restitution = dis.readFloat();
		def.density = dis.readFloat();
		def.isSensor = dis.readBoolean();
		// The bits are 16-bit masks, stored as shorts.
		def.filter.categoryBits = dis.readShort() & 0xFFFF;
		// For example, a stored -1 reads back as 65535 (0xFFFF), all sixteen bits set; groupIndex
		// is read without the mask and keeps its sign.
		def.filter.maskBits = dis.readShort() & 0xFFFF;
		def.filter.groupIndex = dis.readShort();
	}

	public static void writeFixture(FixtureDef def, Writer dos)
	{
		// Any shape that is not a circle is cast to PolygonShape, so only circles and polygons can
		// be written.
		if(def.shape.m_type == ShapeType.CIRCLE)
		{
			CircleShape circle = (CircleShape) def.shape;
			dos.writeByte(0);
			dos.writeFloat(circle.m_radius);
			dos.writeFloat(circle.m_p.x);
			dos.writeFloat(circle.m_p.y);
		}
		else
		{
			PolygonShape polygon = (PolygonShape) def.shape;
			dos.writeByte(1);
			dos.writeShort(polygon.m_vertexCount);
			for(int i = 0; i < polygon.m_vertexCount; i++)
			{
				dos.writeFloat(polygon.m_vertices[i].x);
				dos.writeFloat(polygon.m_vertices[i].y);
			}
		}
		dos.writeFloat(def.friction);
		dos.writeFloat(def.restitution);
		dos.writeFloat(def.density);
		dos.writeBoolean(def.isSensor);
		// The masks are written as shorts; readFixture masks them back to 0..65535.
		dos.writeShort(def.filter.categoryBits);
		dos.writeShort(def.filter.maskBits);
		dos.writeShort(def.filter.groupIndex);
	}

	public static void readMassData(MassData data, Reader dis)
	{
		// Mass, centre x and y, then rotational inertia I, in the order writeMassData uses.
		data.mass = dis.readFloat();
		data.center.x = dis.readFloat();
		data.center.y = dis.readFloat();
		data.I = dis.readFloat();
	}

	public static void writeMassData(MassData data, Writer dos)
	{
		dos.writeFloat(data.mass);
		dos.writeFloat(data.center.x);
		dos.writeFloat(data.center.y);
		dos.writeFloat(data.I);
	}

	/**
	 * Returns a new shape placed on a graph the way Graph.draw and Animation.drawFrame place the
	 * image: mirrored about the template's origin, offset by the centre (cx, cy), then scaled. One
	 * mirror alone reverses the polygon's vertex order so it stays counter-clockwise.
	 */
	public static Shape update(Shape shape, float cx, float cy, float scale, boolean flipX, boolean flipY)
	{
		float sx = flipX ? -1 : 1;
		float sy = flipY ? -1 : 1;
		if(shape.m_type == ShapeType.CIRCLE)
		{
			CircleShape src = (CircleShape) shape;
			CircleShape circle = new CircleShape();
			// The radius takes the absolute scale, because a negative scale must still give a
			// positive radius.
			circle.m_radius = src.m_radius * Math.abs(scale);
			// Example: centre (2, 3) with flipX, cx 1, cy 1 and scale 2 moves to ((-2 - 1) * 2, (3
			// - 1) * 2) = (-6, 4).
			circle.m_p.x = (src.m_p.x * sx - cx) * scale;
			circle.m_p.y = (src.m_p.y * sy - cy) * scale;
			return circle;
		}
		PolygonShape src = (PolygonShape) shape;
		int count = src.m_vertexCount;
		Vec2[] vertices = new Vec2[count];
		for(int i = 0; i < count; i++)
		{
			// Two mirrors, or a negative scale, turn the shape by 180 degrees and keep the
			// winding, so the original order is read.
			Vec2 v = src.m_vertices[flipX != flipY ? count - 1 - i : i];
			vertices[i] = new Vec2((v.x * sx - cx) * scale, (v.y * sy - cy) * scale);
		}
		PolygonShape polygon = new PolygonShape();
		polygon.set(vertices, count);
		return polygon;
	}
}
