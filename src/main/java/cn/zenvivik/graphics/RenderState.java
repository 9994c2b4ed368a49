/*
 * Groups one blend, one depth-stencil and one rasterizer state and applies them to a Graphics
 * together.
 */
package cn.zenvivik.graphics;

import cn.zenvivik.graphics.state.BlendState;
import cn.zenvivik.graphics.state.DepthStencilState;
import cn.zenvivik.graphics.state.RasterizerState;

public class RenderState {
    public BlendState blendstate = new BlendState(770, 771);
    public DepthStencilState depthStencilState = new DepthStencilState();
    public RasterizerState rasterizerState = new RasterizerState();
    
	public BlendState getBlendstate() {
		return blendstate;
	}
	
	public DepthStencilState getDepthStencilState() {
		return depthStencilState;
	}

    public RasterizerState getRasterizerState(){
    	return rasterizerState;
    }
    /**
     * Applies all three in the order rasterizer, blend, depth-stencil.
     */
    public void apply(Graphics graphics){
    	rasterizerState.apply(graphics);
    	blendstate.apply(graphics);
    	depthStencilState.apply(graphics);
    }
    /**
     * Gives each part of newState to the matching part of this state, in the same order, and
     * leaves what happens next to that part.
     */
    public void apply(RenderState newState,Graphics graphics){
    	rasterizerState.apply(newState.rasterizerState,graphics);
    	blendstate.apply(newState.blendstate,graphics);
    	depthStencilState.apply(newState.depthStencilState,graphics);
    }
}
