/*
 * Draws only the visible part of a tile group and builds its physics body from the group's fixture
 * definitions. drawLocal maps the four corners of the view (the camera when m_shellID is set, the
 * screen otherwise) through the transform and bounds them with an axis-aligned box. It intersects
 * that box with the local rectangle and draws just the tile columns and rows in the overlap.
 * updateBodyDef rebuilds the body's fixtures from the database entry for tileGroupId, placed at
 * this graph's position, rotation, center and scale.
 */
package cn.zenvivik.frame.graph;

import cn.zenvivik.DisplaySystem;
import cn.zenvivik.frame.Camera;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.database.PhysBodyDef;
import cn.zenvivik.frame.database.TileGroup;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Rectangle;
import cn.zenvivik.math.Transform2D;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;
import cn.zenvivik.util.buffer.TmpManage;

import java.io.IOException;
import java.util.Vector;

import org.jbox2d.dynamics.FixtureDef;

public class TileGroupGraph extends RectangularGraph {

    /**
     * Scratch objects shared by every instance and reused on each drawLocal call instead of being
     * allocated per frame.
     */
    static Rectangle resultRec = new Rectangle();
    static Vector2f temp = new Vector2f();
    static Vector2f temp1 = new Vector2f();
    static Vector2f temp2 = new Vector2f();
    static Vector2f temp3 = new Vector2f();
    static Vector2f sResult = new Vector2f();
    static Vector2f eResult = new Vector2f();

    public int tileGroupId;

    public void updateBodyDef() {
        if (bodydef != null) {
            // The body takes the graph's X and Z as its position and rotY, converted to radians,
            // as its angle.
            bodydef.position.set(getX(), getZ());

            bodydef.angle = FastMath.toRadians(rotY);

            Vector defs = Database.getIns().tileGroupPhys[tileGroupId];

            // Clearing first keeps repeated calls from piling up fixtures; each call leaves
            // exactly one fixture per database definition.
            bodydef.fixtures.removeAllElements();
            for (int i = 0; i < defs.size(); i++) {
                FixtureDef fDef = (FixtureDef) defs.elementAt(i);
                FixtureDef def = new FixtureDef();
                PhysBodyDef.copy(fDef, def);
                // Each definition is copied into a new FixtureDef whose shape is replaced by one
                // built from the graph's center, X scale and flags 1 and 2.
                def.shape = PhysBodyDef.update(fDef.shape, getCenterX(), getCenterZ(), getScaleX(),
                        getFlag(1), getFlag(2));
                bodydef.add(def);
            }
        }
    }

    static public int count = 0;

    public void drawLocal(Graphics g) {
        float sX, sY, eX, eY;
        Transform2D trans = null;

        // With a shell id the view is the camera rectangle and the transform comes from this
        // graph; otherwise the view is the whole screen and the transform is read from the
        // graphics.
        if (this.m_shellID != -1) {
            Camera camera = Map.curMap.camera;
            sX = camera.cameraX;
            sY = camera.cameraY;

            eX = camera.cameraX + camera.cameraW;
            eY = camera.cameraY + camera.cameraH;

            trans = TmpManage.getTransform2D();
            upadateTransform(trans);
        } else {
            if (trans == null) {
                trans = new Transform2D();
            }

            sX = 0;
            sY = 0;
            eX = DisplaySystem.getScreenWidth();
            eY = DisplaySystem.getScreenHeight();
            g.get(trans);
        }

        temp.set(sX, sY);
        Transform2D.mulT_Local(trans, temp);
        temp3.set(eX, eY);
        Transform2D.mulT_Local(trans, temp3);

        // All four corners are needed because a rotated view's extremes can lie at any corner; min
        // and max over them give the bounding box in local units.
        sResult.set(temp).min_local(temp3);
        eResult.set(temp3).max_local(temp);

        temp1.set(eX, sY);
        Transform2D.mulT_Local(trans, temp1);
        sResult.min_local(temp1);
        eResult.max_local(temp1);

        temp2.set(sX, eY);
        Transform2D.mulT_Local(trans, temp2);
        sResult.min_local(temp2);
        eResult.max_local(temp2);

        // Vector2f carries the second coordinate in z, so z feeds the rectangle's y and height.
        resultRec.set(sResult.x, sResult.z,
                eResult.x - sResult.x,
                eResult.z - sResult.z);

        if (resultRec.intersects(startX, startY, width, height)) {
            TileGroup tg = Database.getIns().getTileGroup(tileGroupId);

            int tileWidth = tg.tileWidth;
            int tileHeight = tg.tileHeight;

            int rsx = startX;
            int rsy = startY;

            // Skips whole tiles before the view so drawing starts on a tile boundary; with startX
            // 0, tile width 32 and view x 100, rsx becomes 96, which is column 3.
            if (rsx < resultRec.x) {
                rsx += (int) ((resultRec.x - rsx) / tileWidth) * tileWidth;
            }

            if (rsy < resultRec.y) {
                rsy += (int) ((resultRec.y - rsy) / tileHeight) * tileHeight;
            }

            int rex = (int) (resultRec.x + resultRec.width - 1);
            int rey = (int) (resultRec.y + resultRec.height - 1);

            // Clamps the far edge to the last pixel of the group; with startX 0 and width 320, a
            // view edge at 400 becomes 319, which is column 9.
            if (rex > startX + width) {
                rex = startX + width - 1;
            }

            if (rey > startY + height) {
                rey = startY + height - 1;
            }

            // Pixel bounds become inclusive tile indices by integer division by the tile size.
            tg.draw(g, rsx / tileWidth, rsy / tileHeight, rex / tileWidth, rey
                    / tileHeight);
        }
    }

    @Override
    public int getType() {
        return 39;
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        dos.writeByte(getType());
        super.writeObject(dos);
        // The id is stored as a short, so readObject gets back values up to 32767 unchanged.
        dos.writeShort(tileGroupId);
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        super.readObject(dis);
        tileGroupId = dis.readShort();
    }

    @Override
    public Graph copy() {
        count++;

        TileGroupGraph graph = new TileGroupGraph();
        super.copyTo(graph);
        graph.tileGroupId = tileGroupId;
        graph.setName(getCopyName(count));
        return graph;
    }
}
