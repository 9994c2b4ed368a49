/*
 * Describes an integer operand of an event and evaluates it on demand: type selects one of nine
 * sources, including literals, variables, random numbers, array slots, global fields, map fields
 * and actor fields. value1 holds the main operand, and data holds either a boxed Integer or a
 * nested IntegerData, which lets an index itself be any kind of integer expression. getResult
 * walks that chain recursively. writeObject, readObject and copy follow the same per-type shape,
 * so adding a type means touching all four switches.
 */
package cn.zenvivik.frame.event;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.SerializeObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.util.EdenMath;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 整数
 */
public class IntegerData implements SerializeObject {

    /**
     * Tag numbers are written as the first byte of each record and must stay fixed for existing
     * data to read back.
     */
    public final static int ConstValue = 0;
    public final static int VarValue = 1;
    public final static int RandValue = 2;
    public final static int ArrayValue = 3;
    public final static int GlobalValue = 4;
    public final static int MapValue = 5;
    public final static int ActorValue = 6;
    /**
     * For this tag, data holds the index of the second variable, not a bound itself.
     */
    public final static int RandVarValue = 7;//随机数的范围从全局变量中读取
    public final static int GlobalIndex = 8;//从GlobalObject的Field字段中index所指向的值
    /**
     * IntegerData或Integer
     */
    public Object data;
    /**
     * 0代表value1就是常量值
     * 1代表value1代表变量的index
     * 2代表随机数在[value1,data]之间
     * 3代表data是下标,value1代表变量数组的index
     * 4代表value1代表全局变量的index ,data是字段的index
     * 5代表value1代表地图数据自变量的index
     * 6代表value1代表角色数据自变量的index
     */
    public int type = ConstValue;

    /**
     * Main operand: a literal, a variable index, the lower random bound, an array index or a
     * global object index, depending on type.
     */
    public int value1;

    public String globalObjectName;//GlobalObject.name
    public String globalFieldName;//GlobalField
    public String mapFieldName;//MapField
    public String actorFieldName;//ActorField

    /**
     * Re-evaluates on each call, so RandValue and RandVarValue draw a fresh number every time.
     * Tags not listed here return 0.
     */
    public int getResult(Graph g) {
        int ret = 0;
        switch (type) {
            case ConstValue:
                ret = value1;
                break;
            case VarValue:
                ret = (int) Database.getIns().gVar(value1);
            break;
            case RandValue:
                // The bounds are value1 and the Integer in data: value1 1 with data 6 calls
                // randInt(1, 6). Whether the ends are included depends on EdenMath.
                ret = EdenMath.randInt(value1, ((Integer) data).intValue());
                break;
            case RandVarValue:
                // Both bounds come from variables read at call time: with value1 3 and data 4, the
                // range runs from gVar(3) to gVar(4).
                int v1 = (int) Database.getIns().gVar(value1);
                int v2 = (int) Database.getIns().gVar(((Integer) data).intValue());
                ret = EdenMath.randInt(v1,v2);
                break;
            case ArrayValue:
                // The slot index is evaluated first, so it may itself be a variable, a random
                // number or another array lookup; the slot is then unboxed as an Integer.
                int index = ((IntegerData) data).getResult(g);
                ret = (Integer) Database.getIns().varArray.get(value1).get(index);
                break;
            case GlobalValue:
                // value1 picks the global object and data gives a fixed field index.
                ret = Database.getIns().global[value1].getInt(((Integer) data).intValue());
                break;
            case MapValue:
                // Needs Map.curMap to be set; the Integer in data is not consulted.
                ret = Map.curMap.getDataObject().getInt(value1);
                break;
            case ActorValue:
                ret = g.getDataObject().getInt(value1);
                break;
            case GlobalIndex:
                // Same lookup as GlobalValue, but the field index is computed by the nested
                // expression, so a nested VarValue turns the field into a run-time choice.
                int globalIndex = ((IntegerData) data).getResult(g);
                ret = Database.getIns().global[value1].getInt(globalIndex);
                break;
        }
        return ret;
    }

    @Override
    public SerializeObject copy() {
        IntegerData ret = new IntegerData();
        ret.type = type;
        ret.value1 = value1;
        // RandValue, RandVarValue and the lookup types share their immutable boxed Integer;
        // ArrayValue and GlobalIndex get a deep copy of the nested expression.
        switch (type) {
            case RandVarValue:
            case RandValue:
                ret.data = (Integer) data;
                break;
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
            case GlobalIndex:
                ret.data = ((IntegerData)data).copy();
                break;
            default:
                break;
        }
        // Names are copied here but never serialized, so a record read from a stream has them
        // null.
        ret.globalObjectName = globalObjectName;
        ret.globalFieldName = globalFieldName;
        ret.mapFieldName = mapFieldName;
        ret.actorFieldName = actorFieldName;

        return ret;
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        dos.writeByte(type);
        dos.writeInt(value1);

        // ConstValue and VarValue stop after value1; every other tag appends either an int or a
        // whole nested record, and readObject mirrors this.
        switch (type) {
            case RandValue:
            case RandVarValue:
                dos.writeInt(((Integer) data).intValue());
                break;
            case ArrayValue:
                ((IntegerData) data).writeObject(dos);
                break;
            case GlobalValue:
                dos.writeInt(((Integer) data).intValue());
                break;
            case MapValue:
                dos.writeInt(((Integer) data).intValue());
                break;
            case ActorValue:
                dos.writeInt(((Integer) data).intValue());
                break;
            case GlobalIndex:
                ((IntegerData)data).writeObject(dos);
                break;
        }
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        // Reads must follow writeObject's order exactly; for tags without a payload, data keeps
        // whatever it held before.
        type = dis.readByte();
        value1 = dis.readInt();
        switch (type) {
            case RandValue:
            case RandVarValue:
                data = new Integer(dis.readInt());
                break;
            case ArrayValue:
                // The nested record is read in place, so on return the stream is positioned just
                // past it.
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
            case GlobalIndex:
                data = new IntegerData();
                ((IntegerData) data).readObject(dis);
                break;
        }

    }


}
