/*
 * Adds a pause switch to jbox2d's World, checked in step. It also rescales the library's global
 * length tolerances from their stock values, so a world measured in pixels behaves like one
 * measured in metres. The stock values are captured once, when the class loads.
 */
package cn.zenvivik.frame.database;

import org.jbox2d.common.Settings;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;

/**
 * A World that can be paused. Positions are kept in pixels, so setScalePosFactor (pixels per
 * metre) scales jbox2d's length tolerances to match.
 */
public class PhysWorld extends World
{
	// Stock tolerances; each factor is applied to these, not to the last scaled values.
	private static final float AABB_EXTENSION = Settings.aabbExtension;
	private static final float LINEAR_SLOP = Settings.linearSlop;
	private static final float POLYGON_RADIUS = Settings.polygonRadius;
	private static final float VELOCITY_THRESHOLD = Settings.velocityThreshold;
	private static final float MAX_LINEAR_CORRECTION = Settings.maxLinearCorrection;
	private static final float MAX_TRANSLATION = Settings.maxTranslation;
	private static final float LINEAR_SLEEP_TOLERANCE = Settings.linearSleepTolerance;

	/**
	 * Public, so it can be set directly as well as through pause and resume.
	 */
	public boolean isPause = false;

	public PhysWorld(Vec2 gravity, boolean allowSleep)
	{
		super(gravity, allowSleep);
	}

	public void pause()
	{
		isPause = true;
	}

	public void resume()
	{
		isPause = false;
	}

	/**
	 * Does nothing while paused.
	 */
	public void step(float dt, int velocityIterations, int positionIterations)
	{
		if(!isPause)
			super.step(dt, velocityIterations, positionIterations);
	}

	/**
	 * Applies to every world, and to polygon shapes made afterwards.
	 */
	public static void setScalePosFactor(float factor)
	{
		// Example: a factor of 30 makes each tolerance 30 times its stock value; calling again
		// with 1 restores them.
		Settings.aabbExtension = AABB_EXTENSION * factor;
		Settings.linearSlop = LINEAR_SLOP * factor;
		Settings.polygonRadius = POLYGON_RADIUS * factor;
		Settings.velocityThreshold = VELOCITY_THRESHOLD * factor;
		Settings.maxLinearCorrection = MAX_LINEAR_CORRECTION * factor;
		Settings.maxTranslation = MAX_TRANSLATION * factor;
		// Squared from the new scaled value, so it grows with the square of the factor: 900 times
		// for a factor of 30.
		Settings.maxTranslationSquared = Settings.maxTranslation * Settings.maxTranslation;
		Settings.linearSleepTolerance = LINEAR_SLEEP_TOLERANCE * factor;
	}
}
