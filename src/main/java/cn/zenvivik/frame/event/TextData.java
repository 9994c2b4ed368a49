/*
 * Resolves a text reference to an int with the same tag-driven scheme as ImageData and ModuleData:
 * type names the source, value1 the main operand, and data an optional Integer or nested
 * IntegerData index. getResult looks the value up in the Database's stringArray, a global object,
 * the current map, the actor in g or a variable. writeObject and readObject must agree on the
 * layout of type byte, value1 int and payload, and copy follows the same cases. Unlike in the
 * sibling classes, the name strings start from a non-null placeholder.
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
 * 文本
 */
public class TextData implements SerializeObject {

    /**
     * The tags match ImageData's numbering and are written as one byte, so existing streams depend
     * on them.
     */
    public final static int ConstValue = 0;
    public final static int ArrayValue = 1;
    public final static int GlobalValue = 2;
    public final static int MapValue = 3;
    public final static int ActorValue = 4;
    public final static int VarValue = 5;
    /**
     * IntegerData或Integer
     */
    public Object data;
    /**
     * 0代表value1就是常量值
     * 1代表value1代表StringArray的index,data是下标
     * 2代表value1代表全局变量的index ,data是字段的index
     * 3代表value1代表地图数据自变量的index
     * 4代表value1代表角色数据自变量的index
     * 5代表value1代表全局变量的值
     */
    public int type = ConstValue;

    /**
     * The literal for ConstValue, otherwise the index of the string array, global object, map
     * field, actor field or variable.
     */
    public int value1;

    /**
     * The placeholders remain after readObject, since only type, value1 and data are streamed.
     */
    public String constName = "<空>";//常量
    public String arrayName = "<空>";//StringArray.name
    public String globalObjectName = "<空>";//GlobalObject.name
    public String globalFieldName = "<空>";//GlobalField
    public String mapFieldName = "<空>";//MapField
    public String actorFieldName = "<空>";//ActorField


    @Override
    public void writeObject(Writer dos) throws IOException {
        dos.writeByte(type);
        dos.writeInt(value1);

        // Only ArrayValue, GlobalValue, MapValue and ActorValue append a payload, and readObject
        // has to consume exactly the same.
        switch (type) {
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
            default:
                break;
        }
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        // Fields are consumed in write order; for ConstValue and VarValue, data keeps its previous
        // content.
        type = dis.readByte();
        value1 = dis.readInt();
        switch (type) {
            case ArrayValue:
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
        TextData ret = new TextData();
        ret.type = type;
        ret.value1 = value1;
        switch (type) {
            case ArrayValue:
                // The nested index is deep-copied; boxed Integers are shared because they are
                // immutable.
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
     * Re-evaluated on every call; an unknown tag returns 0. Example: GlobalValue with value1 2 and
     * data 7 returns global[2].getInt(7).
     */
    public int getResult(Graph g) {
        int ret = 0;
        switch (type) {
            case ConstValue:
                ret = value1;
                break;
            case ArrayValue:
                // g is passed down, so a nested ActorValue index reads the same actor.
                int index = ((IntegerData) data).getResult(g);
                // stringArray entries are Short and are read as int. The index comes from a
                // nested IntegerData evaluated now.
                ret = ((Number)Database.getIns().stringArray.get(value1).get(index)).intValue();
                break;
            case GlobalValue:
                ret = Database.getIns().global[value1].getInt(((Integer) data).intValue());
                break;
            case MapValue:
                // Needs Map.curMap to be set; data is not read here.
                ret = Map.curMap.getDataObject().getInt(value1);
                break;
            case ActorValue:
                ret = g.getDataObject().getInt(value1);
                break;
            case VarValue:
                // The variable is cast to int; as the last case, it needs no break.
                ret = (int)Database.getIns().gVar(value1);
        }
        return ret;
    }


}
