/*
 * Keeps a focus point on a map and turns it into a viewport rectangle that stays inside the map.
 * It applies that viewport to Graphics as a translation, plus a scale when auto-port is on.
 * setGameSize must run before setAutoPort, which reads the game and map sizes it fills. Each
 * frame, move shifts the focus, update derives cameraX/Y/W/H from it, and apply pushes the result
 * into drawing.
 */
package cn.zenvivik.frame;

import cn.zenvivik.DisplaySystem;
import cn.zenvivik.Game;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.util.Tools;

public class Camera {
    /**
     * Movement modes accepted by move.
     */
    public static final byte moveAcceleration = 0;
    public static final byte movePosition = 1;
    public static final byte moveLowConstant = 2;
    public static final byte moveHighConstant = 3;
    public static final byte pixelMove = 4;
    public static final float LowMoveSpeed = 3;
    public static final float HighMoveSpeed = 10;

    public float cameraX;
    public float cameraY;
    public float cameraW;
    public float cameraH;
    public float focusX;
    public float focusY;
    public int mapW;
    public int mapH;
    public Map map;
    public float scale = 1f;
    boolean isAutoPort = false;
    float cameraScale = 1f;

    public Camera(Map map) {
        this.map = map;
    }

    public boolean isAutoPort() {
        return isAutoPort;
    }

    // 设置摄影机自动放缩
    public void setAutoPort(boolean isAutoPort) {
        this.isAutoPort = isAutoPort;
        if (isAutoPort) {
            // Shrinks the game size to fit the map on the axis where the map is relatively
            // smaller, keeps the aspect ratio, and scales rendering back up. Example: game 800×480
            // and map 600×2000 give xRadio 0.75 < yRadio 4.17, so cameraScale = 1.333, gameW = 600
            // and gameH = 360. gameW and gameH are overwritten, so setGameSize must precede each
            // call.
            float radio = gameW / gameH;
            float xRadio = mapW / gameW;
            float yRadio = mapH / gameH;
            if (xRadio > yRadio) {
                if (mapH < gameH) {
                    cameraScale = gameH / mapH;
                    gameH = mapH;
                    gameW = gameH * radio;
                }
            } else {
                if (mapW < gameW) {
                    cameraScale = gameW / mapW;
                    gameW = mapW;
                    gameH = gameW / radio;
                }
            }
        }
    }

    // 设置界面大小
    public float gameW, gameH;

    public void setGameSize() {
        gameW = Game.getIns().settings.width * DisplaySystem.extScaleX;
        gameH = Game.getIns().settings.height * DisplaySystem.extScaleY;
        mapW = map.width;
        mapH = map.height;
    }

    public void setCameraScale(int scale) {
        this.scale = scale;
    }

    public void update() {
        cameraW = gameW * scale;
        cameraH = gameH * scale;
        float curW = cameraW * 0.5f;
        float curH = cameraH * 0.5f;
        // With gameW 800, scale 1 and mapW 2000, focusX 100 gives cameraX 0 and focusX 1900 gives
        // 1200. If the map is narrower than the view, the first branch wins and cameraX stays 0.
        if (focusX - curW < 0) {
            cameraX = 0;
        } else if ((focusX + curW) > mapW) {
            cameraX = mapW - cameraW;
        } else {
            cameraX = focusX - curW;
        }
        if ((focusY - curH) < 0) {
            cameraY = 0;
        } else if ((focusY + curH) > mapH) {
            cameraY = mapH - cameraH;
        } else {
            cameraY = focusY - curH;
        }
    }

    public void apply(Graphics g) {
        if (isAutoPort) {
            g.scale(cameraScale, cameraScale);
        }
        g.translate(-cameraX, -cameraY);
    }

    // 移动摄影机到目标位置 ，返回是否到达目标位置
    public boolean move(byte type, float x, float y) {
        // Compares the new focus to the target exactly as floats; pixelMove treats x and y as an
        // offset and returns true.
        boolean result = true;
        switch (type) {
            case moveAcceleration:
                focusX = Tools.getMotoPos(focusX, x, 30);
                focusY = Tools.getMotoPos(focusY, y, 30);
                break;
            case movePosition:
                focusX = x;
                focusY = y;
                break;
            case moveLowConstant:
                moveConstantTo(LowMoveSpeed, x, y);
                break;
            case moveHighConstant:
                moveConstantTo(HighMoveSpeed, x, y);
                break;
            case pixelMove:
                focusX += x;
                focusY += y;
                return result;
        }
        if ((focusX != x) || (focusY != y)) {
            result = false;
        }
        return result;
    }

    // 以恒定速度向目标位置移动焦点
    public void moveConstantTo(float speed, float x, float y) {
        // The axis with the larger distance moves at full speed and the other in proportion, so
        // the focus travels in a straight line: a distance of 30 by 10 at speed 3 gives steps of 3
        // and 1.
        float ax = FastMath.abs(x - focusX);
        float ay = FastMath.abs(y - focusY);
        if (ax > ay) {
            float stepX = x - focusX > 0 ? speed : -speed;
            float stepY = y - focusY > 0 ? speed * ay / ax : -speed * ay / ax;
            focusX = Tools.getMotoPos_P(focusX, x, stepX);
            focusY = Tools.getMotoPos_P(focusY, y, stepY);
        } else {
            float stepY = y - focusY > 0 ? speed : -speed;
            float stepX = x - focusX > 0 ? speed * ax / ay : -speed * ax / ay;
            focusX = Tools.getMotoPos_P(focusX, x, stepX);
            focusY = Tools.getMotoPos_P(focusY, y, stepY);
        }
    }
}
