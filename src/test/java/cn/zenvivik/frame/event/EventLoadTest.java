/*
 * The check covers every code from 1 to 0x100 + 0xFFFF, skipping Extend itself. Codes above 0xFF
 * are built as an Extend byte followed by a two-byte offset. Failures are gathered as text instead
 * of being thrown, so one run reports all of them at once. The number of events loaded from the
 * zero payload must be exactly 238.
 */
package cn.zenvivik.frame.event;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

/**
 * Each event Event.load builds from its base and extended codes, read from a payload of zeros (and
 * of ones, for the version 1 layouts), is written, read back and written again: the second write
 * must give the same bytes and the read must take all of them. A copy must write the same. The
 * payload of ones nests if/else groups hundreds of levels deep, so the check runs on a thread with
 * a stack of its own size rather than the machine's default.
 */
@RunWith(RobolectricTestRunner.class)
public class EventLoadTest {

	@Test
	public void everyEventReadsWhatItWrites() throws Throwable {
		Throwable[] failure = new Throwable[1];
		// 64L << 20 gives the thread a 64 MiB stack; the lambda cannot throw a checked Throwable,
		// so any failure is carried out through the one-element array and rethrown after join.
		Thread t = new Thread(null, () -> {
			try {
				check();
			} catch (Throwable ex) {
				failure[0] = ex;
			}
		}, "event-load", 64L << 20);
		t.start();
		t.join();
		if (failure[0] != null) {
			throw failure[0];
		}
	}

	private static void check() throws Exception {
		List<String> bad = new ArrayList<String>();
		PrintStream err = System.err;
		// Anything written to System.err during the loops is swallowed, and the original stream is
		// put back before the asserts.
		System.setErr(new PrintStream(new ByteArrayOutputStream()));
		int loaded = 0;
		for (int fill = 0; fill < 2; fill++) {
			for (int code = 1; code <= 0x100 + 0xFFFF; code++) {
				if (code == Event.Extend) {
					continue;
				}
				byte[] in = new byte[4096];
				Arrays.fill(in, (byte) fill);
				in[0] = (byte) code;
				// For example, code 0x1234 gives 0x1234 - 0x100 = 0x1134, so in[1] = 0x11 and
				// in[2] = 0x34.
				if (code > 0xFF) {
					in[0] = (byte) Event.Extend;
					in[1] = (byte) ((code - 0x100) >> 8);
					in[2] = (byte) (code - 0x100);
				}
				Event e;
				byte[] w1;
				try {
					e = Event.load(new Reader(in));
					// A null result means the code builds no event; such codes are skipped and are
					// not counted.
					if (e == null) {
						continue;
					}
					w1 = write(e);
				} catch (RuntimeException ex) {
					// ones make no sense to some events (a count of 257 nested events of code 1)
					if (fill == 0) bad.add(Integer.toHexString(code) + " " + ex);
					continue;
				}
				// Only the zero payload adds to the count, so each code is tallied at most once.
				loaded += 1 - fill;
				String name = e.getClass().getSimpleName() + " fill " + fill;
				try {
					Reader r = new Reader(w1);
					Event e2 = Event.load(r);
					// The reread event must be the same class, consume every byte and write
					// identical bytes again; the copy comparison runs only for the zero payload.
					if (e2.getClass() != e.getClass() || r.rindex != w1.length || !Arrays.equals(w1, write(e2))
							|| fill == 0 && !Arrays.equals(w1, write(e.copy()))) {
						bad.add(name + " " + Arrays.toString(w1));
					}
				} catch (RuntimeException ex) {
					bad.add(name + " " + ex);
				}
			}
		}
		System.setErr(err);
		assertEquals(String.join("\n", bad), 0, bad.size());
		assertEquals(238, loaded);
	}

	private static byte[] write(Event e) throws Exception {
		Writer w = new Writer();
		e.writeObject(w);
		return w.getArray();
	}
}
