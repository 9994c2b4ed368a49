/*
 * Sorts and draws a batch of graphs in three passes. Opaque graphs go first in comparator order,
 * then each numbered group through a single batch call. Transparent graphs come last, with the
 * depth test on but depth writes off. Every list is cleared after drawing, so graphs must be added
 * again before each apply.
 */
package cn.zenvivik.graphics;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.graphics.queue.GraphList;
import cn.zenvivik.graphics.queue.OpaqueComparator;
import cn.zenvivik.graphics.queue.SimpleGraphList;
import cn.zenvivik.graphics.queue.TransparentComparator;
import cn.zenvivik.graphics.state.DepthStencilState;

public class DistanceBatch {
	public final static short MaxGroupSize = 20;
	RenderState renderState=new RenderState();
	GraphList opaqueList=new GraphList(new OpaqueComparator());
	GraphList transparentList=new GraphList(new TransparentComparator());
	SimpleGraphList[] graphItems = new SimpleGraphList[MaxGroupSize];
	
	public DistanceBatch(Camera camera){
		opaqueList.setCamera(camera);
		transparentList.setCamera(camera);
		for(int i=0;i<MaxGroupSize;i++){
			graphItems[i]=new SimpleGraphList();
		}
	}	
	
	/**
	 * Flag 4 drops the graph. A group above 0 sends it to that group's list, so group must stay
	 * below MaxGroupSize. The rest go by flag 2048 to the transparent or the opaque list.
	 */
	public void add(Graph graph){
		if(graph.getFlag(4))
			return;
		if(graph.group>0){
			graphItems[graph.group].add(graph);
		}else{
			if(graph.getFlag(2048)){
				transparentList.add(graph);		
			}
			else
				opaqueList.add(graph);	
		}
	}
	
	public void apply(){
		opaqueList.sort();
		transparentList.sort();
		DepthStencilState dss = renderState.getDepthStencilState();
		dss.DepthBufferEnable = true;
		dss.DepthBufferWriteEnable = true;
		Graphics g=Graphics.getIns();
		g.applyRenderState(renderState);
		g.setClearDepth(1);
		// Depth is cleared to 1 so the opaque pass starts from the far value.
		g.clearDepth();
		int size=opaqueList.size();
		for(int i=0;i<size;i++){
			opaqueList.get(i).render3D(g);		
		}
		opaqueList.clear();
		
		for(int i=0;i<MaxGroupSize;i++){
			Graph[] geometries = graphItems[i].geometries;
			int itemSize = graphItems[i].size();
			if(itemSize>0){
				// The group's first graph draws all itemSize graphs of the array in one call.
				geometries[0].render3DBatch(g, geometries,0,itemSize);
			}
			graphItems[i].clear();
		}
		
		dss.DepthBufferEnable = true;
		// Transparent graphs still test against the opaque depth but write none, so they don't
		// hide each other.
		dss.DepthBufferWriteEnable = false;
		g.applyRenderState(renderState);
		size=transparentList.size();
		for(int i=0;i<size;i++){
			transparentList.get(i).render3D(g);		
		}
		transparentList.clear();
		
	}
}
