/*
 * Checks RankComparator through SortUtil.msort on three cars placed along one straight road 3000
 * long. The setup gives each Car only what it needs: a one-mesh pool for its shadow and light
 * meshes, and a one-slot gVar. Laps rank first and distance second. A car flagged as past the
 * start line whose lap is not yet counted ranks as if that lap were done: crossed at 300 beats
 * nextLap at lap 1 and 100, and both beat behind at lap 0 and 1500.
 */
package cn.zenvivik.engine.race;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.graphics.g3d.Model;

import cn.zenvivik.Worlds;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph3d.Path3DGraph;
import cn.zenvivik.graphics.Image;
import cn.zenvivik.graphics.shape.Mesh;
import cn.zenvivik.util.SortUtil;

/**
 * The race ranking as RaceEngine's update sorts it: cars placed on a road, ordered by laps and distance.
 */
@RunWith(RobolectricTestRunner.class)
public class RankComparatorTest {

	@Test
	public void carsRankByLapsThenDistance() {
		Worlds.start();
		// the shadow and light meshes every car asks the database for
		Mesh mesh = new Mesh((byte) 1);
		mesh.setImage(Image.createImage(1, 1));
		Database.getIns().meshPool = new Mesh[] { mesh };
		// A single gVar slot is enough for what the cars read.
		Database.getIns().setGVar(new float[1]);
		Path3DGraph path = new Path3DGraph();
		// Four points one apart in z by 1000, from 0 to 3000, with x and y 0.
		path.verts = new float[] { 0, 0, 0, 0, 0, 1000, 0, 0, 2000, 0, 0, 3000 };
		RoadLine line = new RoadLine(path);
		// One line serves as every line the road takes.
		Road road = new Road(line, line, line);

		Car behind = car(road, 1500);
		Car nextLap = car(road, 100);
		nextLap.curRingCount = 1;
		// past the start line, its lap not yet counted
		Car crossed = car(road, 300);
		crossed.calStartLine = true;
		Car[] allCar = { behind, nextLap, crossed };
		Car[] rankCar = new Car[allCar.length];
		// msort writes the order, leader first, into rankCar.
		SortUtil.msort(allCar, rankCar, new RankComparator());
		assertArrayEquals(new Car[] { crossed, nextLap, behind }, rankCar);
	}

	private static Car car(Road road, float distance) {
		CarConfig config = new CarConfig();
		// An empty Model is enough for the body, and with isPolice false no light model is needed.
		config.carBody = new Model();
		config.isPolice = false;
		Car car = new Car(config);
		// Places the car at the given distance along the road, with sideways offset 0.
		car.setInitState(road, distance, 0);
		return car;
	}
}
