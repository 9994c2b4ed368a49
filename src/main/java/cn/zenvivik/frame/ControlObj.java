/*
 * Holds a position and a right/up/front direction frame for a camera or character, with front
 * starting at -Z. Moves add a distance along one of these axes or along a given direction. The
 * rotation setters and the look methods rewrite the frame, and the look methods rebuild right and
 * up from front through update. The conversion methods treat local z as pointing opposite to
 * front.
 */
package cn.zenvivik.frame;

import cn.zenvivik.math.Vector3f;

public class ControlObj extends Entity {

    public Vector3f pos = new Vector3f();

    /**
     * In this default frame, right × up gives (0,0,1), which is -front.
     */
    public Vector3f right = new Vector3f(1, 0, 0);
    public Vector3f up = new Vector3f(0, 1, 0);
    public Vector3f front = new Vector3f(0, 0, -1);

    public ControlObj() {
        super("");
    }

    public ControlObj(String name) {
        super(name);
    }

    public Vector3f getPos() {
        return pos;
    }

    // 调整相机/角色到一个指定的世界坐标位置(设置位置)
    public void set(float x, float y, float z) {
        pos.x = x;
        pos.y = y;
        pos.z = z;
    }

    /**
     * Takes the position and all three axes from the other object.
     */
    public void set(ControlObj camera) {
        pos.set(camera.pos);
        right.set(camera.right);
        up.set(camera.up);
        front.set(camera.front);
    }

    public void moveToDirection(float distance, Vector3f v) {
        pos.x += (distance * v.x);
        pos.y += (distance * v.y);
        pos.z += (distance) * v.z;
    }

    public void moveToDirection(float distance, float x, float y, float z) {
        pos.x += (distance) * x;
        pos.y += (distance) * y;
        pos.z += (distance) * z;
    }

    public void moveForward(float distance) {
        pos.x += (distance) * front.x;
        pos.y += (distance) * front.y;
        pos.z += (distance) * front.z;
    }

    public void moveRight(float distance) {
        pos.x += (distance) * right.x;
        pos.y += (distance) * right.y;
        pos.z += (distance) * right.z;
    }

    public void moveUp(float distance) {
        pos.x += (distance) * up.x;
        pos.y += (distance) * up.y;
        pos.z += (distance) * up.z;
    }

    public void setRotX(float rotX) {
        // Only up's y and z are written, and front is recomputed as up × right. With right (1,0,0)
        // this gives front (0, sin rotX, -cos rotX), which is (0,0,-1) at rotX 0.
        up.y = (float) Math.cos(rotX);// y
        up.z = (float) Math.sin(rotX);// z
        front.x = up.y * right.z - up.z * right.y;
        front.y = up.z * right.x - up.x * right.z;
        front.z = up.x * right.y - up.y * right.x;
    }

    public void setRot(float rotY) {
        // Writes right's x and z and recomputes front as right × up; up is left as it was.
        right.x = (float) Math.cos(rotY);// x
        right.z = (float) Math.sin(rotY);// z
        front.x = right.z * up.y - right.y * up.z;
        front.y = right.x * up.z - right.z * up.x;
        front.z = right.y * up.x - right.x * up.y;
    }

    public void setRotZ(float rotZ) {
        // Writes right's x and y and recomputes up as right × front. With front (0,0,-1) and rotZ
        // 0, up comes out as (0,1,0).
        right.x = (float) Math.cos(rotZ);
        right.y = (float) Math.sin(rotZ);
        up.x = right.y * front.z - right.z * front.y;
        up.y = right.z * front.x - right.x * front.z;
        up.z = right.x * front.y - right.y * front.x;
    }

    public Vector3f moveDirection() {
        return new Vector3f(front);
    }

    public void setSmooth(float x, float y, float z, float smooth) {
        // Moves a fraction of the remaining distance: smooth 0.5 from 0 toward 10 gives 5, then
        // 7.5 on the next call.
        pos.x += (x - pos.x) * smooth;
        pos.y += (y - pos.y) * smooth;
        pos.z += (z - pos.z) * smooth;
    }

    /**
     * 将 Front 指向 x,y,z 并据此计算出 Right 和 Up
     * 方向不需要规范化,但不能为零向量
     */
    public void lookDirection(float x, float y, float z) {
        // A zero vector makes s infinite and the frame NaN.
        float s = 1f / (float) Math.sqrt(x * x + y * y + z * z);
        front.x = x * s;
        front.y = y * s;
        front.z = z * s;
        update();
    }

    public void lookDirectionSmooth(float x, float y, float z, float smooth) {
        float s = (float) Math.sqrt(x * x + y * y + z * z);
        // Out-of-range lengths are only logged, and the method goes on.
        if (s < 0.0001f || s > 1000000f) {
            System.out.println("odd situaton in calculte s");
        }
        s = 1f / s;
        float wantX = x * s;
        float wantY = y * s;
        float wantZ = z * s;
        // Blends front toward the wanted direction, then renormalizes; smooth 1 snaps to it and 0
        // leaves front unchanged.
        front.x += (wantX - front.x) * smooth;
        front.y += (wantY - front.y) * smooth;
        front.z += (wantZ - front.z) * smooth;
        front.normalizeLocal();
        if (front.length() < 0.0001f || front.length() > 300f) {
            System.out.println("odd situaton in calculte Front Vector");
        }
        update();
    }

    /**
     * 以Diction来重定向
     */
    public void lookDirectionSmooth(Vector3f direct, float smooth) {
        lookDirectionSmooth(direct.x, direct.y, direct.z, smooth);
    }

    public void lookAt(Vector3f lookPos) {
        lookAt(lookPos.x, lookPos.y, lookPos.z);
    }

    public void lookAtSmooth(Vector3f lookPos, float smooth) {
        lookAtSmooth(lookPos.x, lookPos.y, lookPos.z, smooth);
    }

    /**
     * 看向指定的点
     */
    public void lookAt(float x, float y, float z) {
        float dx = x - pos.x;
        float dy = y - pos.y;
        float dz = z - pos.z;
        lookDirection(dx, dy, dz);
    }

    /**
     * 看向指定的点,带有平滑机制平移它
     */
    public void lookAtSmooth(float x, float y, float z, float smooth) {
        float dx = x - pos.x;
        float dy = y - pos.y;
        float dz = z - pos.z;
        lookDirectionSmooth(dx, dy, dz, smooth);
    }

    /**
     * 根据新的front up的算法来计算up和right
     */
    private void update() {
        Vector3f oldright = right;
        // For front (0,0,-1), front × Y gives right (1,0,0), and up then becomes right × front =
        // (0,1,0).
        right = front.cross(Vector3f.UNIT_Y);
        if (right.lengthSquared() < 0.0001f) {
            // 当y轴和Front平行的时候会丢失y轴的标准,用原来的Right
            right = oldright;
        } else {
            right.normalizeLocal();
        }
        // Recomputes up from right and front so that all three axes stay perpendicular.
        right.cross(front, up);
        up.normalizeLocal();
    }

    // 局部方向转换到世界坐标
    public Vector3f localToGlobal(Vector3f local) {
        Vector3f global = new Vector3f();
        // The columns are right, up and -front, so local (0,0,-1) maps to front.
        global.x = right.x * local.x + up.x * local.y - front.x * local.z;
        global.y = right.y * local.x + up.y * local.y - front.y * local.z;
        global.z = right.z * local.x + up.z * local.y - front.z * local.z;
        return global;
    }

    public Vector3f globalToLocal(Vector3f global) {
        Vector3f local = new Vector3f();
        // Transpose of localToGlobal; it inverts that method only while the three axes are
        // orthonormal.
        local.x = global.x * right.x + global.y * right.y + global.z * right.z;
        local.y = global.x * up.x + global.y * up.y + global.z * up.z;
        local.z = -global.x * front.x - global.y * front.y - global.z
                * front.z;
        return local;
    }

    public final Vector3f localPosToGlobal(Vector3f local) {
        Vector3f global = localToGlobal(local);
        // Adds pos after rotating, so local is a point relative to this object.
        global.addLocal(pos);
        return global;
    }

    public final Vector3f globalPosToLocal(Vector3f global) {
        Vector3f local = new Vector3f(global);
        // Subtracts pos before rotating, the reverse order of localPosToGlobal.
        local.subtractLocal(pos);
        return globalToLocal(local);
    }
}
