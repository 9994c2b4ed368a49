/*
 * Builds one instance of a jointed module from the Database as copies of its child graphs, then
 * puts them into the current physics world as Box2D bodies linked by joints. genGraph makes the
 * copies, their bindings and empty joint arrays; updateBodyDef places each copy by this graph's
 * transform and creates bodies, fixtures and joints; destroyBodyInfo, reloadBodyDef and
 * resetBodyInfo tear these down and rebuild them. While the world runs, update copies each body's
 * pose back into its graph and draw paints the copies; with no map or a paused world, draw falls
 * back to super.draw.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.JointModule;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.database.PhysBodyDef;
import cn.zenvivik.frame.database.PhysMap;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.graph.RectangularGraph;
import cn.zenvivik.frame.joint.JointInfo;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.Transform2D;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;
import cn.zenvivik.util.buffer.TmpManage;

import java.io.IOException;
import java.util.Vector;

import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.joints.Joint;
import org.jbox2d.dynamics.joints.JointDef;

public class JointModuleGraph extends RectangularGraph{

	/**
	 * moduleId indexes Database jointModules, and jointDefs and joints run parallel to that
	 * module's joint list.
	 */
	public int moduleId=0;
	public Graph[] commonGraphs;
	public JointDef[] jointDefs;
	public Joint[] joints;
	public boolean isWorldObj=false;
	

	/**
	 * Only moduleId is saved; the copies are rebuilt from the module on load.
	 */
	@Override
	public void writeObject(Writer dos) throws IOException{
		dos.writeByte(getType());
		super.writeObject(dos);
		dos.writeInt(moduleId);
	}
	
	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		moduleId=dis.readInt();
		// Database jointModules must already hold moduleId when this runs.
		genGraph();
	}
	
	@Override
	public void update(int time) {
		super.update(time);
		// Map.curMap is cast to PhysMap, so the current map must be one.
		PhysMap curMap=(PhysMap) Map.curMap;
		if(curMap==null||curMap.world.isPause){
			return ;
		}
		Graph graph;
		Body b;
		for (int i = 0; i < commonGraphs.length; i++) {
			graph=commonGraphs[i];
			graph.update(time);
			b=graph.getBody();
			if(b!=null){
				// Box2D's y goes into the graph's z, and radians become degrees.
				graph.setX((int)b.getPosition().x);
				graph.setZ((int)b.getPosition().y);
				graph.setAngle((float)Math.toDegrees(b.getAngle()));
			}
		}
	}
	
	@Override
	public void draw(Graphics g) {
		PhysMap curMap=(PhysMap) Map.curMap;
		if(curMap==null||curMap.world.isPause){
			super.draw(g);
			return ;
		}
		
		final int leng=commonGraphs.length;
		
		for (int j = 0; j < leng; j++) {
			commonGraphs[j].draw(g);
		}
	}
	
	@Override
	public int getType() {
		return 35;
	}
	
	@Override
	public Graph copy() {
		// The copy gets fresh children from genGraph instead of sharing arrays; bodies and joints
		// are not carried over.
		JointModuleGraph ret=new JointModuleGraph();
		super.copyTo(ret);
		ret.moduleId=moduleId;
		ret.genGraph();
		return ret;
	}
	@Override
	public void drawLocal(Graphics g) {
		JointModule jm=Database.getIns().jointModules[moduleId];
		jm.draw(g);
	}
	
	
	//若含Physic 那么计算最终的绝对坐标 并放置jbox2d
	@Override
	public void updateBodyDef() {
		isWorldObj=true;
		// resMat starts as this graph's transform, then the module's own position is taken off so
		// children are placed by their offset from it.
		Transform2D resMat=TmpManage.getTransform2D();
		//计算 位置
		upadateTransform(resMat);
		
		JointModule module=Database.getIns().jointModules[moduleId];
		resMat.postTranslate(-module.getX(), -module.getZ());
		PhysMap curMap=(PhysMap) Map.curMap;
		Vector2f po;
		for (int j = 0; j < commonGraphs.length; j++) {
			final Graph g=commonGraphs[j];
			temp.set(module.get(j).getX(),module.get(j).getZ());
			po=Transform2D.mul(resMat, temp);
			g.setPos((int)po.x, (int)po.z);
			
			// Scales multiply and angles add, so each child keeps its pose inside the module.
			g.setScale(getScaleX()*module.get(j).getScaleX(),getScaleZ()*module.get(j).getScaleZ());
			// The own angle is added to the child's angle in the module.
			g.setAngle(module.get(j).getAngle()+getAngle());
			PhysBodyDef bdef=g.getBodydef();
			// Only children with a body def get a body, and every fixture def in its list is
			// attached.
			if(bdef!=null){
				g.updateBodyDef();
				g.setBody(curMap.world.createBody(bdef));
				Vector list=bdef.fixtures;
				for (int i = 0; i < list.size(); i++) {
					FixtureDef fixDef= (FixtureDef) list.elementAt(i);
					g.getBody().createFixture(fixDef);
				}
			}
		}
		
		//  创建joint
		JointInfo[]jis=module.jointDefs;
		// Joints are built after the body loop, so every child body exists when createJointDef
		// receives this graph.
		for (int i = 0; i < jis.length; i++) {
			JointInfo ji=jis[i];
			jointDefs[i]=ji.createJointDef(Map.curMap, this);
			joints[i]=curMap.world.createJoint(jointDefs[i]);
		}
		
	}
	
	/**
	 * temp is one scratch vector shared by all instances.
	 */
	public static Vector2f temp=new Vector2f();
	//销毁后按 bodydef 重新创建 body 和 joint
	@Override
	public void reloadBodyDef() {
		// Bodies are rebuilt from the stored BodyDefs and joint defs are rebuilt for the new
		// bodies, so updateBodyDef must have run first.
		destroyBodyInfo();
		// Unlike resetBodyInfo, this puts each child back at the pose stored in its def, not one
		// recomputed from the current transform.
		PhysMap curMap=(PhysMap) Map.curMap;
		World world=curMap.world;
		//createBody
		Graph g;
		for (int j = 0; j < commonGraphs.length; j++) {
			g=commonGraphs[j];
			PhysBodyDef bdef=g.getBodydef();
			if(bdef!=null){
				g.setX((int)(bdef.position.x));
				g.setZ((int)(bdef.position.y));
				g.setAngle((float)Math.toDegrees(bdef.angle));
				g.setBody(world.createBody(bdef));
				Vector list=bdef.fixtures;
				for (int i = 0; i < list.size(); i++) {
					FixtureDef fixDef= (FixtureDef) list.elementAt(i);
					g.getBody().createFixture(fixDef);
				}
			}
		}
		//createJoint
		JointInfo[]jis=Database.getIns().jointModules[moduleId].jointDefs;
		for (int i = 0; i < jointDefs.length; i++) {
			jointDefs[i]=jis[i].createJointDef(Map.curMap, this);
			joints[i]=curMap.world.createJoint(jointDefs[i]);
		}
	}
	/**
	 * Joints go first, because in Box2D destroying a body also destroys its attached joints.
	 */
	public void destroyBodyInfo() {
		PhysMap curMap=(PhysMap) Map.curMap;
		World world=curMap.world;
		//销毁joint
		Joint j;
		for (int i = 0; i < joints.length; i++) {
			j=joints[i];
			if(j!=null){
				curMap.world.destroyJoint(j);
			}
		}
		//销毁body
		Graph g;
		Body b;
		for (int i = 0; i < commonGraphs.length; i++) {
			g=commonGraphs[i];
			b=g.getBody();
			if(b!=null){
				world.destroyBody(b);
			}
		}
	}
	
	//销毁并按当前变换重新创建 body 和 joint
	@Override
	public void resetBodyInfo() {
		destroyBodyInfo();
		updateBodyDef();
	}

	/**
	 * Each child is copied, then the global parent event's create page runs with that copy set on
	 * it, then the copy's own create page. bindInfo holds indices among the copies, so binding
	 * needs a second pass after all copies exist. The joint arrays stay null until updateBodyDef.
	 */
	public void genGraph() {
		JointModule module=Database.getIns().jointModules[moduleId];
		//格式化 graphs
		this.commonGraphs=new Graph[module.v.length];
		for (int i = 0; i < this.commonGraphs.length; i++) {
			Graph actor=this.commonGraphs[i]=module.get(i).copy();
			EventActor event=actor.getEvent();
			if(actor.parentEvent!=-1){
				//触发 新建对像的创建事件
				EventActor ea=(EventActor) Database.getIns().globalEvent.elementAt(actor.parentEvent);
				if(ea!=null&&ea.createPage!=null){
					ea.graph=actor;
					ea.interSwitch=actor.getInterSwitch();
					ea.createPage.doEvent(Database.getIns(),ea);
				}
			}
			if(event!=null&&event.createPage!=null){
				event.createPage.doEvent(Database.getIns(),event);
			}
		}
		//赋值  绑定的数组
		for (int i = 0; i < this.commonGraphs.length; i++) {
			Graph actor=this.commonGraphs[i];
			short[]bq=module.bindInfo[i];
			int blen=bq.length;
			if(blen>0){
				actor.bindGraph=new Graph[bq.length];
				for (int j = 0; j < blen; j++) {
					actor.bindGraph[j]=this.commonGraphs[bq[j]];
				}
			}
		}
		
		JointInfo[]jis=module.jointDefs;
		this.jointDefs=new JointDef[jis.length];
		this.joints=new Joint[jis.length];
	}
	
	
}
