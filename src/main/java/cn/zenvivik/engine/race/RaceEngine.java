/*
 * Runs one race on a 3D map. init builds the road and a tile path from the map's first path,
 * places the player and AI cars on a starting grid, and sets up the chase camera. Each update then
 * advances scripted camera moves, skill triggers, sounds, car updates, ranking and collision
 * targets, and render draws the track, cars and shared particle effects. Global switches and
 * variables in the Database singleton drive most behaviour, and many are one-shot flags that
 * update reads and then clears. init must run before update and render, because it fills road,
 * allCar, rankCar and player and sets the static curEngine.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.Game;
import cn.zenvivik.audio.Audio;
import cn.zenvivik.audio.Sound;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.NativeObject;
import cn.zenvivik.frame.database.DataObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph3d.BaseEngine;
import cn.zenvivik.frame.graph3d.GModel3D;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.graphics.Graphics;
import java.util.Vector;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Vector3f;
import cn.zenvivik.ps.ParticleSystem;
import cn.zenvivik.util.Array;
import cn.zenvivik.util.SortUtil;

import java.util.ArrayList;

/**
 * Implements CameraFinish so the scripted camera calls back here after each finished move.
 */
public class RaceEngine extends BaseEngine implements ShyCamera.CameraListner {
    /**
     * Set on the first unpaused update, when the engine, boost and drift sounds are fetched;
     * before that carEngineSound is still null.
     */
    public boolean isStart = false;
    public boolean isPause;
    public boolean isFMuisc;
    public boolean isGameEnd;
    public Sound driftSound;
    /**
     * Tracks whether driftSound is playing, so pausing stops it only once.
     */
    public boolean isDriftSoundPlay = false;
    public Sound carEngineSound;
    public Sound boostSound;
    public float soundTurnDown = 0f;

    boolean isShowCameraEffect = true;
    /**
     * True while a scripted camera sequence runs, so the first normal frame afterwards resets the
     * camera once.
     */
    boolean isBreakCamera;
    Car player;
    /**
     * All cars in creation order: AI cars first, the player in the last slot.
     */
    Car[] allCar;
    /**
     * The same cars in race order, re-sorted each update; a car's index here is passed to setRank.
     */
    Car[] rankCar;
    Road road;
    public int passLineNum = 0;
    /**
     * Shared particle systems cloned from Database templates, so this engine owns its instances;
     * render advances each one only when its matching switch was raised that frame.
     */
    ParticleSystem commonNitro;
    ParticleSystem commonNitroLv1;
    ParticleSystem commonNitroLv2;

    ParticleSystem commonCoillde;
    ParticleSystem commonWheels;
    ParticleSystem commonFire;
    ParticleSystem commonCrossBody;
    ParticleSystem commonCrossBottom;
    ParticleSystem commonCarAround;
    ParticleSystem commonWind;
    ParticleSystem commonMagnet;
    ParticleSystem commonGoldBar;
    ParticleSystem commonGuider;
    ParticleSystem commonMessel;
    ParticleSystem commonEquipShowB;
    ParticleSystem commonEquipShow;

    /**
     * Static, so the constructor's assignment replaces the map for every engine instance.
     */
    public static Map3D map;
    /**
     * Set in init; update's pause branch reaches the drift sound through it.
     */
    public static RaceEngine curEngine;

    public static final byte RACE_TYPE_QUALIFYING = 1;
    public static final byte RACE_TYPE_TIME = 2;
    public static final byte RACE_TYPE_1V1 = 3;
    public static final byte RACE_TYPE_ESCAPE = 4;
    public static final byte RACE_TYPE_DESTROY = 5;
    public static final byte RACE_TYPE_COLLECTING = 6;

    public float curDistance = 0;
    /**
     * Distance of the start line along the road line and heading in degrees of the start models,
     * both computed in initCar.
     */
    public static float startDistance = 0;
    public static float startAngle = 0;

    public boolean moveCameraWhenPointView = false;
    public boolean isRightSideView = false;
    public boolean isCameraChange = false;
    /**
     * Extra camera distance and height added to the Database base values in changeCamera,
     * recomputed each update from the boost or car-around timer.
     */
    public static float offDistance = 0;
    public static float offHeight = 0;
    /**
     * Last camera values pushed to map.camera; changeCamera compares freshly computed values
     * against these to detect a change.
     */
    public float tempOriginDistance;
    public float tempOriginHeight;
    public float tempDirectionHeightScale;
    public float tempCameraCarTargetX;
    public float tempCameraCarTargetY;
    public float tempCameraCarTargetZ;

    public RaceEngine(Map3D map) {
        this.map = map;
        // Nitro uses three consecutive IDs from nitroParticleID, one per level picked by
        // RaceData.showPsLv in render; the collide and wheels effects sit at offsets 1 and 2 from
        // equipShowParticleID.
        commonNitro = Database.getIns().getPS(RaceData.nitroParticleID).clone();
        commonNitroLv1 = Database.getIns().getPS((short) (RaceData.nitroParticleID + 1)).clone();
        commonNitroLv2 = Database.getIns().getPS((short) (RaceData.nitroParticleID + 2)).clone();
        commonCoillde = Database.getIns().getPS((short) (RaceData.equipShowParticleID + 1)).clone();
        commonWheels = Database.getIns().getPS((short) (RaceData.equipShowParticleID + 2)).clone();
        commonFire = Database.getIns().getPS(RaceData.equipBShowParticleID).clone();
        commonCrossBody = Database.getIns().getPS(RaceData.crossCarbodyParticleID).clone();
        commonCrossBottom = Database.getIns().getPS(RaceData.crossCarbottomParticleID).clone();
        commonCarAround = Database.getIns().getPS(RaceData.carAroundParticleIDName).clone();
        commonWind = Database.getIns().getPS(RaceData.windParticleID).clone();
        commonMagnet = Database.getIns().getPS(RaceData.magnetParticleID).clone();
        commonGoldBar = Database.getIns().getPS(RaceData.goldBarParticleID).clone();
        commonGuider = Database.getIns().getPS(RaceData.guiderParticleID).clone();
        commonMessel = Database.getIns().getPS(RaceData.misselParticleID).clone();

        commonEquipShow = Database.getIns().getPS(RaceData.equipShowParticleID).clone();
    }

    //路径切点
    public static final short MaxPathTiles = 100;
    public short[] pathtiles = new short[MaxPathTiles];// 点集，每两个表示地图中一个坐标
    public short pathTilesCount = 0;// 点集数组中已用的元素个数

    /**
     * Appends tile (x, z) as two shorts. Once a tile is stored, a tile equal to the last one is
     * skipped and returns false, so samples in the same tile add one entry; a tile equal to the
     * first one returns true without being appended, telling the caller the path has closed.
     */
    public boolean addPathTile(short x, short z) {
        if (pathTilesCount > 1) {
            if (x == pathtiles[pathTilesCount - 2] && z == pathtiles[pathTilesCount - 1])
                return false;
            if (x == pathtiles[0] && z == pathtiles[1])
                return true;
        }

        // 容量不足时扩容
        if (pathTilesCount >= pathtiles.length) {
            // Grows by 10 shorts, room for five more tiles. Count and capacity both stay even, so
            // a pair never straddles the end.
            short[] newPathTiles = new short[pathTilesCount + 10];
            System.arraycopy(pathtiles, 0, newPathTiles, 0, pathTilesCount);
            pathtiles = newPathTiles;
        }
        pathtiles[pathTilesCount++] = x;
        pathtiles[pathTilesCount++] = z;

        return false;
    }

    @Override
    public void init() {
        // Publishes this engine through the static curEngine before anything else runs.
        curEngine = this;
        Car.debugIdIndex = 0;
        RaceData.setDriftPressTime();
        // Order matters: cars are placed on the road built here, and the camera targets the player
        // created by initCar.
        initRoad();
        initCar();
        initCamera();
        // Both flags outlive this race (one is static, the map is static), so they are set both
        // ways to undo a previous race's choice.
        if (RaceData.isLowRender()) {
            ParticleSystem.renderFirst = true;
            map.renderOnlyFirst = true;
        } else {
            ParticleSystem.renderFirst = false;
            map.renderOnlyFirst = false;
        }
        // A zero-length update positions every car before the first frame.
        for (int i = 0; i < allCar.length; i++) {
            allCar[i].update(0);
        }
        Game.getIns().isDirectRun = true;
        RaceDrawSmallMap.needReset = true;

        // Each special model gets its item object from parserSpecialGraph, which also sets its
        // group and registers it with the map.
        int sCount = map.specialModels.length;
        for(int i=0;i<sCount;i++)
        {
            map.specialModels[i].setNativeObject(this.parserSpecialGraph(map.specialModels[i]));
        }
        System.gc();
    }

    // 初始化赛道
    public void initRoad() {

        // Only the first map path becomes the road.
        road = new Road(new RoadLine(map.paths[0]), null, null);

        pathTilesCount=0;
        RoadLine line = this.road.getRoadLine();
        int count = (int) (line.getTotalDistance());
        float startX=map.startX;
        float startZ=map.startZ;
        float gridSize=map.tileSize    ;
        // Samples the road every 100 units and turns each point into tile indices by offsetting
        // from the map origin and dividing by tile size, truncated by the short cast; x 1250,
        // startX 50 and tileSize 100 give tile 12. The loop ends at the road's end or when a
        // sample falls back into the first tile.
        for (int i = 0; i < count; i+= 100) {
            Vector3f v=line.getRoadPoint(i);
            short x= (short) ((v.x-startX)/gridSize);
            short z= (short) ((v.z-startZ)/gridSize);
            if(this.addPathTile(x,z))
                break;
        }

        // The map keeps a reference to this array for path-tile rendering.
        map.pathtiles = pathtiles;
        map.pathTilesCount = pathTilesCount;
        map.pathTileStart = 0;
    }

    // 初始化车
    public void initCar() {
        RaceMatchData data = map.raceMatchData;
        // With more than six AI cars on low render, the AI at indices 1 and 3 are dropped, so 7 AI
        // become 5; the shortened array is written back into the match data.
        if (data.aiCarId.length > 6 && RaceData.isLowRender()) {
            byte[] newaiCarId = new byte[data.aiCarId.length - 2];
            int index = 0;
            for (int i = 0; i < data.aiCarId.length; i++) {
                if (i == 1 || i == 3)
                    continue;
                newaiCarId[index] = data.aiCarId[i];
                index++;
            }
            data.aiCarId = newaiCarId;
        }
        // One slot per AI car plus the player, who takes the last index.
        allCar = new Car[data.aiCarId.length + 1];
        rankCar = new Car[allCar.length];
        for (int i = 0; i < allCar.length; i++) {

            if (i == data.aiCarId.length) {// 玩家车
                CarConfig cConfig = RaceData.GetCarConfig((int) Database.getIns().gVar(RaceData.carID));
                allCar[i]=player = new Car(cConfig);

                // The player starts one row (CarStartVOffset) along the road, on the negative
                // lateral side.
                player.setInitState(road, RaceData.CarStartVOffset, -RaceData.CarStartHOffset);
                // acc is a fixed 27.777779 divided by the configured value, so a larger setting
                // gives a smaller acc (10 gives about 2.78). maxSpeed is the configured value
                // divided by 3.6 (180 becomes 50), and initial speed is a percentage of maxSpeed.
                player.acc = 27.777779f / RaceData.getCurAcc();
                player.maxSpeed = RaceData.getCurMaxSpeed() / 3.6f;
                player.speed = RaceData.getCarInitSpeedPercent() * player.maxSpeed / 100f;
                // The player's rank is entry 0 of the rank array.
                player.rank = (int) Database.getIns().varArray.get(RaceData.rankArray).get(0);

            } else {// CPU车
                // The byte ID is masked with 0xff, so IDs above 127 still index upward rather than
                // going negative.
                AICarConfig conifg = RaceData.allAICarConfig[data.aiCarId[i] & 0xff];

                if (conifg.isUseVar)//如果使用变量，从变量中更新数据
                {
                    // Every tuning value is overwritten from Database variables and the blocking
                    // flag from a switch; this mutates the shared entry in
                    // RaceData.allAICarConfig.
                    conifg.acc = Database.getIns().gVar(conifg.varAcc);
                    conifg.maxSpeed = Database.getIns().gVar(conifg.varmaxSpeed);
                    conifg.carConfigID = (short) Database.getIns().gVar(conifg.varCarConfigIndex);

                    conifg.speed = Database.getIns().gVar(conifg.varSpeed);
                    conifg.ChaseKeepTime = (int) Database.getIns().gVar(conifg.varChaseKeepTime);
                    conifg.ChaseKeepCoolTime = (int) Database.getIns().gVar(conifg.varChaseKeepCoolTime);
                    conifg.ChaseCheckDistance = (int) Database.getIns().gVar(conifg.varChaseCheckDistance);
                    conifg.ChaseOutDistance = (int) Database.getIns().gVar(conifg.varChaseOutDistance);
                    conifg.isCouldBlocked = Database.getIns().gSwitch[conifg.swiIsCouldBlocked];
                    conifg.BombLv = (int) Database.getIns().gVar(conifg.varBombLv);
                    conifg.BombCount = (int) Database.getIns().gVar(conifg.varBombCount);
                    conifg.BombMaxDistance = (int) Database.getIns().gVar(conifg.varBombMaxDistance);
                    conifg.BombMinDistance = (int) Database.getIns().gVar(conifg.varBombMinDistance);
                    conifg.BombSetUpCoolTime = (int) Database.getIns().gVar(conifg.varBombSetUpCoolTime);
                    conifg.aiWorkTime = (int) Database.getIns().gVar(conifg.varAiWorkTime);
                    conifg.chaseTimes = (int) Database.getIns().gVar(conifg.varchaseTimes);
                    conifg.blockNum = (int) Database.getIns().gVar(conifg.varBlockNum);
                    conifg.blockKeepTime = (int) Database.getIns().gVar(conifg.varBlockKeepTime);
                    conifg.blockParam = (int) Database.getIns().gVar(conifg.varBlockParams);
                    conifg.chaseCheckMaxDis = (int) Database.getIns().gVar(conifg.varChaseCheckMaxDis);
                }

                // carConfigID is read after the optional refresh, so variable-driven configs can
                // change the car model.
                CarConfig cConfig = RaceData.GetCarConfig(conifg.carConfigID);
                allCar[i]= new Car(cConfig);

                allCar[i].setAiConfig(conifg);
                allCar[i].maxSpeed = conifg.maxSpeed / 3.6f;
                allCar[i].acc = 27.777779f / conifg.acc;
                // Grid placement next: row (i + 3) / 2 with integer division gives rows 1, 2, 2,
                // 3, 3 for i = 0..4, odd i go to the negative side and even i to the positive, so
                // AI 0 sits beside the player in row 1.
                allCar[i].isCPU = true;

                // 车间的初始坐标相差一个距离 RaceData.CarStartVOffset
                allCar[i].setInitState(road, (i + 3) / 2 * RaceData.CarStartVOffset,
                        (i % 2 == 1) ? -RaceData.CarStartHOffset : RaceData.CarStartHOffset);
                allCar[i].speed = allCar[i].maxSpeed * RaceData.getCarInitSpeedPercent() / 100f;
                // Ranks are read in reverse (index 5 - i) only when there are exactly six cars.
                if (allCar.length == 6)
                    allCar[i].rank = (int) Database.getIns().varArray.get(RaceData.rankArray).get(5 - i);

            }

            // Initial rank is just the creation index; update re-sorts rankCar every frame.
            allCar[i].setRank(i);
            rankCar[i] = allCar[i];
        }
        GModel3D mesh = RaceData.getStartGraph();
        GModel3D meshRingNum = RaceData.getRingNumGraph();
        GModel3D meshRingNum1 = RaceData.getRingNum1Graph();
        GModel3D meshRingNum2 = RaceData.getRingNum2Graph();
        // The start line lies at least as far as the farthest grid row, plus three meters: with 5
        // AI, (5 + 3) / 2 = 4 rows of CarStartVOffset plus 3 * ONE_METER.
        startDistance = (data.aiCarId.length + 3) / 2 * RaceData.CarStartVOffset + RaceData.ONE_METER * 3;

        RoadLine line = road.getRoadLine();
        Vector3f start = new Vector3f(line.getRoadPoint(startDistance));
        mesh.set(start.x, start.y, start.z);
        meshRingNum.set(start.x, start.y, start.z);
        meshRingNum1.set(start.x, start.y, start.z);
        meshRingNum2.set(start.x, start.y, start.z);
        // Heading comes from the road line's sample segment at currentDistanceIndex2, read right
        // after getRoadPoint(startDistance); the following sample must exist.
        int curIndex = line.currentDistanceIndex2;


        Vector3f p0 = line.samplePoint[curIndex];
        Vector3f p1 = line.samplePoint[curIndex + 1];
        Vector3f front = new Vector3f((p1.x - p0.x), start.y, (p1.z - p0.z));

        // atan2 of x over z, negated and shifted by 90 degrees: a segment along +z gives 90, along
        // +x gives 0. The ring-number models turn a further 90 degrees and sit 60 units up; the
        // start model is lifted 2.
        startAngle = FastMath.toDegrees(-FastMath.atan2(front.x, front.z)) + 90;
        mesh.setAngle(startAngle);
        mesh.pos.y += 2;
        meshRingNum.setAngle(startAngle + 90);
        meshRingNum.pos.y += 60;
        meshRingNum1.setAngle(startAngle + 90);
        meshRingNum1.pos.y += 60;
        meshRingNum2.setAngle(startAngle + 90);
        meshRingNum2.pos.y += 60;

        // Resets shared race state and the AI and skill singletons so nothing carries over from a
        // previous race.
        RaceData.setCurRing((short) 0);
        RaceData.setSpeed(0);
        RaceData.setGameEnd(false);
        RaceData.setRank(player.curRank);
        ShyAiManager.getAiController().setCars(allCar);
        ShyCarSkill.reSetData();
        ShyAiManager.getAiController().aiBaseTime = 0;
    }


    // 初始化摄像机
    public void initCamera() {
        // Working copies of the camera tunables; changeCamera later compares against them.
        tempOriginDistance = Database.getIns().gVar(RaceData.OriginDistance);
        tempOriginHeight = Database.getIns().gVar(RaceData.OriginHeight);
        tempDirectionHeightScale = Database.getIns().gVar(RaceData.DirectionHeightScale);
        tempCameraCarTargetX = Database.getIns().gVar(RaceData.CameraCarTargetX);
        tempCameraCarTargetY = Database.getIns().gVar(RaceData.CameraCarTargetY);
        tempCameraCarTargetZ = Database.getIns().gVar(RaceData.CameraCarTargetZ);

        map.setPerspective(RaceData.Fovy, RaceData.CameraMinDistance, RaceData.CameraMaxDistance);
        map.camera.OriginDistance = tempOriginDistance;
        map.camera.OriginHeight = tempOriginHeight;
        map.camera.DirectionHeightScale = tempDirectionHeightScale;
        map.camera.cameraMode = 0;
        map.camera.SetPara(player, tempCameraCarTargetX,tempCameraCarTargetY,tempCameraCarTargetZ);

        map.camera.reset();
        // LibgdxDraw's camera mirrors the map camera's field of view, clip range and viewport.
        LibgdxDraw.getIns().camera.fieldOfView = RaceData.Fovy;
        LibgdxDraw.getIns().camera.near = RaceData.CameraMinDistance;
        LibgdxDraw.getIns().camera.far = RaceData.CameraMaxDistance;
        LibgdxDraw.getIns().camera.viewportWidth = map.viewW;
        LibgdxDraw.getIns().camera.viewportHeight = map.viewH;
        LibgdxDraw.getIns().camera.update();
        ShyCamera.getShyCamerar().setCamera(map.camera, this);
        // CameraTool is destroyed and recreated so it binds to this race's camera.
        CameraTool.DestroyIns();
        CameraTool.getCamerarTool().setCamera(map.camera);
    }

    /**
     * Pushes the working values to the map camera; update calls this only when changeCamera
     * reports a difference.
     */
    public void setCameraChange() {
        map.camera.OriginDistance = tempOriginDistance;
        map.camera.OriginHeight = tempOriginHeight;
        map.camera.DirectionHeightScale = tempDirectionHeightScale;
        map.camera.SetPara(this.player, tempCameraCarTargetX,tempCameraCarTargetY,tempCameraCarTargetZ);
    }

    /**
     * Recomputes each target as offset plus Database base value, copies any that differ under
     * exact float comparison, and returns true if at least one changed. The three target offsets
     * are fixed at zero, so those targets simply follow the Database values.
     */
    public boolean changeCamera() {
        isCameraChange = false;
        if(this.tempOriginDistance!=this.offDistance+Database.getIns().gVar(RaceData.OriginDistance))
        {
            this.tempOriginDistance=this.offDistance +Database.getIns().gVar(RaceData.OriginDistance);
            isCameraChange=true;
        }
        if(this.tempOriginHeight!= this.offHeight+Database.getIns().gVar(RaceData.OriginHeight))
        {
            this.tempOriginHeight= this.offHeight +Database.getIns().gVar(RaceData.OriginHeight);
            isCameraChange=true;
        }
        if(this.tempDirectionHeightScale!=Database.getIns().gVar(RaceData.DirectionHeightScale))
        {
            this.tempDirectionHeightScale=Database.getIns().gVar(RaceData.DirectionHeightScale);
            isCameraChange=true;
        }
        float offCCarTargetX=0f,offCCarTargetY=0f,offCCarTargetZ=0f;
        if(this.tempCameraCarTargetX!=offCCarTargetX+Database.getIns().gVar(RaceData.CameraCarTargetX))
        {
            this.tempCameraCarTargetX=offCCarTargetX+Database.getIns().gVar(RaceData.CameraCarTargetX);
            isCameraChange=true;
        }
        if(this.tempCameraCarTargetY!=offCCarTargetY+Database.getIns().gVar(RaceData.CameraCarTargetY))
        {
            this.tempCameraCarTargetY=offCCarTargetY+Database.getIns().gVar(RaceData.CameraCarTargetY);
            isCameraChange=true;
        }
        if(this.tempCameraCarTargetZ!=offCCarTargetZ+Database.getIns().gVar(RaceData.CameraCarTargetZ))
        {
            this.tempCameraCarTargetZ=offCCarTargetZ+Database.getIns().gVar(RaceData.CameraCarTargetZ);
            isCameraChange=true;
        }
        return isCameraChange;
    }

    /**
     * Called with the count of finished scripted moves, which indexes the cameraOrder array to
     * pick the next move. Past the last entry, type stays -1, the finish count resets, and the
     * default branch resets the camera and clears isCameraOrder so update resumes normal play.
     */
    @Override
    public void CameraFinish(int times)
    {
        Array commandArray = Database.getIns().varArray.get(RaceData.cameraOrder);
        int type = -1;
        if (times > (commandArray.size - 1)) {
            ShyCamera.getShyCamerar().finishTimes = 0;
            isShowCameraEffect = false;
            Database.getIns().gSwitch[RaceData.isCameraOrder] = false;
        } else {
            type = (int) commandArray.get(times);
        }
        // Every move lasts the same cameraTime.
        int orderTime = (int) Database.getIns().gVar(RaceData.cameraTime);
        switch (type) {
            case 0:// 拉远前3
            {
                // After sorting, the last CarGroup entry is the target; the camera moves 50 units
                // above it.
                ShyAiManager.getAiController().sortCar();
                Car rankc = ShyAiManager.getAiController().CarGroup[ShyAiManager.getAiController().CarGroup.length - 1];
                ShyCamera.getShyCamerar().MoveTo(new Vector3f(rankc.pos.x, rankc.pos.y + 50, rankc.pos.z), orderTime);
            }
            break;

            case 1:// 横拉

                // Rotates a quarter turn (pi / 2) about Y.
                ShyCamera.getShyCamerar().RotationToY(1.5707964f, orderTime);
                break;
            case 2:// 推至主角
                map.camera.lookAt(player.pos);
                ShyCamera.getShyCamerar().MoveTo(new Vector3f(player.pos.x, player.pos.y + 50, player.pos.z), orderTime);
                break;
            case 3:
                map.camera.reset();
                // Cases 3 and 4 orbit half a turn around the player in opposite directions.
                ShyCamera.getShyCamerar().AroundWithPoint(player.pos, 3.1415927f, orderTime);
                break;
            case 4:

                map.camera.reset();
                ShyCamera.getShyCamerar().AroundWithPoint(player.pos, -3.1415927f, orderTime);
                break;
            default:
                map.camera.reset();
                isShowCameraEffect = false;
                Database.getIns().gSwitch[RaceData.isCameraOrder] = false;
                break;
        }
    }

    @Override
    public void update(float time) {
        // The step is fixed at 0.025 whatever time is passed in, so simulation always advances in
        // equal steps.
        time = 0.025f;

        // Camera pull-back follows a half sine over the effect's duration: with curBoostTime 2 and
        // boostTime 1, offDistance is 20 * sin(pi / 2) = 20, and at 0 or 2 it is 0. During
        // car-around, its own timer drives a larger swing of 40 in distance and 10 in height.
        float curBoostTime = Database.getIns().gVar(RaceData.nitroPropsTime) * 0.01f;
        if (ShyCarSkill.isCarAround) {
            curBoostTime = Database.getIns().gVar(RaceData.carAroundTime);
            this.offDistance = 40 * FastMath.sin(3.1415927f * (ShyCarSkill.CarAroundKeepTime) / curBoostTime);
            this.offHeight = 10 * FastMath.sin(3.1415927f * (ShyCarSkill.CarAroundKeepTime) / curBoostTime);
        } else {
            this.offDistance = 20 * FastMath.sin(3.1415927f * player.boostTime / curBoostTime);
        }
        // i is reused below as the loop index over rankCar.
        int i = ShyCarSkill.CarAroundKeepTime;
        if(this.changeCamera())
        {
            this.setCameraChange();
        }
        // While a scripted camera sequence runs, only that camera advances; cars, AI, map models
        // and skills are skipped for the frame.
        if (Database.getIns().gSwitch[RaceData.isCameraOrder]) {
            isBreakCamera = true;
            ShyCamera.getShyCamerar().update(time);
            return;
        } else if (isBreakCamera) {

            map.camera.reset();
            isBreakCamera = false;
            System.out.println("break camera");
        }

        // Skill triggers are one-shot switches: each starts its skill with a frame count from a
        // Database variable and clears the switch so it fires once.
        if (Database.getIns().gSwitch[RaceData.isCarFlyCold])//黄金飞车
        {
            ShyCarSkill.setGoldFlyFrame((int) Database.getIns().gVar(RaceData.carFlyColdTime));
            Database.getIns().gSwitch[RaceData.isCarFlyCold] = false;
        }
        if (Database.getIns().gSwitch[RaceData.isCarAround]) {
            ShyCarSkill.setCarAroundFrame((int) Database.getIns().gVar(RaceData.carAroundTime));
            Database.getIns().gSwitch[RaceData.isCarAround] = false;
        }
        if (Database.getIns().gSwitch[RaceData.isCarCross]) {
            ShyCarSkill.setCarCrossFrame((int) Database.getIns().gVar(RaceData.carCrossTime));
            Database.getIns().gSwitch[RaceData.isCarCross] = false;
        }

        // Fires misselLev missiles side by side, carW apart, centred on the player's lateral
        // position: 3 missiles with carW 2 and the car at 0 give start -2 and missiles at -2, 0
        // and 2. If the left end passes carW - RoadWidth the row starts at the car; if the car is
        // beyond RoadWidth - carW the row ends at the car.
        if (Database.getIns().gSwitch[RaceData.SystemMissleSwitch]) {
            int misselLev = (int) Database.getIns().gVar(RaceData.SystemMissleLev);
            Database.getIns().gSwitch[RaceData.SystemMissleSwitch] = false;
            float carW=player.carXMax*2*RaceData.INV_ONE_METER;
            float curDisToRL=player.distanceToRoadLine;

            float start=curDisToRL-(misselLev-1)*0.5f*carW;
            if(start<carW-RaceData.RoadWidth)
            {
                start=curDisToRL;
            }else if(start+(misselLev-1)*0.5f*carW>RaceData.RoadWidth-carW) {
                start = curDisToRL - (misselLev - 1) * carW;
            }
            for (int i1 = 0; i1 < misselLev; i1++) {


                Missle m = new Missle(player.road.getRoadLine(), player.curDistance, (i1 * carW + start) * RaceData.ONE_METER, player.currentDistanceIndex2, 2);
                // Each missile starts at the player's position raised 10 units times the car's
                // scale and is added to the map as a parentless resident graph.
                m.set(player.pos);
                m.pos.y+=10*player.config.scale;
                m.setParent(null);
                Map3D.curMap.addResidentGraph(m);

            }

        }

        // On the first paused frame after the start, the engine and drift sounds stop; the isStart
        // test keeps this from touching sounds not fetched yet. Nothing else updates while paused.
        if (RaceData.pasue()) {
            if(isStart&&!isPause) {
                carEngineSound.stop();
                System.out.println("pasue stop");
                if(curEngine.isDriftSoundPlay)
                {
                    curEngine.driftSound.stop();
                    curEngine.isDriftSoundPlay=false;
                }
            }
            isPause=true;

            return;
        }
        // Leaving pause restarts the engine loop only if sound is on and auto control is off.
        if (isPause && isStart) {
            isPause = false;
            if(Audio.isSoundOpen && RaceData.getIsAutoControl()==0)
                carEngineSound.playEndless(0f);
        }

        // Sounds are fetched on the first running frame, not in init.
        if (!isStart) {
            isStart = true;
            isGameEnd = false;
            carEngineSound = Database.getIns().getSound(7);
            boostSound = Database.getIns().getSound(24);
            driftSound = Database.getIns().getSound(25);
            if(Audio.isSoundOpen && RaceData.getIsAutoControl()==0)
                carEngineSound.playEndless(0f);

        }
        // One-shot request to silence the engine sound.
        if (Database.getIns().gSwitch[424]) {
            Database.getIns().gSwitch[424] = false;
            carEngineSound.stop();
            System.out.println("stop engine");
        }
        // Orders the cars with RankComparator; rankCar carries that order through the rest of the
        // frame.
        SortUtil.msort(allCar, rankCar, comp);

        // On request, with exactly six cars, writes ranks into the result array with the player's
        // rank first and CPU ranks after in race order; order CPU(3), player(0), CPU(5) gives 0,
        // 3, 5.
        if (Database.getIns().gSwitch[RaceData.isRank] && rankCar.length == 6) {
            Array rankArray = Database.getIns().varArray.get(RaceData.rankArrayResult);

            ArrayList list = new ArrayList();
            for (int i1 = 0; i1 < this.rankCar.length; i1++) {
                if (rankCar[i1].isCPU)
                    list.add(rankCar[i1].rank);
                else
                    list.add(0, rankCar[i1].rank);
            }
            for (int i1 = 0; i1 < list.size(); i1++) {
                rankArray.set(i1, list.get(i1));
            }
            Database.getIns().gSwitch[RaceData.isRank] = false;
        }

        // Cars update in race order; for the player, unless last, the gap to the next car in
        // rankCar is stored in meters via INV_ONE_METER.
        for (i = 0; i < rankCar.length; i++) {
            rankCar[i].update(time);
            if (!rankCar[i].isCPU && i < rankCar.length - 1) {
                RaceData.setDistanceToPlayerCar((rankCar[i].getCarDistance() - rankCar[i + 1].getCarDistance()) * RaceData.INV_ONE_METER);
            }

        }
        ShyAiManager.getAiController().update(time);
        countTest++;
        // Side view turns the camera by a percentage of pi once on entry and back by the same
        // amount on exit; 50 percent gives a quarter turn.
        if (Database.getIns().gSwitch[RaceData.isRightSideView]) {
            if (!this.isRightSideView) {
                this.isRightSideView = true;
                CameraTool.getCamerarTool().RotationToY(3.1415927f * Database.getIns().gVar(RaceData.rightSideViewAnglePercent) / 100.0f, 100);
            }
        } else if (this.isRightSideView) {
            this.isRightSideView = false;
            CameraTool.getCamerarTool().RotationToY(-(3.1415927f * Database.getIns().gVar(RaceData.rightSideViewAnglePercent)) / 100.0f, 100);
        }

        // Point view applies unless CameraTool's current command, masked by 240, is a Y rotation.
        // The right, front and up offsets are applied once per entry; afterwards the camera only
        // keeps looking at the player and skips its normal update.
        if (RaceData.getIsPointView() == 1 && (CameraTool.getCamerarTool().COMMOND & 240) != CameraTool.CAMERA_COMMOND_RY) {
            if (!moveCameraWhenPointView) {
                map.camera.moveToDirection(Database.getIns().gVar(RaceData.CameraOffRight), player.right);
                map.camera.moveToDirection(Database.getIns().gVar(RaceData.CameraOffFront), player.front);
                map.camera.moveToDirection(Database.getIns().gVar(RaceData.CameraOffUp), player.up);
                moveCameraWhenPointView = true;
            }
            map.camera.lookAt(player.pos);
        } else {
            if (moveCameraWhenPointView) {
                moveCameraWhenPointView = false;
            }
            map.camera.update(time);
        }
        CameraTool.getCamerarTool().update(time);

        // While the mode is on, the selected config is re-applied every frame.
        if (RaceData.getIsOpenChangCarMode()) {
            player.changeConfig(RaceData.getChangCarConfigId());
        }

        // 为每辆车找出前方同车道内可能相撞的车
        for (i = 0; i < rankCar.length; i++) {
            // A candidate is another car 0 to 100 units ahead along the road with a lateral gap,
            // scaled by ONE_METER, under 80. min holds the road's total length, and each later
            // candidate under it replaces the earlier one.
            float min = road.getRoadLine().getTotalDistance();
            Car collideCar = null;
            Car curCar = rankCar[i];
            for (int j = 0; j < rankCar.length; j++) {
                Car otherCar = rankCar[j];

                float disOffset = otherCar.curDistance - curCar.curDistance;
                if (j != i && disOffset >= 0 && disOffset < 100&&(FastMath.abs(otherCar.distanceToRoadLine-curCar.distanceToRoadLine) * RaceData.ONE_METER)<80) {

                    if (disOffset < min) {
                        collideCar = otherCar;
                    }

                }
            }

            // The car's index in the sorted array becomes its rank.
            rankCar[i].setRank(i);
            rankCar[i].setCollideCar(collideCar);
        }

        // Map models update after the cars, and ShyCarSkill runs last.
        map.startPathRender();

        map.updatePathDynamicMOdels();
        map.updateResidentGraph();

        ShyCarSkill.update();
    }

    @Override
    public void release() {
    }

    public boolean commonCoilldeSwitch = false;
    public boolean commonWheelsSwitch = false;
    public boolean commonFireSwitch = false;
    public boolean commonCrossSwitch = false;
    public boolean commonCarAroundSwitch = false;
    public boolean commonWindSwitch = false;
    public boolean commonMagnetSwitch = false;
    public boolean commonGoldBarSwitch = false;
    public boolean commonNitroSwitch = false;
    public boolean commonMesselSwitch = false;
    public boolean commonEquipShowSwitch = false;
    public boolean commonEquipShowBSwitch = false;
    public boolean commonGuiderSwitch = false;
    public int countTest = 0;
    public boolean testSystemMissle = false;

    @Override
    public void render(Graphics g) {
        map.renderBG(g);
        Gold.updateAngle();
        map.renderPathDynamicMOdels();
        map.renderResidentGraph();

        // Low render draws only the path tiles built in initRoad; otherwise the grid tiles are
        // prepared and drawn.
        if (RaceData.isLowRender()) {

            map.renderPathTile();
        } else {
            map.startGridRender();
            map.renderGridTile();
        }
        // The start model and lap ring numbers are hidden along with props and AI cars. A ring
        // number shows once the player is 10000 units into lap 1, 2 or 3, each lap adding one road
        // length to the distance; the ring count flag picks the generic ring graph over the
        // lap-specific one.
        if (RaceData.getIsHidePropsAndAiCar() == 0) {
            GModel3D mesh = RaceData.getStartGraph();
            map.addGraph(mesh);

            if (player.curRingCount == 0 && player.getCarDistance() > 1000 * 10) {
                if (RaceData.getRingCountFlag() == 1) {
                    GModel3D meshRingNum = RaceData.getRingNumGraph();
                    map.addGraph(meshRingNum);
                } else {
                    GModel3D meshRingNum = RaceData.getRingNum1Graph();
                    map.addGraph(meshRingNum);
                }
            } else if (player.curRingCount == 1 && player.getCarDistance() > road.getRoadLine().getTotalDistance() + 1000 * 10) {
                if (RaceData.getRingCountFlag() == 2) {
                    GModel3D meshRingNum = RaceData.getRingNumGraph();
                    map.addGraph(meshRingNum);
                } else {
                    GModel3D meshRingNum = RaceData.getRingNum2Graph();
                    map.addGraph(meshRingNum);
                }
            } else if (player.curRingCount == 2 && player.getCarDistance() > road.getRoadLine().getTotalDistance() * 2 + 1000 * 10) {
                GModel3D meshRingNum = RaceData.getRingNumGraph();
                map.addGraph(meshRingNum);
            }
        }

        player.render(map);
        for (int i = 0; i < allCar.length; i++) {
            allCar[i].render(map);
        }


        // Each particle system advances by a fixed 1/30 second only if something raised its switch
        // since the last render, and the switch is then cleared; paused frames advance nothing.
        if (!RaceData.pasue()) {
            if (this.commonNitroSwitch) {
                // showPsLv 2 uses the first upgraded nitro system, above 2 the second, otherwise
                // the base one.
                if (RaceData.showPsLv == 2)
                    this.commonNitroLv1.update(0.033333335f);
                else if (RaceData.showPsLv > 2)
                    this.commonNitroLv2.update(0.033333335f);
                else
                    this.commonNitro.update(0.033333335f);
                this.commonNitroSwitch = false;
            }
            if (this.commonCoilldeSwitch) {
                commonCoillde.update(0.033333335f);
                this.commonCoilldeSwitch = false;
            }
            if (this.commonWheelsSwitch) {
                commonWheels.update(0.033333335f);
                this.commonWheelsSwitch = false;
            }
            if (this.commonFireSwitch) {
                commonFire.update(0.033333335f);
                this.commonFireSwitch = false;
            }
            if (this.commonCrossSwitch) {
                commonCrossBody.update(0.033333335f);
                commonCrossBottom.update(0.033333335f);
                this.commonCrossSwitch = false;
            }
            if (this.commonCarAroundSwitch) {
                commonCarAround.update(0.033333335f);
                this.commonCarAroundSwitch = false;
            }
            if (this.commonWindSwitch) {
                commonWind.update(0.033333335f);
                this.commonWindSwitch = false;
            }

            if (this.commonMagnetSwitch) {
                commonMagnet.update(0.033333335f);
                this.commonMagnetSwitch = false;
            }


            if (this.commonGuiderSwitch) {
                commonGuider.update(0.033333335f);
                this.commonGuiderSwitch = false;
            }
            if (this.commonMesselSwitch) {
                commonMessel.update(0.033333335f);
                this.commonMesselSwitch = false;
            }
            if (this.commonEquipShowSwitch) {
                commonEquipShow.update(0.033333335f);
                this.commonEquipShowSwitch = false;
            }
            if (this.commonGoldBarSwitch) {
                commonGoldBar.update(0.033333335f);
                this.commonGoldBarSwitch = false;
            }
        }
    }

    /**
     * comp orders cars for SortUtil.msort in update; the vectors collect destroy and barrier items
     * as parserSpecialGraph creates them.
     */
    RankComparator comp = new RankComparator();
    Vector destroyItemVector=new Vector();
    Vector barrierItemVector=new Vector();
    /**
     * Turns a map special model into its item object by DataObject type, sets the graph group and
     * registers it with the map: type 3 as a dynamic graph, every other known type as a resident
     * graph. Types 6 and 10 share group 10, and type 13 is a destroy item that ignores counting.
     * No DataObject or an unknown type gives group -1 and null.
     */
    @Override
    public NativeObject parserSpecialGraph(Graph graph){
        DataObject dataObj = graph.getDataObject();

        if (dataObj != null)
        {
            switch (dataObj.type) {
                case 0:
                    graph.group=6;
                    map.addResidentGraph(graph);
                    return new MissleEquip(graph);

                case 1:
                    graph.group=1;
                    map.addResidentGraph(graph);
                    return  new BombEquip(graph);

                case 2:
                    graph.group=2;
                    map.addResidentGraph(graph);
                    return  new GuilderEquip(graph);

                case 3:
                    graph.group=3;
                    map.addDynamicGraph(graph);
                    return  new Gold(graph);


                case 4:
                    graph.group=4;
                    map.addResidentGraph(graph);
                    return new RandomEquip(graph);

                case 5:
                    graph.group=5;
                    map.addResidentGraph(graph);

                    GModel3D d = (GModel3D) graph;
                    return  new NitroEquip(graph);


                case 6:
                    graph.group=10;
                    map.addResidentGraph(graph);
                    return  new CollectItem(graph);

                case 7:
                    graph.group=7;
                    map.addResidentGraph(graph);
                    NativeObject object=new BarrierItem(graph);
                    barrierItemVector.add(object);
                    return  object;

                case 8:
                    graph.group=8;
                    map.addResidentGraph(graph);
                    return  new TimeNodeItem(graph,0);

                case 9:
                    graph.group=9;
                    map.addResidentGraph(graph);
                    DestroyItem tmpItem=new DestroyItem(graph);
                    destroyItemVector.add(tmpItem);
                    return  tmpItem;

                case 10:
                    graph.group=10;
                    map.addResidentGraph(graph);
                    CrossItem crossItem=new CrossItem(graph);

                    return  crossItem;

                case 11:
                    graph.group=11;
                    map.addResidentGraph(graph);
                    AroundItem aroundItem=new AroundItem(graph);
                    return  aroundItem;

                case 12:
                    graph.group=12;
                    map.addResidentGraph(graph);
                    MagnetItem magnetItem=new MagnetItem(graph);
                    return  magnetItem;

                case 13:
                    graph.group=13;
                    map.addResidentGraph(graph);
                    DestroyItem tmpDestroyItem=new DestroyItem(graph);
                    tmpDestroyItem.setIgnoreCount(true);
                    destroyItemVector.add(tmpDestroyItem);
                    return  tmpDestroyItem;

                case 14:
                    graph.group=14;
                    map.addResidentGraph(graph);
                    return new RandomEquip2(graph);
                case 15://金砖
                    graph.group=15;
                    map.addResidentGraph(graph);
                    return new GoldBarItem(graph);
                case 16:
                    graph.group=16;
                    map.addResidentGraph(graph);
                    return new DriftGuideItem(graph);
                default:
                    break;
            }
        }
        graph.group=-1;
        return null;
    }

    /**
     * Returns true when distance lies outside the player's window, which runs FrontViewDis ahead
     * and BackViewDis behind. A point behind in raw distance still counts as visible if one added
     * road length puts it in the front window: total 10000, player 9800, front 500, back 300,
     * point 100 gives 10100 < 10300, so false.
     */
    public boolean cheakOutView(float distance, int FrontViewDis, int BackViewDis) {
        float playerDis = this.player.curDistance;
        float total = road.getRoadLine().getTotalDistance();
        return !((distance >= playerDis && distance < FrontViewDis + playerDis)//前视距
                || (distance < playerDis && (distance > playerDis - BackViewDis || distance + total < FrontViewDis + playerDis)));
    }
}
