/*
 * Builds and shows a mini-map of the race track. reset lazily creates an off-screen target sized
 * to the touch graph and, when needReset is set, finds the x/z bounding box of the road sample
 * points, centres it in the target and draws the track as a ribbon of triangles with a start
 * marker. draw calls reset each frame, then blits the cached image and plots the ranked cars in
 * yellow and the player in red. Both use the static centX/centZ/paintX/paintZ/scale mapping, which
 * reset must have filled before the dots line up with the track.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.graph.TouchGraph;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.RenderTarget2D;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.math.Vector3f;

public class RaceDrawSmallMap 
{
	public static RenderTarget2D render;
	/**
	 * Set to true to redraw the track into render on the next reset call; reset clears it once
	 * drawing is done.
	 */
	public static boolean needReset=false;
	
	/**
	 * Midpoint of the track's x/z bounding box, subtracted from world points so the track centre
	 * lands at paintX/paintZ.
	 */
	static float centX=0,centZ=0;
	static float paintX=0,paintZ=0;
	static float scale=1;
	
	public static int cout=0;
	
	public static void reset(Graphics g,Graph graph)
	{
		TouchGraph tg=(TouchGraph)graph;
		if(render==null)
		{
			render=RenderTarget2D.create(tg.width, tg.height, (byte)0, (byte)1, 1, true);
		}
		if(needReset)
		{
			g.flushGraphcis();
			Vector3f[] samplePoint = RaceEngine.curEngine.road.getRoadLine().samplePoint;
			float xMin = Float.MAX_VALUE;
			float xMax = -Float.MAX_VALUE;
			float zMin = Float.MAX_VALUE;
			float zMax = -Float.MAX_VALUE;

			int i;

			for (i = 0; i < samplePoint.length; i++) {

				float tmpx =  samplePoint[i].x;
				float tmpz =  samplePoint[i].z;

				if (tmpx < xMin)
					xMin = tmpx;
				if (tmpx > xMax)
					xMax = tmpx;
				if (tmpz < zMin)
					zMin = tmpz;
				if (tmpz > zMax)
					zMax = tmpz;
			}

			// Example: xMin=-1000 and xMax=3000 give centX=1000; with a width of 200, paintX=100
			// and x=3000 maps to 100+2000*0.015=130.
			centX = (xMin+xMax)*0.5f;
			centZ = (zMin+zMax)*0.5f;

			float sizeX =  xMax-centX;
			float sizeZ =  zMax-centZ;
			paintX = tg.width * 0.5f;
			paintZ = tg.height * 0.5f;

			System.out.println(xMin+" "+xMax+" "+zMin+" "+zMax);
			
			

			float radio = FastMath.min(tg.width, tg.height);
			float size = FastMath.max(sizeX, sizeZ);

			// fixed scale for the mini map
			scale =  0.015f;
			
			System.out.println(scale);
			
			// The current batch is ended and the matrix saved so drawing into the target starts
			// from identity and the screen state can be restored afterwards.
			g.end();
			
			g.pushMatrix();
			
			g.loadIdentity();
			
			g.setRenderTarget2D(render);
			g.setTargetProjectionMatrix(tg.width, tg.height);
			
			g.start();
			g.setColor(0);
			g.clearBg();
			
		
			

			float firstXL=0;
			float firstZL=0;
			float firstXR=0;
			float firstZR=0;
			Vector2f temp=new Vector2f();
			Vector2f temp1=new Vector2f();
			Vector2f temp2=new Vector2f();;
			for (i = 0; i < samplePoint.length-1; i++) {

				Vector3f prev = samplePoint[i];
				
				if(prev==null)return;
				Vector3f next = samplePoint[i+1];
				if(next==null)return;
				float x0 = paintX + (prev.x - centX) * scale;
				float z0 = paintZ + (prev.z - centZ) * scale;
				

				float x1 = paintX + (next.x - centX) * scale;
				float z1 = paintZ + (next.z - centZ) * scale;
				
				
				

				temp.set(x1-x0,z1-z0);
				
				// temp1 is the segment direction scaled to length 4 and passed through plumbLocal,
				// and temp2 is its negation; the two offsets give the left and right edges of the
				// ribbon.
				temp1.set(temp).normalizeLocal().scaleLocal(4);
				temp1.plumbLocal();
				temp2.set(temp1);
				temp2.negateLocal();
				
				
				// Only the first segment takes its trailing edge from its own start point; later
				// segments reuse the previous end edge, so adjacent quads share vertices.
				if(i==0)
				{
					firstXL=x0+temp1.x;
					firstZL=z0+temp1.z;
					
					firstXR=x0+temp2.x;
					firstZR=z0+temp2.z;
				}
				// These two triangles fill the quad between the previous edge and this segment's
				// end edge.
				g.fillTriangle(firstXR, firstZR, firstXL, firstZL, x1+temp1.x, z1+temp1.z, 0xffffffff);
				g.fillTriangle(firstXR, firstZR, x1+temp1.x, z1+temp1.z, x1+temp2.x, z1+temp2.z, 0xffffffff);
				
				firstXL=x1+temp1.x;
				firstZL=z1+temp1.z;
				firstXR=x1+temp2.x;
				firstZR=z1+temp2.z;
				
			}
			// The start marker is a 6x12 black rectangle centred on the road point at
			// startDistance and rotated by startAngle.
			Vector3f startP=RaceEngine.curEngine.road.getRoadLine().getRoadPoint(RaceEngine.startDistance);
			
			g.translate(paintX + (startP.x - centX) * scale,paintZ + (startP.z - centZ) * scale);
			g.rotate(RaceEngine.startAngle);
			
			g.fillRect(-3, -6, 6, 12, 0xff000000);
			// The target pass is finished, then the screen target, projection and saved matrix are
			// restored and the batch restarted so the caller's drawing continues.
			g.end();
			g.flushGraphcis();
			g.loadIdentity();
			g.setRenderTarget2D(null);
			g.setGameProjectionMatrix();
			g.popMatrix();
			g.start();
			needReset=false;
		}
	}
	
	public static void update(int time,short id,Graph graph)
	{
		
	}
	
	public static void draw(Graphics g,short id,Graph graph)
	{
		if(!Map3D.curMap.renderOnlyFirst)
		{
			TouchGraph tg=(TouchGraph)graph;
			reset(g,graph);	
			g.setColor(0x3affffff);
			// The cached track image is drawn at the graph's screen origin with the
			// semi-transparent colour set just above.
			g.drawImage(render.getImg(), tg.startX,tg.startY, 1, 0);
			Car[] all=RaceEngine.curEngine.rankCar;
			for(int i=0;i<all.length;i++)
			{
				// Each car's world x/z goes through the same mapping as the track, offset by the
				// graph origin; subtracting 2 centres the 4x4 square.
				g.fillRect(tg.startX+(int)(paintX + (all[i].pos.x - centX) * scale)-2,tg.startY+ (int)(paintZ + (all[i].pos.z - centZ) * scale)-2,4,4,0xffffff00);
			}
			Car player=RaceEngine.curEngine.player;
			g.fillRect(tg.startX+(int)(paintX + (player.pos.x - centX) * scale)-2,tg.startY+ (int)(paintZ + (player.pos.z - centZ) * scale)-2, 4, 4, 0xffff0000);
		}
	}
}
