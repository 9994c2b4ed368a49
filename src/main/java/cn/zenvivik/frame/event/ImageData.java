/*
 * Describes where an integer image reference comes from and resolves it at run time: a type tag
 * picks one of six sources, value1 and data supply the operands, and getResult reads the chosen
 * source from the shared Database, the current Map or the given Graph. writeObject and readObject
 * move the same record to and from a stream and must stay in step: a type byte, the value1 int,
 * then a payload that depends on type. copy builds a new instance and duplicates any nested
 * IntegerData. The name strings travel only through copy; the stream never holds them.
 */
package cn.zenvivik.frame.event;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.SerializeObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 图片
 */
public class ImageData implements SerializeObject {

    /**
     * Type tags stored in type and written as one byte; their numbers are part of the stream
     * format, so changing one stops existing streams from reading back as before.
     */
    public final static int ConstValue = 0;
    public final static int ArrayValue = 1;
    public final static int GlobalValue = 2;
    public final static int MapValue = 3;
    public final static int ActorValue = 4, VarValue = 5;

    /**
     * IntegerData或Integer
     */
    public Object data;
    /**
     * 0代表value1就是常量值
     * 1代表value1代表图片数组的index,data是下标
     * 2代表value1代表全局变量的index ,data是字段的index
     * 3代表value1代表地图数据自变量的index
     * 4代表value1代表角色数据自变量的index
     * 5代表value1代表全局变量的值
     */
    public int type = ConstValue;

    /**
     * Main operand: the literal for ConstValue, otherwise the index of the image array, global
     * object, map field, actor field or variable to read.
     */
    public int value1;

    /**
     * Display names kept alongside the indices; copy carries them over but writeObject and
     * readObject do not, so they are null on a freshly read instance.
     */
    public String constName;//常量
    public String arrayName;//图片数组名
    public String globalObjectName;//GlobalObject.name
    public String globalFieldName;//GlobalField
    public String mapFieldName;//MapField
    public String actorFieldName;//ActorField


    @Override
    public void writeObject(Writer dos) throws IOException {
        dos.writeByte(type);
        dos.writeInt(value1);

        // Only the types that use data append a payload; ConstValue and VarValue stop after
        // value1, and readObject must skip the same cases.
        switch (type) {
            case ArrayValue:
                ((IntegerData) data).writeObject(dos);
                break;
            case GlobalValue:
                dos.writeInt(((Integer) data).intValue());
                break;
            // MapValue and ActorValue still write the int in data, although getResult looks up
            // only value1.
            case MapValue:
                dos.writeInt(((Integer) data).intValue());
                break;
            case ActorValue:
                dos.writeInt(((Integer) data).intValue());
                break;
            default:
                break;
        }
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        // Fields are read in exactly the order writeObject wrote them; for types without a
        // payload, data keeps whatever it held before.
        type = dis.readByte();
        value1 = dis.readInt();
        switch (type) {
            case ArrayValue:
                // The nested index is read recursively and consumes its own type byte, value1 and
                // payload from the stream.
                data = new IntegerData();
                ((IntegerData) data).readObject(dis);
                break;
            case GlobalValue:
                data = new Integer(dis.readInt());
                break;
            case MapValue:
                data = new Integer(dis.readInt());
                break;
            case ActorValue:
                data = new Integer(dis.readInt());
                break;
            default:
                break;
        }

    }

    @Override
    public SerializeObject copy() {
        ImageData ret = new ImageData();
        ret.type = type;
        ret.value1 = value1;
        // A nested IntegerData is copied deeply, while a boxed Integer is shared rather than
        // duplicated because an Integer cannot be changed.
        switch (type) {
            case ArrayValue:
                ret.data = ((IntegerData) data).copy();
                break;
            case GlobalValue:
                ret.data = (Integer) data;
                break;
            case MapValue:
                ret.data = (Integer) data;
                break;
            case ActorValue:
                ret.data = (Integer) data;
                break;
            default:
                break;
        }
        ret.constName = constName;
        ret.arrayName = arrayName;
        ret.globalObjectName = globalObjectName;
        ret.globalFieldName = globalFieldName;
        ret.mapFieldName = mapFieldName;
        ret.actorFieldName = actorFieldName;

        return ret;
    }


    /**
     * Resolves the value on every call, so repeated calls can return different numbers as the
     * sources change. Example: ArrayValue with value1 2 and data a constant IntegerData of 5 gives
     * imgArray.get(2).get(5). A tag outside the switch leaves ret at 0.
     */
    public int getResult(Graph g) {
        int ret = 0;
        switch (type) {
            case ConstValue:
                ret = value1;
                break;
            case ArrayValue:
                int index = ((IntegerData) data).getResult(g);
                ret = (Integer) Database.getIns().imgArray.get(value1).get(index);
                break;
            case GlobalValue:
                // value1 selects the global object and the Integer in data selects the field
                // within it.
                ret = Database.getIns().global[value1].getInt(((Integer) data).intValue());
                break;
            case MapValue:
                // Reads from the static current map, so Map.curMap must be set before a MapValue
                // is evaluated.
                ret = Map.curMap.getDataObject().getInt(value1);
                break;
            case ActorValue:
                // g is dereferenced here and is also passed to the nested index in ArrayValue, so
                // it must be non-null whenever either path is taken.
                ret = g.getDataObject().getInt(value1);
                break;
            case VarValue:
                ret = (int) Database.getIns().gVar(value1);
                break;
        }
        return ret;
    }


}
