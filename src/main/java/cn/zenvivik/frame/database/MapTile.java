package cn.zenvivik.frame.database;

/**
 * 本类用于保存当前瓦块所包含的entity的id
 */
public class MapTile {
    /**
     * 所有entity的索引列表
     */
	public int relatedActors[];	
}
