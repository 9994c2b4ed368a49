/*
 * Shows one actor chosen from an actor array in the Database. The global variable varId picks the
 * entry, and that entry's AniData supplies the animation and action for the held Actor before it
 * draws. update advances both this graph and the actor, and serialization appends actorId and the
 * actor's own record.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.AniData;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph.Actor;
import cn.zenvivik.frame.graph.Animation;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Array;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 动作数组图符 , 根据变量表中不同的值来显示动作
 */
public class ActorArrayGraph extends ArrayItemGraph {
	public Actor graph; 
	public int actorId = 0;
	
	public void drawLocal(Graphics g) {
		Array actorArray = Database.getIns().actorArray.get(actorId);
		
		int var = (int) Database.getIns().gVar(varId);
		// Wraps the index into the array: with size 4, var -1 gives 3 and var 5 gives 1.
		var = (actorArray.size + var) % actorArray.size;
		if(actorArray.get(var)==null){
			return;
		}
		int aniid = ((AniData)actorArray.get(var)).ani;
		int actionid = ((AniData)actorArray.get(var)).action;
		
		Animation ani = (Animation) Database.getIns().getAnimation(aniid);

		// changeAction gets true when the animation has just been swapped and false when it is
		// unchanged.
		if(graph.ani != ani ){
			graph.ani = ani;
			graph.changeAction(actionid, true);
		}else{
			graph.changeAction(actionid, false);
		}
		
		graph.draw(g);
	}
	
	public void update(int time){
		super.update(time);
		graph.update(time);
	}
	
	public int getType(){
		return 16;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getType());
		super.writeObject(dos);
		dos.writeInt(actorId);
		graph.writeObject(dos);
	}

	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		actorId = dis.readInt();
		// Graph.load reads back the record that graph.writeObject produced.
		graph = (Actor) Graph.load(dis);
	}
	public Graph copy(){
		return null;
	}
}
