/*
 * Round-trips data through Writer and Reader. It covers a Form with pages, graphs and events,
 * Database's variable and switch data, and null, empty and nested arrays. It also covers the
 * masked-length frames used on streams. Each round trip checks that writing the read-back copy
 * gives the same bytes. A field written but not read, or read out of order, would therefore show.
 * Selected values are then checked directly.
 */
package cn.zenvivik.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenvivik.frame.Form;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.Page;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BooleanData;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventPage;
import cn.zenvivik.frame.event.logic.SwitchIfElse;
import cn.zenvivik.frame.event.record.SaveRecord;
import cn.zenvivik.frame.event.set.SetSwitch;
import cn.zenvivik.frame.event.set.SetVar;
import cn.zenvivik.frame.graph.ImageGraph;
import cn.zenvivik.frame.graph.RectGraph;

@RunWith(RobolectricTestRunner.class)
public class ReaderWriterTest {

	static byte[] write(Form f) throws Exception {
		Writer w = new Writer();
		f.writeObject(w);
		// getArray returns the bytes written so far.
		return w.getArray();
	}

	@Test
	public void formWithPagesGraphsAndEventsReadsBackEqual() throws Exception {
		Form form = new Form();
		form.setName("Title");
		form.color = 0xff102030;
		for (int p = 0; p < 2; p++) {
			Page page = new Page();
			page.setName("Page" + p);
			RectGraph rect = new RectGraph(10, 20, 300, 40);
			rect.setName("Rect" + p);
			rect.color = 0xff00ff00;
			// Page 0 keeps a null active zone and page 1 a real one, so both cases are written.
			rect.acitveZone = p == 0 ? null : new short[] { 1, 2, 3, 4 };
			ImageGraph image = new ImageGraph();
			image.setName("Image" + p);
			image.imageId = (short) (7 + p);
			image.setEvent(new EventActor("onImage" + p));
			page.v = new Graph[] { rect, image };
			form.add(page);
		}
		SetVar setVar = new SetVar();
		setVar.value1 = 3;
		setVar.intData.value1 = -5;
		SetSwitch setSwitch = new SetSwitch();
		setSwitch.value1 = 2;
		setSwitch.boolData = new BooleanData();
		setSwitch.boolData.data = Boolean.TRUE;
		SwitchIfElse ifElse = new SwitchIfElse();
		ifElse.swtichId = 2;
		ifElse.compResult = true;
		ifElse.TRUE.event = new Event[] { new SaveRecord() };
		form.event = new EventActor("formEvent");
		// The form event's first page holds the event list: a variable set, a switch set, and an
		// if/else whose true branch saves a record.
		form.event.page[0].event.event = new Event[] { setVar, setSwitch, ifElse };
		form.event.createPage = new EventPage();
		form.event.createPage.condmask = 5;
		form.event.createPage.gSwitch1 = 4;
		form.event.createPage.gVar = 6;
		form.event.createPage.value = 100;

		byte[] bytes = write(form);
		Form back = new Form();
		back.readObject(new Reader(bytes));
		// Byte equality covers every field, including those not checked one by one below.
		assertArrayEquals(bytes, write(back));

		assertEquals("Title", back.getName());
		assertEquals(0xff102030, back.color);
		Page page1 = (Page) back.get(1);
		assertEquals("Page1", page1.getName());
		assertTrue(page1.get(0) instanceof RectGraph);
		assertEquals(300, ((RectGraph) page1.get(0)).width);
		assertArrayEquals(new short[] { 1, 2, 3, 4 }, page1.get(0).acitveZone);
		// The null active zone of page 0 stays null rather than becoming empty.
		assertNull(((Page) back.get(0)).get(0).acitveZone);
		assertEquals(8, ((ImageGraph) page1.get(1)).imageId);
		assertEquals("onImage1", page1.get(1).getEvent().name);
		Event[] events = back.event.page[0].event.event;
		assertEquals(-5, ((SetVar) events[0]).intData.value1);
		assertEquals(Boolean.TRUE, ((SetSwitch) events[1]).boolData.data);
		assertTrue(((SwitchIfElse) events[2]).TRUE.event[0] instanceof SaveRecord);
		assertEquals(100, back.event.createPage.value);
		// destroyPage was never set and still reads back as null.
		assertNull(back.event.destroyPage);
	}

	@Test
	public void databaseVarAndSwitchDataReadBackEqual() {
		Database db = new Database();
		db.setGVar(new float[] { 1.5f, -2f, 0f });
		db.gSwitch = new boolean[] { true, false, true };
		db.varArray = new Array_D(3);
		// add(row, value): row 0 gets two values, row 1 one, and row 2 none.
		db.varArray.add(0, Integer.valueOf(7));
		db.varArray.add(0, Integer.valueOf(-1));
		db.varArray.add(1, Integer.valueOf(40000));
		db.switchArray = new Array_D(1);
		db.switchArray.add(0, Boolean.TRUE);
		// The defaults are given per row, here only for rows 0 and 1.
		db.gVarArrayDefault = new int[] { 5, 6 };
		db.gSwitchArrayDefault = new boolean[] { false };
		db.setGTime(4);

		Writer w = new Writer();
		db.writeVarSwitchData(w);
		byte[] bytes = w.getArray();
		Database back = new Database();
		back.readVarSwitchData(new Reader(bytes));
		Writer again = new Writer();
		back.writeVarSwitchData(again);
		assertArrayEquals(bytes, again.getArray());

		assertEquals(-2f, back.gVar(1), 0f);
		// get(row, index) returns the value stored in row 1 at index 0.
		assertEquals(Integer.valueOf(40000), back.varArray.get(1, 0));
		assertEquals(2, back.varArray.array[0].size);
		// The row that never had a value reads back as null.
		assertNull(back.varArray.array[2]);
		// Row 1's default comes from gVarArrayDefault[1].
		assertEquals(Integer.valueOf(6), back.varArray.array[1].defaltData);
		assertEquals(Boolean.FALSE, back.switchArray.array[0].defaltData);
		assertEquals(-3, back.gTime(3));
	}

	@Test
	public void arraysKeepNullEmptyAndEncodedFrames() throws Exception {
		Writer w = new Writer();
		w.writeArray(null);
		w.writeIntArray(null);
		w.writeStringArray(null);
		w.writeStringArray(new String[0]);
		w.writeShortArray_D(new short[][] { null, {} });
		// Nulls sit at each level of nesting, beside an empty array and one holding a value.
		w.writeByteArray_T(new byte[][][] { null, { null, { 9 } } });
		Array_D rows = new Array_D(2);
		rows.add(1, Short.valueOf((short) -2));
		w.writeShortArrayItems_D(rows);
		w.writeIntArrayItems_D(null);
		// Non-ASCII text is written so the string encoding is checked on read.
		w.writeString("速度 x");
		Reader r = new Reader(w.getArray());
		assertNull(r.readArray());
		assertNull(r.readIntArray());
		assertNull(r.readStringArray());
		assertEquals(0, r.readStringArray().length);
		short[][] d = r.readShortArray_D();
		assertNull(d[0]);
		assertEquals(0, d[1].length);
		byte[][][] t = r.readByteArray_T();
		assertNull(t[0]);
		assertNull(t[1][0]);
		assertArrayEquals(new byte[] { 9 }, t[1][1]);
		Array_D back = r.readShortArrayItems_D();
		assertNull(back.array[0]);
		assertEquals(Short.valueOf((short) -2), back.array[1].get(0));
		assertNull(r.readIntArrayItems_D());
		assertEquals("速度 x", r.readString());
		// The reader's index ends exactly at the data's length, so the reads consumed every byte
		// the writes produced.
		assertEquals(r.readData.length, r.rindex);

		// Socket replies: an Encode-masked length, then the bytes; nothing or a bad mask gives null.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Writer.writeEncodeArray(out, new byte[] { 1, 2, 3, 4, 5 });
		byte[] frame = out.toByteArray();
		assertArrayEquals(new byte[] { 1, 2, 3, 4, 5 }, Reader.readEncodeArray(new ByteArrayInputStream(frame)));
		// An empty stream has no length to read and gives null.
		assertNull(Reader.readEncodeArray(new ByteArrayInputStream(new byte[0])));
		// Flipping one bit of the first byte breaks the masked length, so the frame is refused.
		frame[0] ^= 0x40;
		assertNull(Reader.readEncodeArray(new ByteArrayInputStream(frame)));
	}
}
