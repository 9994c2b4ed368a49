/*
 * Holds layered tile id grids, each layer drawn from one image. readObject fetches each layer's
 * image from Database by name and reads the grids; load then loads those images. draw maps each
 * tile id to a cell of its layer's image and takes a per-cell transform from an extra grid stored
 * after the last layer.
 */
package cn.zenvivik.frame.database;

import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.Image;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class TileGroup {
    public byte[][][] content;
    public String[] imgName;                    //每一层都只有一张图片
    public int wCount;                          //每层图片的水平瓦片数量
    public int hCount;                          //每层图片的垂直瓦片数量
    public int width;                           //显示宽度
    public int height;                          //显示高度
    public int tileWidth;                       //每片宽度
    public int tileHeight;                      //每片高度
    public int layerCount = 0;                  //所有图片层数
    Image[] imgs;                               //最后获取得到的图片组

    public boolean load() {
        for(int i = 0;i < imgs.length;i ++)
            imgs[i].load();
        return true;
    }
    /**
     * 绘制本层内指定瓦块的地图块
     * @param g   画布
     * @param rsx 开始渲染瓦块X索引
     * @param rsy 开始渲染瓦块Y索引
     * @param rex 结束渲染瓦块X索引
     * @param rey 结束渲染瓦块Y索引
     */
    public void draw(Graphics g, int rsx, int rsy, int rex, int rey) {
        short id;
        byte[][] ids;
        int XIndex, yIndex;
        int tileImageWCount;                            //每张图的水平瓦片数量
        Image img;
        for(int layer = 0;layer < layerCount;layer ++) {
            img = imgs[layer];
            // With image width 256 and tileWidth 32 this is 8, so id 19 maps to column 3, row 2
            // and source point 96, 64.
            tileImageWCount = img.getWidth() / tileWidth;
            ids = content[layer];
            for(int i = rsx;i <= rex;i ++) {
                for(int j = rsy;j <= rey;j ++) {
                    if((id = ids[j][i]) != -1) {		//什么都不画为空白
                        XIndex = id % tileImageWCount;
                        yIndex = id /tileImageWCount;
                        // content must hold layerCount + 1 grids; the last supplies the transform,
                        // shifted right by layer / 2 and masked to 8 bits.
                        int trans = (content[layerCount][j][i] >> (layer >> 1)) & 0xFF;
                        g.drawImage(img, XIndex * tileWidth, yIndex * tileHeight, tileWidth, tileHeight,
                                trans, i * tileWidth, j * tileHeight, 0);
                    }
                }
            }
        }
    }
    public void writeObject(Writer dos)throws IOException {
        dos.writeStringArray(imgName);
        dos.writeShort(tileWidth);
        dos.writeShort(tileHeight);
        dos.writeShort(wCount);
        dos.writeShort(hCount);
        dos.writeByteArray_T(content);
    }
    public void readObject(Reader dis) throws IOException {
        imgName = dis.readStringArray();
        // One layer per image name.
        layerCount = imgName.length;
        imgs = new Image[layerCount];
        for(int i = 0;i < imgName.length;i ++) {
            imgs[i] = Database.getIns().getMapImage(imgName[i]) ;
        }
        tileWidth = dis.readShort();
        tileHeight = dis.readShort();
        wCount = dis.readShort();
        hCount = dis.readShort();
        content = dis.readByteArray_T();
    }
}
