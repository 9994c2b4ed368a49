/*
 * Loads a polyline from the resource "/<url>.path" and draws it on a Graphics. createPath only
 * sets the URL, and points stays null until load runs. Every drawing method shifts the stored
 * points by the given position minus offsetX and offsetY.
 */
package cn.zenvivik.util;

import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.io.File;

import java.io.IOException;
import java.io.InputStream;

public class Path {

  // --------- 属性 ----------
  String name;

  public short offsetX;

  public short offsetY;

  // array of point set
  short[][] points;

  File resource = new File();

  // --------- 结构函数 ----------

  public static Path createPath(String url) {

    Path p = new Path();
    p.resource.URL = "/" + url + ".path";
    return p;
  }

  // --------- 核心函数 ----------
  public boolean load() {

    if (!resource.isInit) {
      InputStream iStream = resource.loadInputStream();
      try {
        // Stream order: name, offsetX, offsetY, an int count, then count pairs of x and y shorts.
        name = Reader.readUTF(iStream);
        offsetX = Reader.readShort(iStream);
        offsetY = Reader.readShort(iStream);

        int l = Reader.readInt(iStream);
        points = new short[l][];
        for (int i = 0; i < l; i++) {
          points[i] = new short[2];
          points[i][0] = Reader.readShort(iStream);
          points[i][1] = Reader.readShort(iStream);
        }

        return true;

      } catch (IOException e) {
        // On a read error the trace is printed and the method falls through to return
        // resource.isInit.
        e.printStackTrace();
      }
    }

    return resource.isInit;
  }

  public int getPointSize() {
    return points.length;
  }

  public void draw(Graphics g, int x, int y) {

    int tx = x - offsetX;
    int ty = y - offsetY;

    int[] last = new int[2];
    int cx;
    int cy;
    for (int i = 0; i < points.length; i++) {
      cx = tx + points[i][0];
      cy = ty + points[i][1];
      // Each point is drawn as a 6 by 6 square centred on it, and from the second point on a line
      // joins it to the previous one.
      g.fillRect(cx - 3, cy - 3, 6, 6, 0xFFFF0000);
      if (i != 0) {
        g.drawLine(last[0], last[1], cx, cy, 0xFF0000FF);
      }
      last[0] = cx;
      last[1] = cy;
    }
  }

  public void drawPoint(Graphics g, int x, int y, int i, int color) {

    int tx = x - offsetX;
    int ty = y - offsetY;

    int cx = tx + points[i][0];
    int cy = ty + points[i][1];
    g.fillRect(cx - 3, cy - 3, 6, 6, color);
  }

  public short[] getPoint(int i) {
    // Out-of-range indices clamp: with 5 points, -2 gives the first point and 7 gives the last.
    return (i < 0) ? points[0] : (i >= points.length) ? points[points.length - 1] : points[i];
  }

}
