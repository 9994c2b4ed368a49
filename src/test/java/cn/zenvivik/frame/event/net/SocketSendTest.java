/*
 * Starts a GameServer on a local port before each test and gives it the same global data under two
 * file names. Each test loads a small world whose global actor holds the network events, and each
 * actor update runs those events against the server. The tests then read back the server time, the
 * global objects, the kept record, and the variables that two NetProtocols send and receive. The
 * tasks report through result variable 3, which result() polls.
 */
package cn.zenvivik.frame.event.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.CRC32;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenvivik.Worlds;
import cn.zenvivik.frame.database.DataObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.RecordFile;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.net.NetProtocol;
import cn.zenvivik.net.NetProtocolPool;
import cn.zenvivik.net.event.NetEvent;
import cn.zenvivik.net.event.send.File_Download_Send;
import cn.zenvivik.net.event.send.ServerTime_Send;
import cn.zenvivik.net.struct.BaseNetItem;
import cn.zenvivik.net.struct.BoolNetItem;
import cn.zenvivik.net.struct.IntNetItem;
import cn.zenvivik.net.struct.StringNetItem;
import cn.zenvivik.net.struct.VarNetItem;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;
import gameserver.GameServer;

/**
 * The network events of a loaded world (host in text 1, port in var 2) against the stand-in game
 * server on 127.0.0.1, which serves global data from a temporary folder.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketSendTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Database db;
	private GameServer server;
	private int port;
	private byte[] global;
	/** 0 sends var 4, text 2 and switch 5; 1 receives them. */
	private NetProtocol[] protocols = { protocol(0, true), protocol(1, false) };

	@Before
	public void start() throws IOException {
		Worlds.start();
		db = Database.getIns();
		// netTime is zeroed so the tests can tell whether the server time was set: the refused
		// connection must leave it at 0.
		db.netTime = 0;
		global = globalData(77);
		Files.write(new File(folder.getRoot(), "global.bin").toPath(), global);
		Files.write(new File(folder.getRoot(), "global").toPath(), global);
		server = new GameServer(folder.getRoot(), protocols);
		// Port 0 is passed and the returned port is the one each world stores in var 2.
		port = server.start(0);
	}

	@After
	public void stop() throws IOException {
		server.close();
	}

	@Test
	public void socketSendTakesTheGlobalDataAndTheServerTime() throws IOException {
		SocketSend send = new SocketSend();
		send.url = 1;
		send.port = 2;
		send.hasElse = true;
		send.allEvent = new NetEvent[] { new File_Download_Send(), new ServerTime_Send() };
		EventActor actor = world(send);
		// The event is taken from the loaded actor rather than the built one, because world()
		// serialises the database and reads it back.
		SocketSend loaded = (SocketSend) actor.page[0].event.event[0];
		assertEquals(2, loaded.allEvent.length);

		long before = System.currentTimeMillis();
		actor.update();
		// running pointing at TRUE shows that the success branch was chosen.
		assertSame(loaded.TRUE, loaded.running);
		assertTrue(db.netTime >= before && db.netTime <= System.currentTimeMillis());
		// 77 is the int that globalData(77) wrote, now the first field of global object 0.
		assertEquals(77, db.global[0].getInt(0));
		assertTrue(db.global[0].getBool(1));
	}

	@Test
	public void socketSendATaskKeepsTheDownloadAndSendsItsCrcNextTime() throws Exception {
		SocketSend_A send = new SocketSend_A();
		send.url = 1;
		send.port = 2;
		send.resultId = 3;
		EventActor actor = world(send);
		long before = System.currentTimeMillis();
		actor.update();
		assertEquals(1, result(3), 0);
		assertTrue(db.netTime >= before);
		assertEquals(77, db.global[0].getInt(0));
		// The download is kept under "globalnew" with the CRC32 of the exact bytes served;
		// getValue returns a long, so it is cast to int to compare with the stored field.
		RecordFile kept = new RecordFile("globalnew");
		assertTrue(kept.load());
		CRC32 crc = new CRC32();
		crc.update(global);
		assertEquals((int) crc.getValue(), kept.crc32);
		assertArrayEquals(global, kept.data);

		// the kept CRC32 matches the server's file, so no file comes and the kept data is what loads
		kept.data = globalData(55);
		kept.save();
		actor.update();
		assertEquals(1, result(3), 0);
		assertEquals(55, db.global[0].getInt(0));
	}

	@Test
	public void socketSendA1SendsItsProtocolsAndSetsWhatTheyReceive() throws Exception {
		EventActor save = world(a1(0));
		// These values are set after world() because reading the world back resets them; protocol
		// 0 then sends them.
		db.gVarSet(4, 1234);
		db.textPool[2] = "名字";
		db.gSwitch[5] = true;
		save.update();
		assertEquals(1, result(3), 0);

		// loaded anew, the variables are the world's again until protocol 1 receives them
		EventActor load = world(a1(1));
		assertEquals(0, db.gVar(4), 0);
		load.update();
		assertEquals(1, result(3), 0);
		assertEquals(1234, db.gVar(4), 0);
		assertEquals("名字", db.textPool[2]);
		assertTrue(db.gSwitch[5]);
	}

	@Test
	public void aRefusedConnectionTakesTheFailureBranch() throws Exception {
		// With the server closed, the SocketSend takes FALSE, netTime stays 0, no global objects
		// load, and the task reports 2.
		server.close();
		SocketSend send = new SocketSend();
		send.url = 1;
		send.port = 2;
		send.hasElse = true;
		SocketSend_A sendA = new SocketSend_A();
		sendA.url = 1;
		sendA.port = 2;
		sendA.resultId = 3;
		EventActor actor = world(send, sendA);
		actor.update();
		SocketSend loaded = (SocketSend) actor.page[0].event.event[0];
		assertSame(loaded.FALSE, loaded.running);
		assertEquals(0, db.netTime);
		assertEquals(0, db.global.length);
		assertEquals(2, result(3), 0);

		// A SocketSend_A1 also reports 2 when it cannot connect.
		world(a1(0)).update();
		assertEquals(2, result(3), 0);
	}

	/**
	 * Loads a world whose one global actor's page holds the events, with the server's host in text
	 * 1, its port in var 2 and the protocols; returns the actor as loaded.
	 */
	private EventActor world(Event... events) throws IOException {
		Database data = Worlds.database(new String[0], new String[] { "", "127.0.0.1", "", "" });
		data.setGVar(new float[8]);
		data.gSwitch = new boolean[8];
		data.gVarSet(2, port);
		EventActor actor = new EventActor("net");
		actor.page[0].event.event = events;
		data.globalEvent.addElement(actor);
		NetProtocolPool.getIns().pool = protocols;
		byte[] bytes = Worlds.dbBytes(data);
		// Global actors of the previous world are cleared so that lastElement() is the one just
		// read.
		db.globalEvent.clear();
		// Reading into the live singleton replaces its variables, texts and switches with the
		// world's values.
		db.readObject(new Reader(bytes));
		return (EventActor) db.globalEvent.lastElement();
	}

	private static SocketSend_A1 a1(int protocol) {
		SocketSend_A1 send = new SocketSend_A1();
		send.url = 1;
		send.port = 2;
		send.resultId = 3;
		send.pIDs = new short[] { (short) protocol };
		return send;
	}

	private static NetProtocol protocol(int index, boolean sends) {
		// The same three items serve both directions, reading var 4 as an int, text 2 as a string
		// and switch 5 as a bool; each protocol fills only one of its sides.
		BaseNetItem[] items = { new IntNetItem(), new StringNetItem(), new BoolNetItem() };
		((VarNetItem) items[0]).varId = 4;
		((VarNetItem) items[1]).varId = 2;
		((VarNetItem) items[2]).varId = 5;
		NetProtocol p = new NetProtocol((short) index);
		p.send = sends ? items : new BaseNetItem[0];
		p.receive = sends ? new BaseNetItem[0] : items;
		return p;
	}

	/** Global data of one object: an int and a bool. */
	private static byte[] globalData(int value) {
		// After the three shorts, each field is a type byte followed by its value: the given int,
		// then a bool that reads back as true.
		Writer w = new Writer();
		w.writeShort(1);
		w.writeShort(0);
		w.writeShort(2);
		w.writeByte(DataObject.IntType);
		w.writeInt(value);
		w.writeByte(DataObject.BoolType);
		w.writeBoolean(true);
		return w.getArray();
	}

	/** Waits for a task to set its result variable. */
	private float result(int id) throws InterruptedException {
		// Polls every 10 ms for up to 500 tries, about 5 seconds, and returns 0 if nothing was set
		// in that time.
		for (int i = 0; i < 500 && db.gVar(id) == 0; i++) {
			Thread.sleep(10);
		}
		return db.gVar(id);
	}
}
