/*
 * Declares the abstract base for every event and the binary header that tells which event comes
 * next in a stream. Each event type has an int code: base codes 0x00 to 0x8A and 0xFF fit in one
 * unsigned byte, while the byte 0xFE marks an extended event whose real code follows as an
 * unsigned 16-bit value. The static load method reads that header and builds the matching subclass
 * with its no-argument constructor. It then hands the same Reader to the new object's readObject
 * so the object reads its own fields. writeExtendCmd writes the two-part header that load expects
 * for extended codes, and subclasses supply running, writing, reading, type reporting and copying
 * through the abstract methods.
 */
package cn.zenvivik.frame.event;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.actor.ActionOverIfElse;
import cn.zenvivik.frame.event.actor.ActionSwitch;
import cn.zenvivik.frame.event.actor.ChangeAction;
import cn.zenvivik.frame.event.actor.SetFlip;
import cn.zenvivik.frame.event.array.AddItem;
import cn.zenvivik.frame.event.array.ArrayCopy;
import cn.zenvivik.frame.event.array.ClearArray;
import cn.zenvivik.frame.event.array.ItemControl;
import cn.zenvivik.frame.event.array.RemoveItem;
import cn.zenvivik.frame.event.arrayLogic.ArrayHandler;
import cn.zenvivik.frame.event.arrayLogic.ArrayLottery;
import cn.zenvivik.frame.event.arrayLogic.CountdownTask;
import cn.zenvivik.frame.event.arrayLogic.OperaTimeIfElse;
import cn.zenvivik.frame.event.arrayLogic.OperaTimeToVar;
import cn.zenvivik.frame.event.arrayLogic.OperatTimeAndTime;
import cn.zenvivik.frame.event.arrayLogic.OperatVarToTime;
import cn.zenvivik.frame.event.body.GetBodyInfo;
import cn.zenvivik.frame.event.body.ResetBodyInfo;
import cn.zenvivik.frame.event.body.SetAngularDamping;
import cn.zenvivik.frame.event.body.SetAngularVelocity;
import cn.zenvivik.frame.event.body.SetBodyType;
import cn.zenvivik.frame.event.body.SetBomb;
import cn.zenvivik.frame.event.body.SetFixedRotation;
import cn.zenvivik.frame.event.body.SetForce;
import cn.zenvivik.frame.event.body.SetLinearDamping;
import cn.zenvivik.frame.event.body.SetLinearVelocity;
import cn.zenvivik.frame.event.body.SetMassData;
import cn.zenvivik.frame.event.body.SetSleep;
import cn.zenvivik.frame.event.body.SetSleepingAllowed;
import cn.zenvivik.frame.event.body.SetVarySpeed;
import cn.zenvivik.frame.event.collide.CollideClass;
import cn.zenvivik.frame.event.collide.CollideClassGraph;
import cn.zenvivik.frame.event.collide.CollideGraph;
import cn.zenvivik.frame.event.collide.CollideGroup;
import cn.zenvivik.frame.event.feed.MM.MM_CheckAndOrder;
import cn.zenvivik.frame.event.feed.MM.MM_CheckLicense;
import cn.zenvivik.frame.event.feed.MM.MM_ClearCache;
import cn.zenvivik.frame.event.feed.MM.MM_InitSDK;
import cn.zenvivik.frame.event.feed.MM.MM_InitSDK_SMS;
import cn.zenvivik.frame.event.feed.MM.MM_Order_SMS;
import cn.zenvivik.frame.event.feed.MM.MM_Unsubscribe;
import cn.zenvivik.frame.event.feed.MMUnicomDianxin.BaiDuDK_competitionContent;
import cn.zenvivik.frame.event.feed.MMUnicomDianxin.BaiDuDK_competitionStatus;
import cn.zenvivik.frame.event.feed.MMUnicomDianxin.BaiDuDK_enterCompetition;
import cn.zenvivik.frame.event.feed.MMUnicomDianxin.BaiDuDK_pay;
import cn.zenvivik.frame.event.feed.MMUnicomDianxin.BaiDuDK_payback;
import cn.zenvivik.frame.event.feed.MMUnicomDianxin.BaiDuDK_showRank;
import cn.zenvivik.frame.event.feed.MMUnicomDianxin.BaiDuDK_upload;
import cn.zenvivik.frame.event.feed.MMUnicomDianxin.BaiduDK_exitGame;
import cn.zenvivik.frame.event.feed.MMUnicomDianxin.MMUnicomDianxinPay;
import cn.zenvivik.frame.event.feed.MMUnicomDianxin.MMUnicomTianyiPay;
import cn.zenvivik.frame.event.feed.YDUnicomDianxin.CallPone;
import cn.zenvivik.frame.event.feed.YDUnicomDianxin.YDUnicomDianxinPay;
import cn.zenvivik.frame.event.feed.ameba.Ameba_LicenceCheck;
import cn.zenvivik.frame.event.feed.ameba.Ameba_Login;
import cn.zenvivik.frame.event.feed.ameba.Ameba_ShowHome;
import cn.zenvivik.frame.event.feed.ameba.Ameba_drawPoint;
import cn.zenvivik.frame.event.feed.baidu.BaiduLogin;
import cn.zenvivik.frame.event.feed.baidu.BaiduPay;
import cn.zenvivik.frame.event.feed.baidu.BaiduUserCenter;
import cn.zenvivik.frame.event.feed.chinamobile515.ChinaMobile515_ViewMoreGames;
import cn.zenvivik.frame.event.feed.chinamobile515.ChinaMobile515_isGameActive;
import cn.zenvivik.frame.event.feed.chinamobile515.ChinaMobile515_isMusicOpen;
import cn.zenvivik.frame.event.feed.chinamobile515.ChinaMoblie515_ViewBillingPage;
import cn.zenvivik.frame.event.feed.chinamobile515.ChinaMoblie515_exitGame;
import cn.zenvivik.frame.event.feed.chinamobile515.Quanquan_CommitScore;
import cn.zenvivik.frame.event.feed.chinamobile515.Quanquan_InitSdk;
import cn.zenvivik.frame.event.feed.chinamobile515.Quanquan_LaunchGameCommunity;
import cn.zenvivik.frame.event.feed.chinamobile515.Quanquan_LaunchGameRecommend;
import cn.zenvivik.frame.event.feed.chinauincom.ChinaUnicom_SendSMS;
import cn.zenvivik.frame.event.feed.dianwo.DianWoPay;
import cn.zenvivik.frame.event.feed.dianwo.StartCamera;
import cn.zenvivik.frame.event.feed.dianwo.StopCamera;
import cn.zenvivik.frame.event.feed.dianxin.ChinaDianxin_sendSMS;
import cn.zenvivik.frame.event.feed.dianxin.ChinaDianxin_submit;
import cn.zenvivik.frame.event.feed.galaxynote.GalaxyNote_GetPressure;
import cn.zenvivik.frame.event.feed.google.Google_DestoryAd;
import cn.zenvivik.frame.event.feed.google.Google_LoadAd;
import cn.zenvivik.frame.event.feed.migu.MiGu_BuyRing;
import cn.zenvivik.frame.event.feed.migu.MiGu_PlayMusic;
import cn.zenvivik.frame.event.feed.migu.MiGu_RingDownload;
import cn.zenvivik.frame.event.feed.brasaria.Brasaria_AnyCompaign;
import cn.zenvivik.frame.event.feed.brasaria.Brasaria_Charge;
import cn.zenvivik.frame.event.feed.brasaria.Brasaria_RankInfo;
import cn.zenvivik.frame.event.feed.brasaria.Brasaria_ShowRank;
import cn.zenvivik.frame.event.feed.brasaria.Brasaria_UploadScore;
import cn.zenvivik.frame.event.feed.qihu360.Qihu360Exit;
import cn.zenvivik.frame.event.feed.qihu360.Qihu360InviteFriend;
import cn.zenvivik.frame.event.feed.qihu360.Qihu360Login;
import cn.zenvivik.frame.event.feed.qihu360.Qihu360ShowRank;
import cn.zenvivik.frame.event.feed.qihu360.Qihu360UploadScore;
import cn.zenvivik.frame.event.feed.str.ChineseCalendar;
import cn.zenvivik.frame.event.feed.str.ChineseFiveElement;
import cn.zenvivik.frame.event.feed.str.ChineseZiWei;
import cn.zenvivik.frame.event.feed.str.StringClear;
import cn.zenvivik.frame.event.feed.str.StringComb;
import cn.zenvivik.frame.event.feed.str.StringIfElse;
import cn.zenvivik.frame.event.feed.str.StringInsert;
import cn.zenvivik.frame.event.feed.str.StringLenght;
import cn.zenvivik.frame.event.feed.str.StringShieldedWord;
import cn.zenvivik.frame.event.feed.str.StringSplit;
import cn.zenvivik.frame.event.feed.tencent.TX_GetFeedHint;
import cn.zenvivik.frame.event.feed.tencent.TX_InitSDK;
import cn.zenvivik.frame.event.feed.tencent.TX_OpenGameCenter;
import cn.zenvivik.frame.event.feed.tencent.TX_SMSBillingPoint;
import cn.zenvivik.frame.event.feed.tencent.TX_updateData;
import cn.zenvivik.frame.event.feed.tencent.TencentLogin;
import cn.zenvivik.frame.event.feed.tom.Tom_GetGreet;
import cn.zenvivik.frame.event.feed.tom.Tom_InitInfo;
import cn.zenvivik.frame.event.feed.tom.Tom_IsStartGame;
import cn.zenvivik.frame.event.feed.tom.Tom_StartPKGame;
import cn.zenvivik.frame.event.feed.tom.Tom_StartSingleGame;
import cn.zenvivik.frame.event.feed.tom.Tom_SubmitScore;
import cn.zenvivik.frame.event.feed.tom.Tom_exitGame;
import cn.zenvivik.frame.event.feed.umeng.UMGameBonus;
import cn.zenvivik.frame.event.feed.umeng.UMGameLevel;
import cn.zenvivik.frame.event.feed.umeng.UMGamePay;
import cn.zenvivik.frame.event.feed.umeng.UMGameSDKBuyAndUse;
import cn.zenvivik.frame.event.feed.umeng.UMeng;
import cn.zenvivik.frame.event.feed.umeng.UMeng_Param;
import cn.zenvivik.frame.event.feed.umeng.UMeng_Share;
import cn.zenvivik.frame.event.feed.umeng.UMeng_TimeEnd;
import cn.zenvivik.frame.event.feed.umeng.UMeng_TimeStart;
import cn.zenvivik.frame.event.feed.uupay.UUCunPay;
import cn.zenvivik.frame.event.feed.xiaomi.XiaomiLogin;
import cn.zenvivik.frame.event.feed.xiaomi.XiaomiPay;
import cn.zenvivik.frame.event.graph.BindGraphIfElse;
import cn.zenvivik.frame.event.graph.DistanceIfElse;
import cn.zenvivik.frame.event.graph.GetGraphInfo;
import cn.zenvivik.frame.event.graph.OtherGraph;
import cn.zenvivik.frame.event.graph.SetAlpha;
import cn.zenvivik.frame.event.graph.SetAngle;
import cn.zenvivik.frame.event.graph.SetPos;
import cn.zenvivik.frame.event.graph.SetScale;
import cn.zenvivik.frame.event.graph.SetVisible;
import cn.zenvivik.frame.event.graph.SetZIndex;
import cn.zenvivik.frame.event.gravity.GetAccelerometerInfo;
import cn.zenvivik.frame.event.handshank.HandShankClearInfo;
import cn.zenvivik.frame.event.handshank.HandShankClickIfElse;
import cn.zenvivik.frame.event.handshank.HandShankInfo;
import cn.zenvivik.frame.event.handshank.HandShankKeyClick;
import cn.zenvivik.frame.event.handshank.HandShankKeyPress;
import cn.zenvivik.frame.event.handshank.HandShankKeyRelease;
import cn.zenvivik.frame.event.handshank.HandShankListen;
import cn.zenvivik.frame.event.key.AllPressIfElse;
import cn.zenvivik.frame.event.key.ClickKeyIfElse;
import cn.zenvivik.frame.event.key.PressKeyIfElse;
import cn.zenvivik.frame.event.key.SequeseIfElse;
import cn.zenvivik.frame.event.logic.BreakLoop;
import cn.zenvivik.frame.event.logic.ExtLogic;
import cn.zenvivik.frame.event.logic.InterSwitchIfElse;
import cn.zenvivik.frame.event.logic.Interrupt;
import cn.zenvivik.frame.event.logic.Loop;
import cn.zenvivik.frame.event.logic.SwitchIfElse;
import cn.zenvivik.frame.event.logic.VarIfElse;
import cn.zenvivik.frame.event.map.FillGraphArray;
import cn.zenvivik.frame.event.map.GetPhysInfo;
import cn.zenvivik.frame.event.map.GraphDestroy;
import cn.zenvivik.frame.event.map.GraphGen;
import cn.zenvivik.frame.event.map.MoveFocus;
import cn.zenvivik.frame.event.map.ResetActor;
import cn.zenvivik.frame.event.map.ResetMap;
import cn.zenvivik.frame.event.map.SaveActor;
import cn.zenvivik.frame.event.mouse.GetTouchInfo;
import cn.zenvivik.frame.event.mouse.MouseVelocity;
import cn.zenvivik.frame.event.mouse.MoveGraph;
import cn.zenvivik.frame.event.mouse.RotateGraph;
import cn.zenvivik.frame.event.mouse.ScreenClickIfElse;
import cn.zenvivik.frame.event.mouse.ScreenPressIfElse;
import cn.zenvivik.frame.event.mouse.ScreenReleaseIfElse;
import cn.zenvivik.frame.event.mouse.ScreenStartIfElse;
import cn.zenvivik.frame.event.net.SocketSend;
import cn.zenvivik.frame.event.net.SocketSend_A;
import cn.zenvivik.frame.event.net.SocketSend_A1;
import cn.zenvivik.frame.event.network.NetTime;
import cn.zenvivik.frame.event.path.CirclePath;
import cn.zenvivik.frame.event.path.CustomPath;
import cn.zenvivik.frame.event.path.LinePath;
import cn.zenvivik.frame.event.path.OvalPath;
import cn.zenvivik.frame.event.rank.RankDataAssign;
import cn.zenvivik.frame.event.rank.RankDataParse;
import cn.zenvivik.frame.event.rank.RankMachineInfo;
import cn.zenvivik.frame.event.rank.RankSecret;
import cn.zenvivik.frame.event.rank.RankUseId;
import cn.zenvivik.frame.event.record.ClearRecord;
import cn.zenvivik.frame.event.record.LoadKeyRecord;
import cn.zenvivik.frame.event.record.LoadRecord;
import cn.zenvivik.frame.event.record.SaveRecord;
import cn.zenvivik.frame.event.set.DrawFPS;
import cn.zenvivik.frame.event.set.DrawLoadingBar;
import cn.zenvivik.frame.event.set.SetActor;
import cn.zenvivik.frame.event.set.SetGraph;
import cn.zenvivik.frame.event.set.SetImage;
import cn.zenvivik.frame.event.set.SetInputBox;
import cn.zenvivik.frame.event.set.SetInterSwitch;
import cn.zenvivik.frame.event.set.SetModule;
import cn.zenvivik.frame.event.set.SetSwitch;
import cn.zenvivik.frame.event.set.SetText;
import cn.zenvivik.frame.event.set.SetVar;
import cn.zenvivik.frame.event.set.SystemPerformance;
import cn.zenvivik.frame.event.sms.SMSSend;
import cn.zenvivik.frame.event.sound.AudioPause;
import cn.zenvivik.frame.event.sound.AudioResume;
import cn.zenvivik.frame.event.sound.AudioSwitch;
import cn.zenvivik.frame.event.sound.PlayMusic;
import cn.zenvivik.frame.event.sound.PlaySound;
import cn.zenvivik.frame.event.sound.SetVolume;
import cn.zenvivik.frame.event.sound.StopAudio;
import cn.zenvivik.frame.event.system.ExitGame;
import cn.zenvivik.frame.event.system.OpenUrl;
import cn.zenvivik.frame.event.system.ReleaseRes;
import cn.zenvivik.frame.event.system.SetFPS;
import cn.zenvivik.frame.event.system.ShareEvent;
import cn.zenvivik.frame.event.system.SystemNotification;
import cn.zenvivik.frame.event.system.SystemPause;
import cn.zenvivik.frame.event.system.SystemServiceId;
import cn.zenvivik.frame.event.system.TimeInfoSystem;
import cn.zenvivik.frame.event.time.PauseResumeTime;
import cn.zenvivik.frame.event.time.SetTime;
import cn.zenvivik.frame.event.time.TimeIfElse;
import cn.zenvivik.frame.event.time.TimeInfo;
import cn.zenvivik.frame.event.time.WaitTime;
import cn.zenvivik.frame.event.timeline.FirstFrame;
import cn.zenvivik.frame.event.timeline.GotoLabel;
import cn.zenvivik.frame.event.timeline.NextFrame;
import cn.zenvivik.frame.event.timeline.PreFrame;
import cn.zenvivik.frame.event.timeline.ResumeTimeLinePlay;
import cn.zenvivik.frame.event.timeline.StopTimelinePlay;
import cn.zenvivik.frame.event.ui.GotoForm;
import cn.zenvivik.frame.event.ui.HandlePop;
import cn.zenvivik.frame.event.vibrator.SetVibrator;
import cn.zenvivik.frame.event.vibrator.StartVibrator;
import cn.zenvivik.frame.event.vibrator.StopVibrator;
import cn.zenvivik.frame.event.vibrator.VibratorIfElse;
import cn.zenvivik.frame.event.world.SetGravity;
import cn.zenvivik.frame.event.world.WorldPause;
import cn.zenvivik.frame.event.world.WorldResume;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 事件基类，各种事件继承此类
 */
public abstract class Event {



    // 顺序执行
    public static final int EventStart = 0x00;

    // 变量逻辑
    public static final int SwitchIfElse = 0x01;
    /**
     * Every constant in this block is one unsigned byte that load reads as the event header and
     * matches in its outer switch. Each value must stay unique among the one-byte codes and below
     * 0xFE, and changing one would make streams written with the old value load a different
     * subclass.
     */
    public static final int VarIfElse = 0x02;

    /**
     * The constant and the event class share the name InterSwitchIfElse, and Java keeps them apart
     * by context. A case label resolves to this int, while new InterSwitchIfElse() resolves to the
     * imported logic package class; most codes here follow the same pairing.
     */
    public static final int InterSwitchIfElse = 0x03;

    // MISC
    public static final int PlaySound = 0x04;
    /**
     * In load the cases for AudioSwitch, PlayMusic and PlaySound come in a different order from
     * these declarations. Case order has no effect, because each label is a distinct constant and
     * every case ends in break; all four audio codes here load sound package classes.
     */
    public static final int PlayMusic = 0x05;
    public static final int AudioSwitch = 0x06;
    public static final int StopAudio = 0x07;

    // 变量操作
    public static final int SetInterSwitch = 0x08;
    /**
     * SetInterSwitch, SetSwitch and SetVar take the consecutive values 8, 9 and 10, and load
     * builds the same-named set package classes for them.
     */
    public static final int SetSwitch = 0x09;
    public static final int SetVar = 0x0A;

    // 基本逻辑
    public static final int Loop = 0x0B;
    /**
     * Interrupt and BreakLoop, 0x0C and 0x0D, follow Loop, and all three load logic package
     * classes. Nothing in this base class ties a loop to its break, so any such link lives in
     * those subclasses.
     */
    public static final int Interrupt = 0x0C;
    public static final int BreakLoop = 0x0D;

    // 时间逻辑
    public static final int SetTime = 0x0E;
    public static final int PauseResumeTime = 0x0F;
    public static final int TimeIfElse = 0x10;

    // 事件
    public static final int SequeseIfElse = 0x11;
    /**
     * AllPressIfElse, PressKeyIfElse and ClickKeyIfElse, 0x12 to 0x14, load key package classes
     * together with SequeseIfElse at 0x11.
     */
    public static final int AllPressIfElse = 0x12;
    public static final int PressKeyIfElse = 0x13;
    public static final int ClickKeyIfElse = 0x14;

    /**
     * Code 0x15 keeps the name GetMouseInfo, but load builds a GetTouchInfo from the mouse package
     * for it. A search for a class named GetMouseInfo finds nothing, so follow the case in load
     * instead.
     */
    public static final int GetMouseInfo = 0x15;
    public static final int MoveGraph = 0x16;

    /**
     * ScreenClickIfElse, ScreenStartIfElse and ScreenPressIfElse are 0x17 to 0x19. The matching
     * release test is at 0x2F, declared after GroupType, so the four screen tests, all from the
     * mouse package, are not adjacent.
     */
    public static final int ScreenClickIfElse = 0x17;
    public static final int ScreenStartIfElse = 0x18;
    public static final int ScreenPressIfElse = 0x19;

    // 动画
    public static final int ActionSwitch = 0x1A;
    /**
     * ActionSwitch and ChangeAction, 0x1A and 0x1B, load actor package classes. SetVisible at 0x1C
     * comes from the graph package, and ActionOverIfElse at 0x1D comes from the actor package
     * again.
     */
    public static final int ChangeAction = 0x1B;
    public static final int SetVisible = 0x1C;
    public static final int ActionOverIfElse = 0x1D;

    /**
     * WaitTime comes from the time package, while GotoLabel and StopTimelinePlay come from the
     * timeline package, although the three codes sit together at 0x1E to 0x20.
     */
    public static final int WaitTime = 0x1E;
    public static final int GotoLabel = 0x1F;
    public static final int StopTimelinePlay = 0x20;

    /**
     * GotoForm and HandlePop load ui package classes and ShareEvent a system package class.
     * SetImage, SetText, SetActor and SetGraph, 0x24 to 0x27, come from the set package.
     */
    public static final int GotoForm = 0x21;
    public static final int HandlePop = 0x22;
    public static final int ShareEvent = 0x23;
    public static final int SetImage = 0x24;
    public static final int SetText = 0x25;
    public static final int SetActor = 0x26;
    public static final int SetGraph = 0x27;

    /**
     * AddItem, RemoveItem and ClearArray, 0x28 to 0x2A, load array package classes, while
     * SetModule at 0x2B comes from the set package.
     */
    public static final int AddItem = 0x28;
    public static final int RemoveItem = 0x29;
    public static final int ClearArray = 0x2A;
    public static final int SetModule = 0x2B;

    public static final int AudioPause = 0x2C;
    /**
     * AudioResume is 0x2D, and no constant here uses 0x2E. A header byte of 46 therefore reaches
     * the default branch of load, which prints event error:46 and returns null.
     */
    public static final int AudioResume = 0x2D;

    // 组
    public static final int GroupType = 0xFF;

    // 事件逻辑
    public static final int ScreenReleaseIfElse = 0x2F;

    /**
     * The vibrator codes run 0x30 to 0x33, with ExitGame at 0x34 after them. Together with
     * ScreenReleaseIfElse at 0x2F they continue the sequence that stopped at 0x2D, skipping only
     * 0x2E.
     */
    public static final int StartVibrator = 0x30;
    public static final int StopVibrator = 0x31;
    public static final int SetVibrator = 0x32;

    public static final int VibratorIfElse = 0x33;

    /**
     * ExitGame loads a system package class, like ReleaseRes, SetFPS and SystemPause further down.
     */
    public static final int ExitGame = 0x34;

    // 重力
    public static final int SetGravity = 0x35;
    /**
     * WorldPause and WorldResume, 0x36 and 0x37, load world package classes; SetGravity at 0x35 is
     * the third class from that package.
     */
    public static final int WorldPause = 0x36;
    public static final int WorldResume = 0x37;

    /**
     * From here to 0x41 the codes load body package classes. The one exception is SetScale at
     * 0x3F, which load builds from the graph package despite its place in this run.
     */
    public static final int SetAngularDamping = 0x38;	//角阻尼
    public static final int SetAngularVelocity = 0x39; //设置角速度
    public static final int SetBodyType = 0x3A;		//设置刚体类型

    public static final int SetFixedRotation = 0x3B;	//设置是否锁定刚体转动
    public static final int SetLinearDamping = 0x3C;	//设置线阻尼
    public static final int SetLinearVelocity = 0x3D;	//设置线速度
    public static final int SetMassData = 0x3E;		//设置刚体质量

    public static final int SetScale = 0x3F;			//设置缩放
    public static final int SetSleep = 0x40;			//设置刚体休眠
    public static final int SetSleepingAllowed = 0x41; //设置刚体是否允许休眠
    // 序列帧动画控制
    public static final int PreFrame = 0x42;
    /**
     * PreFrame, NextFrame, FirstFrame and ResumeTimeLinePlay, 0x42 to 0x45, load timeline package
     * classes. They join GotoLabel and StopTimelinePlay at 0x1F and 0x20.
     */
    public static final int NextFrame = 0x43;
    public static final int FirstFrame = 0x44;
    public static final int ResumeTimeLinePlay = 0x45;
    // 内存管理
    public static final int ReleaseRes = 0x46;
    /**
     * ReleaseRes comes from the system package and ResetMap from the map package, although both
     * sit under the memory heading.
     */
    public static final int ResetMap = 0x47;

    // 旋转
    public static final int RotateGraph = 0x48;
    /**
     * SetAngle, SetPos and SetZIndex, 0x49 to 0x4B, load graph package classes, while RotateGraph
     * at 0x48 comes from the mouse package.
     */
    public static final int SetAngle = 0x49;
    public static final int SetPos = 0x4A;
    public static final int SetZIndex = 0x4B;

    /**
     * ResetBodyInfo at 0x4C loads a body package class and CollideClass at 0x4D a collide package
     * class. The other collide codes are 0x52, 0x67 and 0x6E.
     */
    public static final int ResetBodyInfo = 0x4C;
    public static final int CollideClass = 0x4D;

    /**
     * OtherGraph and GetGraphInfo load graph package classes, while GraphGen and GraphDestroy,
     * between them, load map package classes.
     */
    public static final int OtherGraph = 0x4E;
    public static final int GraphGen = 0x4F;
    public static final int GraphDestroy = 0x50;
    public static final int GetGraphInfo = 0x51;
    public static final int CollideGraph = 0x52;

    public static final int DistanceIfElse = 0x53;

    /**
     * SaveActor and ResetActor, 0x54 and 0x55, come from the map package and ItemControl at 0x56
     * from the array package. SetFPS at 0x57 is a system package class, separate from DrawFPS at
     * 0x76 in the set package.
     */
    public static final int SaveActor = 0x54;
    public static final int ResetActor = 0x55;
    public static final int ItemControl = 0x56;
    public static final int SetFPS = 0x57;

    public static final int FillGraphArray = 0x58;
    public static final int ArrayCopy = 0x59;

    /**
     * LoadRecord, SaveRecord and ClearRecord, 0x5A to 0x5C, load record package classes.
     * LoadKeyRecord, the fourth class from that package, uses 0x82.
     */
    public static final int LoadRecord = 0x5A;
    public static final int SaveRecord = 0x5B;
    public static final int ClearRecord = 0x5C;
    /**
     * SystemPause loads a system package class. TimeInfo at 0x5E loads the time package class,
     * which is a different class from the one built for SystemTime at 0x73.
     */
    public static final int SystemPause = 0x5D;
    public static final int TimeInfo = 0x5E;

    /**
     * SetBomb, SetForce and SetVarySpeed, 0x5F to 0x61, load body package classes, returning to
     * the body group after its last member at 0x4C.
     */
    public static final int SetBomb = 0x5F;
    public static final int SetForce = 0x60;
    public static final int SetVarySpeed = 0x61;
    /**
     * LinePath and OvalPath, 0x62 and 0x63, load path package classes. CustomPath and CirclePath,
     * the other two path classes, use 0x6F and 0x71.
     */
    public static final int LinePath = 0x62;
    public static final int OvalPath = 0x63;
    public static final int OpenUrl = 0x64;
    public static final int SMSSend = 0x65;
    /**
     * ExtLogic at 0x66 is an ordinary one-byte code for a logic package class. It has no relation
     * to Extend at 0xFE, which is the prefix for two-byte codes.
     */
    public static final int ExtLogic = 0x66;

    /**
     * CollideClassGraph, SetAlpha and SetFlip, 0x67 to 0x69, come from the collide, graph and
     * actor packages in that order.
     */
    public static final int CollideClassGraph = 0x67;
    public static final int SetAlpha = 0x68;
    public static final int SetFlip = 0x69;

    /**
     * BindGraphIfElse loads a graph package class, GetBodyInfo a body package class and
     * GetPhysInfo a map package class.
     */
    public static final int BindGraphIfElse = 0x6A;
    public static final int GetBodyInfo = 0x6B;
    public static final int GetPhysInfo = 0x6C;

    /**
     * MoveFocus at 0x6D loads a map package class and CollideGroup at 0x6E a collide package
     * class.
     */
    public static final int MoveFocus = 0x6D;
    public static final int CollideGroup = 0x6E;

    public static final int CustomPath = 0x6F;
    /**
     * Code 0x70 is named AccelerometerInfo, but load builds a GetAccelerometerInfo from the
     * gravity package for it.
     */
    public static final int AccelerometerInfo = 0x70;
    public static final int CirclePath = 0x71;

    /**
     * SystemSeviceId at 0x72 loads the system package class SystemServiceId, so the constant and
     * the class are spelled differently.
     */
    public static final int SystemSeviceId = 0x72;
    /**
     * SystemTime at 0x73 loads TimeInfoSystem from the system package, a different class from
     * TimeInfo at 0x5E in the time package.
     */
    public static final int SystemTime = 0x73;

    /**
     * InputBox at 0x74 loads SetInputBox from the set package, and MouseVelocity at 0x75 loads the
     * mouse package class of the same name.
     */
    public static final int InputBox = 0x74;
    public static final int MouseVelocity = 0x75;

    public static final int DrawFPS = 0x76;

    /**
     * The handshank codes run 0x77 to 0x7B and resume at 0x7E and 0x7F, around DrawSysLoading and
     * SetVolumn. All seven load handshank package classes.
     */
    public static final int HandShankClickIfElse = 0x77;
    public static final int HandShankKeyPress = 0x78;
    public static final int HandShankInfo = 0x79;
    public static final int HandShankKeyRelease = 0x7A;
    public static final int HandShankKeyClick = 0x7B;
    /**
     * DrawSysLoading at 0x7C loads DrawLoadingBar from the set package.
     */
    public static final int DrawSysLoading = 0x7C;
    /**
     * SetVolumn at 0x7D loads SetVolume from the sound package.
     */
    public static final int SetVolumn = 0x7D;

    public static final int HandShankListen = 0x7E;
    /**
     * HandShankClear at 0x7F loads HandShankClearInfo. 0x7F is the largest code whose byte stays
     * non-negative when read as signed, and the next code, 0x80, relies on the & 0xFF mask in load
     * to match.
     */
    public static final int HandShankClear = 0x7F;

    /**
     * SystemNotification at 0x80 loads a system package class, while SystemPerformance at 0x81
     * loads a set package class.
     */
    public static final int SystemNotification = 0x80;
    public static final int SystemPerformance = 0x81;

    public static final int LoadKeyRecord = 0x82;
    /**
     * ArrayHandler at 0x83 loads an arrayLogic package class, as do the codes from 0x85 to 0x8A.
     */
    public static final int ArrayHandler = 0x83;

    /**
     * NetTime at 0x84 loads a network package class. In load its case sits near the top among the
     * time codes, which changes nothing because case order does not matter.
     */
    public static final int NetTime = 0x84;

    /**
     * CountTime_2 at 0x85 loads CountdownTask, and the next four codes also load arrayLogic
     * classes whose names differ from their constants. Read the matching cases in load when
     * tracing one.
     */
    public static final int CountTime_2 = 0x85;
    /**
     * TimeToVar loads OperaTimeToVar and VarToTime loads OperatVarToTime.
     */
    public static final int TimeToVar = 0x86;
    public static final int VarToTime = 0x87;
    /**
     * CalculateTime loads OperatTimeAndTime and TimeCompare loads OperaTimeIfElse.
     */
    public static final int CalculateTime= 0x88;
    public static final int TimeCompare= 0x89;
    /**
     * ArrayLottery at 0x8A is the highest one-byte event code. Any new one-byte code must be
     * unique and below 0xFE, because 0xFE and 0xFF belong to Extend and GroupType and load reads
     * only one unsigned byte.
     */
    public static final int ArrayLottery= 0x8A;

    /**
     * Extend is the prefix byte, decimal 254, for every code declared after writeExtendCmd. After
     * it, load reads a second 16-bit value and looks that value up in a separate inner switch.
     */
    public static final int Extend = 0xFE;

    /**
     * Writes the two-part header that the Extend branch of load reads back: first the byte 0xFE,
     * then extCmd as a short. For extCmd 0x7D0 the stream gets 254 and then 2000, and load masks
     * the short with 0xFFFF and matches SocketSend. The method declares no IOException, so
     * Writer's writeByte and writeShort throw no checked exception.
     */
    public void writeExtendCmd(Writer os, int extCmd) {
        // The prefix must come first, because load decides from this byte alone whether to read a
        // second value.
        os.writeByte(Event.Extend);
        // Load's inner switch has cases only for values from 0x3E9 to 0x7D2. An extCmd outside its
        // cases makes load return null for this event.
        os.writeShort(extCmd);
    }

    /**
     * Two-byte codes start here at 0x3E9, decimal 1001. They are matched only in load's inner
     * switch, so they are compared apart from the one-byte codes, but they must not repeat within
     * this set.
     */
    public static final int TX_InitSDK = 0x3E9;
    public static final int TX_GetFeedHint = 0x3EA;
    public static final int TX_SMSBillingPoint = 0x3EB;
    public static final int TX_OpenGameCenter = 0x3EC;
    public static final int TX_updateData = 0x3ED;

    /**
     * Numbering in this range has gaps, such as 0x3EE to 0x3F2 before this group. A number with no
     * case in load's inner switch makes load return null.
     */
    public static final int Ameba_Login = 0x3F3;
    public static final int Ameba_ShowHome = 0x3F4;
    public static final int Ameba_drawPoint = 0x3F5;
    public static final int Ameba_LicenceCheck = 0x3F6;

    public static final int Google_AdLoad = 0x3FC;
    public static final int Google_AdDestory = 0x3FD;

    public static final int UMeng_Event = 0x3FE;
    public static final int UMeng_TimeStart = 0x3FF;
    public static final int UMeng_TimeEnd = 0x400;

    public static final int WipeGame_Logic = 0x401;
    public static final int WipeCheck_Logic = 0x402;
    public static final int WipeTips_Logic = 0x403;

    // UMeng
    public static final int UMeng_Share = 0x404;
    public static final int UMeng_Param = 0x405;
    /**
     * StringIfElse at 0x406 loads a class from the feed.str package. String codes are spread
     * through this range among the others, at 0x406, 0x40E to 0x410, 0x41C, 0x41D and 0x470.
     */
    public static final int StringIfElse = 0x406;

    /**
     * StringShielded is 0x470, decimal 1136, and is declared here beside the string codes. Its
     * value comes just after the 0x46C to 0x46F block further down, and in load it maps to
     * StringShieldedWord.
     */
    public static final int StringShielded= 0x470;
    public static final int StringRandom=0x471;//随机字符串生成

    public static final int Tom_InitInfo = 0x407;
    public static final int Tom_IsStartGame = 0x408;
    public static final int Tom_GetGreet = 0x409;
    public static final int Tom_StartSingleGame = 0x40A;
    public static final int Tom_SubmitScore = 0x40B;
    public static final int Tom_StartPKGame = 0x40C;
    public static final int Tom_exitGame = 0x40D;

    /**
     * StringComb, StringSplit and StringLenght take 0x40E to 0x410 and load the same-named classes
     * from the feed.str package.
     */
    public static final int StringComb = 0x40E;
    public static final int StringSplit = 0x40F;
    public static final int StringLenght = 0x410;

    public static final int ChinaMobile515_isMusicOpen = 0x411;
    public static final int ChinaMobile515_isGameActive = 0x412;

    public static final int ChinaMobile515_ViewMoreGames = 0x413;
    public static final int ChinaMoblie515_exitGame = 0x414;
    public static final int ChinaMoblie515_ViewBillingPage = 0x415;

    public static final int Quanquan_InitSdk = 0x416;
    public static final int Quanquan_LaunchGameCommunity = 0x417;

    public static final int Quanquan_LaunchGameRecommend = 0x418;
    public static final int Quanquan_CommitScore = 0x419;

    public static final int ChinaDianxin_SendSMS = 0x41B;
    /**
     * StringInsert and StringClear, 0x41C and 0x41D, load feed.str classes. No constant here takes
     * 0x41A, the value between 0x419 and 0x41B.
     */
    public static final int StringInsert = 0x41C;
    public static final int StringClear = 0x41D;

    /**
     * ChineseCalendar at 0x41E loads the feed.str class of the same name. ChineseBazi at 0x422
     * loads ChineseFiveElement, and ChineseZiWei at 0x423 loads its namesake, both also from
     * feed.str.
     */
    public static final int ChineseCalendar = 0x41E;
    public static final int MiGu_RingDown = 0x41F;
    public static final int MiGu_BuyRing = 0x420;
    public static final int MiGu_PlayMusic = 0x421;

    public static final int ChineseBazi = 0x422;
    public static final int ChineseZiWei = 0x423;
    public static final int UUCunPay = 0x424;

    public static final int GalaxyNote_GetPressure = 0x425;
    public static final int ChinaDianxin_MaYi = 0x426;
    public static final int BaiduLogin = 0x427;

    public static final int BaiduPay = 0x428;
    public static final int BaiduUserCenter = 0x429;
    public static final int XiaomiLogin = 0x42A;

    public static final int XiaomiPay = 0x42B;
    public static final int MMUnicomDianxin_2 = 0x42C;
    public static final int DuoKuExitGame = 0x42D;

    public static final int MMUnicomTianyi = 0x42E;

    public static final int MM_InitSDK = 0x42F;//中移动 _ mm
    public static final int MM_CheckAndOrder = 0x430;//中移动
    public static final int MM_CheckLicense = 0x431;//中移动
    public static final int MM_Unsubscribe = 0x432;//中移动取消订购
    public static final int MM_ClearCache = 0x433;//中移动
    public static final int MM_InitSDK_SMS = 0x434;
    public static final int MM_CheckAndOrder_SMS = 0x435;

    public static final int ChinaUnicom_SendSMS = 0x439;
    public static final int Brasaria_Charge = 0x443;//掌盟支付

    // 百度多酷
    public static final int DuoKuTipWindow = 0x44D;
    public static final int DuoKuUpload = 0x44E;
    public static final int DuoKuShowRank = 0x44F;
    public static final int DuoKuContent = 0x450;
    public static final int DuoKuStatus = 0x451;
    public static final int DuoKuPay = 0x452;
    public static final int DuoKuPayBack = 0x453;

    public static final int YDUnicomDianxinPay = 0x454;
    public static final int YDUnicomDianxinExit = 0x455;

    public static final int DKPay = 0x456;
    public static final int DKExitGame = 0x457;
    public static final int CallPhone = 0x458;

    /**
     * Rank codes 0x459 to 0x45D load rank package classes, and several of those names differ from
     * their constants. RankDataAssgign loads RankDataAssign, RankDataSecret loads RankSecret,
     * RankDataUserId loads RankUseId and RankMechineInfo loads RankMachineInfo.
     */
    public static final int RankDataParse = 0x459;
    public static final int RankDataAssgign = 0x45A;
    public static final int RankDataSecret = 0x45B;
    public static final int RankDataUserId = 0x45C;
    public static final int RankMechineInfo = 0x45D;

    public static final int BrasariaAnyCompaign = 0x45E;
    public static final int BrasariaShowRank = 0x45F;
    public static final int BrasariaUpLoadScore = 0x460;
    public static final int BrasariaRankInfo = 0x461;

    public static final int TencentLogin = 0x462;
    public static final int TencentPay = 0x463;
    public static final int DianWoPay = 0x464;
    public static final int StartCamera = 0x465;
    public static final int StopCamera = 0x466;

    // 360
    public static final int Login360 = 0x467;
    public static final int Exit360 = 0x468;
    public static final int UpLoadScore360 = 0x469;
    public static final int ShowRank360 = 0x46A;
    public static final int InviteFriend360 = 0x46B;

    public static final int UMeng_LEVEL = 0x46C;
    public static final int UMeng_PAY = 0x46D;
    public static final int UMeng_BUY_USE = 0x46E;
    public static final int UMeng_BONUS = 0x46F;

    /**
     * SocketSend, SocketSend_A and SocketSend_A1 take 0x7D0 to 0x7D2, decimal 2000 to 2002, the
     * highest codes declared. They load net package classes, unlike NetTime, which is a one-byte
     * code from the network package.
     */
    public static final int SocketSend = 0x7D0;
    public static final int SocketSend_A = 0x7D1;
    public static final int SocketSend_A1 = 0x7D2;


    /**
     * Runs the event with the Database, EventActor and EventGroup passed in by the caller. Load
     * never calls it, so an event can be read without running.
     */
    public abstract void doEvent(Database database, EventActor actor, EventGroup group);

    /**
     * Returns an int type code chosen by the subclass. Load does not use it and picks the subclass
     * to build from the stream header alone.
     */
    public abstract int getEventType();

    /**
     * Writes the event's data to a Writer. For any subclass that is read back through load, the
     * bytes must come in the order its readObject expects; extended events can write their header
     * with writeExtendCmd.
     */
    public abstract void writeObject(Writer os) throws IOException;

    /**
     * Reads the subclass's fields from a Reader positioned just after the one-byte code, or after
     * the extra 16-bit code for extended events, because load consumes those first. Any later read
     * from the same Reader starts where this method stopped.
     */
    public abstract void readObject(Reader is) throws IOException;

    /**
     * Returns another Event from the subclass; whether fields are shared with the source or
     * duplicated is decided in each implementation.
     */
    public abstract Event copy();

    /**
     * Reads one event's header and body from the stream and returns the new event, or null when
     * the code has no case. For the byte 0xFE it reads a further unsigned 16-bit code, for 0xFF it
     * builds an EventGroup, and otherwise it matches the byte against the one-byte codes. The
     * chosen subclass is built with its no-argument constructor and then fills itself through
     * readObject. An IOException thrown while reading propagates, because load declares it instead
     * of catching it.
     */
    public static Event load(Reader is) throws IOException {
        // Stays null for any code without a case, which makes load skip readObject below and
        // return null.
        Event ret = null;
        // The mask turns the byte into a value from 0 to 255. If readByte yields -1 for the byte
        // 0xFF, masking gives 255 and matches GroupType; likewise 0xFE gives 254 for Extend and
        // 0x80 gives 128 for SystemNotification. Unmasked, the signed values -1, -2 and -128 would
        // match no case.
        int type = is.readByte() & 0xFF;
        switch (type) {
            case SwitchIfElse:
                // Each case only constructs the object. readObject is called once after the
                // switch, so reading happens in a single place for every type.
                ret = new SwitchIfElse();
                break;
            case VarIfElse:
                ret = new VarIfElse();
                break;
            case InterSwitchIfElse:
                ret = new InterSwitchIfElse();
                break;
            case AudioSwitch:
                ret = new AudioSwitch();
                break;
            case PlayMusic:
                ret = new PlayMusic();
                break;
            case PlaySound:
                ret = new PlaySound();
                break;
            case StopAudio:
                ret = new StopAudio();
                break;
            case SetInterSwitch:
                ret = new SetInterSwitch();
                break;
            case SetSwitch:
                ret = new SetSwitch();
                break;
            case SetVar:
                ret = new SetVar();
                break;
            case Loop:
                ret = new Loop();
                break;
            case Interrupt:
                ret = new Interrupt();
                break;
            case BreakLoop:
                ret = new BreakLoop();
                break;
            // NetTime is 0x84 but its case sits among the early time codes. Position within the
            // switch does not matter, since each label is a distinct constant.
            case NetTime:
                ret = new NetTime();
                break;
            case SetTime:
                ret = new SetTime();
                break;
            case PauseResumeTime:
                ret = new PauseResumeTime();
                break;
            case TimeIfElse:
                ret = new TimeIfElse();
                break;
            case SequeseIfElse:
                ret = new SequeseIfElse();
                break;
            case PressKeyIfElse:
                ret = new PressKeyIfElse();
                break;
            case ClickKeyIfElse:
                ret = new ClickKeyIfElse();
                break;
            case AllPressIfElse:
                ret = new AllPressIfElse();
                break;
            case GetMouseInfo:
                ret = new GetTouchInfo();
                break;
            case MoveGraph:
                ret = new MoveGraph();
                break;
            case ScreenClickIfElse:
                ret = new ScreenClickIfElse();
                break;
            case ScreenStartIfElse:
                ret = new ScreenStartIfElse();
                break;
            case ScreenPressIfElse:
                ret = new ScreenPressIfElse();
                break;
            case ActionSwitch:
                ret = new ActionSwitch();
                break;
            case ChangeAction:
                ret = new ChangeAction();
                break;
            case SetVisible:
                ret = new SetVisible();
                break;
            case ActionOverIfElse:
                ret = new ActionOverIfElse();
                break;
            case WaitTime:
                ret = new WaitTime();
                break;
            case GotoLabel:
                ret = new GotoLabel();
                break;
            case StopTimelinePlay:
                ret = new StopTimelinePlay();
                break;
            case GotoForm:
                ret = new GotoForm();
                break;
            case HandlePop:
                ret = new HandlePop();
                break;
            case ShareEvent:
                ret = new ShareEvent();
                break;
            case SetImage:
                ret = new SetImage();
                break;
            case SetText:
                ret = new SetText();
                break;
            case SetActor:
                ret = new SetActor();
                break;
            case SetGraph:
                ret = new SetGraph();
                break;
            case AddItem:
                ret = new AddItem();
                break;
            case RemoveItem:
                ret = new RemoveItem();
                break;
            case ClearArray:
                ret = new ClearArray();
                break;
            case SetModule:
                ret = new SetModule();
                break;
            case AudioPause:
                ret = new AudioPause();
                break;
            case AudioResume:
                ret = new AudioResume();
                break;
            case ScreenReleaseIfElse:
                ret = new ScreenReleaseIfElse();
                break;
            case StartVibrator:
                ret = new StartVibrator();
                break;
            case StopVibrator:
                ret = new StopVibrator();
                break;
            case SetVibrator:
                ret = new SetVibrator();
                break;
            case ExitGame:
                ret = new ExitGame();
                break;
            case VibratorIfElse:
                ret = new VibratorIfElse();
                break;
            case SetGravity:
                ret = new SetGravity();
                break;
            case WorldPause:
                ret = new WorldPause();
                break;
            case WorldResume:
                ret = new WorldResume();
                break;
            case SetAngularDamping:
                ret = new SetAngularDamping();
                break;
            case SetAngularVelocity:
                ret = new SetAngularVelocity();
                break;
            case SetBodyType:
                ret = new SetBodyType();
                break;
            case SetFixedRotation:
                ret = new SetFixedRotation();
                break;
            case SetLinearDamping:
                ret = new SetLinearDamping();
                break;
            case SetLinearVelocity:
                ret = new SetLinearVelocity();
                break;
            case SetMassData:
                ret = new SetMassData();
                break;
            case SetScale:
                ret = new SetScale();
                break;
            case SetSleep:
                ret = new SetSleep();
                break;
            case SetSleepingAllowed:
                ret = new SetSleepingAllowed();
                break;
            case PreFrame:
                ret = new PreFrame();
                break;
            case NextFrame:
                ret = new NextFrame();
                break;
            case FirstFrame:
                ret = new FirstFrame();
                break;
            case ResumeTimeLinePlay:
                ret = new ResumeTimeLinePlay();
                break;
            case ReleaseRes:
                ret = new ReleaseRes();
                break;
            case ResetMap:
                ret = new ResetMap();
                break;
            case RotateGraph:
                ret = new RotateGraph();
                break;
            case SetAngle:
                ret = new SetAngle();
                break;
            case SetPos:
                ret = new SetPos();
                break;
            case SetZIndex:
                ret = new SetZIndex();
                break;
            case ResetBodyInfo:
                ret = new ResetBodyInfo();
                break;
            case CollideClass:
                ret = new CollideClass();
                break;
            case OtherGraph:
                ret = new OtherGraph();
                break;
            case GraphGen:
                ret = new GraphGen();
                break;
            case GraphDestroy:
                ret = new GraphDestroy();
                break;
            case GetGraphInfo:
                ret = new GetGraphInfo();
                break;
            case CollideGraph:
                ret = new CollideGraph();
                break;
            case DistanceIfElse:
                ret = new DistanceIfElse();
                break;
            case SaveActor:
                ret = new SaveActor();
                break;
            case ResetActor:
                ret = new ResetActor();
                break;
            case ItemControl:
                ret = new ItemControl();
                break;
            case SetFPS:
                ret = new SetFPS();
                break;
            case FillGraphArray:
                ret = new FillGraphArray();
                break;
            case ArrayCopy:
                ret = new ArrayCopy();
                break;
            case LoadRecord:
                ret = new LoadRecord();
                break;
            case SaveRecord:
                ret = new SaveRecord();
                break;
            case ClearRecord:
                ret = new ClearRecord();
                break;
            case SystemPause:
                ret = new SystemPause();
                break;
            case TimeInfo:
                ret = new TimeInfo();
                break;
            case SetBomb:
                ret = new SetBomb();
                break;
            case SetForce:
                ret = new SetForce();
                break;
            case SetVarySpeed:
                ret = new SetVarySpeed();
                break;
            case LinePath:
                ret = new LinePath();
                break;
            case OvalPath:
                ret = new OvalPath();
                break;
            case OpenUrl:
                ret = new OpenUrl();
                break;
            case SMSSend:
                ret = new SMSSend();
                break;
            case ExtLogic:
                ret = new ExtLogic();
                break;
            case CollideClassGraph:
                ret = new CollideClassGraph();
                break;
            case SetAlpha:
                ret = new SetAlpha();
                break;
            case SetFlip:
                ret = new SetFlip();
                break;
            case BindGraphIfElse:
                ret = new BindGraphIfElse();
                break;
            case GetBodyInfo:
                ret = new GetBodyInfo();
                break;
            case GetPhysInfo:
                ret = new GetPhysInfo();
                break;
            case MoveFocus:
                ret = new MoveFocus();
                break;
            case CollideGroup:
                ret = new CollideGroup();
                break;
            case CustomPath:
                ret = new CustomPath();
                break;
            case AccelerometerInfo:
                ret = new GetAccelerometerInfo();
                break;
            case CirclePath:
                ret = new CirclePath();
                break;
            case SystemSeviceId:
                ret = new SystemServiceId();
                break;
            case SystemTime:
                ret = new TimeInfoSystem();
                break;
            case InputBox:
                ret = new SetInputBox();
                break;
            case MouseVelocity:
                ret = new MouseVelocity();
                break;
            case DrawFPS:
                ret = new DrawFPS();
                break;
            case HandShankClickIfElse:
                ret = new HandShankClickIfElse();
                break;
            case HandShankKeyPress:
                ret = new HandShankKeyPress();
                break;
            case HandShankInfo:
                ret = new HandShankInfo();
                break;
            case HandShankKeyRelease:
                ret = new HandShankKeyRelease();
                break;
            case HandShankKeyClick:
                ret = new HandShankKeyClick();
                break;
            case DrawSysLoading:
                ret = new DrawLoadingBar();
                break;
            case SetVolumn:
                ret = new SetVolume();
                break;
            case HandShankListen:
                ret = new HandShankListen();
                break;
            case HandShankClear:
                ret = new HandShankClearInfo();
                break;
            case SystemNotification:
                ret = new SystemNotification();
                break;
            case SystemPerformance:
                ret = new SystemPerformance();
                break;
            case LoadKeyRecord:
                ret = new LoadKeyRecord();
                break;
            case ArrayHandler:
                ret = new ArrayHandler();
                break;
            case CountTime_2:
                ret = new CountdownTask();
                break;
            case TimeToVar:
                ret = new OperaTimeToVar();
                break;
            case VarToTime:
                ret = new OperatVarToTime();
                break;
            case CalculateTime:
                ret = new OperatTimeAndTime();
                break;
            case TimeCompare:
                ret = new OperaTimeIfElse();
                break;
            case ArrayLottery:
                ret = new ArrayLottery();
                break;
            // Extend opens a block, so extCmd stays local to this case. The inner switch sets ret
            // or leaves it null, and the break after the block ends the outer case.
            case Extend: {
                // Masking keeps the code in 0 to 65535, so a 16-bit value of 0x8000 or above still
                // compares as positive. A value of 0x7D0 reads as 2000 and matches SocketSend.
                int extCmd = is.readShort() & 0xFFFF;
                // Only the codes declared after writeExtendCmd have cases here. A one-byte code
                // such as 0x0A sent after the 0xFE prefix reads as 10 and matches nothing.
                switch (extCmd) {
                    case TX_InitSDK:
                        ret = new TX_InitSDK();
                        break;
                    case TX_GetFeedHint:
                        ret = new TX_GetFeedHint();
                        break;
                    case TX_SMSBillingPoint:
                        ret = new TX_SMSBillingPoint();
                        break;
                    case TX_OpenGameCenter:
                        ret = new TX_OpenGameCenter();
                        break;
                    case TX_updateData:
                        ret = new TX_updateData();
                        break;
                    case Ameba_Login:
                        ret = new Ameba_Login();
                        break;
                    case Google_AdLoad:
                        ret = new Google_LoadAd();
                        break;
                    case Google_AdDestory:
                        ret = new Google_DestoryAd();
                        break;
                    case Ameba_ShowHome:
                        ret = new Ameba_ShowHome();
                        break;
                    case Ameba_drawPoint:
                        ret = new Ameba_drawPoint();
                        break;
                    case Ameba_LicenceCheck:
                        ret = new Ameba_LicenceCheck();
                        break;
                    case UMeng_Event:
                        ret = new UMeng();
                        break;
                    case UMeng_TimeStart:
                        ret = new UMeng_TimeStart();
                        break;
                    case UMeng_TimeEnd:
                        ret = new UMeng_TimeEnd();
                        break;
                    case UMeng_Share:
                        ret = new UMeng_Share();
                        break;
                    case UMeng_Param:
                        ret = new UMeng_Param();
                        break;
                    case StringIfElse:
                        ret = new StringIfElse();
                        break;
                    case Tom_InitInfo:
                        ret = new Tom_InitInfo();
                        break;
                    case Tom_IsStartGame:
                        ret = new Tom_IsStartGame();
                        break;
                    case Tom_GetGreet:
                        ret = new Tom_GetGreet();
                        break;
                    case Tom_StartSingleGame:
                        ret = new Tom_StartSingleGame();
                        break;
                    case Tom_SubmitScore:
                        ret = new Tom_SubmitScore();
                        break;
                    case Tom_StartPKGame:
                        ret = new Tom_StartPKGame();
                        break;
                    case Tom_exitGame:
                        ret = new Tom_exitGame();
                        break;
                    case StringComb:
                        ret = new StringComb();
                        break;
                    case StringSplit:
                        ret = new StringSplit();
                        break;
                    case StringLenght:
                        ret = new StringLenght();
                        break;
                    case ChinaMobile515_isMusicOpen:
                        ret = new ChinaMobile515_isMusicOpen();
                        break;
                    case ChinaMobile515_isGameActive:
                        ret = new ChinaMobile515_isGameActive();
                        break;
                    case ChinaMobile515_ViewMoreGames:
                        ret = new ChinaMobile515_ViewMoreGames();
                        break;
                    case ChinaMoblie515_exitGame:
                        ret = new ChinaMoblie515_exitGame();
                        break;
                    case ChinaMoblie515_ViewBillingPage:
                        ret = new ChinaMoblie515_ViewBillingPage();
                        break;
                    case Quanquan_InitSdk:
                        ret = new Quanquan_InitSdk();
                        break;
                    case Quanquan_LaunchGameCommunity:
                        ret = new Quanquan_LaunchGameCommunity();
                        break;
                    case Quanquan_LaunchGameRecommend:
                        ret = new Quanquan_LaunchGameRecommend();
                        break;
                    case Quanquan_CommitScore:
                        ret = new Quanquan_CommitScore();
                        break;
                    case ChinaDianxin_SendSMS:
                        ret = new ChinaDianxin_sendSMS();
                        break;
                    case StringInsert:
                        ret = new StringInsert();
                        break;
                    case StringClear:
                        ret = new StringClear();
                        break;
                    case ChineseCalendar:
                        ret = new ChineseCalendar();
                        break;
                    case MiGu_RingDown:
                        ret = new MiGu_RingDownload();
                        break;
                    case MiGu_BuyRing:
                        ret = new MiGu_BuyRing();
                        break;
                    case MiGu_PlayMusic:
                        ret = new MiGu_PlayMusic();
                        break;
                    case ChineseBazi:
                        ret = new ChineseFiveElement();
                        break;
                    case ChineseZiWei:
                        ret = new ChineseZiWei();
                        break;
                    case UUCunPay:
                        ret = new UUCunPay();
                        break;
                    case GalaxyNote_GetPressure:
                        ret = new GalaxyNote_GetPressure();
                        break;
                    case ChinaDianxin_MaYi:
                        ret = new ChinaDianxin_submit();
                        break;
                    case BaiduLogin:
                        ret = new BaiduLogin();
                        break;
                    case BaiduPay:
                        ret = new BaiduPay();
                        break;
                    case BaiduUserCenter:
                        ret = new BaiduUserCenter();
                        break;
                    case XiaomiLogin:
                        ret = new XiaomiLogin();
                        break;
                    case XiaomiPay:
                        ret = new XiaomiPay();
                        break;
                    case MMUnicomDianxin_2:
                        ret = new MMUnicomDianxinPay();
                        break;
                    case DuoKuExitGame:
                        ret = new BaiduDK_exitGame();
                        break;
                    case MMUnicomTianyi:
                        ret = new MMUnicomTianyiPay();
                        break;
                    case MM_InitSDK:
                        ret = new MM_InitSDK();
                        break;
                    case MM_CheckAndOrder:
                        ret = new MM_CheckAndOrder();
                        break;
                    case MM_CheckLicense:
                        ret = new MM_CheckLicense();
                        break;
                    case MM_Unsubscribe:
                        ret = new MM_Unsubscribe();
                        break;
                    case MM_ClearCache:
                        ret = new MM_ClearCache();
                        break;
                    case MM_InitSDK_SMS:
                        ret = new MM_InitSDK_SMS();
                        break;
                    case MM_CheckAndOrder_SMS:
                        ret = new MM_Order_SMS();
                        break;
                    case ChinaUnicom_SendSMS:
                        ret = new ChinaUnicom_SendSMS();
                        break;
                    case Brasaria_Charge:
                        ret = new Brasaria_Charge();
                        break;
                    case DuoKuTipWindow:
                        ret = new BaiDuDK_enterCompetition();
                        break;
                    case DuoKuUpload:
                        ret = new BaiDuDK_upload();
                        break;
                    case DuoKuShowRank:
                        ret = new BaiDuDK_showRank();
                        break;
                    case DuoKuContent:
                        ret = new BaiDuDK_competitionContent();
                        break;
                    case DuoKuStatus:
                        ret = new BaiDuDK_competitionStatus();
                        break;
                    case DuoKuPay:
                        ret = new BaiDuDK_pay();
                        break;
                    case DuoKuPayBack:
                        ret = new BaiDuDK_payback();
                        break;
                    case YDUnicomDianxinPay:
                        ret = new YDUnicomDianxinPay();
                        break;
                    case CallPhone:
                        ret = new CallPone();
                        break;
                    case RankDataParse:
                        ret = new RankDataParse();
                        break;
                    case RankDataAssgign:
                        ret = new RankDataAssign();
                        break;
                    case RankDataSecret:
                        ret = new RankSecret();
                        break;
                    case RankDataUserId:
                        ret = new RankUseId();
                        break;
                    case RankMechineInfo:
                        ret = new RankMachineInfo();
                        break;
                    case BrasariaAnyCompaign:
                        ret = new Brasaria_AnyCompaign();
                        break;
                    case BrasariaShowRank:
                        ret = new Brasaria_ShowRank();
                        break;
                    case BrasariaUpLoadScore:
                        ret = new Brasaria_UploadScore();
                        break;
                    case BrasariaRankInfo:
                        ret = new Brasaria_RankInfo();
                        break;
                    case TencentLogin:
                        ret = new TencentLogin();
                        break;
                    case DianWoPay:
                        ret = new DianWoPay();
                        break;
                    case StartCamera:
                        ret = new StartCamera();
                        break;
                    case StopCamera:
                        ret = new StopCamera();
                        break;
                    case Login360:
                        ret = new Qihu360Login();
                        break;
                    case Exit360:
                        ret = new Qihu360Exit();
                        break;
                    case UpLoadScore360:
                        ret = new Qihu360UploadScore();
                        break;
                    case ShowRank360:
                        ret = new Qihu360ShowRank();
                        break;
                    case InviteFriend360:
                        ret = new Qihu360InviteFriend();
                        break;
                    case UMeng_LEVEL:
                        ret = new UMGameLevel();
                        break;
                    case UMeng_PAY:
                        ret = new UMGamePay();
                        break;
                    case UMeng_BUY_USE:
                        ret = new UMGameSDKBuyAndUse();
                        break;
                    case UMeng_BONUS:
                        ret = new UMGameBonus();
                        break;
                    case StringShielded:
                        ret = new StringShieldedWord();
                        break;
                    case SocketSend:
                        ret = new SocketSend();
                        break;
                    case SocketSend_A:
                        ret = new SocketSend_A();
                        break;
                    case SocketSend_A1:
                        ret = new SocketSend_A1();
                        break;
                    // An extended code with no case leaves ret null and, unlike the outer default,
                    // prints nothing. readObject is then skipped and load returns null.
                    default:
                        break;
                }
            }
            // This break belongs to case Extend. It sits outside the braces so that control never
            // falls from the extended block into case GroupType.
            break;
            // The byte 0xFF builds an EventGroup, which the assignment to ret shows is itself an
            // Event. Its own readObject is then called like that of any other subclass.
            case GroupType:
                ret = new EventGroup();
                break;
            // An unknown one-byte code prints event error: and the decimal value to standard
            // error, for example event error:46, and load returns null.
            default:
                System.err.println("event error:" + type);
                break;
        }
        // Skipping readObject on null keeps unknown codes from throwing a NullPointerException;
        // the Reader is then left just after the header bytes that were read.
        if (ret != null) {
            // Called after construction, so the new object reads its own fields from the current
            // stream position.
            ret.readObject(is);
        }
        // Callers get null for unknown codes and must check for it before using the result, for
        // example before calling doEvent.
        return ret;
    }

}
