/*
 * Runs string, calendar and filter events as an event list in a loaded world and checks the texts
 * and variables they write. Each test builds a Database with EventWorlds.database, runs one list
 * that ends by turning off its own switch, and fires it once. The lunar checks compute expected
 * values with ICU's ChineseCalendar and compare them with the variables the events wrote. mapIs
 * and fiveElement configure the events that take the most settings.
 */
package cn.zenvivik.frame.event.feed.str;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenvivik.EventWorlds;
import cn.zenvivik.Worlds;
import cn.zenvivik.frame.database.DataObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.IntegerData;
import cn.zenvivik.frame.event.TextData;
import cn.zenvivik.frame.event.array.AddItem;

/**
 * The text events of a loaded world, run once by Game's updates (the list turns its own switch off).
 */
@RunWith(RobolectricTestRunner.class)
public class StringEventsTest {
	/**
	 * Chinese numerals one to twelve, indexed from 0, used for month and day names.
	 */
	private static final String[] NUMBER = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二" };
	/**
	 * The tens prefix of a lunar day, chosen by day / 10.
	 */
	private static final String[] DAY_TEN = { "初", "十", "廿", "三" };

	@Test
	public void textEventsWriteTheirTextsAndVariables() throws Exception {
		// The word filter is a singleton, so dropping it makes this test build it afresh.
		DFA.ins = null;
		// Text 0 "a,b,,c" is split on text 1. Text 6 receives text 7. Texts 8 and 9 are filtered,
		// text 10 receives the lunar date and text 11 feeds the eight-character reading.
		Database db = EventWorlds.database(32, "a,b,,c", ",", "", "", "", "", "HelloWorld", ", ", "你好混蛋朋友", "你好朋友", "",
				"2024020914");
		db.gVarSet(1, 5);
		// String array 0 names texts 2, 3 and 4 as homes for the split pieces.
		db.stringArray.add(0, Short.valueOf((short) 2));
		db.stringArray.add(0, Short.valueOf((short) 3));
		db.stringArray.add(0, Short.valueOf((short) 4));

		StringSplit split = new StringSplit();
		split.splitId = 1;
		split.result = 0;
		StringInsert insert = new StringInsert();
		insert.textId = 6;
		insert.insertId = 7;
		// index names var 1, which holds 5, so ", " goes in after "Hello".
		insert.index = 1;
		StringShieldedWord dirty = new StringShieldedWord();
		dirty.textid = 8;
		dirty.result = 2;
		StringShieldedWord clean = new StringShieldedWord();
		clean.textid = 9;
		clean.result = 3;
		ChineseCalendar calendar = new ChineseCalendar();
		calendar.type = ChineseCalendar.LUNAR;
		calendar.textData = text(10);
		ChineseFiveElement bazi = fiveElement();

		EventWorlds.run(db, new Event[] { split, insert, dirty, clean, calendar, bazi, Worlds.setSwitch(0, false) });
		EventWorlds.fire(0);
		db = Database.getIns();

		// "a,b,,c" splits into four pieces including the empty one, and the count goes to var 0.
		assertEquals(4, db.gVar(0), 0);
		assertArrayEquals(new String[] { "a", "b", "" }, new String[] { db.textPool[2], db.textPool[3], db.textPool[4] });
		assertEquals("Hello, World", db.textPool[6]);
		// Text 8 holds a filtered word and text 9 does not; each result lands in its own var.
		assertEquals(1, db.gVar(2), 0);
		assertEquals(2, db.gVar(3), 0);
		assertEquals("你好***朋友", DFA.getIns().newString(db.textPool[8]));
		// a text that ends on a word leaves nothing of it for the next search
		assertEquals("***", DFA.getIns().newString("混蛋"));
		assertEquals("***", DFA.getIns().newString("混蛋"));

		// the day of the wall clock, as the event's Calendar reads it (Robolectric's clock is another)
		android.icu.util.ChineseCalendar today = new android.icu.util.ChineseCalendar();
		today.setTimeInMillis(java.util.Calendar.getInstance().getTimeInMillis());
		int month = today.get(android.icu.util.ChineseCalendar.MONTH) + 1;
		int day = today.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
		// Day 10 gives "初十", 20 gives "二十", 15 "十五" and 21 "廿一".
		String dayText = day % 10 == 0 ? (day == 10 ? "初" : NUMBER[day / 10 - 1]) + "十" : DAY_TEN[day / 10] + NUMBER[day % 10 - 1];
		assertEquals(NUMBER[month - 1] + "月" + dayText, db.textPool[10]);

		// 2024-02-09 14:00 is the last day of the lunar year before 2024's
		android.icu.util.ChineseCalendar cc = new android.icu.util.ChineseCalendar();
		// Month 1 is February here, as Calendar months count from 0.
		cc.setTimeInMillis(new GregorianCalendar(2024, 1, 9, 14, 0).getTimeInMillis());
		int lunarMonth = cc.get(android.icu.util.ChineseCalendar.MONTH) + 1;
		// ICU's YEAR counts 1 to 60 in the cycle, so subtracting 1 gives a 0-based cycle index.
		int yearCyc = cc.get(android.icu.util.ChineseCalendar.YEAR) - 1;
		// Julian day 2451545 (2000-01-01) was a 戊午 day, 54 in the cycle
		int dayCyc = (cc.get(android.icu.util.ChineseCalendar.JULIAN_DAY) + 49) % 60;
		// Stems of the first month and of the 子 hour, looked up by year stem and day stem modulo
		// 5.
		int[] firstMonthGan = { 2, 4, 6, 8, 0 };
		int[] ziHourGan = { 0, 2, 4, 6, 8 };
		// Vars 10 to 13 hold lunar year, month and day and the hour 14:00 as 7. Vars 14 to 21 hold
		// the stem (mod 10) and branch (mod 12) of year, month, day and hour. The lunar month's
		// branch is (month + 1) mod 12.
		float[] expected = { cc.get(android.icu.util.ChineseCalendar.EXTENDED_YEAR) - 2637, lunarMonth,
				cc.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH), 7,
				yearCyc % 10, yearCyc % 12, (firstMonthGan[yearCyc % 10 % 5] + lunarMonth - 1) % 10, (lunarMonth + 1) % 12,
				dayCyc % 10, dayCyc % 12, (ziHourGan[dayCyc % 10 % 5] + 7) % 10, 7 };
		float[] actual = new float[expected.length];
		for (int i = 0; i < actual.length; i++) {
			actual[i] = db.gVar(10 + i);
		}
		assertArrayEquals(expected, actual, 0);
		// The date falls before the new year, so the lunar year is still 2023.
		assertEquals(2023, expected[0], 0);
	}

	@Test
	public void aTextAddedToATextArrayIsReadLikeALoadedOne() throws Exception {
		Database db = EventWorlds.database(2, "", "Hello");
		AddItem add = new AddItem();
		add.type = AddItem.TextArray;
		add.dstValue = text(1);
		StringLenght length = new StringLenght();
		length.type = StringLenght.ArrayValue;
		length.data = new IntegerData();
		// The length of the added "Hello", 5, lands in var 1.
		length.index = 1;

		EventWorlds.run(db, new Event[] { add, length, Worlds.setSwitch(0, false) });
		EventWorlds.fire(0);
		// The added text reads like one from the loaded texts.
		assertEquals(5, Database.getIns().gVar(1), 0);
	}

	@Test
	public void anEmptySlotJoinsAsNothingAndAMapFieldIsComparedAsItIs() throws Exception {
		Database db = EventWorlds.database(1, "", "cd", "ab", "ab");
		db.gSwitch = new boolean[3];
		StringComb comb = new StringComb();
		comb.type = StringComb.VarValue;
		comb.textData = text(1);
		EventWorlds.run(db, new Event[] { comb, mapIs(2, 1), mapIs(1, 2), Worlds.setSwitch(0, false) });
		db = Database.getIns();
		// Text 0 is cleared in the running database, after run has installed it, so the join
		// starts from an empty slot.
		db.textPool[0] = null;
		// the current map's field 0 holds text 3
		DataObject fields = new DataObject();
		fields.data = new Object[] { Integer.valueOf(3) };
		Map.curMap = Map.createMap("strings");
		Map.curMap.setDataObject(fields);

		EventWorlds.fire(0);
		// The empty slot adds nothing, so text 0 becomes text 1's "cd".
		assertEquals("cd", db.textPool[0]);
		// Text 2 "ab" matches text 3, which map field 0 names, while text 1 "cd" does not.
		assertTrue(db.gSwitch[1]);
		assertFalse(db.gSwitch[2]);
		// The field still holds the Integer 3 after the compare.
		assertEquals(3, fields.getInt(0));
	}

	/** Sets switch sw when text id equals the text that the current map's field 0 names. */
	private static StringIfElse mapIs(int id, int sw) {
		StringIfElse e = new StringIfElse();
		e.type = StringIfElse.MapValue;
		e.data = Integer.valueOf(0);
		e.textData = text(id);
		e.TRUE.event = new Event[] { Worlds.setSwitch(sw, true) };
		return e;
	}

	private static TextData text(int id) {
		TextData data = new TextData();
		data.value1 = id;
		return data;
	}

	/** Text 11 in; lunar date in vars 10-13, stems and branches of year, month, day and hour in 14-21. */
	private static ChineseFiveElement fiveElement() {
		ChineseFiveElement e = new ChineseFiveElement();
		e.textData = text(11);
		e.year = 10;
		e.month = 11;
		e.day = 12;
		e.hour = 13;
		e.year_Gan = 14;
		e.year_Zhi = 15;
		e.month_Gan = 16;
		e.month_Zhi = 17;
		e.day_Gan = 18;
		e.day_Zhi = 19;
		e.hour_Gan = 20;
		e.hour_Zhi = 21;
		// Outputs not checked all go to var 31, the last of the 32.
		e.year_GanWX = e.month_GanWX = e.day_GanWX = e.hour_GanWX = 31;
		e.year_ZhiWX = e.month_ZhiWX = e.day_ZhiWX = e.hour_ZhiWX = 31;
		e.XingZuo = e.ShengXiao = e.nYear = e.nMonth = e.nDay = e.nHour = e.curYearZhi = 31;
		return e;
	}
}
