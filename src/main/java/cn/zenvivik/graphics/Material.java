/*
 * Hands out shared Material instances, each wrapping one Effect that is created by name on first
 * request and returned on every later call. The textured getters choose between two effects by the
 * image's imageCodeType. CommonImage gets the plain effect name, CompressImage gets the name with
 * a C suffix, and any other code gets null. Because instances are shared, setEffect on one changes
 * it for every mesh that uses it.
 */
package cn.zenvivik.graphics;

import cn.zenvivik.graphics.effect.Effect;

public class Material {
	private  static Material positionTextureMaterial,positionTextureMaterialT;
	private  static Material positionTextureCMaterial,positionTextureCMaterialT;
	private  static Material positionMaterial;
	private  static Material positionColorMaterial;
	private static Material positionColorTextureMaterial;
	private static Material positionColorTextureCMaterial;
	Effect effect;
	public Effect getEffect() {
		return effect;
	}

	public void setEffect(Effect effect) {
		this.effect = effect;
	}

	/**
	 * Same selection as getPositionTextureMaterial, but with the T-suffixed effect names.
	 */
	public static Material getpositionTextureMaterialT(Image image){
		switch (image.imageCodeType) {
		case Image.CommonImage:
			if(positionTextureMaterialT == null){
				positionTextureMaterialT = new Material();
				positionTextureMaterialT.effect = Effect.createEffect("PositionTextureT");
			}
			return positionTextureMaterialT;
		case Image.CompressImage:
			if(positionTextureCMaterialT == null){
				positionTextureCMaterialT = new Material();
				positionTextureCMaterialT.effect = Effect.createEffect("PositionTextureTC");
			}
			return positionTextureCMaterialT;
		default:
			break;
		}
		return null;		
	}
	
	/**
	 * e.g. an image left at its default CompressImage code gets the PositionTextureC material.
	 */
	public static Material getPositionTextureMaterial(Image image){
		switch (image.imageCodeType) {
		case Image.CommonImage:
			if(positionTextureMaterial == null){
				positionTextureMaterial = new Material();
				positionTextureMaterial.effect = Effect.createEffect("PositionTexture");
			}
			return positionTextureMaterial;
		case Image.CompressImage:
			if(positionTextureCMaterial == null){
				positionTextureCMaterial = new Material();
				positionTextureCMaterial.effect = Effect.createEffect("PositionTextureC");
			}
			return positionTextureCMaterial;
		default:
			break;
		}
		return null;
	}
	public static Material getPositionMaterial(){
		if(positionMaterial == null){
			positionMaterial = new Material();
			positionMaterial.effect = Effect.createEffect("Position");
		}
		return positionMaterial;
	}
	/**
	 * LineBatch meshes use this untextured material; it is created once and never rebuilt.
	 */
	public static Material getPositionColorMaterial(){
		if(positionColorMaterial == null){
			positionColorMaterial = new Material();
			positionColorMaterial.effect = Effect.createEffect("PositionColor");
		}
		return positionColorMaterial;
	}
	/**
	 * SpriteBatch sets this after Object3D.setImage, replacing the plain texture material that
	 * setImage picks.
	 */
	public static Material getPositionColorTextureMaterial(Image image){
		switch (image.imageCodeType) {
		case Image.CommonImage:
			if(positionColorTextureMaterial == null){
				positionColorTextureMaterial = new Material();
				positionColorTextureMaterial.effect = Effect.createEffect("PositionColorTexture");
			}
			return positionColorTextureMaterial;
		case Image.CompressImage:
			if(positionColorTextureCMaterial == null){
				positionColorTextureCMaterial = new Material();
				positionColorTextureCMaterial.effect = Effect.createEffect("PositionColorTextureC");
			}
			return positionColorTextureCMaterial;
		default:
			break;
		}
		return null;
	}
}
